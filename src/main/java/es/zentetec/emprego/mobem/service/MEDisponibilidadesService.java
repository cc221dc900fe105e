/*
 * Fetches job offer alerts and sends the user's availability for one of them. The constructor
 * stores the user and the language in static fields, so the static getAvisos uses whatever the
 * latest construction set; one construction must happen before it is called. getAvisos maps each
 * alert element into an MEAviso. Like the appointment methods, it turns service and connection
 * errors into an empty list with a flag. confirmarDisponibilidade lets every error reach its
 * caller.
 */
package es.zentetec.emprego.mobem.service;

import es.zentetec.emprego.mobem.datos.MEAviso;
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
 * Servicio de disponibilidades: avisos de ofertas y respuesta de disponibilidad
 */
public class MEDisponibilidadesService {

	/**
	 * Shared by all instances: constructing a second service replaces the user and the language
	 * that the first one set.
	 */
	private static MEUsuario mUsuario;
	private static String mIdioma;
	private static boolean errorAvisos = false;

	/**
	 * Keeps the user and language for getAvisos
	 */
	public MEDisponibilidadesService(MEUsuario usuario, String idioma) {
		mUsuario = usuario;
		mIdioma = idioma;
	}

	/**
	 * Whether the last request of alerts failed
	 */
	public static boolean isErrorAvisos() {
		return errorAvisos;
	}

	/**
	 * The offer alerts of the user given to the constructor; an empty list when the request
	 * fails, which isErrorAvisos then tells
	 */
	public static List<MEAviso> getAvisos() throws MEFalloDeAutenticacionException {
		// Created before the try, so a failing call still returns this empty list.
		List<MEAviso> avisos = new ArrayList<MEAviso>();
		try {
			SoapObject request = MEServiceHelper.createRequest("AvisosRequest", mUsuario.getToken());
			MEServiceHelper.addProperty(request, "idioma", mIdioma);
			for (SoapObject element : MEServiceHelper.getList(MEServiceHelper.call(request, "avisos"))) {
				// ubicacion is a nested element whose provincia, municipio and codigoPostal become
				// one UbicacionOferta.
				SoapObject ubicacion = (SoapObject) element.getProperty("ubicacion");
				MEAviso aviso = new MEAviso();
				aviso.setCodigoOferta(element.getPropertyAsString("codigoOferta"));
				aviso.setFechaRegistro(Utils.parseSoapDate(element.getPropertyAsString("fechaRegistro")));
				aviso.setOcupacionPrincipal(element.getPropertyAsString("ocupacionPrincipal"));
				aviso.setNivelProfesional(element.getPropertyAsString("nivelProfesional"));
				aviso.setRelacionContractual(element.getPropertyAsString("relacionContractual"));
				// duracionContrato must be an integer written as text; otherwise Integer.parseInt
				// throws NumberFormatException, which is not caught here.
				aviso.setDuracionContrato(Integer.parseInt(element.getPropertyAsString("duracionContrato")));
				aviso.setUbicacion(new MEAviso.UbicacionOferta(ubicacion.getPropertyAsString("provincia"),
						ubicacion.getPropertyAsString("municipio"), ubicacion.getPropertyAsString("codigoPostal")));
				avisos.add(aviso);
			}
			// Reached only after every element is read, so a success clears an earlier failure; an
			// authentication failure leaves the flag as it was.
			errorAvisos = false;
		} catch (MEFalloDeAutenticacionException e) {
			throw e;
		} catch (MEException e) {
			Log.e("Error avisos: " + e.getMessage());
			errorAvisos = true;
		}
		return avisos;
	}

	/**
	 * Sends whether the user is available for the offer of the alert
	 *
	 * @return whether the answer was recorded
	 */
	public static boolean confirmarDisponibilidade(MEUsuario usuario, MEAviso aviso, boolean disponible) throws MEUsuarioNoValidoException, MEDispositivoBloqueadoException, MEClaveNoValidaException, MEServiciosNoActivosException, MEConexionServiciosException, MEConexionException, MEFalloDeAutenticacionException {
		SoapObject request = MEServiceHelper.createRequest("ConfirmarDisponibilidadeRequest", usuario.getToken());
		MEServiceHelper.addProperty(request, "codigoOferta", aviso.getCodigoOferta());
		MEServiceHelper.addProperty(request, "disponible", String.valueOf(disponible));
		// The answer counts as recorded only when resultado's text is "true" in any case.
		return Boolean.parseBoolean(MEServiceHelper.call(request, "confirmarDisponibilidade").getPropertyAsString("resultado"));
	}
}
