/*
 * Checks each raw response text; SoapClient throws any returned exception.
 */
package es.zentetec.emprego.mobem.utils.soap;

import org.ksoap2.SoapEnvelope;

public interface SoapRequestInterceptor {

	public Exception intercept(String response, SoapEnvelope envelope);
}
