/*
 * The three administrative states stored in MEUsuario's situacionAdministrativa.
 */
package es.zentetec.emprego.mobem.datos;

public enum SituacionAdministrativa {

	ALTA,
	BAJA,
	SUSPENSION
}
