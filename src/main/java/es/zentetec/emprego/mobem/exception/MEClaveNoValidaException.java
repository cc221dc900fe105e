/*
 * Checked MEException subtype that accepts only a message and passes it on to Exception.
 */
package es.zentetec.emprego.mobem.exception;

public class MEClaveNoValidaException extends MEException {

	private static final long serialVersionUID = 1L;

	public MEClaveNoValidaException(String message) {
		super(message);
	}
	
	
	
}
