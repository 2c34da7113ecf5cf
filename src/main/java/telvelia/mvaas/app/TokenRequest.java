package telvelia.mvaas.app;

/**
 * The body of a token request; PortalClient sends its fields with the ServiceID.
 */
public class TokenRequest {
}
