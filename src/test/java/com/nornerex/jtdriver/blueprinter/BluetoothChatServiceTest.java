/*
 * Drives BluetoothChatService against Robolectric's Bluetooth shadows and records every message
 * the service posts to its handler as a string, so that whole sequences can be compared. Each test
 * calls connect on a named remote device. It then pumps the main looper until the expected state
 * message arrives, and only then asserts.
 */
package com.nornerex.jtdriver.blueprinter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class BluetoothChatServiceTest {
    private final List<String> messages = new ArrayList<>();
    private BluetoothDevice printer;
    private BluetoothChatService service;

    @Before
    public void setUp() {
        printer = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        shadowOf(printer).setName("Printer");
        service = new BluetoothChatService(null, new Handler(Looper.getMainLooper(), msg -> {
            // A state change becomes "state N" from arg1. Any other message becomes its what code
            // followed by the DEVICE_NAME string from its bundle.
            messages.add(msg.what == BlueToothModule.MESSAGE_STATE_CHANGE ? "state " + msg.arg1
                    : msg.what + " " + msg.getData().getString(BlueToothModule.DEVICE_NAME));
            return true;
        }));
    }

    /** Runs the main looper until the service's state is reached (5 s at most). */
    private void awaitState(int state) throws InterruptedException {
        // Sleeping gives the service's own thread time to post, and idling delivers what it
        // posted. 250 rounds of 20 ms cap the wait at 5 s.
        for (int i = 0; i < 250 && !messages.contains("state " + state); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void connectsThenStops() throws Exception {
        assertEquals(0, service.getState());
        service.connect(printer);
        awaitState(3);
        assertEquals(3, service.getState());
        service.stop();
        shadowOf(Looper.getMainLooper()).idle();
        // The printer's name arrives between state 2 and state 3, and stop then reports state 0.
        assertEquals("[state 2, " + BlueToothModule.MESSAGE_DEVICE_NAME + " Printer, state 3, state 0]",
                messages.toString());
    }

    @Test
    public void failedConnectionGoesBackToListening() throws Exception {
        // Robolectric's socket refuses to connect once closed.
        printer.createRfcommSocketToServiceRecord(UUID.randomUUID()).close();
        service.connect(printer);
        awaitState(1);
        // The failed attempt reports state 2, then falls back to 1 with no device-name message.
        assertEquals("[state 2, state 1]", messages.toString());
        assertEquals(1, service.getState());
    }
}
