/*
 * Two appointment kinds, CITA_SELECCION and CITA_ORIENTACION, with no attached behaviour.
 */
package es.zentetec.emprego.mobem.datos;

public enum TipoCita {
	CITA_SELECCION,
	CITA_ORIENTACION
}
