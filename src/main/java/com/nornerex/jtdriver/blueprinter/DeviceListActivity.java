package com.nornerex.jtdriver.blueprinter;

import android.app.Activity;
import android.app.ListActivity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Lists the paired devices and those that discovery finds, one "name\naddress" row each. A tap
 * ends the activity with RESULT_OK and the row's address under EXTRA_DEVICE_ADDRESS.
 */
public class DeviceListActivity extends ListActivity {
    public static final String EXTRA_DEVICE_ADDRESS = "device_address";

    private BluetoothAdapter mBtAdapter;
    private ArrayAdapter<String> mDevices;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (device != null && device.getBondState() != BluetoothDevice.BOND_BONDED) {
                mDevices.add(row(device));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(Activity.RESULT_CANCELED);
        mDevices = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        setListAdapter(mDevices);
        mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        for (BluetoothDevice device : mBtAdapter.getBondedDevices()) {
            mDevices.add(row(device));
        }
        registerReceiver(mReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
        mBtAdapter.startDiscovery();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBtAdapter.cancelDiscovery();
        unregisterReceiver(mReceiver);
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        mBtAdapter.cancelDiscovery();
        String row = mDevices.getItem(position);
        Intent intent = new Intent();
        intent.putExtra(EXTRA_DEVICE_ADDRESS, row.substring(row.length() - 17));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private static String row(BluetoothDevice device) {
        return device.getName() + "\n" + device.getAddress();
    }
}
