package com.telvelia.util.http;

import java.io.InputStream;

/**
 * A device's HTTP reply: the status code and the body (null when there is none).
 */
public class DeviceHttpResponse {
    public int statusCode;
    public InputStream body;
}
