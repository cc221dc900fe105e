/*
 * Wraps the session calls of the SOAP services. Each method builds a request through
 * MEServiceHelper with the token in its header and sends it; for login and token renewal,
 * getUsuario maps the answer into a new MEUsuario. login and logout go through
 * MEServiceHelper.call, which turns service faults into the app's exceptions. renewToken uses send
 * and lets the raw SoapFault reach its caller. The returned user also keeps the login and password
 * that were sent.
 */
package es.zentetec.emprego.mobem.service;

import es.zentetec.emprego.mobem.datos.MEDni;
import es.zentetec.emprego.mobem.datos.MEUsuario;
import es.zentetec.emprego.mobem.datos.SituacionAdministrativa;
import es.zentetec.emprego.mobem.exception.MEClaveNoValidaException;
import es.zentetec.emprego.mobem.exception.MEConexionException;
import es.zentetec.emprego.mobem.exception.MEConexionServiciosException;
import es.zentetec.emprego.mobem.exception.MEDispositivoBloqueadoException;
import es.zentetec.emprego.mobem.exception.MEFalloDeAutenticacionException;
import es.zentetec.emprego.mobem.exception.MEServiciosNoActivosException;
import es.zentetec.emprego.mobem.exception.MEUsuarioNoValidoException;

import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;

/**
 * Servicio de autenticación: inicio y cierre de sesión y renovación del token
 */
public class MEAutenticacionService {

	/**
	 * Inicia la sesión. El usuario devuelto lleva el login y la contraseña enviados.
	 *
	 * @param token token de la sesión anterior, puede estar vacío
	 */
	public static MEUsuario login(String login, String password, String token, String idDispositivo) throws MEUsuarioNoValidoException, MEDispositivoBloqueadoException, MEClaveNoValidaException, MEServiciosNoActivosException, MEConexionServiciosException, MEConexionException, MEFalloDeAutenticacionException {
		SoapObject response = MEServiceHelper.call(createRequest("LoginRequest", token, login, password, idDispositivo), "login");
		return getUsuario(response, login, password);
	}

	/**
	 * Pide un token nuevo con las credenciales del usuario
	 *
	 * @throws SoapFault cuando el servicio responde con un fallo, que Utils.compruebaTokenOpenAM
	 *                   traduce
	 */
	public static MEUsuario renewToken(String login, String password, String idDispositivo) throws SoapFault, MEConexionException, MEFalloDeAutenticacionException {
		// The header carries an empty token; only login, password and device id are filled in.
		SoapObject response = MEServiceHelper.send(createRequest("RenovarTokenRequest", "", login, password, idDispositivo), "renovarToken");
		return getUsuario(response, login, password);
	}

	/**
	 * Cierra la sesión del token
	 */
	public static void logout(String token) throws MEUsuarioNoValidoException, MEDispositivoBloqueadoException, MEClaveNoValidaException, MEServiciosNoActivosException, MEConexionServiciosException, MEConexionException, MEFalloDeAutenticacionException {
		MEServiceHelper.call(MEServiceHelper.createRequest("LogoutRequest", token), "logout");
	}

	/**
	 * Adds login, contrasena and idDispositivo, in that order, after the header that
	 * MEServiceHelper.createRequest puts first.
	 */
	private static SoapObject createRequest(String name, String token, String login, String password, String idDispositivo) {
		SoapObject request = MEServiceHelper.createRequest(name, token);
		MEServiceHelper.addProperty(request, "login", login);
		MEServiceHelper.addProperty(request, "contrasena", password);
		MEServiceHelper.addProperty(request, "idDispositivo", idDispositivo);
		return request;
	}

	private static MEUsuario getUsuario(SoapObject response, String login, String password) {
		// Reads the nested dni element and the flat user fields of the answer's body element.
		// SituacionAdministrativa.valueOf needs the text to match a constant name exactly, or it
		// throws IllegalArgumentException.
		SoapObject dniResponse = (SoapObject) response.getProperty("dni");
		MEDni dni = new MEDni();
		dni.setTipo(dniResponse.getPropertyAsString("tipo"));
		dni.setNumero(dniResponse.getPropertyAsString("numero"));
		dni.setLetra(dniResponse.getPropertyAsString("letra"));

		MEUsuario usuario = new MEUsuario();
		usuario.setDni(dni);
		usuario.setNombre(response.getPropertyAsString("nombre"));
		usuario.setApellidos(response.getPropertyAsString("apellidos"));
		usuario.setSituacionAdministrativa(SituacionAdministrativa.valueOf(response.getPropertyAsString("situacionAdministrativa")));
		usuario.setSituacionAdministrativaCausa(response.getPropertyAsString("situacionAdministrativaCausa"));
		usuario.setToken(response.getPropertyAsString("token"));
		// The credentials come from the arguments, not from the answer, so a later renewToken or
		// borradoIdPushService can reuse them from this object.
		usuario.setLogin(login);
		usuario.setContrasena(password);
		return usuario;
	}
}
