/*
 * MEException subtype with only the default constructor; the general fragment maps it to
 * MESSAGE_INVALID_LOGIN.
 */
package es.zentetec.emprego.mobem.exception;

public class MEUsuarioNoValidoException extends MEException {

	private static final long serialVersionUID = 1L;

}
