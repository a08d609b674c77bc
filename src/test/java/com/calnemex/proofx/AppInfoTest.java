/*
 * Robolectric checks of the about screen. They cover its version text and the policy, agreement
 * and site links, which open WebViewActivity with a title and URL. They also cover copying the
 * contact email and site to the clipboard. Last comes the update check, which either reports no
 * update or, with two system properties set, shows an update dialog that cannot be dismissed.
 */
package com.calnemex.proofx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calnemex.proofx.ui.activity.AppInfoActivity;
import com.calnemex.proofx.ui.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** About the app, and "check update" on AppInfoActivity. */
@RunWith(RobolectricTestRunner.class)
public class AppInfoTest {

    @Test
    public void showsVersionOpensPagesAndCopiesEmailAndSite() {
        AppInfoActivity info = Robolectric.buildActivity(AppInfoActivity.class).setup().get();
        assertEquals("Version 1.0.0", ((TextView) info.findViewById(R.id.tv_version)).getText().toString());

        info.findViewById(R.id.tv_policy).performClick();
        assertPage(info, R.string.privacy_policy, "https://app.example/android-policy.html?lang=zh");
        info.findViewById(R.id.tv_agreement).performClick();
        assertPage(info, R.string.user_agreement, "https://app.example/android-agreement.html?lang=zh");

        ClipboardManager clipboard = (ClipboardManager) info.getSystemService(Context.CLIPBOARD_SERVICE);
        info.findViewById(R.id.tv_email).performClick();
        assertEquals("support@app.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Each copy raises the copy_success toast; only the email's toast is checked.
        assertEquals(info.getString(R.string.copy_success), ShadowToast.getTextOfLatestToast());
        info.findViewById(R.id.tv_gw).performClick();
        assertEquals("https://app.example/", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The site link both copies its URL and opens it, so the clipboard and the started page
        // are both checked.
        assertPage(info, R.string.guanwang, "https://app.example/");
    }

    @Test
    public void checkUpdateSaysUpToDateOrShowsForcedDialogWithoutCancel() {
        AppInfoActivity info = Robolectric.buildActivity(AppInfoActivity.class).setup().get();
        info.findViewById(R.id.tv_check_update).performClick();
        // The check answers later, so the test waits for the no_update toast before asserting that
        // no dialog was shown.
        TestSupport.await(() -> info.getString(R.string.no_update).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowDialog.getLatestDialog());

        // System properties are JVM-wide, so they are cleared in finally even when an assertion
        // fails, which keeps them out of later tests.
        System.setProperty("stub.version.code", "3");
        System.setProperty("stub.version.force", "true");
        try {
            info.findViewById(R.id.tv_check_update).performClick();
            TestSupport.await(() -> ShadowDialog.getLatestDialog() != null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A forced update hides the cancel button and makes the dialog non-cancelable, leaving
            // no way to dismiss it.
            assertEquals(View.GONE, dialog.findViewById(R.id.tv_cancel).getVisibility());
            assertFalse(shadowOf(dialog).isCancelable());
        } finally {
            System.clearProperty("stub.version.code");
            System.clearProperty("stub.version.force");
        }
    }

    private static void assertPage(AppInfoActivity info, int title, String url) {
        // getNextStartedActivity removes the intent it returns, so successive calls check the
        // pages in the order they were started.
        Intent page = shadowOf(info).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(info.getString(title), page.getStringExtra("title"));
        assertEquals(url, page.getStringExtra("url"));
    }
}
