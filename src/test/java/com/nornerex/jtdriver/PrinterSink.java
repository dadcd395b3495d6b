package com.nornerex.jtdriver;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothSocket;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The printer's end of Robolectric's Bluetooth socket. The socket's pipe holds 1024 bytes and a
 * writer blocks while it is full, so a thread of its own drains it from the start.
 */
public class PrinterSink {
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();

    public PrinterSink(BluetoothSocket socket) {
        InputStream in = shadowOf(socket).getOutputStreamSink();
        Thread drain = new Thread(() -> {
            byte[] buffer = new byte[256];
            try {
                for (int n; (n = in.read(buffer)) > 0; ) {
                    synchronized (received) {
                        received.write(buffer, 0, n);
                    }
                }
            } catch (IOException ignored) {
                // the pipe broke: nothing more arrives
            }
        });
        drain.setDaemon(true);
        drain.start();
    }

    /**
     * Runs the main looper until bytes have arrived and none came for 300 ms (5 s at most), and
     * gives all the bytes received.
     */
    public byte[] receivedWhenQuiet() throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        long changed = System.currentTimeMillis();
        int seen = 0;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            int size;
            synchronized (received) {
                size = received.size();
            }
            if (size != seen) {
                seen = size;
                changed = System.currentTimeMillis();
            } else if (size > 0 && System.currentTimeMillis() - changed > 300) {
                break;
            }
            Thread.sleep(20);
        }
        synchronized (received) {
            return received.toByteArray();
        }
    }
}
