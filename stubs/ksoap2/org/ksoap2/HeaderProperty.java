/*
 * Stand-in for the ksoap2 library (org.ksoap2), which no registry here serves: a small
 * replacement on kxml2 with only the members the app calls, written from its callers.
 */
package org.ksoap2;

/**
 * An HTTP header of a SOAP request
 */
public class HeaderProperty {
	private final String key;
	private final String value;

	public HeaderProperty(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
