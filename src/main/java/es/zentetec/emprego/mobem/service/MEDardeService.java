package es.zentetec.emprego.mobem.service;

import es.zentetec.emprego.mobem.MEData;
import es.zentetec.emprego.mobem.exception.MEClaveNoValidaException;
import es.zentetec.emprego.mobem.exception.MEConexionException;
import es.zentetec.emprego.mobem.exception.MEConexionServiciosException;
import es.zentetec.emprego.mobem.exception.MEDispositivoBloqueadoException;
import es.zentetec.emprego.mobem.exception.MEFalloDeAutenticacionException;
import es.zentetec.emprego.mobem.exception.MEServiciosNoActivosException;
import es.zentetec.emprego.mobem.exception.MEUsuarioNoValidoException;

import org.ksoap2.serialization.SoapObject;

/**
 * Servicio del DARDE, el documento de alta y renovación de la demanda de empleo
 */
public class MEDardeService {

	/**
	 * El DARDE del usuario de la sesión, un PDF en Base64
	 */
	public static String generarDarde() throws MEUsuarioNoValidoException, MEDispositivoBloqueadoException, MEClaveNoValidaException, MEServiciosNoActivosException, MEConexionServiciosException, MEConexionException, MEFalloDeAutenticacionException {
		SoapObject request = MEServiceHelper.createRequest("DardeRequest", MEData.getInstance().getUsuario().getToken());
		return MEServiceHelper.call(request, "generarDarde").getPropertyAsString("darde");
	}
}
