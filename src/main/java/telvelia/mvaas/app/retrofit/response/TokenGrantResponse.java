/*
 * Declares no fields of its own; TokenResponse reads it from the "Grant" key.
 */
package telvelia.mvaas.app.retrofit.response;

public class TokenGrantResponse extends CommonResponse {
}
