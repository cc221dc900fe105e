package es.zentetec.emprego.mobem.datos;

/**
 * Documento de identidad: tipo (D DNI, E NIE), número y letra
 */
public class MEDni {

	private String tipo;
	private String numero;
	private String letra;

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public String getNumero() {
		return numero;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	public String getLetra() {
		return letra;
	}

	public void setLetra(String letra) {
		this.letra = letra;
	}

	/**
	 * Número y letra, por ejemplo "12345678Z"
	 */
	public String getFullDni() {
		return numero + letra;
	}
}
