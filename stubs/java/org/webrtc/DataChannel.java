package org.webrtc;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;

/**
 * Stand-in for a WebRTC data channel: messages go to the peer (a camera stand-in's HTTP server) over a
 * socket, and what comes back is delivered to the observer in messages of 16 KiB (the last piece of
 * a reply shorter), as the peer's data channel splits a long reply.
 */
public class DataChannel {
    public static final int MAX_MESSAGE = 16384;

    public enum State { CONNECTING, OPEN, CLOSING, CLOSED }

    public interface Observer {
        void onBufferedAmountChange(long previousAmount);
        void onStateChange();
        void onMessage(Buffer buffer);
    }

    public static class Init {
    }

    public static class Buffer {
        public final ByteBuffer data;
        public final boolean binary;

        public Buffer(ByteBuffer data, boolean binary) {
            this.data = data;
            this.binary = binary;
        }
    }

    private volatile State state = State.CONNECTING;
    private Observer observer;
    private Socket socket;

    public void registerObserver(Observer observer) {
        this.observer = observer;
    }

    public boolean send(Buffer buffer) {
        if (state != State.OPEN)
            return false;
        byte[] bytes = new byte[buffer.data.remaining()];
        buffer.data.get(bytes);
        try {
            socket.getOutputStream().write(bytes);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public void close() {
        try {
            if (socket != null)
                socket.close();
        } catch (IOException e) {
        }
        setState(State.CLOSED);
    }

    public void dispose() {
        observer = null;
    }

    void open(Socket socket) {
        this.socket = socket;
        setState(State.OPEN);
    }

    /** Delivers what the peer sends, in full messages or what came before a pause, until it closes. */
    void pump() {
        byte[] chunk = new byte[MAX_MESSAGE];
        int filled = 0;
        try {
            InputStream in = socket.getInputStream();
            while (true) {
                int n;
                try {
                    socket.setSoTimeout(filled == 0 ? 0 : 50);
                    n = in.read(chunk, filled, MAX_MESSAGE - filled);
                } catch (SocketTimeoutException e) {
                    n = 0;
                }
                if (n < 0)
                    break;
                filled += n;
                if (filled == MAX_MESSAGE || (n == 0 && filled > 0)) {
                    deliver(chunk, filled);
                    filled = 0;
                }
            }
        } catch (IOException e) {
            // closed
        }
        if (filled > 0)
            deliver(chunk, filled);
        setState(State.CLOSED);
    }

    private void deliver(byte[] chunk, int length) {
        ByteBuffer message = ByteBuffer.allocateDirect(length);
        message.put(chunk, 0, length).flip();
        if (observer != null)
            observer.onMessage(new Buffer(message, true));
    }

    private void setState(State newState) {
        state = newState;
        if (observer != null)
            observer.onStateChange();
    }
}
