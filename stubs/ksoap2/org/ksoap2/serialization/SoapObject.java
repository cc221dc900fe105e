/*
 * Stand-in for the ksoap2 library (org.ksoap2), which no registry here serves: a small
 * replacement on kxml2 with only the members the app calls, written from its callers.
 */
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

/**
 * An element with child elements, kept in order as properties
 */
public class SoapObject {
	private final String namespace;
	private final String name;
	private final List<PropertyInfo> properties = new ArrayList<PropertyInfo>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public String getNamespace() {
		return namespace;
	}

	public String getName() {
		return name;
	}

	public SoapObject addProperty(PropertyInfo propertyInfo) {
		properties.add(propertyInfo);
		return this;
	}

	public SoapObject addSoapObject(SoapObject soapObject) {
		PropertyInfo propertyInfo = new PropertyInfo();
		propertyInfo.setNamespace(soapObject.getNamespace());
		propertyInfo.setName(soapObject.getName());
		propertyInfo.setValue(soapObject);
		return addProperty(propertyInfo);
	}

	public int getPropertyCount() {
		return properties.size();
	}

	public PropertyInfo getPropertyInfo(int index) {
		return properties.get(index);
	}

	public Object getProperty(int index) {
		return properties.get(index).getValue();
	}

	/**
	 * The value of the first property with that name
	 *
	 * @throws RuntimeException when there is none
	 */
	public Object getProperty(String name) {
		for (PropertyInfo propertyInfo : properties) {
			if (name.equals(propertyInfo.getName())) {
				return propertyInfo.getValue();
			}
		}
		throw new RuntimeException("illegal property: " + name);
	}

	public String getPropertyAsString(String name) {
		return getProperty(name).toString();
	}
}
