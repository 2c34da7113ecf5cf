package com.telvelia.util.http;

/**
 * Makes the CGI client for a camera: through the given tunnel, or plain HTTP when it is null.
 */
public class CgiClientFactory {
    private static final CgiClientFactory instance = new CgiClientFactory();

    public static CgiClientFactory getInstance() {
        return instance;
    }

    public CgiClient createClient(DeviceHttpClient tunnel) {
        return new CgiClient(tunnel);
    }
}
