package com.telvelia.camkeeper;

/**
 * Stand-in for the native library's streaming controller, which the app only hands on.
 */
public class StreamingController {
}
