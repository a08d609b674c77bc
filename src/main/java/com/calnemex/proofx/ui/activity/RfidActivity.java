/*
 * Drives an RFID reader from one screen: the user links a reader over USB HID, taking the first
 * device found, or over BLE after a scan that lists named peripherals, then starts and stops
 * inventory and watches the tag list grow. BLE scan and connection events come through the central
 * manager callback and update deviceBeanList, whose connected flags block both connect buttons
 * while any row is linked. Tag reports from GClient are merged into tagInfoMap on a pool thread,
 * keyed by TID plus EPC, and a copied list is posted to the adapter. Inventory start and stop are
 * blocking reader calls made off the UI thread. isClient and isReader track the link and reading
 * state, and closeReader resets both.
 */
package com.calnemex.proofx.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.coder.vincent.smart_dialog.SmartDialog;
import com.coder.vincent.smart_dialog.loading.BoxSize;
import com.coder.vincent.smart_dialog.loading.LoadingDialogFacade;
import com.coder.vincent.smart_toast.SmartToast;
import com.gg.reader.api.dal.GClient;
import com.gg.reader.api.dal.communication.AndroidUsbHidClient;
import com.gg.reader.api.dal.communication.OnUsbHidDeviceListener;
import com.gg.reader.api.protocol.gx.LogBaseEpcInfo;
import com.gg.reader.api.protocol.gx.MsgBaseInventoryEpc;
import com.gg.reader.api.protocol.gx.MsgBaseStop;
import com.gg.reader.api.protocol.gx.ParamEpcReadTid;
import com.gg.reader.api.utils.ThreadPoolUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.calnemex.proofx.R;
import com.calnemex.proofx.databinding.ActivityRfidBinding;
import com.calnemex.proofx.enums.DeviceConnectTypeEnum;
import com.calnemex.proofx.model.bean.DeviceBean;
import com.calnemex.proofx.model.bean.RfidTagBean;
import com.calnemex.proofx.ui.adapter.DeviceAdapter;
import com.calnemex.proofx.ui.adapter.RfidTagAdapter;
import com.calnemex.proofx.utils.KLog;
import com.calnemex.proofx.viewmodels.RfidViewModel;
import com.peripheral.ble.BleDevice;
import com.peripheral.ble.BleServiceCallback;
import com.peripheral.ble.BluetoothCentralManager;
import com.peripheral.ble.BluetoothCentralManagerCallback;
import com.peripheral.ble.BluetoothPeripheral;
import com.peripheral.ble.HciStatus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

public class RfidActivity extends BaseActivity<ActivityRfidBinding, RfidViewModel> {

    /**
     * Carries work from the reader's pool threads back to the UI thread, for adapter submissions
     * and scan button text.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Scanned BLE peripherals by address, so a peripheral reported again during a scan adds no
     * second row; it is cleared together with deviceBeanList when a new scan starts.
     */
    private final Map<String,DeviceBean> deviceMap = new LinkedHashMap<>();
    /**
     * Backing list for the device adapter; the same instance is resubmitted after each change, and
     * any row with its connected flag set makes both connect buttons refuse with a
     * disconnect-first toast.
     */
    private final List<DeviceBean> deviceBeanList = new ArrayList<>();
    /**
     * Accumulated tag reads keyed by TID followed by EPC, in first-seen order; guarded by its own
     * monitor because reads merge on pool threads while clear runs on the UI thread.
     */
    private final Map<String, RfidTagBean> tagInfoMap = new LinkedHashMap<>();
    // 是否已连接设备
    boolean isClient = false;
    // 是否启动读标签 (written on the reader's pool thread, read on the UI thread)
    private volatile boolean isReader = false;
    /**
     * One reader client serves both USB and BLE links; its onTagEpcLog callback feeds the tag
     * list, and close ends whichever link is open.
     */
    private final GClient client = new GClient();
    private ActivityResultLauncher<String[]> permissionLauncher;
    private LoadingDialogFacade.Handle handle;
    RfidTagAdapter rfidTagAdapter;
    private BluetoothCentralManager central;

    private final BluetoothCentralManagerCallback centralManagerCallback = new BluetoothCentralManagerCallback() {

        @SuppressLint("MissingPermission")
        @Override
        public void onDiscoveredPeripheral(@NonNull BluetoothPeripheral peripheral, @NonNull ScanResult scanResult) {
            KLog.e("扫描到设备",peripheral.getName());
            // Only named peripherals not yet listed are added. Example: a reader reported three
            // times in one scan yields one row, because the second and third reports find its
            // address in deviceMap.
            if (!peripheral.getName().isEmpty() && !deviceMap.containsKey(peripheral.getAddress())){
                DeviceBean deviceBean = new DeviceBean(DeviceConnectTypeEnum.BLUETOOTH.getType(), peripheral.getName(), false,peripheral);
                deviceBeanList.add(deviceBean);
                deviceAdapter.submitList(deviceBeanList);
                deviceMap.put(peripheral.getAddress(), deviceBean);
            }
        }

        // All connection outcomes dismiss the loading dialog; the row's connected flag is flipped
        // when the connect is requested, and a lost or failed link turns it back off.
        @Override
        public void onConnectedPeripheral(@NonNull BluetoothPeripheral peripheral) {
            KLog.e(peripheral.getName(), "连接成功");
            hideLoadingDialog();
        }

        @Override
        public void onDisconnectedPeripheral(@NonNull BluetoothPeripheral peripheral, @NonNull HciStatus status) {
            KLog.e(peripheral.getName(), "断开连接");
            hideLoadingDialog();
            linkLost(peripheral);
        }

        @Override
        public void onConnectionFailed(@NonNull BluetoothPeripheral peripheral, final @NonNull HciStatus status) {
            KLog.e(peripheral.getName(), "连接失败");
            hideLoadingDialog();
            linkLost(peripheral);
        }

    };


    @Override
    protected Class<RfidViewModel> getViewModelClass() {
        return RfidViewModel.class;
    }

    /**
     * 初始化当前 activity 的沉浸式状态栏.
     */
    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }

    private DeviceAdapter deviceAdapter;

    @SuppressLint("MissingPermission")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rfid);

        // 注册权限回调
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                result -> {
                            // A permission missing from the result map counts as refused through
                            // the false default.
                            boolean fineLocationGranted = Boolean.TRUE.equals(result.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false));
                            boolean coarseLocationGranted = Boolean.TRUE.equals(result.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false));
                            boolean btConnectGranted = Boolean.TRUE.equals(result.getOrDefault(Manifest.permission.BLUETOOTH_CONNECT, false));
                            boolean btScanGranted = Boolean.TRUE.equals(result.getOrDefault(Manifest.permission.BLUETOOTH_SCAN, false));
                            if (fineLocationGranted && btConnectGranted && coarseLocationGranted
                                    && btScanGranted
                            ){
                                KLog.e("权限已获取");
                                viewModel.supportPermission.postValue(true);
                            }else{
                                viewModel.supportPermission.postValue(false);
                                // 创建一个跳转到应用设置界面的 Intent
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.parse("package:" + mContext.getPackageName());
                                intent.setData(uri);
                                startActivity(intent);
                            }
                        }
                );

        // Posts the starting permission state; LiveData hands its latest value to the observer
        // attached below once it is active, so that value still reaches it.
        handlePermission();
        // 监听权限变化
        viewModel.supportPermission.observe(mContext,(support) ->
                binding.llPermission.setVisibility(support ? View.GONE : View.VISIBLE));

        // The central gets a main-looper handler; the callback above changes the device list and
        // adapter without posting.
        central = new BluetoothCentralManager(this, centralManagerCallback, new Handler(Looper.getMainLooper()));

        client.onTagEpcLog= (s, logBaseEpcInfo) -> {
            // Reports that are null or carry a nonzero result code are dropped before counting.
            if (logBaseEpcInfo==null||logBaseEpcInfo.getResult()!=0){
                return;
            }
            // Counting runs on a pool thread; the values are copied into a new list there, so the
            // adapter gets a snapshot rather than the live map. The map's lock is held throughout,
            // as clear empties it on the UI thread.
            ThreadPoolUtils.run(() -> {
                synchronized (tagInfoMap) {
                    Map<String, RfidTagBean> stringLabelMap = pooled6cData(logBaseEpcInfo);
                    List<RfidTagBean> labels = new ArrayList<>(stringLabelMap.values());
                    mainHandler.post(() -> rfidTagAdapter.submitList(labels));
                }
            });
        };

        binding.llBack.setOnClickListener(v -> finishActivity());
        // 连接USB
        binding.tvUsb.setOnClickListener(v ->{
            // A running inventory or any connected row blocks a new USB link until the user
            // disconnects.
            Optional<DeviceBean> any = deviceBeanList.stream().filter(DeviceBean::getIsConnect).findAny();
            if (isReader||any.isPresent()){
                SmartToast.classic().show(R.string.disconnect_first);
                return;
            }
                // Only the first attached HID device is used; with none attached the user is told
                // and nothing is opened.
                List<AndroidUsbHidClient> usbHidList = AndroidUsbHidClient.getUsbHidList(mContext); //获取联接的所有usb设备
                if (usbHidList.isEmpty()) {
                    SmartToast.classic().show(R.string.device_not_found);
                    return;
                }
                AndroidUsbHidClient usbClient = usbHidList.get(0); //取第一个
                if (usbClient == null) return;
                // Attached before the open below so the connect outcome reaches it: success
                // replaces the whole device list with one connected USB row and allows scanning,
                // failure clears isClient.
                usbClient.deviceListener = new OnUsbHidDeviceListener() {
                    @Override
                    public void onDeviceConnected(AndroidUsbHidClient client) {
                        String usbName = client.getUsbName();
                        deviceBeanList.clear();
                        deviceBeanList.add(new DeviceBean(DeviceConnectTypeEnum.USB.getType(), usbName, true,null));
                        deviceAdapter.submitList(deviceBeanList);
                        isClient=true;
                    }
                    @Override
                    public void onDeviceConnectFailed(AndroidUsbHidClient client) {
                        isClient=false;
                    }
                };
                // 打开设备客户端
                client.openAndroidUsbHid(usbClient);
            });
        // 连接蓝牙
        binding.tvBlue.setOnClickListener(v -> {
            // Without all four permissions the request is launched and no scan starts; the
            // launcher's result callback updates the panel.
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                permissionLauncher.launch(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN});
                return;
            }

            Optional<DeviceBean> any = deviceBeanList.stream().filter(DeviceBean::getIsConnect).findAny();
            if (isReader||any.isPresent()){
                SmartToast.classic().show(R.string.disconnect_first);
                return;
            }
            // A fresh scan starts from an empty list and address map, so rows from earlier scans
            // are dropped; the search dialog can be dismissed by touching outside it.
            deviceMap.clear();
            deviceBeanList.clear();
            central.scanForPeripherals();
            showLoadingDialog(R.string.bluetooth_search,true);
        });
        deviceAdapter = new DeviceAdapter();
        deviceAdapter.setConnectClickListener((data)->{
            // Tapping a USB row only disconnects; an unconnected USB row does nothing. Closing the
            // link also ends a running inventory.
            if (Objects.equals(data.getType(), DeviceConnectTypeEnum.USB.getType())) {
                if (data.getIsConnect()){
                    deviceBeanList.clear();
                    deviceAdapter.submitList(deviceBeanList);
                    closeReader();
                }
            }else if (Objects.equals(data.getType(), DeviceConnectTypeEnum.BLUETOOTH.getType())){
                if (data.getIsConnect()){
                    closeReader();
                }else{
                    // Scanning stops before connecting; the BleDevice wraps the tapped peripheral
                    // so GClient can open it.
                    central.stopScan();
                    BleDevice bleDevice = new BleDevice(central, data.getPeripheral());

                    bleDevice.setServiceCallback(new BleServiceCallback() {
                        @Override
                        public void onServicesDiscovered(@NonNull BluetoothPeripheral peripheral) {
                            // Once services are known, only a service whose UUID string matches
                            // the fixed value has its characteristics looked up, after which
                            // notifications are switched on.
                            for (BluetoothGattService service : peripheral.getServices()) {
                                if (service.getUuid().toString().equals("0000fff0-0000-1000-8000-00805f9b34fb")) {
                                    bleDevice.findCharacteristic(service);
                                }
                            }
                            bleDevice.setNotify(true);
                        }
                    });
                    client.openBleDevice(bleDevice);
                    // isClient is set as soon as the open is requested, before any connect
                    // callback; a failed or dropped link clears it again through linkLost.
                    isClient = true;
                    showLoadingDialog(R.string.connecting,false);
                }
                // 修改状态
                for (DeviceBean d : deviceBeanList){
                    if (d.getPeripheral().getAddress().equals(data.getPeripheral().getAddress())){
                        d.setIsConnect(!d.getIsConnect());
                    }
                }
                deviceAdapter.submitList(deviceBeanList);
            }
        });
        binding.rvDevice.setAdapter(deviceAdapter);
        binding.rvDevice.setLayoutManager(new LinearLayoutManager(this));

        rfidTagAdapter = new RfidTagAdapter();
        binding.rvRfid.setAdapter(rfidTagAdapter);
        binding.rvRfid.setLayoutManager(new LinearLayoutManager(this));

        // 开始/停止扫描
        binding.tvScan.setOnClickListener(v ->{
            if (isClient) {
                if (!isReader) {
                    // The start message carries fixed antenna, inventory-mode and TID-read
                    // settings that are passed to the reader as given, so reads report a TID
                    // alongside the EPC.
                    MsgBaseInventoryEpc msg = new MsgBaseInventoryEpc();
                    msg.setAntennaEnable(1L);
                    msg.setInventoryMode(1);
                    ParamEpcReadTid paramEpcReadTid = new ParamEpcReadTid();
                    paramEpcReadTid.setMode(0);
                    paramEpcReadTid.setLen(6);
                    msg.setReadTid(paramEpcReadTid);
                    // sendSynMsg blocks, so it runs off the UI thread; isReader and the button
                    // text change only when the reader returns code 0.
                    ThreadPoolUtils.run(() ->{
                        client.sendSynMsg(msg);
                        if (msg.getRtCode() == 0) {
                            isReader = true;
                            mainHandler.post(() -> binding.tvScan.setText(getString(R.string.stop)));
                        }
                    });
                } else {
                    // Stopping mirrors starting: isReader clears and the button returns to start
                    // only when the reader answers code 0.
                    MsgBaseStop msg = new MsgBaseStop();
                    ThreadPoolUtils.run(() -> {
                        client.sendSynMsg(msg);
                        if (msg.getRtCode() == 0) {
                            isReader = false;
                            mainHandler.post(() -> binding.tvScan.setText(getString(R.string.start)));
                        }
                    });
                }
            }else{
                // With no link open, neither start nor stop is sent.
                SmartToast.classic().show(R.string.not_connect);
            }
        });

        // 清空
        binding.tvClear.setOnClickListener(v -> {
            // Clears under the same lock the counting thread holds, so a merge in progress
            // finishes before the map empties; submitting null empties the visible list.
            synchronized (tagInfoMap) {
                tagInfoMap.clear();
            }
            rfidTagAdapter.submitList(null);
        });

    }

    /**
     * Merges one read into tagInfoMap and returns the live map, which is why the caller in
     * onCreate holds the map's lock and copies the values. Because the key joins TID and EPC, one
     * EPC with two TIDs counts as two tags. Example: reads of the same key at RSSI -60 then -55
     * leave one bean with count 2 and RSSI "-55"; a first read creates a bean with count 1.
     */
    public Map<String, RfidTagBean> pooled6cData(LogBaseEpcInfo info) {
        String key =info.getTid() + info.getEpc();
        if (tagInfoMap.containsKey(key)) {
            RfidTagBean bean = tagInfoMap.get(key);
            bean.setRssi(String.valueOf(info.getRssi()));
            bean.setCount(bean.getCount() + 1);
        } else {
            final RfidTagBean bean=new RfidTagBean();
            bean.setEpc(info.getEpc());
            bean.setCount(1);
            bean.setTid(info.getTid());
            bean.setRssi(String.valueOf(info.getRssi()));
            tagInfoMap.put(key,bean);
        }
        return tagInfoMap;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A stop is sent only when inventory was confirmed running; it is sent synchronously on
        // the calling thread. Then the reader link, with its BLE connection, and any scan end.
        if (isClient&&isReader){
            MsgBaseStop msgBaseStop = new MsgBaseStop();
            client.sendSynMsg(msgBaseStop);
            KLog.e("onDestroy",msgBaseStop.getRtMsg());
        }
        client.close();
        central.stopScan();
    }

    /**
     * A BLE reader's link dropped or never came up: its row shows not connected again, and reading
     * and both connect buttons are free once more.
     */
    private void linkLost(BluetoothPeripheral peripheral) {
        // Only a row already marked connected, with a peripheral whose address matches, is reset
        // and closes the reader; any other address leaves the reader open, though the list is
        // resubmitted either way.
        for (DeviceBean d : deviceBeanList) {
            if (d.getIsConnect() && d.getPeripheral() != null && d.getPeripheral().getAddress().equals(peripheral.getAddress())) {
                d.setIsConnect(false);
                closeReader();
            }
        }
        deviceAdapter.submitList(deviceBeanList);
    }

    /**
     * Closes the reader link; reading stops and the scan button reads "start" again.
     */
    private void closeReader() {
        // Clearing both flags together means a later scan tap shows the not-connected toast
        // instead of sending to a closed link.
        client.close();
        isClient = false;
        isReader = false;
        binding.tvScan.setText(getString(R.string.start));
    }

    private void showLoadingDialog(int resId,Boolean cancelOnTouchOutside) {
        // Built anew whenever none is showing, so each call's message and outside-touch setting
        // hold.
        if (handle == null || !handle.isShowing()) {
            handle = SmartDialog.builderOfLoading()
                    .messageResource(resId)
                    .cancelOnTouchOutside(cancelOnTouchOutside)
                    .boxSize(BoxSize.MIDDLE)
                    .build(mContext);
        }
        // A dialog already showing is kept with its first message and outside-touch setting.
        // Example: if the search dialog is still up when a row is tapped, it stays as the search
        // dialog rather than becoming the connecting one.
        if (!handle.isShowing()) {
            handle.show();
        }
    }


    private void hideLoadingDialog() {
        // Safe to call before any dialog was built, and when it is already dismissed, since handle
        // is checked first.
        if (handle != null && handle.isShowing()) {
            handle.dismiss();
        }
    }

    /**
     * With all four permissions granted only the state is posted; otherwise the settings button is
     * wired to launch the four-permission request, and it gets that listener only in this branch.
     */
    private void handlePermission(){
        // 判断权限是否已经打开，如果权限没打开，则显示提示界面并引导用户授权
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(mContext,Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED){
            viewModel.supportPermission.postValue(true);
        }else{
            viewModel.supportPermission.postValue(false);
            binding.tvToSetting.setOnClickListener(v ->
                    permissionLauncher.launch(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN}));
        }
    }

}
