/*
 * Opens one HTTP connection per instance, set up both to send a request body and to read the
 * reply, and passes the header, method, stream and teardown calls straight through to it. Callers
 * set headers and the method before connect or openOutputStream, because HttpURLConnection rejects
 * those changes once connected. They read the reply through openInputStream, or through
 * getErrorStream when the server answered with an error status.
 */
package es.zentetec.emprego.mobem.service.connection;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;

/**
 * HTTP connection of the SOAP requests. When the system property mobem.services.url is set, the
 * request goes to its scheme, host and port, keeping the path and query of the given url.
 */
public class ServiceConnectionSE {

	/**
	 * Created once in the constructor and used by every other method, so an instance serves a
	 * single request.
	 */
	private final HttpURLConnection connection;

	public ServiceConnectionSE(Proxy proxy, String url) throws IOException {
		URL target = new URL(url);
		String servicesUrl = System.getProperty("mobem.services.url");
		// An empty property counts as unset, and the given url is then used unchanged.
		if (servicesUrl != null && !servicesUrl.isEmpty()) {
			URL services = new URL(servicesUrl);
			// getPort gives -1 when the property names no port, and the URL constructor then uses
			// the scheme's default port. getFile keeps the path and query but drops any fragment.
			target = new URL(services.getProtocol(), services.getHost(), services.getPort(), target.getFile());
		}
		// A null proxy leaves proxy choice to the platform default. The cast holds for http and
		// https targets.
		connection = (HttpURLConnection) (proxy == null ? target.openConnection() : target.openConnection(proxy));
		// With caches off, each request reaches the server.
		connection.setUseCaches(false);
		connection.setDoOutput(true);
		connection.setDoInput(true);
	}

	public void setRequestProperty(String key, String value) {
		connection.setRequestProperty(key, value);
	}

	public void setRequestMethod(String method) throws IOException {
		connection.setRequestMethod(method);
	}

	public void connect() throws IOException {
		connection.connect();
	}

	public OutputStream openOutputStream() throws IOException {
		return connection.getOutputStream();
	}

	public InputStream openInputStream() throws IOException {
		return connection.getInputStream();
	}

	public String getContentType() {
		return connection.getContentType();
	}

	public InputStream getErrorStream() {
		return connection.getErrorStream();
	}

	public void disconnect() {
		connection.disconnect();
	}
}
