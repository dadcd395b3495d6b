package com.nornerex.jtdriver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.widget.ListAdapter;
import android.widget.Toast;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.nornerex.jtdriver.baidumap.BaiduMapPackage;
import com.nornerex.jtdriver.blueprinter.BlueToothModule;
import com.nornerex.jtdriver.blueprinter.BlueToothPackage;
import com.nornerex.jtdriver.blueprinter.BlueToothUtil;
import com.nornerex.jtdriver.blueprinter.DeviceListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.UUID;

/**
 * Plays React Native's part on the JSON record file named by -Drecord, as the README shows:
 * registers both packages, then prints the record on a paired Bluetooth printer, answering each
 * screen the module opens as a user would. Robolectric is the Android host and the printer.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    private static final Charset GB2312 = Charset.forName("GB2312");
    private static final String PRINTER = "00:11:22:33:44:55";

    @Test
    public void run() throws Exception {
        String record = new String(Files.readAllBytes(Paths.get(System.getProperty("record"))), "UTF-8");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ReactApplicationContext context = new ReactApplicationContext(activity);
        BlueToothModule printerModule = null;
        for (ReactPackage reactPackage : new ReactPackage[] {new BaiduMapPackage(activity), new BlueToothPackage()}) {
            for (NativeModule module : reactPackage.createNativeModules(context)) {
                System.out.println("module: " + module.getName());
                if (module instanceof BlueToothModule) {
                    printerModule = (BlueToothModule) module;
                }
            }
            for (ViewManager manager : reactPackage.createViewManagers(context)) {
                System.out.println("view manager: " + manager.getName() + ", makes "
                        + manager.createView(1, new ThemedReactContext(context, activity), null, null, null)
                                .getClass().getName());
            }
        }

        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        ShadowBluetoothAdapter shadowBluetooth = shadowOf(bluetooth);
        shadowBluetooth.setEnabled(false);
        BluetoothDevice printer = bluetooth.getRemoteDevice(PRINTER);
        shadowOf(printer).setName("Receipt printer");
        shadowBluetooth.setBondedDevices(Collections.singleton(printer));
        PrinterSink sink = new PrinterSink(printer.createRfcommSocketToServiceRecord(
                UUID.fromString("00001101-0000-1000-8000-00805f9b34fb")));
        context.onHostResume(activity);
        printerModule.bluetoothPrinter(record, new PromiseImpl(
                args -> System.out.println("promise resolved: " + ((ReadableMap) args[0]).toHashMap()),
                args -> System.out.println("promise rejected: " + ((ReadableMap) args[0]).toHashMap())));

        boolean picked = false;
        for (IntentForResult started; (started = nextStarted(activity)) != null; ) {
            if (BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(started.intent.getAction())) {
                System.out.println("asked to enable Bluetooth: yes");
                shadowBluetooth.setEnabled(true);
                context.onActivityResult(activity, started.requestCode, Activity.RESULT_OK, null);
                continue;
            }
            DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class, started.intent).setup().get();
            ListAdapter rows = list.getListAdapter();
            int tap = 0;
            for (int i = 0; i < rows.getCount(); i++) {
                String row = (String) rows.getItem(i);
                System.out.println("device list row " + i + ": " + row.replace('\n', ' '));
                tap = row.endsWith(PRINTER) ? i : tap;
            }
            shadowOf(list.getListView()).performItemClick(tap);
            context.onActivityResult(activity, started.requestCode, shadowOf(list).getResultCode(),
                    shadowOf(list).getResultIntent());
            picked = true;
        }

        String printout = picked ? new String(sink.receivedWhenQuiet(), GB2312) : "";
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            System.out.println("toast: " + ReflectionHelpers.getField(Shadow.extract(toast), "text"));
        }
        for (byte[] command : new byte[][] {BlueToothUtil.RESET, BlueToothUtil.LINE_SPACING_DEFAULT, BlueToothUtil.ALIGN_LEFT}) {
            StringBuilder hex = new StringBuilder("[ESC/POS");
            for (byte b : command) {
                hex.append(String.format(" %02X", b));
            }
            printout = printout.replace(new String(command, GB2312), hex.append("]\n"));
        }
        System.out.println(printout.isEmpty() ? "printer received nothing" : "printer received:\n" + printout);
    }

    private static IntentForResult nextStarted(Activity activity) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivityForResult();
    }
}
