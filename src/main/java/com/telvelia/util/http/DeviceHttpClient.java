package com.telvelia.util.http;

import java.util.LinkedList;
import java.util.Map;

/**
 * HTTP to a device through a tunnel that carries the requests itself (e.g. a WebRTC data channel).
 * The command is the request path; ip and port name the device side of the tunnel.
 */
public interface DeviceHttpClient {
    DeviceHttpResponse httpGet(String command, String ip, String port, Map<String, String> headerParams, int timeout, boolean addLength);

    DeviceHttpResponse httpPostWithProperties(String command, String ip, String port, Map<String, String> headerParams, String body, int timeout, LinkedList<String> props, boolean getStream);

    DeviceHttpResponse httpPost(String command, String ip, String port, Map<String, String> headerParams, String body, int timeout);

    DeviceHttpResponse httpPut(String command, String ip, String port, Map<String, String> headerParams, String body, int timeout, boolean getStream);

    void cancelAll();

    void cancel(StreamRequest request);
}
