/*
 * Holds one date with optional text; the renewal dates of MEDemandanteEmpleoService fill only the
 * date and leave informacion null.
 */
package es.zentetec.emprego.mobem.datos;

import java.util.Date;

/**
 * Una cita o una fecha de renovación
 */
public class MECita {

	private Date fecha;
	private String informacion;

	public Date getFecha() {
		return fecha;
	}

	public void setFecha(Date fecha) {
		this.fecha = fecha;
	}

	public String getInformacion() {
		return informacion;
	}

	public void setInformacion(String informacion) {
		this.informacion = informacion;
	}
}
