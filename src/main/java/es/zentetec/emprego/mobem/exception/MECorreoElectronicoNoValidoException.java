/*
 * MEException subtype with only the default constructor, so it never carries a message or a cause.
 */
package es.zentetec.emprego.mobem.exception;

public class MECorreoElectronicoNoValidoException extends MEException {

	private static final long serialVersionUID = 1L;
	
	
	
}
