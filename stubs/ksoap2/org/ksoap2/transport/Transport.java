/*
 * Stand-in for the ksoap2 library (org.ksoap2), which no registry here serves: a small
 * replacement on kxml2 with only the members the app calls, written from its callers.
 */
package org.ksoap2.transport;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Proxy;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.kxml2.io.KXmlParser;
import org.kxml2.io.KXmlSerializer;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Base of the SOAP transports: turns an envelope into request bytes and an answer stream back
 * into the envelope.
 */
public abstract class Transport {
	protected Proxy proxy;
	protected String url;
	public boolean debug;
	public String requestDump;
	public String responseDump;

	public Transport(Proxy proxy, String url) {
		this.proxy = proxy;
		this.url = url;
	}

	protected byte[] createRequestData(SoapEnvelope envelope) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		XmlSerializer writer = new KXmlSerializer();
		writer.setOutput(bytes, "UTF-8");
		envelope.write(writer);
		writer.flush();
		return bytes.toByteArray();
	}

	protected void parseResponse(SoapEnvelope envelope, InputStream is) throws XmlPullParserException, IOException {
		XmlPullParser parser = new KXmlParser();
		parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
		parser.setInput(is, null);
		envelope.parse(parser);
	}

	public abstract List call(String soapAction, SoapEnvelope envelope, List headers) throws IOException, XmlPullParserException;

	public abstract String getHost();

	public abstract int getPort();

	public abstract String getPath();
}
