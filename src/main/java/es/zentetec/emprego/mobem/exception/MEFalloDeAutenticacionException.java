/*
 * MEException subtype carrying a message; the general fragment reacts to it by sending the user to
 * the login screen.
 */
package es.zentetec.emprego.mobem.exception;

public class MEFalloDeAutenticacionException extends MEException {

	private static final long serialVersionUID = 1L;
	
	public MEFalloDeAutenticacionException(String msg) {
		super(msg);
	}

}
