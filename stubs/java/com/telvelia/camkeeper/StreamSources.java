package com.telvelia.camkeeper;

/**
 * Stand-in for the native library's stream sources: a source is what a started stream is read from.
 */
public class StreamSources {
    public static class Source {
    }
}
