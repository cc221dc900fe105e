/*
 * MEException subtype whose constructors forward a cause or a message; the empty constructor
 * implicitly calls super(), leaving both null.
 */
package es.zentetec.emprego.mobem.exception;

public class MEConexionServiciosException extends MEException {

	private static final long serialVersionUID = 1L;

	public MEConexionServiciosException() {

	}
	
	public MEConexionServiciosException(Exception e) {
		super(e);
	}
	
	public MEConexionServiciosException(String msg) {
		super(msg);
	}
	
}
