/*
 * Stand-in for the ksoap2 library (org.ksoap2), which no registry here serves: a small
 * replacement on kxml2 with only the members the app calls, written from its callers.
 */
package org.ksoap2;

import java.io.IOException;

import org.kxml2.kdom.Node;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A SOAP fault. Its message is the fault string; detail is a node that holds the fault's detail
 * element.
 */
public class SoapFault extends IOException {
	private static final long serialVersionUID = 1L;

	public String faultstring;
	public Node detail;

	public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			String name = parser.getName();
			if ("detail".equals(name)) {
				// The node takes the detail element and stops at the end of the fault
				detail = new Node();
				detail.parse(parser);
				return;
			}
			String text = parser.nextText();
			if ("faultstring".equals(name)) {
				faultstring = text;
			}
		}
	}

	@Override
	public String getMessage() {
		return faultstring;
	}
}
