/*
 * Runs the language switch from the picker to a server reply. The picker first shows the Chinese
 * tick; a click on the English row moves the tick, stores "en" and fires an intent for
 * MainActivity in a fresh task. That intent is used to build the main screen, whose scan label
 * must then read in English. A login with a made-up account through UserRepository must then fail
 * with an English message.
 */
package com.calnemex.proofx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.calnemex.proofx.model.req.LoginRequest;
import com.calnemex.proofx.network.exception.ExceptionHandle;
import com.calnemex.proofx.repository.UserRepository;
import com.calnemex.proofx.ui.activity.LanguageActivity;
import com.calnemex.proofx.ui.activity.MainActivity;
import com.calnemex.proofx.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/** Choosing English restarts the main screen in English and the server answers in English. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    @Test
    public void choosingEnglishTicksStoresRestartsMainAndSendsLocale() {
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        // With nothing stored yet, the Chinese row is ticked, matching the "zh" default that
        // SpUtils.get is given further down.
        assertEquals(View.VISIBLE, language.findViewById(R.id.iv_zh).getVisibility());
        assertEquals(View.INVISIBLE, language.findViewById(R.id.iv_en).getVisibility());

        language.findViewById(R.id.ll_en).performClick();
        assertEquals(View.INVISIBLE, language.findViewById(R.id.iv_zh).getVisibility());
        assertEquals(View.VISIBLE, language.findViewById(R.id.iv_en).getVisibility());
        assertEquals("en", SpUtils.get(language, SpUtils.KEY_LANGUAGE, "zh"));
        // getNextStartedActivity takes the intent the click started. Its flags are compared with
        // equals, so one extra flag would fail the check.
        Intent restart = shadowOf(language).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());

        // The captured restart intent builds a real MainActivity. Idling the main looper runs work
        // the activity posted before the label is read.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Scan", ((TextView) main.findViewById(R.id.tv_scan)).getText().toString());

        // The server answers in the language of the request's locale header
        UserRepository users = new UserRepository();
        // observeForever needs no lifecycle owner, so the failure is copied into the reference as
        // soon as the repository posts it.
        AtomicReference<ExceptionHandle.ResponseThrowable> failed = new AtomicReference<>();
        users.failed.observeForever(failed::set);
        LoginRequest wrong = new LoginRequest();
        // The nanoTime suffix gives a name that no earlier run can have registered, so the login
        // is refused.
        wrong.setUsername("nobody-" + System.nanoTime());
        wrong.setPassword("wrong");
        users.login(wrong);
        // login answers later, so the test polls until a failure has been stored and only then
        // reads its message.
        TestSupport.await(() -> failed.get() != null);
        assertEquals("Wrong account or password", failed.get().getMessage());
    }
}
