package es.zentetec.emprego.mobem.utils.soap;

import es.zentetec.emprego.mobem.service.connection.ServiceConnectionSE;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.transport.Transport;
import org.xmlpull.v1.XmlPullParserException;

/**
 * This class is used to call to the webservices. A single shared instance is obtained through
 * SoapClient#getInstance().
 */

public class SoapClient extends Transport {

	private List<SoapRequestInterceptor> mInterceptors = new ArrayList<SoapRequestInterceptor>();
	private static SoapClient mInstance;

	/**
	 * Create a SoapClient for the given webservice url
	 * 
	 * @param url
	 */
	private SoapClient(String url) {
		// Set the ip/host of the webservice
		super(null, url);
	}

	/**
	 * @return instance of SoapClient
	 */
	public static SoapClient getInstance() {
		// Create a new instance only if the current is set to null
		if (mInstance == null) {
			mInstance = new SoapClient("https://webservices.example/esbcpro/");
		}
		return mInstance;
	}

	/**
	 * Sends the envelope to the webservice, parses the response into it and runs the interceptors
	 * 
	 * @param soapAction the soap action to be send in the header
	 */
	public void request(String soapAction, SoapEnvelope envelope, List<HeaderProperty> headers) throws Exception {
		if (soapAction == null) {
			soapAction = "\"\"";
		}

		byte[] requestData = createRequestData(envelope);

		requestDump = debug ? new String(requestData) : null;
		responseDump = null;

		// One connection per request, as requests run at the same time on the shared instance
		ServiceConnectionSE connection = getServiceConnection();

		connection.setRequestProperty("User-Agent", "kSOAP/2.0");
		connection.setRequestProperty("SOAPAction", soapAction);
		connection.setRequestProperty("Content-Type", "text/xml");
		connection.setRequestProperty("Content-Length", "" + requestData.length);

		if (headers != null) {
			for (int i = 0; i < headers.size(); i++) {
				HeaderProperty hp = headers.get(i);
				connection.setRequestProperty(hp.getKey(), hp.getValue());
			}
		}
		connection.setRequestMethod("POST");

		connection.connect();
		OutputStream os = connection.openOutputStream();

		os.write(requestData, 0, requestData.length);
		os.flush();
		os.close();

		InputStream is;

		try {
			connection.connect();
			is = connection.openInputStream();
		} catch (IOException e) {

			is = connection.getErrorStream();
			if (is == null) {
				connection.disconnect();
				throw (e);
			}
		}

		if (debug) {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[256];

			while (true) {
				int rd = is.read(buf, 0, 256);
				if (rd == -1) {
					break;
				}
				bos.write(buf, 0, rd);
			}

			bos.flush();
			buf = bos.toByteArray();
			responseDump = new String(buf);
			is.close();
			is = new ByteArrayInputStream(buf);
		}

		// Parse the response in a String, in the charset that its Content-Type names, else ISO-8859-1
		String contentType = connection.getContentType();
		Writer writer = new StringWriter();
		char[] buffer = new char[1024];
		Reader reader = new BufferedReader(new InputStreamReader(is, contentType != null && contentType.matches("(?i).*charset=\"?utf-8.*")
				? StandardCharsets.UTF_8 : StandardCharsets.ISO_8859_1));
		int n;
		while ((n = reader.read(buffer)) != -1) {
			writer.write(buffer, 0, n);
		}
		reader.close();
		String result = writer.toString();
		// The parser reads the text back in UTF-8, its default
		parseResponse(envelope, new ByteArrayInputStream(result.getBytes(StandardCharsets.UTF_8)));
		if (mInterceptors != null && !mInterceptors.isEmpty()) {
			for (SoapRequestInterceptor interceptor : mInterceptors) {
				Exception e = interceptor.intercept(result, envelope);
				if (e != null) {
					throw e;
				}
			}
		}
	}

	protected ServiceConnectionSE getServiceConnection() throws IOException {
		return new ServiceConnectionSE(proxy, url);
	}

	@Override
	@Deprecated
	public List call(String soapAction, SoapEnvelope envelope, List headers) throws IOException, XmlPullParserException {
		return null;
	}

	@Override
	public String getHost() {
		String host = null;
		try {
			host = (new URL(url)).getHost();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		return host;
	}

	@Override
	public int getPort() {
		int port = -1;
		try {
			port = (new URL(url)).getPort();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		return port;
	}

	@Override
	public String getPath() {
		String path = null;
		try {
			path = new URL(url).getPath();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		return path;
	}

	public void addInterceptor(SoapRequestInterceptor interceptor) {
		if (!mInterceptors.contains(interceptor)) {
			mInterceptors.add(interceptor);
		}
	}
}
