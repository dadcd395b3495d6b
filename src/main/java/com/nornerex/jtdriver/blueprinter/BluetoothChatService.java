package com.nornerex.jtdriver.blueprinter;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.UUID;

/**
 * Keeps one RFCOMM connection to a Bluetooth printer: connects on one thread, then reads the
 * socket on another while write() sends to it. Every state change goes to the handler as
 * BlueToothModule.MESSAGE_STATE_CHANGE with the state as arg1.
 */
public class BluetoothChatService {
    private static final String TAG = "BluetoothChatService";
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");

    public static final int STATE_NONE = 0;       // nothing started, or stopped
    public static final int STATE_LISTEN = 1;     // ready for a connection
    public static final int STATE_CONNECTING = 2; // opening the socket
    public static final int STATE_CONNECTED = 3;  // connected to a device

    private final Handler mHandler;
    private ConnectThread mConnectThread;
    private ConnectedThread mConnectedThread;
    private int mState = STATE_NONE;

    public BluetoothChatService(Context context, Handler handler) {
        mHandler = handler;
    }

    private synchronized void setState(int state) {
        mState = state;
        mHandler.obtainMessage(BlueToothModule.MESSAGE_STATE_CHANGE, state, -1).sendToTarget();
    }

    public synchronized int getState() {
        return mState;
    }

    /**
     * Drops any connection and waits for a new one (state 1).
     */
    public synchronized void start() {
        cancelThreads();
        setState(STATE_LISTEN);
    }

    /**
     * Opens the RFCOMM socket to the device on a thread of its own (state 2).
     */
    public synchronized void connect(BluetoothDevice device) {
        cancelThreads();
        try {
            mConnectThread = new ConnectThread(device.createRfcommSocketToServiceRecord(SPP_UUID), device);
        } catch (IOException e) {
            Log.e(TAG, "create socket failed", e);
            start();
            return;
        }
        mConnectThread.start();
        setState(STATE_CONNECTING);
    }

    /** Starts reading once the connect thread got through, unless it was cancelled meanwhile. */
    private synchronized void connected(ConnectThread thread, BluetoothSocket socket, BluetoothDevice device) {
        if (thread != mConnectThread) {
            return;
        }
        mConnectThread = null;
        mConnectedThread = new ConnectedThread(socket);
        mConnectedThread.start();
        Message msg = mHandler.obtainMessage(BlueToothModule.MESSAGE_DEVICE_NAME);
        Bundle bundle = new Bundle();
        bundle.putString(BlueToothModule.DEVICE_NAME, device.getName());
        msg.setData(bundle);
        mHandler.sendMessage(msg);
        setState(STATE_CONNECTED);
    }

    /**
     * Closes everything (state 0).
     */
    public synchronized void stop() {
        cancelThreads();
        setState(STATE_NONE);
    }

    /**
     * Sends the bytes to the connected device; without a connection they are dropped.
     */
    public void write(byte[] out) {
        ConnectedThread r;
        synchronized (this) {
            if (mState != STATE_CONNECTED) {
                return;
            }
            r = mConnectedThread;
        }
        r.write(out);
    }

    private void cancelThreads() {
        if (mConnectThread != null) {
            mConnectThread.cancel();
            mConnectThread = null;
        }
        if (mConnectedThread != null) {
            mConnectedThread.cancel();
            mConnectedThread = null;
        }
    }

    /**
     * A failed or lost connection goes back to state 1, unless it was cancelled meanwhile. Either
     * way cancel() closes its socket.
     */
    private synchronized void connectionEnded(Thread thread) {
        if (thread == mConnectThread || thread == mConnectedThread) {
            start();
        }
    }

    private static void close(BluetoothSocket socket) {
        try {
            socket.close();
        } catch (IOException e) {
            Log.e(TAG, "close socket failed", e);
        }
    }

    private class ConnectThread extends Thread {
        private final BluetoothSocket mmSocket;
        private final BluetoothDevice mmDevice;

        ConnectThread(BluetoothSocket socket, BluetoothDevice device) {
            mmSocket = socket;
            mmDevice = device;
        }

        @Override
        public void run() {
            BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
            try {
                mmSocket.connect();
            } catch (IOException e) {
                Log.e(TAG, "connect failed", e);
                connectionEnded(this);
                return;
            }
            connected(this, mmSocket, mmDevice);
        }

        void cancel() {
            close(mmSocket);
        }
    }

    private class ConnectedThread extends Thread {
        private final BluetoothSocket mmSocket;

        ConnectedThread(BluetoothSocket socket) {
            mmSocket = socket;
        }

        @Override
        public void run() {
            byte[] buffer = new byte[1024];
            try {
                InputStream in = mmSocket.getInputStream();
                while (true) {
                    int bytes = in.read(buffer);
                    if (bytes < 0) {
                        throw new IOException("stream closed");
                    }
                    mHandler.obtainMessage(BlueToothModule.MESSAGE_READ, bytes, -1, Arrays.copyOf(buffer, bytes)).sendToTarget();
                }
            } catch (IOException e) {
                Log.e(TAG, "connection lost", e);
                connectionEnded(this);
            }
        }

        void write(byte[] buffer) {
            try {
                OutputStream out = mmSocket.getOutputStream();
                out.write(buffer);
            } catch (IOException e) {
                Log.e(TAG, "write failed", e);
            }
        }

        void cancel() {
            close(mmSocket);
        }
    }
}
