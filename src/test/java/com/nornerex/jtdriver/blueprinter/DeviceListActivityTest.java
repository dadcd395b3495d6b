/*
 * Sets up one bonded device and one device announced by an ACTION_FOUND broadcast. It then checks
 * that DeviceListActivity lists both as name-newline-address rows, with the paired device first.
 * Tapping a row must finish the activity with RESULT_OK and that row's address in
 * EXTRA_DEVICE_ADDRESS.
 */
package com.nornerex.jtdriver.blueprinter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DeviceListActivityTest {

    @Test
    public void listsPairedAndFoundDevicesAndReturnsTheTappedAddress() {
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice paired = bluetooth.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(paired).setName("Printer");
        // Only this device is returned as bonded, so it fills row 0.
        shadowOf(bluetooth).setBondedDevices(Collections.singleton(paired));
        BluetoothDevice found = bluetooth.getRemoteDevice("66:77:88:99:AA:BB");
        shadowOf(found).setName("Printer 2");

        DeviceListActivity activity = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
        // The broadcast is sent through the activity so that its ACTION_FOUND receiver gets it,
        // and idling the main looper then delivers it.
        activity.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, found));
        shadowOf(Looper.getMainLooper()).idle();

        ListAdapter rows = activity.getListAdapter();
        assertEquals(2, rows.getCount());
        assertEquals("Printer\n00:11:22:33:44:55", rows.getItem(0));
        assertEquals("Printer 2\n66:77:88:99:AA:BB", rows.getItem(1));
        // Row 1 is the discovered device, so its address, not the paired one's, must come back.
        shadowOf(activity.getListView()).performItemClick(1);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("66:77:88:99:AA:BB",
                shadowOf(activity).getResultIntent().getStringExtra(DeviceListActivity.EXTRA_DEVICE_ADDRESS));
    }
}
