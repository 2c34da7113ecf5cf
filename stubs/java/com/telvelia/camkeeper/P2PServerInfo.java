package com.telvelia.camkeeper;

/**
 * Stand-in for the native library's P2P server record (address as the portal lists it, port).
 */
public class P2PServerInfo {
    public final long ip;
    public final int port;

    public P2PServerInfo(long ip, int port) {
        this.ip = ip;
        this.port = port;
    }
}
