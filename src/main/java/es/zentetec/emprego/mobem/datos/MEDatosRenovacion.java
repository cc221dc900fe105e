/*
 * Carries the renewal data for a demand: whether it can be renewed, the expected and actual
 * renewal dates, the upcoming appointments, and the reason when renewal is refused.
 */
package es.zentetec.emprego.mobem.datos;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MEDatosRenovacion {
	
	private boolean demandaRenovable;
	private Date fechaProximaRenovacion;
	private Date fechaRealRenovacion;
	/**
	 * Starts as an empty list, so the getter returns an empty list rather than null until a setter
	 * replaces it. The getter hands out this same list, so callers who add to it change this
	 * object.
	 */
	private List<MECita> proximasFechasRenovacion = new ArrayList<MECita>();
	private String motivoNoRenovacion;
	
	public MEDatosRenovacion() {
	
	}

	public boolean isDemandaRenovable() {
		return demandaRenovable;
	}

	public void setDemandaRenovable(boolean demandaRenovable) {
		this.demandaRenovable = demandaRenovable;
	}

	public Date getFechaProximaRenovacion() {
		return fechaProximaRenovacion;
	}

	public void setFechaProximaRenovacion(Date fechaProximaRenovacion) {
		this.fechaProximaRenovacion = fechaProximaRenovacion;
	}

	public Date getFechaRealRenovacion() {
		return fechaRealRenovacion;
	}

	public void setFechaRealRenovacion(Date fechaRealRenovacion) {
		this.fechaRealRenovacion = fechaRealRenovacion;
	}

	public List<MECita> getProximasFechasRenovacion() {
		return proximasFechasRenovacion;
	}

	public void setProximasFechasRenovacion(List<MECita> proximasFechasRenovacion) {
		this.proximasFechasRenovacion = proximasFechasRenovacion;
	}

	public String getMotivoNoRenovacion() {
		return motivoNoRenovacion;
	}

	public void setMotivoNoRenovacion(String motivoNoRenovacion) {
		this.motivoNoRenovacion = motivoNoRenovacion;
	}
}
