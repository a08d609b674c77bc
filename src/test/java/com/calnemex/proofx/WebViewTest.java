/*
 * Opens WebViewActivity through its startActivity helper on a page of the stub server. The test
 * then checks the title bar, the loaded URL, how the page's WebViewClient treats an http link and
 * a tel: link, and that the back control finishes the screen.
 */
package com.calnemex.proofx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.calnemex.proofx.ui.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** The in-app page under its title bar; links of other schemes go to the system. */
@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

    @Test
    public void showsTitleAndPageAndHandsOtherSchemesToTheSystem() {
        String url = TestSupport.server() + "page/about";
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewActivity.startActivity(caller, "About", url);
        // The helper only records the intent, so the activity is built from it by hand.
        Intent start = shadowOf(caller).getNextStartedActivity();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, start).setup().get();

        assertEquals("About", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        WebView web = page.findViewById(R.id.web_view);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(url, shadow.getLastLoadedUrl());

        // A tapped http link stays in the page; a tel: link opens in another app
        WebViewClient client = shadow.getWebViewClient();
        // Returning true means the client handled the link itself, here by loading it in the same
        // WebView.
        assertTrue(client.shouldOverrideUrlLoading(web, url + "-more"));
        assertEquals(url + "-more", shadow.getLastLoadedUrl());
        // The tel: link is also claimed, but it is handed to the system as ACTION_VIEW and leaves
        // the loaded page as it was.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:10086"));
        Intent other = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, other.getAction());
        assertEquals("tel:10086", other.getDataString());
        assertEquals(url + "-more", shadow.getLastLoadedUrl());

        page.findViewById(R.id.ll_back).performClick();
        assertTrue(page.isFinishing());
    }
}
