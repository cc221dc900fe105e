/*
 * Keeps the session's data in one lazily created instance shared by the whole process: the user,
 * the device id, the renewal data, the appointments grouped by TipoCita and the alerts. Every
 * field stays null until its setter runs, and setTokenUsuario changes the stored user in place.
 */
package es.zentetec.emprego.mobem;

import es.zentetec.emprego.mobem.datos.MEAviso;
import es.zentetec.emprego.mobem.datos.MECita;
import es.zentetec.emprego.mobem.datos.MEDatosRenovacion;
import es.zentetec.emprego.mobem.datos.MEUsuario;
import es.zentetec.emprego.mobem.datos.TipoCita;

import java.util.HashMap;
import java.util.List;

/**
 * Datos de la sesión del usuario
 */
public class MEData {

	private static MEData mInstance;

	private MEUsuario usuario;
	private String idDispositivo;
	private MEDatosRenovacion datosRenovacion;
	private HashMap<TipoCita, List<MECita>> citas;
	private List<MEAviso> avisos;

	/**
	 * Creates the instance on the first call and returns the same object afterwards, so data set
	 * on one screen is seen on every other.
	 */
	public static MEData getInstance() {
		if (mInstance == null) {
			mInstance = new MEData();
		}
		return mInstance;
	}

	public MEUsuario getUsuario() {
		return usuario;
	}

	public void setUsuario(MEUsuario usuario) {
		this.usuario = usuario;
	}

	/**
	 * Pone el nuevo token en el usuario de la sesión
	 */
	public void setTokenUsuario(String token) {
		// setUsuario must have run first, or usuario is still null here.
		usuario.setToken(token);
	}

	public String getIdDispositivo() {
		return idDispositivo;
	}

	public void setIdDispositivo(String idDispositivo) {
		this.idDispositivo = idDispositivo;
	}

	public MEDatosRenovacion getDatosRenovacion() {
		return datosRenovacion;
	}

	public void setDatosRenovacion(MEDatosRenovacion datosRenovacion) {
		this.datosRenovacion = datosRenovacion;
	}

	public HashMap<TipoCita, List<MECita>> getCitas() {
		return citas;
	}

	public void setCitas(HashMap<TipoCita, List<MECita>> citas) {
		this.citas = citas;
	}

	public List<MEAviso> getAvisos() {
		return avisos;
	}

	public void setAvisos(List<MEAviso> avisos) {
		this.avisos = avisos;
	}
}
