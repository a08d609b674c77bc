/*
 * Drives verification from both entry points against the stub server under Robolectric. The first
 * test goes from the home banner through the camera permission dialog, a login redirect and the
 * scanner, which is fed a decoded QR result, to ResultActivity. There the code is checked first
 * without location and then with an injected GPS fix. The second sends NDEF intents built by
 * tagIntent, both at launch and through onNewIntent. The third routes a table of scanned strings
 * and checks which single panel ResultActivity shows. The static helpers read the view tree by
 * visibility and text.
 */
package com.calnemex.proofx;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.location.Location;
import android.location.LocationManager;
import android.nfc.INfcTag;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnemex.proofx.enums.TypeEnum;
import com.calnemex.proofx.ui.activity.CodeScanActivity;
import com.calnemex.proofx.ui.activity.LoginActivity;
import com.calnemex.proofx.ui.activity.MainActivity;
import com.calnemex.proofx.ui.activity.ResultActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.king.camera.scan.AnalyzeResult;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;

/** A scanned QR code or a touched NFC tag reaches ResultActivity and is verified. */
@RunWith(RobolectricTestRunner.class)
public class VerifyTest {

    /**
     * Robolectric's application, used to grant and deny permissions and to read strings.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void scanTypeTapAsksForTheCameraAndTheDecodedCodeIsVerifiedWithLocation() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Banner<?, ?> banner = main.findViewById(R.id.banner);
        // The banner's pages arrive from the server, so the wait runs until there are three pages
        // and the current one is bound.
        TestSupport.await(() -> banner.getRealCount() == 3 && scanPage(banner) != null);

        // The tap asks for the camera through a dialog before any system request is made.
        scanPage(banner).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(dialog).contains(app.getString(R.string.camera_permission)));
        // The confirm button is found by its text, since the dialog is built in code.
        find(dialog, app.getString(R.string.yes)).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[]{CAMERA}, asked.requestedPermissions);
        shadowOf(app).grantPermissions(CAMERA);
        // Robolectric does not answer permission requests, so the grant is delivered to the
        // activity by hand with the request's own code.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Granted while logged out: the app asks for a login first; with the grant a tap scans.
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        scanPage(banner).performClick();
        Intent scanIntent = nextStarted(main);
        assertEquals(CodeScanActivity.class.getName(), scanIntent.getComponent().getClassName());

        // No camera here: without the grant the scanner screen asks for it instead of starting CameraX.
        shadowOf(app).denyPermissions(CAMERA);
        // Only created: the scan result is handed straight to onScanResultCallback rather than
        // decoded from camera frames.
        CodeScanActivity scan = Robolectric.buildActivity(CodeScanActivity.class, scanIntent).create().get();
        String qr = "https://proofx.cn/?code=AUR0001A";
        // An empty NV21 frame with no result points; the Result text is what the scanner passes
        // on.
        scan.onScanResultCallback(new AnalyzeResult<>(new byte[0], ImageFormat.NV21, null,
                new Result(qr, null, null, BarcodeFormat.QR_CODE)));
        assertTrue(scan.isFinishing());
        // Robolectric keeps one queue of started intents for the application, so the scanner's
        // start of ResultActivity is read through main's shadow.
        Intent toResult = nextStarted(main);
        assertEquals(qr, toResult.getStringExtra(ResultActivity.CONTENT));

        // The fix whose coordinates later appear in the trace as "查验位置：31.2, 121.5".
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2);
        fix.setLongitude(121.5);
        fix.setTime(System.currentTimeMillis());
        // The activity's locale context has its own LocationManager: give it the fix before onCreate reads it.
        app.registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) Proxy.newProxyInstance(
                Application.class.getClassLoader(), new Class<?>[]{Application.ActivityLifecycleCallbacks.class}, (p, m, a) -> {
                    // The proxy answers every lifecycle callback, and all of them return void.
                    // Only onActivityPreCreated for a ResultActivity, which a[0] holds, acts.
                    if (m.getName().equals("onActivityPreCreated") && a[0] instanceof ResultActivity) {
                        shadowOf((LocationManager) ((Activity) a[0]).getSystemService(Context.LOCATION_SERVICE))
                                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
                    }
                    return null;
                }));
        // Read by the stub while both ResultActivity screens below are verified; the assertion on
        // ll_warning further down depends on it. It is cleared in finally because system
        // properties outlive the test.
        System.setProperty("stub.warnScans", "0");
        try {
            ResultActivity first = Robolectric.buildActivity(ResultActivity.class, toResult).setup().get();
            // The first screen runs without a location grant, so the data panel is waited on
            // rather than the trace.
            TestSupport.await(() -> shown(first, R.id.fl_data));
            // Checked once, without location: granting it on this screen checks the code no second time.
            String unlocated = texts(first.findViewById(R.id.ll_trace));
            // Opens a settings screen. The test then fakes its result, with both location
            // permissions answered 0, which is PERMISSION_GRANTED.
            first.findViewById(R.id.tv_to_setting).performClick();
            shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
            shadowOf(first).receiveResult(nextStarted(first), Activity.RESULT_OK, new Intent()
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION})
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{0, 0}));
            // A fixed second of looping gives any second check time to reach the screen before the
            // trace is compared.
            long settled = System.currentTimeMillis() + 1000;
            TestSupport.await(() -> System.currentTimeMillis() > settled);
            // An unchanged trace shows that the code was not checked again after the grant.
            assertEquals(unlocated, texts(first.findViewById(R.id.ll_trace)));

            // With location granted, the code is checked with it.
            ResultActivity result = Robolectric.buildActivity(ResultActivity.class, toResult).setup().get();
            // A new screen, created with the grant in place and the fix injected before onCreate.
            ViewGroup config = result.findViewById(R.id.ll_config), trace = result.findViewById(R.id.ll_trace);
            TestSupport.await(() -> texts(trace).contains("查验位置：31.2, 121.5"));
            // The stub's product for this code gives four configuration rows.
            assertEquals(4, config.getChildCount());
            assertEquals("正品", ((TextView) result.findViewById(R.id.tv_pass_word)).getText().toString());
            assertTrue(texts(config).contains("品牌：Aurora Watches"));
            assertTrue(shown(result, R.id.ll_warning));
            assertTrue(texts(result.findViewById(R.id.ll_warning)).contains("该码已被查验"));
            // Both lists must have been filled from the verify answer.
            assertTrue(((RecyclerView) result.findViewById(R.id.rv_social)).getAdapter().getItemCount() > 0);
            assertTrue(((RecyclerView) result.findViewById(R.id.rv_flagship)).getAdapter().getItemCount() > 0);
            TextView count = result.findViewById(R.id.tv_count);
            // The count is shown separately from the rest of the data, so the wait covers both its
            // visibility and a positive number.
            TestSupport.await(() -> shown(result, R.id.ll_count) && Integer.parseInt(count.getText().toString()) > 0);
            ImageView logo = result.findViewById(R.id.iv_logo);
            // The logo loads asynchronously, so it is waited for.
            TestSupport.await(() -> logo.getDrawable() != null);
            assertEquals(View.GONE, result.findViewById(R.id.ll_not_proofx).getVisibility());
        } finally {
            System.clearProperty("stub.warnScans");
        }
    }

    @Test
    public void nfcTagIsVerifiedWithItsIdAsCidAndBadTagsToast() {
        // Launched with a tag intent, MainActivity handles the tag during setup and starts
        // ResultActivity at once.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                tagIntent(new byte[]{0x04, (byte) 0xA1, 0x3C}, "https://proofx.cn/?code=AUR0002B")).setup();
        MainActivity main = controller.get();
        Intent toResult = nextStarted(main);
        // The tag ID bytes 0x04, 0xA1, 0x3C become two upper-case hex digits each: "04A13C".
        assertEquals("04A13C", toResult.getStringExtra(ResultActivity.CID));
        // The default of 0 makes a missing extra fail the comparison.
        assertEquals(TypeEnum.NFC.getType().intValue(), toResult.getIntExtra(ResultActivity.IDENTIFY_TYPE, 0));
        // Location granted with no last known fix: the tag is still checked, without a location.
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        // Location is granted but no last known fix is set here, unlike the scan test.
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, toResult).setup().get();
        TestSupport.await(() -> shown(result, R.id.fl_data));
        assertEquals("正品", ((TextView) result.findViewById(R.id.tv_pass_word)).getText().toString());
        assertEquals(View.GONE, result.findViewById(R.id.ll_location_permission).getVisibility());
        assertTrue(texts(result.findViewById(R.id.ll_trace)).contains("标签ID：04A13C"));
        assertTrue(texts(result.findViewById(R.id.ll_config)).contains("防伪码：AUR0002B"));

        // While MainActivity is in front, tags arrive through onNewIntent.
        controller.newIntent(tagIntent(new byte[]{0x05}, ""));
        // A tag whose NDEF payload is empty gives the scan_no_info toast.
        assertEquals(app.getString(R.string.scan_no_info), ShadowToast.getTextOfLatestToast());
        Intent plain = tagIntent(new byte[]{0x06}, "x");
        // A tag listing only technology 1 (NfcA), with no Ndef technology, even though the intent
        // still carries a message "x".
        Tag nfcA = new Tag(new byte[]{0x06}, new int[]{1}, new Bundle[]{new Bundle()}, 1, 0, null);
        controller.newIntent(plain.putExtra(NfcAdapter.EXTRA_TAG, nfcA));
        assertEquals(app.getString(R.string.nfc_not_support), ShadowToast.getTextOfLatestToast());
        // Neither bad tag started a screen.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        controller.newIntent(tagIntent(new byte[]{0x07}, "https://proofx.cn/?code=ZEP0001A"));
        // A valid tag arriving through onNewIntent starts ResultActivity with the payload as its
        // content.
        assertEquals("https://proofx.cn/?code=ZEP0001A", nextStarted(main).getStringExtra(ResultActivity.CONTENT));
    }

    @Test
    public void scannedContentIsRoutedByHostCodeAndServerAnswer() {
        // Pairs of scanned content and expected panel: "not" is ll_not_proofx, "failed" is
        // ll_failed and "data" is fl_data. The host, the code parameter and the code itself each
        // decide a case.
        String[][] cases = {
                {"hello world", "not"},
                {"https://example.com/?code=AUR0001A", "not"},
                {"https://proofx.cn/?id=AUR0001A", "not"},
                {"https://proofx.cn/?code=ZZZ9999Z", "not"},
                {"https://proofx.cn/?code=", "failed"},
                {"https://proofx.cn/?code=HAR0001A", "data"},
        };
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        for (String[] c : cases) {
            // No CID, as a scan has none.
            ResultActivity.navToResultByCode(host, null, c[0], TypeEnum.SCAN);
            ResultActivity result = Robolectric.buildActivity(ResultActivity.class, nextStarted(host)).setup().get();
            int expected = c[1].equals("not") ? R.id.ll_not_proofx : c[1].equals("failed") ? R.id.ll_failed : R.id.fl_data;
            TestSupport.await(() -> shown(result, expected));
            // Exactly one of the four panels may be visible; c[0] names the failing case in the
            // assertion message.
            for (int other : new int[]{R.id.ll_not_proofx, R.id.ll_failed, R.id.fl_data, R.id.ll_no_network}) {
                assertEquals(c[0], other == expected, shown(result, other));
            }
            // A string that is not a proofx code is shown back as it was scanned.
            if (expected == R.id.ll_not_proofx) {
                assertEquals(c[0], ((TextView) result.findViewById(R.id.tv_info)).getText().toString());
            }
        }
    }

    /** An NDEF_DISCOVERED intent as the system builds it, for a tag whose service reads back the message. */
    static Intent tagIntent(byte[] id, String payload) {
        // A single MIME record of type text/plain holding the payload's UTF-8 bytes.
        NdefMessage message = new NdefMessage(NdefRecord.createMime("text/plain", payload.getBytes(StandardCharsets.UTF_8)));
        Bundle ndef = new Bundle();
        ndef.putParcelable(Ndef.EXTRA_NDEF_MSG, message);
        // Ndef reads these extras from its bundle: maximum size 512, read-only and type 2.
        ndef.putInt(Ndef.EXTRA_NDEF_MAXLENGTH, 512);
        ndef.putInt(Ndef.EXTRA_NDEF_CARDSTATE, Ndef.NDEF_MODE_READ_ONLY);
        ndef.putInt(Ndef.EXTRA_NDEF_TYPE, Ndef.TYPE_2);
        // The tag service answers ndefRead with the message, every boolean method with true, every
        // int method with 0 and anything else with null. Connecting and reading therefore succeed.
        INfcTag service = (INfcTag) Proxy.newProxyInstance(INfcTag.class.getClassLoader(), new Class<?>[]{INfcTag.class},
                (proxy, method, args) -> method.getName().equals("ndefRead") ? message
                        : method.getReturnType() == boolean.class ? Boolean.TRUE
                        : method.getReturnType() == int.class ? 0 : null);
        // Technology 6 is Ndef in the platform's numbering; its extras come from the bundle above,
        // and 1 is the service handle.
        Tag tag = new Tag(id, new int[]{6}, new Bundle[]{ndef}, 1, 0, service);
        // Robolectric's ShadowBasicTagTechnology.connect() leaves out what the platform's does: mark the tag connected.
        tag.setConnectedTechnology(6);
        // The intent carries the tag, its ID and the message array, the extras the system puts on
        // an NDEF_DISCOVERED intent.
        return new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).setType("text/plain")
                .putExtra(NfcAdapter.EXTRA_TAG, tag).putExtra(NfcAdapter.EXTRA_ID, id)
                .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[]{message});
    }

    private static View scanPage(Banner<?, ?> banner) {
        // ViewPager2's first child is its internal RecyclerView. The holder for the current page
        // is null until that page is bound, so the method returns null then.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        RecyclerView.ViewHolder holder = pages.findViewHolderForAdapterPosition(banner.getViewPager2().getCurrentItem());
        return holder == null ? null : holder.itemView.findViewById(R.id.lottie_desc);
    }

    private static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Throws NullPointerException if the activity's layout has no view with this id.
     */
    static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Every text under the view, one a line. */
    static String texts(View view) {
        // Any TextView, including subclasses such as Button, ends the descent. A group with
        // TextViews "a" and "b" gives "a\nb\n", and a group without text gives "".
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /**
     * Depth-first, returning the first view whose whole text equals the argument, or null when
     * none does.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
