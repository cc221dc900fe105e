/*
 * Stand-in for the ksoap2 library (org.ksoap2), which no registry here serves: a small
 * replacement on kxml2 with only the members the app calls, written from its callers.
 */
package org.ksoap2.serialization;

/**
 * One named, namespaced value of a SoapObject
 */
public class PropertyInfo {
	private String namespace;
	private String name;
	private Object value;

	public String getNamespace() {
		return namespace;
	}

	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
