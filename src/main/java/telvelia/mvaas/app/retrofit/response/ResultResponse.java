/*
 * Declares no fields of its own; a caller reads only what CommonResponse holds.
 */
package telvelia.mvaas.app.retrofit.response;

public class ResultResponse extends CommonResponse {
}
