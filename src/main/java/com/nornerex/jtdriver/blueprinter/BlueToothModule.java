/*
 * Lets JavaScript print a temperature report on a Bluetooth printer through the module named
 * BlueTooth_Printer. A call parses the JSON job into printEntity, then starts a chain of
 * activities: enable Bluetooth if it is off, pick a device in DeviceListActivity, and connect
 * through BluetoothChatService, with onActivityResult moving each step on. The service reports its
 * state through mHandler. Reaching STATE_CONNECTED makes printTemp send reset and format commands,
 * then GB2312 text lines, from a background thread. The service is created lazily, in onHostResume
 * or on an activity result, and stopped in onHostDestroy.
 */
package com.nornerex.jtdriver.blueprinter;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BlueToothModule extends ReactContextBaseJavaModule implements LifecycleEventListener, ActivityEventListener {

    public List<String> actionList = new ArrayList<String>();
    /**
     * Request codes that let onActivityResult tell the device-picker result from the
     * enable-Bluetooth result.
     */
    private static final int REQUEST_CONNECT_DEVICE = 1;
    private static final int REQUEST_ENABLE_BT = 2;
    public static final String ACTION_PRINT = "blueToothPrinter";

    /**
     * Values of msg.what sent to mHandler; its switch acts on MESSAGE_STATE_CHANGE, MESSAGE_READ
     * and MESSAGE_DEVICE_NAME, and any other code passes through with no action.
     */
    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int MESSAGE_READ = 2;
    public static final int MESSAGE_WRITE = 3;
    public static final int MESSAGE_DEVICE_NAME = 4;
    public static final int MESSAGE_TOAST = 5;
    public static final int PRINT_END = 6;
    public static final String DEVICE_NAME = "device_name";
    public static final String TOAST = "toast";

    /**
     * Null until first created in onHostResume or onActivityResult; sendCommand and printContent
     * write through this one instance.
     */
    private BluetoothChatService mChatService = null;
    /**
     * The last parsed job; each bluetoothPrinter call replaces it, and printTemp reads it whenever
     * the connection reaches STATE_CONNECTED, so a later reconnect prints the same job again.
     */
    private AppGetTempEntity printEntity = null;// 打印对象
    private Handler mHandler = null;//处理蓝牙连接消息的handler
    private BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();//设备默认蓝牙适配器

    public BlueToothModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // Registering both listeners is what makes onHostResume, onHostDestroy and
        // onActivityResult get called for this module.
        reactContext.addLifecycleEventListener(this);
        reactContext.addActivityEventListener(this);
    }

    @Override
    public String getName() {
        // JavaScript finds this module under this name in NativeModules.
        return "BlueTooth_Printer";
    }

    /**
     * Resolves the promise with isSucess true as soon as the Bluetooth flow starts; the printing
     * itself waits for the connection, and its outcome is not reported back.
     */
    @ReactMethod
    public void bluetoothPrinter(String printContent, final Promise promise) {
        Gson gson = new Gson();
        try {
            // On a parse error the promise is rejected and nothing starts; printEntity then keeps
            // whatever the previous call stored.
            printEntity = gson.fromJson(printContent, AppGetTempEntity.class);
        } catch (Throwable t) {
            promise.reject(t);
            return;
        }

        //蓝牙已开启，则直接搜索蓝牙设备，否则请求开启蓝牙
        if (bluetoothAdapter.isEnabled()) {
            // Bluetooth already on: go straight to device selection, whose result arrives in
            // onActivityResult as REQUEST_CONNECT_DEVICE.
            Intent serverIntent = new Intent(getReactApplicationContext(), DeviceListActivity.class);
            getCurrentActivity().startActivityForResult(serverIntent, REQUEST_CONNECT_DEVICE);
        } else {
            // Bluetooth off: ask the user to enable it; a RESULT_OK for REQUEST_ENABLE_BT then
            // opens the device list.
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            getCurrentActivity().startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
        }
        WritableMap response = Arguments.createMap();
        response.putBoolean("isSucess", true);
        promise.resolve(response);
    }

    /**
     * 初始化接收硬件传来的消息
     */
    private void initMessageHandle() {

        // The handler is built once and handed to every BluetoothChatService created here, so all
        // of them report to this same switch.
        if (mHandler == null) {
            // A Handler made with no Looper argument binds to the looper of the thread that calls
            // initMessageHandle.
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case MESSAGE_STATE_CHANGE:
                            switch (msg.arg1) {
                                // Each entry into this state prints the current printEntity once
                                // more.
                                case BluetoothChatService.STATE_CONNECTED:
                                    //已经建立连接，开始蓝牙打印
                                    printTemp();
                                    break;
                                case BluetoothChatService.STATE_CONNECTING:
                                    //正在连接
                                    Toast.makeText(getCurrentActivity(), "开始连接设备...", Toast.LENGTH_SHORT).show();
                                    break;
                                case BluetoothChatService.STATE_LISTEN:
                                case BluetoothChatService.STATE_NONE:
                                    // Re-checks the adapter and, if Bluetooth has been turned off,
                                    // asks to enable it; that result goes through onActivityResult
                                    // and reopens the device list.
                                    BluetoothAdapter cwjBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                                    if (cwjBluetoothAdapter == null) {
                                        Toast.makeText(getCurrentActivity(), "重启蓝牙", Toast.LENGTH_SHORT).show();
                                    }
                                    if (!cwjBluetoothAdapter.isEnabled()) {
                                        Intent TurnOnBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                        getCurrentActivity().startActivityForResult(TurnOnBtIntent, REQUEST_ENABLE_BT);
                                    }
                                    break;
                            }
                            break;
                        // The message payload is ignored; only a toast is shown.
                        case MESSAGE_READ:
                            Toast.makeText(getCurrentActivity(), "读取数据...", Toast.LENGTH_SHORT).show();
                            break;
                        case MESSAGE_DEVICE_NAME:
                            Toast.makeText(getCurrentActivity(), "获取到设备信息数据...", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            };
        }
    }

    /**
     * 打印温湿度
     */
    private void printTemp() {
        //执行静默打印
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Writes run on this new thread rather than inside handleMessage; a null job sends
                // nothing at all.
                if (printEntity != null) {
                    Log.i(BlueToothModule.class.getName(), "----- Print Temp -----");
                    sendCommand(BlueToothUtil.RESET);//初始化打印机格式
                    sendCommand(BlueToothUtil.LINE_SPACING_DEFAULT);//默认行间距
                    sendCommand(BlueToothUtil.ALIGN_LEFT);//左对齐
                    //打印车辆标题
                    if (printEntity != null && printEntity.getGpsTemparetureViewBOs() != null
                            && printEntity.getGpsTemparetureViewBOs().size() > 0) {
                        // Vehicle and device lines come from the first record only.
                        printContent("车辆:" + printEntity.getGpsTemparetureViewBOs().get(0).getCarNo());
                        printContent("设备:" + printEntity.getGpsTemparetureViewBOs().get(0).getDeviceNo());
                        String startTime = "";
                        String endTime = "";
                        // A null or empty start or end time prints the label with nothing after
                        // it.
                        if (!TextUtils.isEmpty(printEntity.getTemparetureStartTime())) {
                            startTime = printEntity.getTemparetureStartTime();
                        }
                        printContent("打印时间从:" + startTime);
                        if (!TextUtils.isEmpty(printEntity.getTemparetureEndTime())) {
                            endTime = printEntity.getTemparetureEndTime();
                        }
                        printContent("打印时间到:" + endTime);
                        printContent("温度上限:"
                                + (printEntity.getTemparetureUpperLimit() == null ? "" : printEntity.getTemparetureUpperLimit()));
                        printContent("温度下限:"
                                + (printEntity.getTemparetureLowerLimit() == null ? "" : printEntity.getTemparetureLowerLimit()));
                        printContent("");
                        //打印头部
                        printContent(BlueToothUtil.printThreeData("序号", "时间", "温度"));
                        printContent("");

                        //只打印设备编号以探头编号结尾的温度，连续编号显示
                        int xh = 1;
                        for (CdGpsWtherModel gpsModel : printEntity.getGpsTemparetureViewBOs()) {
                            if (gpsModel.getProbeNum() != null) {
                                if (gpsModel.getDeviceNo().endsWith(gpsModel.getProbeNum())) {
                                    printContent(BlueToothUtil.printThreeData(xh + "",
                                            gpsModel.getDevTempDateTime(), gpsModel.getTemperature()));
                                    xh++;
                                }
                            }
                        }
                        // Footer: signature and signing-time blanks, a dashed separator and blank
                        // lines, each sent as its own printContent call.
                        printContent("");
                        printContent("");
                        printContent("签收人:______________________");
                        printContent("");
                        printContent("签收时间:_____________________");
                        printContent("");
                        printContent("");
                        printContent("-------------------------------");
                        printContent("");
                        printContent("");
                    } else {
                        // A null or empty record list sends only the setup commands and shows a
                        // no-data toast on the main thread.
                        getCurrentActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getCurrentActivity(), "该时间段无数据", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }
        }).start();
    }


    /**
     * 发送打印机指令
     *
     * @param message 指令字节
     */
    public boolean sendCommand(byte[] message) {
        // Needs mChatService to be set. It is created in onHostResume, after Bluetooth is enabled
        // or before connecting.
        mChatService.write(message);
        // Returns true in every case; the outcome of the write is not checked here.
        return true;
    }

    /**
     * 以GB2312编码发送一行文本
     *
     * @param message 要打印的文本
     */
    public boolean printContent(String message) {

        // One call is one printed line: a newline is appended, so printContent with an empty
        // string feeds exactly one blank line.
        String content = message + "\n";
        byte[] send;
        try {
            // GB2312 covers the Chinese labels built in printTemp; the encoded bytes go to the
            // printer as they are.
            send = content.getBytes("GB2312");
            mChatService.write(send);
        } catch (UnsupportedEncodingException e) {
            // If the encoding is not supported, the line is skipped and true is still returned.
            e.printStackTrace();
        }

        return true;
    }


    @Override
    public void onHostResume() {
        // A service that exists is restarted only when its state is STATE_NONE; a missing one is
        // created only if Bluetooth is on, otherwise creation waits for onActivityResult.
        if (mChatService != null) {
            if (mChatService.getState() == BluetoothChatService.STATE_NONE) {
                // Start the Bluetooth chat services
                mChatService.start();
            }
        } else {
            if (bluetoothAdapter.isEnabled()) {
                initMessageHandle();
                mChatService = new BluetoothChatService(getCurrentActivity(), mHandler);
            }
        }

    }

    @Override
    public void onHostPause() {
    }

    @Override
    public void onHostDestroy() {
        if (mChatService != null) {
            // The reference is kept after stop, so a later onHostResume reuses this object and
            // calls start if it reports STATE_NONE.
            mChatService.stop();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onActivityResult(Activity applicationActivity, int requestCode, int resultCode, Intent data) {
        // Other request codes are ignored.
        switch (requestCode) {
            case REQUEST_CONNECT_DEVICE:
                if (resultCode == Activity.RESULT_OK) {// 连接结果，由DeviceListActivity设置返回
                    // MAC地址，由DeviceListActivity设置返回
                    String address = data.getExtras().getString(DeviceListActivity.EXTRA_DEVICE_ADDRESS);
                    BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
                    // 00001101-0000-1000-8000-00805f9b34fb is the standard Serial Port Profile
                    // UUID.
                    UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");
                    try {
                        device.createRfcommSocketToServiceRecord(uuid);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The service may still be missing if onHostResume ran while Bluetooth was
                    // off; connect then drives state messages to mHandler, and STATE_CONNECTED
                    // starts printTemp.
                    if (mChatService == null) {
                        initMessageHandle();
                        mChatService = new BluetoothChatService(getCurrentActivity(), mHandler);
                    }
                    mChatService.connect(device);
                }
                break;
            case REQUEST_ENABLE_BT:
                if (resultCode == Activity.RESULT_OK) {
                    // Once Bluetooth is enabled the service is created, or restarted if idle in
                    // STATE_NONE, before the device list opens; from here the flow matches
                    // bluetoothPrinter with Bluetooth already on.
                    if (mChatService == null) {
                        initMessageHandle();
                        mChatService = new BluetoothChatService(getCurrentActivity(), mHandler);
                    } else {
                        if (mChatService.getState() == BluetoothChatService.STATE_NONE) {
                            // Start the Bluetooth chat services
                            mChatService.start();
                        }
                    }
                    //蓝牙已打开,开始查询蓝牙设备并连接并打印
                    Intent serverIntent = new Intent(getReactApplicationContext(), DeviceListActivity.class);
                    getCurrentActivity().startActivityForResult(serverIntent, REQUEST_CONNECT_DEVICE);
                } else {
                    // The user refused; printEntity stays stored, but nothing prints until another
                    // request.
                    Toast.makeText(getCurrentActivity(), "没有打开蓝牙", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
