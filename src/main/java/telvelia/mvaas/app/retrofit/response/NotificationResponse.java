/*
 * Declares no fields, so a notification reply is read only through CommonResponse.
 */
package telvelia.mvaas.app.retrofit.response;

public class NotificationResponse extends CommonResponse {
}
