package com.telvelia.util.http;

/**
 * A request for a media stream from a device, handed to the streamer that plays it.
 */
public class StreamRequest {
}
