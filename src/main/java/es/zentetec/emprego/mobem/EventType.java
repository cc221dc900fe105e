package es.zentetec.emprego.mobem;

/**
 * Kind of rows that EventsAdapter shows
 */
public enum EventType {
	APPOINTMENT,
	ALERT
}
