/*
 * Drives RfidActivity with a USB reader added to the shadow UsbManager and a BLE reader given to
 * the shadow LE scanner. The tags a reader reports are set as comma lists of EPC:RSSI pairs, and
 * tests change them mid-read to move or add tags. rows joins each list row's TextViews into one
 * string, and row and count pick one tag's row and its read count from that text. start keeps the
 * ActivityController so that tearDown can pause, stop and destroy the screen and clear the tag
 * property. The tests cover connecting, inventory counts and RSSI, refusals, permission prompts
 * and the pooled6cData tally.
 */
package com.calnemex.proofx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnemex.proofx.model.bean.RfidTagBean;
import com.calnemex.proofx.ui.activity.RfidActivity;
import com.gg.reader.api.protocol.gx.LogBaseEpcInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The RFID reader screen with the USB and BLE reader stand-ins; tags come from rfid.tags. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class RfidActivityTest {

    /**
     * Location plus Bluetooth connect and scan, in the order the screen requests them;
     * answerPermissions checks that order and gives its results in it.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_SCAN};

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so tearDown, or the BLE test itself, can end the activity's lifecycle; null once there
     * is nothing left to destroy.
     */
    private ActivityController<RfidActivity> controller;

    @After
    public void tearDown() {
        // Cleared so the next test starts with no tags unless it sets its own.
        System.clearProperty("rfid.tags");
        if (controller != null) controller.pause().stop().destroy(); // sends the stop if still reading
    }

    private RfidActivity start(boolean granted) {
        // Granted before setup, so the activity finds the permissions when it starts and keeps the
        // permission panel hidden.
        if (granted) shadowOf(app).grantPermissions(PERMISSIONS);
        controller = Robolectric.buildActivity(RfidActivity.class).setup();
        // Runs work posted during setup before the test looks at the screen.
        idle();
        return controller.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void addUsbReader(Context context) {
        // The product name UHF Reader is what the device row shows once connected.
        UsbDevice device = new UsbDevice.Builder("/dev/bus/usb/001/002", 0x1234, 0x5678, 3, 0, 0, "Maker",
                "UHF Reader", "1.0", new UsbConfiguration[0], "SN1", false, false, false, false, false)
                .build(new IUsbSerialReader.Default());
        // true gives the app USB permission for the device, so connecting needs no prompt.
        shadowOf((UsbManager) context.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(device, true);
    }

    /** The text of every row of a list, each row's TextViews joined by spaces. */
    private static List<String> rows(RfidActivity activity, int listId) {
        // Idles first so that pending adapter updates reach the views.
        idle();
        RecyclerView list = activity.findViewById(listId);
        List<String> rows = new ArrayList<>();
        // Only child views that are laid out are read, so rows past the screen would be missed;
        // the class's h900dp qualifier gives a tall screen.
        for (int i = 0; i < list.getChildCount(); i++) rows.add(texts(list.getChildAt(i)).trim());
        return rows;
    }

    private static String texts(View view) {
        // Each TextView's text is followed by a space, so a row's parts are joined by single
        // spaces, which lets row() match the EPC with a space on each side.
        if (view instanceof TextView) return ((TextView) view).getText() + " ";
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** The row of one tag, e.g. "No.0 EPC-E200001 TID- dBm--52 count-3", or "" when not listed. */
    private static String row(List<String> rows, String epc) {
        for (String row : rows) {
            // The spaces on both sides keep E200001 from matching a longer EPC that starts with
            // it.
            if (row.contains(" EPC-" + epc + " ")) return row;
        }
        return "";
    }

    private static int count(List<String> rows, String epc) {
        String row = row(rows, epc);
        // The greedy pattern drops everything up to the last count-, leaving only the number, so a
        // row ending in count-3 gives 3; a row that is not listed counts as 0.
        return row.isEmpty() ? 0 : Integer.parseInt(row.replaceAll(".*count-", ""));
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // An interrupt becomes a test failure.
            throw new AssertionError(e);
        }
    }

    @Test
    public void usbReaderInventoriesTagsWithCountAndLatestRssi() {
        addUsbReader(app);
        RfidActivity activity = start(true);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_permission).getVisibility());

        activity.findViewById(R.id.tv_usb).performClick();
        // A USB connect lists the reader by its product name, followed by the connected text.
        assertEquals(List.of("UHF Reader " + activity.getString(R.string.connected)), rows(activity, R.id.rv_device));

        // Two tags at -52 and -60, set before the scan so that the first round reads them.
        System.setProperty("rfid.tags", "E200001:-52,E200002:-60");
        TextView scan = activity.findViewById(R.id.tv_scan);
        scan.performClick();
        TestSupport.await(() -> scan.getText().toString().equals(activity.getString(R.string.stop)));
        // At least three reads of E200001 with only two rows show that repeated reads add to one
        // row's count instead of adding rows.
        TestSupport.await(() -> count(rows(activity, R.id.rv_rfid), "E200001") >= 3);
        List<String> seen = rows(activity, R.id.rv_rfid);
        assertEquals(2, seen.size());
        // The dBm field prints the RSSI with its sign, so -52 appears as dBm--52.
        assertTrue(row(seen, "E200001").contains(" dBm--52 "));
        assertTrue(row(seen, "E200002").contains(" dBm--60 "));

        // the tag moves closer: the same row takes the new RSSI and keeps counting
        int before = count(seen, "E200001");
        // Only E200001 is reported from now on, at -41; E200002 keeps its row.
        System.setProperty("rfid.tags", "E200001:-41");
        TestSupport.await(() -> row(rows(activity, R.id.rv_rfid), "E200001").contains(" dBm--41 "));
        // More than one extra read shows that counting goes on after the RSSI change.
        TestSupport.await(() -> count(rows(activity, R.id.rv_rfid), "E200001") > before + 1);
        assertEquals(2, rows(activity, R.id.rv_rfid).size());

        scan.performClick();
        TestSupport.await(() -> scan.getText().toString().equals(activity.getString(R.string.start)));
        // After the stop, two snapshots taken 400 ms apart must match, so no read arrives once the
        // button reads start again.
        sleep(400);
        List<String> stopped = rows(activity, R.id.rv_rfid);
        sleep(400);
        assertEquals(stopped, rows(activity, R.id.rv_rfid));

        activity.findViewById(R.id.tv_clear).performClick();
        // Clear empties the tag list.
        assertEquals(0, rows(activity, R.id.rv_rfid).size());

        // a tag read twice a round: every read counts, in the order read, so its row keeps the later RSSI
        System.setProperty("rfid.tags", "E200001:-52,E200002:-60,E200001:-47,E200003:-70");
        scan.performClick();
        // Five reads of E200003, which is read once per round, mean that at least five rounds have
        // run.
        TestSupport.await(() -> count(rows(activity, R.id.rv_rfid), "E200003") >= 5);
        scan.performClick();
        sleep(400);
        List<String> rounds = rows(activity, R.id.rv_rfid);
        // Taken after the stop and a pause, so all three counts come from the same finished
        // rounds; n, the count of E200002, is the number of rounds.
        int n = count(rounds, "E200002");
        assertEquals(List.of("No.0 EPC-E200001 TID- dBm--47 count-" + 2 * n, "No.1 EPC-E200002 TID- dBm--60 count-" + n,
                "No.2 EPC-E200003 TID- dBm--70 count-" + n), rounds);
    }

    @Test
    public void bleReaderIsScannedListedConnectedAndRead() {
        // A BLE device for the scanner to report, named Reader, which is the name its row shows.
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(device).setName("Reader");
        shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner())
                .addScanResult(new ScanResult(device, null, -50, 0));
        RfidActivity activity = start(true);

        // The Bluetooth button starts a scan and shows a dialog with the devices found.
        activity.findViewById(R.id.tv_blue).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        List<String> devices = rows(activity, R.id.rv_device);
        assertEquals(List.of("Reader " + activity.getString(R.string.not_connect)), devices);

        ((RecyclerView) activity.findViewById(R.id.rv_device)).getChildAt(0).findViewById(R.id.tv_connect).performClick();
        // The connect tap marks the row connected at once; the GATT callback below then closes the
        // dialog.
        assertEquals(List.of("Reader " + activity.getString(R.string.connected)), rows(activity, R.id.rv_device));
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        TestSupport.await(() -> !ShadowDialog.getLatestDialog().isShowing());

        System.setProperty("rfid.tags", "E300001:-47");
        TextView scan = activity.findViewById(R.id.tv_scan);
        scan.performClick();
        // Two reads over BLE show that tags come in once connected.
        TestSupport.await(() -> count(rows(activity, R.id.rv_rfid), "E300001") >= 2);

        // the link drops while reading: the row shows not connected and the buttons are free again
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        // With no wait after the disconnect callback, the row, the scan button and the USB button
        // are already reset; the USB tap reports no device instead of asking to disconnect first.
        assertEquals(List.of("Reader " + activity.getString(R.string.not_connect)), rows(activity, R.id.rv_device));
        assertEquals(activity.getString(R.string.start), scan.getText().toString());
        activity.findViewById(R.id.tv_usb).performClick();
        assertEquals(activity.getString(R.string.device_not_found), ShadowToast.getTextOfLatestToast());

        // connected again, then the screen is left: the link is closed
        ((RecyclerView) activity.findViewById(R.id.rv_device)).getChildAt(0).findViewById(R.id.tv_connect).performClick();
        // The device's newest GATT, made by this second connect tap.
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(shadowOf(device).getBluetoothGatts().size() - 1);
        // connect() on that GATT, followed by idling, brings the connected state to the row.
        gatt.connect();
        idle();
        assertEquals(List.of("Reader " + activity.getString(R.string.connected)), rows(activity, R.id.rv_device));
        assertFalse(shadowOf(gatt).isClosed());
        // Destroying the screen must close the GATT; controller is then set to null so tearDown
        // does not destroy it a second time.
        controller.pause().stop().destroy();
        controller = null;
        assertTrue(shadowOf(gatt).isClosed());
    }

    /** Answers the system's permission dialog that the last tap opened. */
    private static void answerPermissions(RfidActivity activity, int... results) {
        ShadowActivity shadow = shadowOf(activity);
        // The permission request starts the system's dialog as an activity, and its intent is
        // taken so that an answer can be sent back to it.
        Intent dialog = shadow.getNextStartedActivity();
        assertEquals(List.of(PERMISSIONS), List.of(shadow.getLastRequestedPermission().requestedPermissions));
        // The answer is sent as the system would send it, with names and results in the same
        // order.
        shadow.receiveResult(dialog, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, PERMISSIONS)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        idle();
    }

    @Test
    public void missingPermissionsArePromptedAndDenialOpensSettings() {
        RfidActivity activity = start(false);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_permission).getVisibility());

        activity.findViewById(R.id.tv_to_setting).performClick();
        // The third permission, Bluetooth connect, is denied: the screen opens the app's details
        // settings and keeps the panel visible.
        answerPermissions(activity, 0, 0, PackageManager.PERMISSION_DENIED, 0);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_permission).getVisibility());

        // the Bluetooth button asks too, and no scan starts
        activity.findViewById(R.id.tv_blue).performClick();
        // No scan dialog appears, because the Bluetooth button asks for the permissions first.
        assertEquals(null, ShadowDialog.getLatestDialog());
        // Granted before answering, so the screen's own permission checks pass afterwards too.
        shadowOf(app).grantPermissions(PERMISSIONS);
        answerPermissions(activity, 0, 0, 0, 0);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_permission).getVisibility());
        // With everything granted, the panel hides and no settings screen starts.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void usbRefusalsAndDisconnect() {
        RfidActivity activity = start(true);
        activity.findViewById(R.id.tv_usb).performClick();
        // With no USB device yet, connect reports device not found, and reading then reports not
        // connected.
        assertEquals(activity.getString(R.string.device_not_found), ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.tv_scan).performClick();
        assertEquals(activity.getString(R.string.not_connect), ShadowToast.getTextOfLatestToast());

        addUsbReader(activity);
        activity.findViewById(R.id.tv_usb).performClick();
        // Connecting gives one device row; a second connect is refused with disconnect first.
        assertEquals(1, rows(activity, R.id.rv_device).size());
        activity.findViewById(R.id.tv_usb).performClick();
        assertEquals(activity.getString(R.string.disconnect_first), ShadowToast.getTextOfLatestToast());

        // disconnecting while reading frees the buttons: a USB connect goes through again
        TextView scan = activity.findViewById(R.id.tv_scan);
        scan.performClick();
        TestSupport.await(() -> scan.getText().toString().equals(activity.getString(R.string.stop)));
        ((RecyclerView) activity.findViewById(R.id.rv_device)).getChildAt(0).findViewById(R.id.tv_connect).performClick();
        // Tapping the connected row while reading stops the read at once.
        assertEquals(activity.getString(R.string.start), scan.getText().toString());
        activity.findViewById(R.id.tv_usb).performClick();
        // The USB connect goes through again after that disconnect, giving one row.
        assertEquals(1, rows(activity, R.id.rv_device).size());

        // tapping the connected row disconnects: the row goes, and reading is refused again
        ((RecyclerView) activity.findViewById(R.id.rv_device)).getChildAt(0).findViewById(R.id.tv_connect).performClick();
        // Disconnecting removes the USB row.
        assertEquals(0, rows(activity, R.id.rv_device).size());
        activity.findViewById(R.id.tv_scan).performClick();
        assertEquals(activity.getString(R.string.not_connect), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pooledDataCountsEachTidAndEpcWithLatestRssi() {
        RfidActivity activity = start(true);
        // pooled6cData is called directly, with no reader, and returns the tally map, whose keys
        // are the TID followed by the EPC.
        activity.pooled6cData(new LogBaseEpcInfo(0, "E1", "T1", -50));
        activity.pooled6cData(new LogBaseEpcInfo(0, "E2", "T1", -55));
        activity.pooled6cData(new LogBaseEpcInfo(0, "E1", "T1", -45));
        activity.pooled6cData(new LogBaseEpcInfo(0, "E1", "T2", -70));
        // E1 with T1 is read three times, so its count is 3 and its RSSI is the last one, -61; E2
        // with T1 and E1 with T2 are read once each, so the key tells TIDs and EPCs apart.
        Map<String, RfidTagBean> tags = activity.pooled6cData(new LogBaseEpcInfo(0, "E1", "T1", -61));

        List<String> summary = new ArrayList<>();
        for (RfidTagBean tag : tags.values()) summary.add(tag.getTid() + tag.getEpc() + "=" + tag.getCount() + "@" + tag.getRssi());
        // Values come back in first-seen order: T1E1, then T1E2, then T2E1.
        assertEquals(List.of("T1E1=3@-61", "T1E2=1@-55", "T2E1=1@-70"), summary);

        // clear starts every count again at 1
        activity.findViewById(R.id.tv_clear).performClick();
        // After a clear the old entries are gone, and the first read counts 1 again.
        tags = activity.pooled6cData(new LogBaseEpcInfo(0, "E1", "T1", -40));
        assertEquals(1, tags.size());
        assertEquals(Integer.valueOf(1), tags.get("T1E1").getCount());
        assertFalse(tags.containsKey("T1E2"));
    }
}
