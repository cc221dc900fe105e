/*
 * Holds a user's identity, login credentials, token, user type and administrative situation as a
 * plain mutable bean. It is built with the no-arg constructor and then filled in through setters.
 * toString builds a readable summary in which the password is masked.
 */
package es.zentetec.emprego.mobem.datos;

public class MEUsuario {
	
	/**
	 * Campo dni
	 */
	private MEDni dni;

	/**
	 * Campo nombre
	 */
	private String nombre;

	/**
	 * Campo apellidos
	 */
	private String apellidos;

	/**
	 * Campo emigrante
	 */
	private boolean emigrante;

	/**
	 * Campo login
	 */
	private String login;

	/**
	 * Campo contrasena
	 */
	private String contrasena;
	
	/**
	 * Campo token
	 */
	private String token;

	/**
	 * Campo coduser
	 */
	private String perCod;

	/**
	 * Campo situacionAdministrativa ALTA,BAJA,SUSPENSION
	 */
	private SituacionAdministrativa situacionAdministrativa;

	/**
	 * Free-text cause that goes with situacionAdministrativa; it is not included in toString.
	 */
	private String situacionAdministrativaCausa;

	//Tipo usuario
	private String tipoUsuario = "2";
	
	/**
	 * Leaves every field null or false except tipoUsuario, which keeps its initial value "2" until
	 * setTipoUsuario changes it.
	 */
	public MEUsuario() {
	}
	
	public MEDni getDni() {
		return dni;
	}

	public void setDni(MEDni dni) {
		this.dni = dni;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getApellidos() {
		return apellidos;
	}

	public void setApellidos(String apellidos) {
		this.apellidos = apellidos;
	}

	public boolean isEmigrante() {
		return emigrante;
	}

	public void setEmigrante(boolean emigrante) {
		this.emigrante = emigrante;
	}

	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public String getContrasena() {
		return contrasena;
	}

	public void setContrasena(String contrasena) {
		this.contrasena = contrasena;
	}
	
	

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getPerCod() {
		return perCod;
	}

	public void setPerCod(String perCod) {
		this.perCod = perCod;
	}

	public String getTipoUsuario() {
		return tipoUsuario;
	}

	public void setTipoUsuario(String tipoUsuario) {
		this.tipoUsuario = tipoUsuario;
	}

	public SituacionAdministrativa getSituacionAdministrativa() {
		return situacionAdministrativa;
	}

	public void setSituacionAdministrativa(SituacionAdministrativa situacionAdministrativa) {
		this.situacionAdministrativa = situacionAdministrativa;
	}

	public String getSituacionAdministrativaCausa() {
		return situacionAdministrativaCausa;
	}

	public void setSituacionAdministrativaCausa(String situacionAdministrativaCausa) {
		this.situacionAdministrativaCausa = situacionAdministrativaCausa;
	}

	/**
	 * Prints the DNI by its number only, and shows the password as **** when it is set or null
	 * when it is unset. It leaves out token and situacionAdministrativaCausa, so the summary never
	 * holds the raw password or the token. Because it calls getNumero on dni, dni must be set
	 * before toString is called.
	 */
	@Override
	public String toString() {
		// La contrasena no se incluye en claro
		return "MEUsuario [dni=" + dni.getNumero() + ", nombre=" + nombre + ", apellidos=" + apellidos + ", emigrante="
				+ emigrante + ", login=" + login + ", contrasena=" + (contrasena == null ? null : "****") + ", perCod=" + perCod
				+ ", tipoUsuario=" + tipoUsuario + ", situacionAdministrativa=" + situacionAdministrativa + "]";
	}
}
