/*
 * Stand-in for the employment service's servers, which cannot be reached from here: the SOAP
 * services under /esbcpro/, the remote texts at /app/strings.json and the sign-in server's token
 * validation, on com.sun.net.httpserver. State lives in memory, seeded from a data file.
 */
package es.zentetec.emprego.backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;

public class Backend {
	public static final String DEFAULT_DATA = "stubs/backend/seed.json";

	private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	private static final String NAMESPACE_RESPONSE = "http://emprego.zentetec.es/mobem/schema/mobem";
	private static final String NAMESPACE_FAULT = "http://auth.wsdl.mobem.emprego.zentetec.es/";
	private static final String AUTHENTICATION_FAULT = "FalloDeAutenticacionException";
	private static final DateTimeFormatter SOAP_DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy");
	private static final DateTimeFormatter SHOWN_DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy");

	/** The data file: people, texts of the faults and reports, remote texts */
	static class Data {
		int tokenLifetimeSeconds;
		int renewalPeriodDays;
		List<Person> people;
		Map<String, Map<String, String>> mensajes;
		Map<String, Map<String, String>> informes;
		Map<String, Map<String, String>> strings;
	}

	static class Person {
		String login;
		String password;
		boolean dispositivoBloqueado;
		Map<String, String> dni;
		String nombre;
		String apellidos;
		String situacion;
		String causa;
		boolean renovable;
		Integer proximaRenovacion;
		Integer ultimaRenovacion;
		Map<String, String> motivoNoRenovacion;
		List<String> serviciosInactivos = new ArrayList<>();
		List<Map<String, String>> citasOrientacion;
		List<Map<String, String>> citasFormacion;
		List<Map<String, String>> avisos;
		Set<String> idsPush = new HashSet<>();
		Map<String, Boolean> disponibilidades = new HashMap<>();

		String fullDni() {
			return dni.get("numero") + dni.get("letra");
		}
	}

	/** A fault answer of the SOAP services */
	static class Fault extends Exception {
		final String detail;

		Fault(String faultString, String detail) {
			super(faultString);
			this.detail = detail;
		}
	}

	private final Data data;
	private final LocalDate today = LocalDate.now();
	private final Map<String, Person> sessions = new HashMap<>();
	private final Map<String, Instant> expiries = new HashMap<>();
	private final HttpServer server;

	private Backend(Path dataFile, int port) throws IOException {
		try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
			data = new Gson().fromJson(reader, Data.class);
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/esbcpro/", this::soap);
		server.createContext("/app/strings.json", exchange -> send(exchange, 200, "application/json; charset=UTF-8",
				new Gson().toJson(data.strings).getBytes(StandardCharsets.UTF_8)));
		server.createContext("/openampro/json/sessions/", this::validate);
	}

	/** Starts the backend on the port, 0 for a free one */
	public static Backend start(int port, Path dataFile) throws IOException {
		Backend backend = new Backend(dataFile, port);
		backend.server.start();
		return backend;
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** Arguments: port (8089) and data file (stubs/backend/seed.json) */
	public static void main(String[] args) throws IOException {
		Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089, Paths.get(args.length > 1 ? args[1] : DEFAULT_DATA));
		System.out.println("Backend on http://127.0.0.1:" + backend.getPort());
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** POST /openampro/json/sessions/{token}?_action=validate */
	private void validate(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		boolean valid = "POST".equals(exchange.getRequestMethod()) && "_action=validate".equals(exchange.getRequestURI().getQuery())
				&& session(path.substring(path.lastIndexOf('/') + 1)) != null;
		send(exchange, 200, "application/json; charset=UTF-8", ("{\"valid\": \"" + valid + "\"}").getBytes(StandardCharsets.UTF_8));
	}

	/** The person of a live token, or null; ended tokens are dropped */
	private Person session(String token) {
		Instant expiry = expiries.get(token);
		if (expiry != null && Instant.now().isAfter(expiry)) {
			sessions.remove(token);
			expiries.remove(token);
		}
		return sessions.get(token);
	}

	/** POST /esbcpro/: dispatches on the body element; answers in UTF-8, faults with 500 */
	private void soap(HttpExchange exchange) throws IOException {
		int status = 200;
		String body;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Element envelope = factory.newDocumentBuilder().parse(exchange.getRequestBody()).getDocumentElement();
			Element request = firstElement(firstElement(envelope, "Body"), null);
			String response = request.getLocalName().replace("Request", "Response");
			body = "<" + response + " xmlns=\"" + NAMESPACE_RESPONSE + "\">" + answer(request.getLocalName(), request) + "</" + response + ">";
		} catch (Fault fault) {
			// The detail element is named after the fault string without its "Error" prefix
			String name = fault.getMessage().replaceFirst("^Error", "");
			status = 500;
			body = "<soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + fault.getMessage() + "</faultstring>"
					+ (fault.detail == null ? "" : "<detail><ns2:" + name + " xmlns:ns2=\"" + NAMESPACE_FAULT + "\">"
					+ value("mensajeErrorES", data.mensajes.get(fault.detail).get("es"))
					+ value("mensajeErrorGA", data.mensajes.get(fault.detail).get("gl")) + "</ns2:" + name + "></detail>") + "</soap:Fault>";
		} catch (Exception e) {
			status = 500;
			body = "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>" + escape(String.valueOf(e.getMessage())) + "</faultstring></soap:Fault>";
		}
		send(exchange, status, "text/xml; charset=UTF-8", ("<soap:Envelope xmlns:soap=\"" + ENV + "\"><soap:Body>" + body
				+ "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8));
	}

	private String answer(String operation, Element request) throws Fault {
		String idioma = text(request, "idioma").equals("gl") ? "gl" : "es";
		if (operation.equals("LoginRequest") || operation.equals("RenovarTokenRequest")) {
			Person person = authenticate(text(request, "login"), text(request, "contrasena"));
			if (person.dispositivoBloqueado) {
				throw new Fault("DispositivoBloqueadoException", null);
			}
			String token = UUID.randomUUID().toString();
			sessions.put(token, person);
			expiries.put(token, Instant.now().plusSeconds(data.tokenLifetimeSeconds));
			return value("token", token) + value("nombre", person.nombre) + value("apellidos", person.apellidos)
					+ value("situacionAdministrativa", person.situacion) + value("situacionAdministrativaCausa", person.causa)
					+ "<dni>" + value("tipo", person.dni.get("tipo")) + value("numero", person.dni.get("numero"))
					+ value("letra", person.dni.get("letra")) + "</dni>";
		}
		String token = text(firstElement(request, "header"), "token");
		Person person = session(token);
		if (person == null) {
			throw new Fault(AUTHENTICATION_FAULT, null);
		}
		if (person.serviciosInactivos.contains(operation)) {
			throw new Fault("ErrorServicioInactivoException", "ServicioInactivoException");
		}
		switch (operation) {
			case "LogoutRequest":
				sessions.remove(token);
				expiries.remove(token);
				return "";
			case "DatosRenovacionRequest":
				return datosRenovacion(person, idioma);
			case "CitasOrientacionRequest":
				return citas(person.citasOrientacion, idioma);
			case "CitasFormacionRequest":
				return citas(person.citasFormacion, idioma);
			case "RegistroIdPushRequest":
				person.idsPush.add(text(request, "idPush"));
				return "";
			case "BorradoIdPushRequest":
				person.idsPush.remove(text(request, "idPush"));
				return "";
			case "ModificacionContrasenaRequest":
				if (!person.password.equals(text(request, "contrasena"))) {
					throw new Fault("ErrorClaveNoValidaException", "ClaveNoValidaException");
				}
				person.password = text(request, "nuevaContrasena");
				return "";
			case "RenovacionDemandaRequest":
				if (!person.renovable) {
					throw new Fault("ErrorServicioInactivoException", "NoRenovableException");
				}
				person.renovable = false;
				person.ultimaRenovacion = 0;
				person.proximaRenovacion += data.renewalPeriodDays;
				person.motivoNoRenovacion = new HashMap<>();
				for (String language : new String[] {"es", "gl"}) {
					person.motivoNoRenovacion.put(language, data.mensajes.get("renovada").get(language)
							.replace("{fecha}", today.plusDays(person.proximaRenovacion).format(SHOWN_DATE)));
				}
				return "";
			case "AvisosRequest":
				StringBuilder avisos = new StringBuilder();
				for (Map<String, String> aviso : person.avisos) {
					if (!person.disponibilidades.containsKey(aviso.get("codigo"))) {
						avisos.append("<aviso>").append(value("codigoOferta", aviso.get("codigo")))
								.append(value("fechaRegistro", date(aviso.get("registro"))))
								.append(value("ocupacionPrincipal", aviso.get("ocupacion"))).append(value("nivelProfesional", aviso.get("nivel")))
								.append(value("relacionContractual", aviso.get("relacion"))).append(value("duracionContrato", aviso.get("duracion")))
								.append("<ubicacion>").append(value("provincia", aviso.get("provincia"))).append(value("municipio", aviso.get("municipio")))
								.append(value("codigoPostal", aviso.get("codigoPostal"))).append("</ubicacion></aviso>");
					}
				}
				return avisos.toString();
			case "ConfirmarDisponibilidadeRequest":
				String codigo = text(request, "codigoOferta");
				boolean pending = !person.disponibilidades.containsKey(codigo)
						&& person.avisos.stream().anyMatch(aviso -> aviso.get("codigo").equals(codigo));
				if (pending) {
					person.disponibilidades.put(codigo, Boolean.parseBoolean(text(request, "disponible")));
				}
				return value("resultado", pending);
			case "DardeRequest":
				return value("darde", Base64.getEncoder().encodeToString(darde(person)));
			default:
				return informe(operation, request, person, idioma);
		}
	}

	private Person authenticate(String login, String password) throws Fault {
		for (Person person : data.people) {
			if (person.login.equalsIgnoreCase(login) && person.password.equals(password)) {
				return person;
			}
		}
		throw new Fault("UsuarioNoValidoException", null);
	}

	private String datosRenovacion(Person person, String idioma) {
		StringBuilder fechas = new StringBuilder();
		for (int i = 0; person.proximaRenovacion != null && i < 3; i++) {
			fechas.append("<cita>").append(value("fecha", date(person.proximaRenovacion + i * data.renewalPeriodDays))).append("</cita>");
		}
		return value("demandaRenovable", person.renovable) + value("fechaProximaRenovacion", date(person.proximaRenovacion))
				+ value("fechaRealRenovacion", date(person.ultimaRenovacion))
				+ value("motivoNoRenovacion", person.motivoNoRenovacion == null ? "" : person.motivoNoRenovacion.get(idioma))
				+ "<proximasFechasRenovacion>" + fechas + "</proximasFechasRenovacion>";
	}

	private String citas(List<Map<String, String>> citas, String idioma) {
		StringBuilder result = new StringBuilder();
		for (Map<String, String> cita : citas) {
			result.append("<cita>").append(value("fecha", date(cita.get("dias")) + " " + cita.get("hora")))
					.append(value("informacion", cita.get(idioma))).append("</cita>");
		}
		return result.toString();
	}

	/** The report's text in the request's language, from the person and the request's values */
	private String informe(String operation, Element request, Person person, String idioma) throws Fault {
		Map<String, String> texts = data.informes.get(operation);
		if (texts == null) {
			throw new Fault("OperacionDesconocidaException", null);
		}
		Element persona = firstElement(request, operation.equals("InformeInscripcionRequest") ? "idPersonaFisica" : "identificadorPersona");
		if (!person.fullDni().equals(text(persona, "numero") + text(persona, "letra"))) {
			throw new Fault("UsuarioNoValidoException", null);
		}
		String informe = texts.get(idioma).replace("{nombre}", person.nombre + " " + person.apellidos).replace("{dni}", person.fullDni());
		for (Node node = request.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && informe.contains("{" + node.getLocalName() + "}")) {
				if (node.getTextContent().trim().isEmpty()) {
					throw new Fault("DatosNoValidosException", null);
				}
				informe = informe.replace("{" + node.getLocalName() + "}", node.getTextContent().trim());
			}
		}
		return value("informe", informe);
	}

	/** A one-page PDF with the person's data */
	private byte[] darde(Person person) {
		String[] lines = {"DARDE - Documento de alta y renovación de la demanda de empleo", "",
				"Nombre: " + person.nombre + " " + person.apellidos, "DNI/NIE: " + person.fullDni(), "Situación: " + person.situacion,
				"Última renovación: " + date(person.ultimaRenovacion).replace('-', '/'),
				"Próxima renovación: " + date(person.proximaRenovacion).replace('-', '/'), "Emitido el " + today.format(SHOWN_DATE)};
		StringBuilder text = new StringBuilder("BT /F1 12 Tf 56 780 Td 18 TL");
		for (String line : lines) {
			text.append(" (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") ' ");
		}
		text.append("ET");
		String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
				"<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
				"<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
				"<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
		ByteArrayOutputStream pdf = new ByteArrayOutputStream();
		StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
		write(pdf, "%PDF-1.4\n");
		for (int i = 0; i < objects.length; i++) {
			xref.append(String.format("%010d 00000 n \n", pdf.size()));
			write(pdf, (i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n");
		}
		int start = pdf.size();
		write(pdf, xref + "trailer\n<< /Size " + (objects.length + 1) + " /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n");
		return pdf.toByteArray();
	}

	private static void write(ByteArrayOutputStream out, String text) {
		out.writeBytes(text.getBytes(StandardCharsets.ISO_8859_1));
	}

	/** The date of a day offset from today, as the services send it; "" for none */
	private String date(Object days) {
		return days == null ? "" : today.plusDays(Long.parseLong(days.toString())).format(SOAP_DATE);
	}

	private static Element firstElement(Element parent, String localName) {
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && (localName == null || localName.equals(node.getLocalName()))) {
				return (Element) node;
			}
		}
		return null;
	}

	private static String text(Element parent, String localName) {
		Element element = firstElement(parent, localName);
		return element == null ? "" : element.getTextContent().trim();
	}

	private static String value(String name, Object text) {
		return "<" + name + ">" + escape(String.valueOf(text)) + "</" + name + ">";
	}

	/** XML text in ISO-8859-1: characters beyond it go as references */
	private static String escape(String text) {
		StringBuilder result = new StringBuilder();
		for (char c : text.toCharArray()) {
			if (c == '&' || c == '<' || c == '>' || c > 0xFF) {
				result.append("&#").append((int) c).append(';');
			} else {
				result.append(c);
			}
		}
		return result.toString();
	}
}
