/*
 * MEException subtype carrying a message, which the general fragment shows verbatim in an error
 * dialog.
 */
package es.zentetec.emprego.mobem.exception;

public class MEServiciosNoActivosException extends MEException {

	private static final long serialVersionUID = 1L;
	
	public MEServiciosNoActivosException(String msg) {
		super(msg);
	}

}
