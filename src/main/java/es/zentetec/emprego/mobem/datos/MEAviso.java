/*
 * Holds one job offer notice as a mutable bean: plain fields set through setters, plus three
 * nested value holders for the offer's registration identifier, its location and its managing
 * entity. The outer class and all three nested classes implement Serializable, so a whole notice
 * can be written with Java serialization, nested objects included. No field is validated here, and
 * unset fields keep Java's defaults of null, 0 or false.
 */
package es.zentetec.emprego.mobem.datos;

import java.io.Serializable;
import java.util.Date;

public class MEAviso implements Serializable{

	/**
	 * Kept separate from identificadorOferta, and neither is derived from the other, so callers
	 * that need both must set both.
	 */
	private String codigoOferta;

	/**
	 * Composite identifier built from three string parts; it stays null until
	 * setIdentificadorOferta is called.
	 */
	private IdentificadorOferta identificadorOferta;
	/**
	 * Date objects are stored and returned by reference, so changing a returned Date also changes
	 * this notice.
	 */
	private Date fechaRegistro;
	private String situacion;
	private Date fechaSituacion;
	private String estado;
	private String ocupacionPrincipal;
	private String nivelProfesional;
	private String gradoEmparejamiento;
	private String relacionContractual;
	/**
	 * Primitive int, so an unset duration reads as 0 rather than null, and callers cannot tell an
	 * unset duration from a real zero.
	 */
	private int duracionContrato;
	/**
	 * Stored as a String, unlike indicadorEures, which is a primitive boolean that defaults to
	 * false.
	 */
	private String indicadorETT;
	private UbicacionOferta ubicacion;
	private String tipo;
	private EntidadGestora entidadGestora;
	private boolean indicadorEures;
	private String identificadorEmpresario;

	public String getCodigoOferta() {
		return codigoOferta;
	}

	public void setCodigoOferta(String codigo) {
		this.codigoOferta = codigo;
	}

	public IdentificadorOferta getIdentificadorOferta() {
		return identificadorOferta;
	}

	public void setIdentificadorOferta(IdentificadorOferta identificadorOferta) {
		this.identificadorOferta = identificadorOferta;
	}

	public Date getFechaRegistro() {
		return fechaRegistro;
	}

	public void setFechaRegistro(Date fechaRegistro) {
		this.fechaRegistro = fechaRegistro;
	}

	public String getSituacion() {
		return situacion;
	}

	public void setSituacion(String situacion) {
		this.situacion = situacion;
	}

	public Date getFechaSituacion() {
		return fechaSituacion;
	}

	public void setFechaSituacion(Date fechaSituacion) {
		this.fechaSituacion = fechaSituacion;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public String getOcupacionPrincipal() {
		return ocupacionPrincipal;
	}

	public void setOcupacionPrincipal(String ocupacionPrincipal) {
		this.ocupacionPrincipal = ocupacionPrincipal;
	}

	public String getNivelProfesional() {
		return nivelProfesional;
	}

	public void setNivelProfesional(String nivelProfesional) {
		this.nivelProfesional = nivelProfesional;
	}

	public String getGradoEmparejamiento() {
		return gradoEmparejamiento;
	}

	public void setGradoEmparejamiento(String gradoEmparejamiento) {
		this.gradoEmparejamiento = gradoEmparejamiento;
	}

	public String getRelacionContractual() {
		return relacionContractual;
	}

	public void setRelacionContractual(String relacionContractual) {
		this.relacionContractual = relacionContractual;
	}

	public int getDuracionContrato() {
		return duracionContrato;
	}

	public void setDuracionContrato(int duracionContrato) {
		this.duracionContrato = duracionContrato;
	}

	public String getIndicadorETT() {
		return indicadorETT;
	}

	public void setIndicadorETT(String indicadorETT) {
		this.indicadorETT = indicadorETT;
	}

	public UbicacionOferta getUbicacion() {
		return ubicacion;
	}

	public void setUbicacion(UbicacionOferta ubicacion) {
		this.ubicacion = ubicacion;
	}

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public EntidadGestora getEntidadGestora() {
		return entidadGestora;
	}

	public void setEntidadGestora(EntidadGestora entidadGestora) {
		this.entidadGestora = entidadGestora;
	}

	public boolean isIndicadorEures() {
		return indicadorEures;
	}

	public void setIndicadorEures(boolean indicadorEures) {
		this.indicadorEures = indicadorEures;
	}

	public String getIdentificadorEmpresario() {
		return identificadorEmpresario;
	}

	public void setIdentificadorEmpresario(String identificadorEmpresario) {
		this.identificadorEmpresario = identificadorEmpresario;
	}

	/**
	 * Holds the three string parts of the offer's registration identifier; the year is a String,
	 * so no numeric range is checked. It implements Serializable because MEAviso keeps it in a
	 * field, and a non-serializable value there would make serializing the notice fail with
	 * NotSerializableException.
	 */
	public static class IdentificadorOferta implements Serializable{
		private String autonomiaRegistro;
		private String anoRegistro;
		private String numeroRegistro;

		/**
		 * There is no no-arg constructor, so every instance is built with all three parts,
		 * although any of them may be null.
		 */
		public IdentificadorOferta(String autonomiaRegistro, String anoRegistro, String numeroRegistro) {
			this.autonomiaRegistro = autonomiaRegistro;
			this.anoRegistro = anoRegistro;
			this.numeroRegistro = numeroRegistro;
		}

		public String getAutonomiaRegistro() {
			return autonomiaRegistro;
		}

		public void setAutonomiaRegistro(String autonomiaRegistro) {
			this.autonomiaRegistro = autonomiaRegistro;
		}

		public String getAnoRegistro() {
			return anoRegistro;
		}

		public void setAnoRegistro(String anoRegistro) {
			this.anoRegistro = anoRegistro;
		}

		public String getNumeroRegistro() {
			return numeroRegistro;
		}

		public void setNumeroRegistro(String numeroRegistro) {
			this.numeroRegistro = numeroRegistro;
		}
	}

	/**
	 * Stores the offer's location as three strings; keeping the postal code as a String preserves
	 * any leading zeros.
	 */
	public static class UbicacionOferta implements Serializable{
		private String provincia;
		private String municipio;
		private String codigoPostal;

		public UbicacionOferta(String provincia, String municipio, String codigoPostal) {
			this.provincia = provincia;
			this.municipio = municipio;
			this.codigoPostal = codigoPostal;
		}

		public String getProvincia() {
			return provincia;
		}

		public void setProvincia(String provincia) {
			this.provincia = provincia;
		}

		public String getMunicipio() {
			return municipio;
		}

		public void setMunicipio(String municipio) {
			this.municipio = municipio;
		}

		public String getCodigoPostal() {
			return codigoPostal;
		}

		public void setCodigoPostal(String codigoPostal) {
			this.codigoPostal = codigoPostal;
		}
	}

	/**
	 * Holds the managing entity's name, code and key as strings, and is serializable for the same
	 * reason as the other nested holders. All three constructor parameters are Strings, so
	 * swapping codigo and clave compiles without warning.
	 */
	public static class EntidadGestora implements Serializable{
		private String nombre;
		private String codigo;
		private String clave;

		public EntidadGestora(String nombre, String codigo, String clave) {
			this.nombre = nombre;
			this.codigo = codigo;
			this.clave = clave;
		}

		public String getClave() {
			return clave;
		}

		public void setClave(String clave) {
			this.clave = clave;
		}

		public String getCodigo() {
			return codigo;
		}

		public void setCodigo(String codigo) {
			this.codigo = codigo;
		}

		public String getNombre() {
			return nombre;
		}

		public void setNombre(String nombre) {
			this.nombre = nombre;
		}
	}

}
