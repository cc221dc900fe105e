/*
 * MEException subtype with only the default constructor; the general fragment maps it to
 * MESSAGE_LOCKED_DEVICE.
 */
package es.zentetec.emprego.mobem.exception;

public class MEDispositivoBloqueadoException extends MEException {

	private static final long serialVersionUID = 1L;

}
