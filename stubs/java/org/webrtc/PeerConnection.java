package org.webrtc;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import standin.CameraStandIn;

/**
 * Stand-in for a WebRTC peer connection. It stands in for the signalling and ICE as well: a data
 * channel labelled with a device id connects to the camera stand-in running under that id on this
 * machine, and the connection state follows that link.
 */
public class PeerConnection {
    public enum PeerConnectionState { NEW, CONNECTING, CONNECTED, DISCONNECTED, FAILED, CLOSED }

    public interface Observer {
        void onConnectionChange(PeerConnectionState newState);
    }

    public static class IceServer {
    }

    private final Observer observer;

    PeerConnection(Observer observer) {
        this.observer = observer;
    }

    public DataChannel createDataChannel(final String label, DataChannel.Init init) {
        final DataChannel channel = new DataChannel();
        Thread link = new Thread(() -> {
            CameraStandIn device = CameraStandIn.find(label);
            try {
                if (device == null)
                    throw new IOException("no peer " + label);
                channel.open(new Socket(InetAddress.getLoopbackAddress(), device.port()));
            } catch (IOException e) {
                observer.onConnectionChange(PeerConnectionState.FAILED);
                return;
            }
            observer.onConnectionChange(PeerConnectionState.CONNECTED);
            channel.pump();
            observer.onConnectionChange(PeerConnectionState.DISCONNECTED);
        });
        link.setDaemon(true);
        link.start();
        return channel;
    }

    public void close() {
        observer.onConnectionChange(PeerConnectionState.CLOSED);
    }
}
