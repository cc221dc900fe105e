/*
 * Builds a ksoap2 PropertyInfo, setting namespace, name and value only when each is non-null and
 * non-empty. It adds the property to the request when one is given.
 */
package es.zentetec.emprego.mobem.utils.soap;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * This class is used to build the properties of the soap requests
 */
public class SoapHelper {

	public static PropertyInfo createProperty(String namespace, String name, String value, SoapObject request) {
		PropertyInfo pi = new PropertyInfo();
		if (namespace != null && !namespace.isEmpty()) {
			pi.setNamespace(namespace);
		}
		if (name != null && !name.isEmpty()) {
			pi.setName(name);
		}
		// An empty value leaves the value unset rather than storing "".
		if (value != null && !value.isEmpty()) {
			pi.setValue(value);
		}
		if (request != null) {
			request.addProperty(pi);
		}
		return pi;
	}
}
