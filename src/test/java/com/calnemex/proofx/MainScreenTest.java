/*
 * Exercises MainActivity: tab changes from touches on the bottom bar and from a
 * MainItemChangeEvent, the double back press to exit, the private hex helper, and the update
 * dialog when the stub reports a newer version. startMain copies the manifest's predictive-back
 * flag into ApplicationInfo before building the activity, so that pressBack can call the window's
 * top back callback. Taps are raw DOWN/UP motion events at computed x positions on the bar.
 * shownTab returns the visible fragment in fl_container.
 */
package com.calnemex.proofx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calnemex.proofx.model.event.MainItemChangeEvent;
import com.calnemex.proofx.ui.activity.MainActivity;
import com.calnemex.proofx.ui.fragment.CollectFragment;
import com.calnemex.proofx.ui.fragment.HomeFragment;
import com.calnemex.proofx.ui.fragment.MineFragment;
import com.calnemex.proofx.ui.fragment.RecordFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The main screen's tabs and version check, and MainActivity's own rules. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void bottomBarAndEventSwitchTabsAndBackTwiceExits() throws Exception {
        MainActivity main = startMain();
        assertEquals(HomeFragment.class, shownTab(main).getClass());

        // Slots 0 to 3 show Home, Record, Collect and Mine in that order, as these assertions
        // check.
        tapSlot(main, 1);
        assertEquals(RecordFragment.class, shownTab(main).getClass());
        tapSlot(main, 2);
        assertEquals(CollectFragment.class, shownTab(main).getClass());
        EventBus.getDefault().post(new MainItemChangeEvent(3));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MineFragment.class, shownTab(main).getClass());
        tapSlot(main, 0);
        assertEquals(HomeFragment.class, shownTab(main).getClass());
        // The bar's last pixel: its width need not divide by four, the leftover belongs to the last slot.
        tapAt(main, main.findViewById(R.id.bottom_bar).getWidth() - 1);
        assertEquals(MineFragment.class, shownTab(main).getClass());

        // The first press only shows the exit_app toast and leaves the activity running.
        pressBack(main);
        assertEquals(main.getString(R.string.exit_app), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // A second press soon after the first finishes the activity.
        pressBack(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void backPressesMoreThanTwoSecondsApartOnlyWarnAndTagIdsAreHex() throws Exception {
        MainActivity main = startMain();
        pressBack(main);
        // Waiting 2.1 s goes past the two-second window, so the second press counts as a new first
        // press: two toasts, and no finish.
        Thread.sleep(2100);
        pressBack(main);
        assertFalse(main.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());

        // bytesToHex is private and static, so it is reached by reflection and invoked with a null
        // receiver.
        Method hex = MainActivity.class.getDeclaredMethod("bytesToHex", byte[].class);
        hex.setAccessible(true);
        // Each byte gives two upper-case hex digits: 0x04 gives "04", 0xA1 gives "A1", the signed
        // -1 byte gives "FF", and 0 gives "00". An empty array gives "".
        assertEquals("04A1FF00", hex.invoke(null, (Object) new byte[] {0x04, (byte) 0xA1, (byte) 0xFF, 0}));
        assertEquals("", hex.invoke(null, (Object) new byte[0]));
    }

    @Test
    public void newerServerVersionShowsUpdateDialogAndDownloadsTheApk() throws Exception {
        // The stub reads these properties, and finally clears them so other tests see the default
        // version.
        System.setProperty("stub.version.code", "2");
        System.setProperty("stub.version.name", "2.0.0");
        try {
            MainActivity main = startMain();
            // Polls until the latest dialog is the one with tv_version, since another dialog may
            // be the latest one at first.
            TestSupport.await(() -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.tv_version) != null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals(main.getString(R.string.update_version, "2.0.0"), text(dialog, R.id.tv_version));
            assertEquals(main.getString(R.string.update_size, "12.6"), text(dialog, R.id.tv_size));
            assertEquals("1. Faster checks\n2. Fixes", text(dialog, R.id.tv_content));
            assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_cancel).getVisibility());

            dialog.findViewById(R.id.tv_update).performClick();
            ProgressBar progress = dialog.findViewById(R.id.progress_bar);
            // After the update tap, the button is hidden and the progress bar shows the download
            // until it reaches 100.
            TestSupport.await(() -> progress.getProgress() == 100);
            assertEquals(View.VISIBLE, progress.getVisibility());
            assertEquals(View.GONE, dialog.findViewById(R.id.tv_update).getVisibility());
            File apk = new File(main.getExternalCacheDir() != null ? main.getExternalCacheDir() : main.getCacheDir(),
                    "appupdate2.apk");
            // The file is polled separately from progress, in the external cache directory when
            // there is one and otherwise in the internal cache.
            TestSupport.await(apk::isFile);
        } finally {
            System.clearProperty("stub.version.code");
            System.clearProperty("stub.version.name");
        }
    }

    /** The main screen, with the predictive-back opt-in a device takes from the manifest (Robolectric's parser drops it). */
    static MainActivity startMain() throws Exception {
        // The path is relative, so it resolves against the working directory the tests run in.
        String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")));
        RuntimeEnvironment.getApplication().getApplicationInfo()
                .setEnableOnBackInvokedCallback(manifest.contains("android:enableOnBackInvokedCallback=\"true\""));
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** What the system does on back: invokes the window's top back callback. */
    static void pressBack(Activity activity) {
        // Throws if no callback has been registered. Idling afterwards runs the toast or finish
        // the callback posts.
        activity.getWindow().getDecorView().getViewRootImpl().getOnBackInvokedDispatcher().getTopCallback().onBackInvoked();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger down and up on slot i of the bar's four. */
    private static void tapSlot(MainActivity main, int i) {
        // Aims at the centre of slot i. With a bar 1080 px wide, slot 1 gives 1080*1.5/4 = 405.
        tapAt(main, main.findViewById(R.id.bottom_bar).getWidth() * (i + 0.5f) / 4);
    }

    /** A finger down and up at x on the bar, half its height down. */
    private static void tapAt(MainActivity main, float x) {
        View bar = main.findViewById(R.id.bottom_bar);
        float y = bar.getHeight() / 2f;
        // Both events go to the bar itself with a down time and event time of 0, so the bar's own
        // touch handling decides which slot was hit.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment shownTab(MainActivity main) {
        // Keeps fragments hosted in fl_container that are not hidden and returns the first one, or
        // null if there are none.
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.fl_container && !f.isHidden()).findFirst().orElse(null);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
