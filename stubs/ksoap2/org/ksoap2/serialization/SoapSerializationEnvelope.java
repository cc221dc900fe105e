/*
 * Stand-in for the ksoap2 library (org.ksoap2), which no registry here serves: a small
 * replacement on kxml2 with only the members the app calls, written from its callers.
 */
package org.ksoap2.serialization;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Writes a SoapObject as the body and reads the answer's body element into a SoapObject whose
 * text-only children are SoapPrimitives.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	/**
	 * The answer's first value
	 *
	 * @throws SoapFault when the answer is a fault
	 */
	public Object getResponse() throws SoapFault {
		if (bodyIn instanceof SoapFault) {
			throw (SoapFault) bodyIn;
		}
		SoapObject response = (SoapObject) bodyIn;
		if (response == null || response.getPropertyCount() == 0) {
			return null;
		}
		return response.getProperty(0);
	}

	@Override
	protected void writeBody(XmlSerializer writer) throws IOException {
		SoapObject request = (SoapObject) bodyOut;
		writeElement(writer, request.getNamespace(), request.getName(), request);
	}

	private void writeElement(XmlSerializer writer, String namespace, String name, Object value) throws IOException {
		writer.startTag(namespace, name);
		if (value instanceof SoapObject) {
			SoapObject object = (SoapObject) value;
			for (int i = 0; i < object.getPropertyCount(); i++) {
				PropertyInfo property = object.getPropertyInfo(i);
				writeElement(writer, property.getNamespace(), property.getName(), property.getValue());
			}
		} else if (value != null) {
			writer.text(value.toString());
		}
		writer.endTag(namespace, name);
	}

	@Override
	protected void parseBody(XmlPullParser parser) throws IOException, XmlPullParserException {
		bodyIn = readElement(parser, true);
	}

	private Object readElement(XmlPullParser parser, boolean asObject) throws IOException, XmlPullParserException {
		SoapObject object = asObject ? new SoapObject(parser.getNamespace(), parser.getName()) : null;
		String namespace = parser.getNamespace();
		String name = parser.getName();
		StringBuilder text = new StringBuilder();
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() == XmlPullParser.START_TAG) {
				if (object == null) {
					object = new SoapObject(namespace, name);
				}
				PropertyInfo property = new PropertyInfo();
				property.setNamespace(parser.getNamespace());
				property.setName(parser.getName());
				property.setValue(readElement(parser, false));
				object.addProperty(property);
			} else if (parser.getEventType() == XmlPullParser.TEXT) {
				text.append(parser.getText());
			}
		}
		return object != null ? object : new SoapPrimitive(text.toString());
	}
}
