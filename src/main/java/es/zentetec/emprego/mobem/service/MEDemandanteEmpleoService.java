/*
 * Calls the job seeker's services through MEServiceHelper. An instance keeps a user and a
 * language; its methods for renewal data and for orientation and training appointments send that
 * user's token and that language through createRequest. The static methods take the user as an
 * argument and send no language. The appointment methods do not fail on errors other than an ended
 * session. Instead they log the error, return an empty list and set a static flag that all
 * instances share, so the flag reflects only the latest request of that kind.
 */
package es.zentetec.emprego.mobem.service;

import es.zentetec.emprego.mobem.datos.MECita;
import es.zentetec.emprego.mobem.datos.MEDatosRenovacion;
import es.zentetec.emprego.mobem.datos.MEUsuario;
import es.zentetec.emprego.mobem.exception.MEClaveNoValidaException;
import es.zentetec.emprego.mobem.exception.MEConexionException;
import es.zentetec.emprego.mobem.exception.MEConexionServiciosException;
import es.zentetec.emprego.mobem.exception.MEDispositivoBloqueadoException;
import es.zentetec.emprego.mobem.exception.MEFalloDeAutenticacionException;
import es.zentetec.emprego.mobem.exception.MEServiciosNoActivosException;
import es.zentetec.emprego.mobem.exception.MEUsuarioNoValidoException;
import es.zentetec.emprego.mobem.exception.MEException;
import es.zentetec.emprego.mobem.utils.Log;
import es.zentetec.emprego.mobem.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

/**
 * Servicio del demandante de empleo: renovación de la demanda, citas, identificador push y
 * contraseña
 */
public class MEDemandanteEmpleoService {

	/**
	 * Written by getCitasOrientacion and getCitasFormacion on each call; being static, the flags
	 * let an instance made later still see a failure recorded by an earlier one.
	 */
	private static boolean errorCitasOrientacion = false;
	private static boolean errorCitasFormacion = false;

	private final MEUsuario mUsuario;
	private final String mIdioma;

	public MEDemandanteEmpleoService(MEUsuario usuario, String idioma) {
		mUsuario = usuario;
		mIdioma = idioma;
	}

	/**
	 * Whether the last request of orientation appointments failed
	 */
	public static boolean isErrorCitasOrientacion() {
		return errorCitasOrientacion;
	}

	/**
	 * Whether the last request of selection appointments failed
	 */
	public static boolean isErrorCitasFormacion() {
		return errorCitasFormacion;
	}

	public MEDatosRenovacion getDatosRenovacion() throws MEUsuarioNoValidoException, MEDispositivoBloqueadoException, MEClaveNoValidaException, MEServiciosNoActivosException, MEConexionServiciosException, MEConexionException, MEFalloDeAutenticacionException {
		// Text fields are converted as they arrive. Boolean.parseBoolean gives true only for
		// "true" in any case, so any other text counts as not renewable.
		SoapObject response = MEServiceHelper.call(createRequest("DatosRenovacionRequest"), "datosRenovacion");
		MEDatosRenovacion datos = new MEDatosRenovacion();
		datos.setDemandaRenovable(Boolean.parseBoolean(response.getPropertyAsString("demandaRenovable")));
		datos.setFechaProximaRenovacion(Utils.parseSoapDate(response.getPropertyAsString("fechaProximaRenovacion")));
		datos.setFechaRealRenovacion(Utils.parseSoapDate(response.getPropertyAsString("fechaRealRenovacion")));
		datos.setMotivoNoRenovacion(response.getPropertyAsString("motivoNoRenovacion"));
		// Each child of proximasFechasRenovacion becomes a MECita with only a date. When the list
		// comes as text rather than as an element, getList yields nothing and no date is added.
		for (SoapObject fecha : MEServiceHelper.getList(response.getProperty("proximasFechasRenovacion"))) {
			MECita cita = new MECita();
			cita.setFecha(Utils.parseSoapDate(fecha.getPropertyAsString("fecha")));
			datos.getProximasFechasRenovacion().add(cita);
		}
		return datos;
	}

	/**
	 * An empty list when the request fails, which isErrorCitasOrientacion then tells
	 */
	public List<MECita> getCitasOrientacion() throws MEFalloDeAutenticacionException {
		List<MECita> citas = getCitas("CitasOrientacionRequest", "citasOrientacion");
		// Set on every call, so a success clears a failure recorded earlier.
		errorCitasOrientacion = citas == null;
		return citas == null ? new ArrayList<MECita>() : citas;
	}

	/**
	 * An empty list when the request fails, which isErrorCitasFormacion then tells
	 */
	public List<MECita> getCitasFormacion() throws MEFalloDeAutenticacionException {
		List<MECita> citas = getCitas("CitasFormacionRequest", "citasFormacion");
		errorCitasFormacion = citas == null;
		return citas == null ? new ArrayList<MECita>() : citas;
	}

	/**
	 * The appointments, or null when the request fails for any reason but an ended session
	 */
	private List<MECita> getCitas(String request, String service) throws MEFalloDeAutenticacionException {
		try {
			List<MECita> citas = new ArrayList<MECita>();
			// Each list child gives one MECita, with its date parsed by parseSoapDateTime and its
			// informacion. A list sent as text yields an empty result, which is not an error.
			for (SoapObject element : MEServiceHelper.getList(MEServiceHelper.call(createRequest(request), service))) {
				MECita cita = new MECita();
				cita.setFecha(Utils.parseSoapDateTime(element.getPropertyAsString("fecha")));
				cita.setInformacion(element.getPropertyAsString("informacion"));
				citas.add(cita);
			}
			return citas;
		} catch (MEFalloDeAutenticacionException e) {
			// An ended session is rethrown so that it reaches the caller instead of being logged
			// and turned into null.
			throw e;
		} catch (MEException e) {
			// Any other MEException is logged with the service name, for example "Error
			// citasFormacion: " plus the message, and reported as null.
			Log.e("Error " + service + ": " + e.getMessage());
			return null;
		}
	}

	/**
	 * Only the instance methods use this. getToken is read each time a request is built, so a
	 * token renewed on the same MEUsuario object is used by later calls.
	 */
	private SoapObject createRequest(String name) {
		SoapObject request = MEServiceHelper.createRequest(name, mUsuario.getToken());
		MEServiceHelper.addProperty(request, "idioma", mIdioma);
		return request;
	}

	/**
	 * Registra el identificador push del dispositivo
	 */
	public static void registroIdPushService(MEUsuario usuario, String regId) throws MEUsuarioNoValidoException, MEDispositivoBloqueadoException, MEClaveNoValidaException, MEServiciosNoActivosException, MEConexionServiciosException, MEConexionException, MEFalloDeAutenticacionException {
		SoapObject request = MEServiceHelper.createRequest("RegistroIdPushRequest", usuario.getToken());
		MEServiceHelper.addProperty(request, "idPush", regId);
		MEServiceHelper.call(request, "registroIdPush");
	}

	/**
	 * Borra el identificador push que tenía el dispositivo para el usuario de ese login
	 *
	 * @param cierreSesion true cuando se borra al cerrar la sesión
	 */
	public static void borradoIdPushService(MEUsuario usuario, String regId, boolean cierreSesion) throws MEUsuarioNoValidoException, MEDispositivoBloqueadoException, MEClaveNoValidaException, MEServiciosNoActivosException, MEConexionServiciosException, MEConexionException, MEFalloDeAutenticacionException {
		SoapObject request = MEServiceHelper.createRequest("BorradoIdPushRequest", usuario.getToken());
		// Besides the token, the current login and password go in the request, along with
		// cierreSesion as "true" or "false".
		MEServiceHelper.addProperty(request, "login", usuario.getLogin());
		MEServiceHelper.addProperty(request, "contrasena", usuario.getContrasena());
		MEServiceHelper.addProperty(request, "idPush", regId);
		MEServiceHelper.addProperty(request, "cierreSesion", String.valueOf(cierreSesion));
		MEServiceHelper.call(request, "borradoIdPush");
	}

	public static void modificacionContrasena(MEUsuario usuario, String nuevaContrasena) throws MEUsuarioNoValidoException, MEDispositivoBloqueadoException, MEClaveNoValidaException, MEServiciosNoActivosException, MEConexionServiciosException, MEConexionException, MEFalloDeAutenticacionException {
		SoapObject request = MEServiceHelper.createRequest("ModificacionContrasenaRequest", usuario.getToken());
		// The current password sent is the one kept in usuario; this method does not replace it
		// with nuevaContrasena.
		MEServiceHelper.addProperty(request, "contrasena", usuario.getContrasena());
		MEServiceHelper.addProperty(request, "nuevaContrasena", nuevaContrasena);
		MEServiceHelper.call(request, "modificacionContrasena");
	}

	/**
	 * Renueva la demanda de empleo del usuario
	 */
	public static void renovacionDemanda(MEUsuario usuario, String telefono, String correoElectronico) throws MEUsuarioNoValidoException, MEDispositivoBloqueadoException, MEClaveNoValidaException, MEServiciosNoActivosException, MEConexionServiciosException, MEConexionException, MEFalloDeAutenticacionException {
		SoapObject request = MEServiceHelper.createRequest("RenovacionDemandaRequest", usuario.getToken());
		MEServiceHelper.addProperty(request, "telefono", telefono);
		MEServiceHelper.addProperty(request, "correoElectronico", correoElectronico);
		// Nothing in the answer is read; success means only that no exception was thrown.
		MEServiceHelper.call(request, "renovacionDemanda");
	}
}
