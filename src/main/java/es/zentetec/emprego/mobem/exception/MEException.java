/*
 * Root checked exception for the app's errors; it can be built with a cause, a message, or
 * neither.
 */
package es.zentetec.emprego.mobem.exception;

public class MEException extends Exception {

	private static final long serialVersionUID = 1L;
	
	public MEException() {
		super();
	}
	
	public MEException(Exception e) {
		super(e);
	}
	
	public MEException(String msg) {
		super(msg);
	}

}
