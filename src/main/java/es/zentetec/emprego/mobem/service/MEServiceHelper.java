package es.zentetec.emprego.mobem.service;

import es.zentetec.emprego.mobem.exception.MEClaveNoValidaException;
import es.zentetec.emprego.mobem.exception.MEConexionException;
import es.zentetec.emprego.mobem.exception.MEConexionServiciosException;
import es.zentetec.emprego.mobem.exception.MEDispositivoBloqueadoException;
import es.zentetec.emprego.mobem.exception.MEFalloDeAutenticacionException;
import es.zentetec.emprego.mobem.exception.MEServiciosNoActivosException;
import es.zentetec.emprego.mobem.exception.MEUsuarioNoValidoException;
import es.zentetec.emprego.mobem.utils.Log;
import es.zentetec.emprego.mobem.utils.Utils;
import es.zentetec.emprego.mobem.utils.soap.SoapClient;
import es.zentetec.emprego.mobem.utils.soap.SoapHelper;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * Builds and sends the requests of the Mobem services as MEInformesService does, and turns the
 * service faults into the app's exceptions as Utils.compruebaTokenOpenAM does.
 */
final class MEServiceHelper {

	private static final String NAMESPACE_MOBEM = "http://emprego.zentetec.es/mobem/schema/mobem";

	private static final String SOAP_URL = "https://mobemws-emprego.zentetec.gal/esbcpro/";
	private static final String NAMESPACE_SERVICE = "http://emprego.zentetec.es/xpta/xpta/service";
	private static final String SOAP_KEY = "YOUR_SOAP_KEY";

	/**
	 * A request whose header carries operationId, functionId and the session token
	 */
	static SoapObject createRequest(String name, String token) {
		SoapObject request = new SoapObject(NAMESPACE_MOBEM, name);
		SoapObject header = new SoapObject(NAMESPACE_MOBEM, "header");
		SoapHelper.createProperty(NAMESPACE_SERVICE, "operationId", null, header);
		SoapHelper.createProperty(NAMESPACE_SERVICE, "functionId", null, header);
		SoapHelper.createProperty(NAMESPACE_SERVICE, "token", token, header);
		request.addSoapObject(header);
		return request;
	}

	static void addProperty(SoapObject request, String name, String value) {
		SoapHelper.createProperty(NAMESPACE_MOBEM, name, value, request);
	}

	/**
	 * Sends the request with the service name in the HTTP headers and returns the answer's body
	 * element
	 *
	 * @throws SoapFault when the service answers with a fault
	 */
	static SoapObject send(SoapObject request, String service) throws SoapFault, MEFalloDeAutenticacionException, MEConexionException {
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
		envelope.setOutputSoapObject(request);
		try {
			SoapClient.getInstance().request(SOAP_URL, envelope, Utils.getHttpHeaderList(SOAP_KEY, service));
		} catch (MEFalloDeAutenticacionException e) {
			Log.e("Fallo de autenticaci\u00f3n");
			throw e;
		} catch (Exception e) {
			Log.e("Error desconocido: " + e.getMessage());
			throw new MEConexionException();
		}
		envelope.getResponse();
		return (SoapObject) envelope.bodyIn;
	}

	/**
	 * Sends the request as send does, with the service faults turned into the app's exceptions
	 */
	static SoapObject call(SoapObject request, String service) throws MEUsuarioNoValidoException, MEDispositivoBloqueadoException, MEClaveNoValidaException, MEServiciosNoActivosException, MEConexionServiciosException, MEConexionException, MEFalloDeAutenticacionException {
		SoapObject response = null;
		try {
			response = send(request, service);
		} catch (SoapFault e) {
			Utils.throwServiceException(e);
		}
		return response;
	}

	/**
	 * The child elements of an element that holds a list; an empty list comes as text
	 */
	static List<SoapObject> getList(Object element) {
		List<SoapObject> list = new ArrayList<SoapObject>();
		if (element instanceof SoapObject) {
			for (int i = 0; i < ((SoapObject) element).getPropertyCount(); i++) {
				list.add((SoapObject) ((SoapObject) element).getProperty(i));
			}
		}
		return list;
	}
}
