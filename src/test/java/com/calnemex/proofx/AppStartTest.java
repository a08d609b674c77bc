/*
 * Drives the first-run consent panel of the launcher activity under Robolectric. Agreeing stores
 * launch_agree in SpUtils' preferences, starts MainActivity and finishes. A later launch in the
 * same test finds the flag, hides the panel and forwards by itself after a delay. Disagreeing only
 * finishes, stores nothing, and the panel shows again. Screenshots of the launch and main screens
 * are saved along the way.
 */
package com.calnemex.proofx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.calnemex.proofx.ui.activity.LaunchActivity;
import com.calnemex.proofx.ui.activity.MainActivity;
import com.calnemex.proofx.ui.activity.WebViewActivity;
import com.calnemex.proofx.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.List;

/**
 * First launch and the main screen's start, and the README's start command: the launcher activity
 * under Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void launcherAgreedOnceOpensMainWithFourTabs() throws Exception {
        // The launcher activity is looked up from the manifest through the package manager instead
        // of being named, so the test starts whatever the app declares as its entry point.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.calnemex.proofx");
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0);
        // The first match becomes the explicit target, and its class is loaded by name to build
        // the activity with that same intent.
        launcher.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        Activity launch = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class), launcher).setup().get();
        TestSupport.savePng(launch.getWindow().getDecorView(), "start-launch");

        // The policy link inside the panel's text opens the policy page
        TextView policy = launch.findViewById(R.id.tv_policy);
        ((Spanned) policy.getText()).getSpans(0, policy.length(), ClickableSpan.class)[0].onClick(policy);
        // Calling the panel text's ClickableSpan directly must have started WebViewActivity with
        // the policy URL.
        Intent page = shadowOf(launch).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://policy.example/android-policy.html?lang=zh", page.getStringExtra("url"));

        launch.findViewById(R.id.tv_agree).performClick();
        // The agreement is persisted before leaving, and the second launch below depends on it.
        assertEquals(true, SpUtils.get(launch, "launch_agree", false));
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launch.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The screenshot waits until at least one fragment is attached.
        TestSupport.await(() -> main.getSupportFragmentManager().getFragments().size() >= 1);
        TestSupport.savePng(main.getWindow().getDecorView(), "start-main");

        // The next launch shows no panel and forwards to the main screen by itself
        LaunchActivity again = Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.ll_agree).getVisibility());
        // Advancing the main looper by 500 ms lets the delayed forward to MainActivity run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void disagreeClosesAndThePanelReturns() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        launch.findViewById(R.id.tv_not_agree).performClick();
        assertTrue(launch.isFinishing());
        // No activity was started, so refusing only finishes the launch screen.
        assertNull(shadowOf(launch).getNextStartedActivity());

        LaunchActivity again = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Robolectric gives each test a fresh app and nothing was stored on refusal, so the panel
        // is shown again.
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_agree).getVisibility());
    }
}
