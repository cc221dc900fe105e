/*
 * MEException subtype thrown for connection failures, with constructors for no detail, a wrapped
 * cause, or a message.
 */
package es.zentetec.emprego.mobem.exception;

public class MEConexionException extends MEException {

	private static final long serialVersionUID = 1L;

	public MEConexionException() {
		super();
	}
	
	public MEConexionException(Exception e) {
		super(e);
	}
	
	public MEConexionException(String msg) {
		super(msg);
	}
	
	
}
