package es.zentetec.emprego.mobem.api.responses;

/**
 * Answer of the token validation: "true" or "false"
 */
public class ValidTokenResponse {
    public String valid;
}
