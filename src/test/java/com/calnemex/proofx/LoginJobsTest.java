/*
 * Drives the account screens against the stub: login from a tab prompt, e-mail registration,
 * password reset, one-key login and the code countdown. A static block tees stdout into OUT.
 * codeSentTo scans that text for the six-digit code the stub printed, so a test can type a code
 * without any inbox. open builds each activity and records its controller in OPENED, so closeAll
 * can destroy it after the test. isolate swaps EventBus's default instance first. signUp and
 * serverUser call UserRepository directly and block with TestSupport.await until its LiveData
 * holds a user.
 */
package com.calnemex.proofx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnemex.proofx.model.event.MainItemChangeEvent;
import com.calnemex.proofx.model.req.RegisterRequest;
import com.calnemex.proofx.model.resp.UserResponse;
import com.calnemex.proofx.network.NetworkApi;
import com.calnemex.proofx.repository.UserRepository;
import com.calnemex.proofx.ui.activity.LoginActivity;
import com.calnemex.proofx.ui.activity.MainActivity;
import com.calnemex.proofx.ui.activity.UpdatePasswordActivity;
import com.calnemex.proofx.ui.fragment.MineFragment;
import com.calnemex.proofx.utils.SpUtils;
import com.calnemex.proofx.view.VerifyCodeTimerWidget;
import com.calnemex.proofx.view.VerifyCodeTimerWidgetController;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Log in, register, forgot password, one-key login, and the code countdown. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    /**
     * Holds every byte written to stdout since the class loaded. StringBuffer's methods are
     * synchronized, so output written on any thread and reads from the test thread share it.
     */
    private static final StringBuffer OUT = new StringBuffer();
    /**
     * Added to names and phone numbers so that two calls in the same millisecond still give
     * different values.
     */
    private static final AtomicInteger SEQ = new AtomicInteger();
    /**
     * Holds controllers opened through open, in the order opened. closeOpened pauses, stops and
     * destroys each one and then empties the list.
     */
    static final List<ActivityController<?>> OPENED = new ArrayList<>();

    static { // copies stdout, where the stub prints the codes it sends (its SMS and e-mail gateway)
        // The real console is kept so output still shows there. Each byte is also cast to char,
        // which keeps ASCII text such as the codes intact, while a multibyte UTF-8 character lands
        // in OUT as several chars.
        PrintStream console = System.out;
        // autoflush is on, so each println goes straight through write and into OUT at once.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                console.write(b);
                OUT.append((char) b);
            }
        }, true, StandardCharsets.UTF_8));
    }

    /** A bus of the test's own: activities other tests left open stay subscribed to the old one. */
    @Before
    public void isolate() throws ReflectiveOperationException {
        freshEventBus();
    }

    @After
    public void closeAll() {
        closeOpened();
    }

    /**
     * Sets EventBus's private static defaultInstance to null by reflection, so the next
     * EventBus.getDefault() builds a new bus with no subscribers. This relies on the library
     * keeping that field name.
     */
    static void freshEventBus() throws ReflectiveOperationException {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    static void closeOpened() {
        // setup() leaves each activity resumed, so it is walked back through pause and stop before
        // destroy.
        for (ActivityController<?> c : OPENED) c.pause().stop().destroy();
        OPENED.clear();
    }

    static <A extends Activity> A open(Class<A> type, Intent intent) {
        // setup() runs create, start, post-create and resume. A null intent lets Robolectric make
        // a default launch intent for the class.
        ActivityController<A> c = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(c);
        return c.get();
    }

    static String unique(String prefix) {
        // With the clock's milliseconds ending in ...0123456 and a counter of 7, unique("login")
        // gives "login1234567". Neither number is padded, so the length varies.
        return prefix + System.currentTimeMillis() % 10_000_000 + SEQ.incrementAndGet();
    }

    static String uniquePhone() {
        // Takes millis*10 plus the counter, modulo 10^8, zero-padded to eight digits after 139, so
        // the result always has 11 digits. With millis ending in ...12345678 and a counter of 3,
        // this gives 23456783 and "13923456783".
        return String.format("139%08d", (System.currentTimeMillis() * 10 + SEQ.incrementAndGet()) % 100_000_000);
    }

    static String stubLog() {
        return OUT.toString();
    }

    /** The last code the stub sent to target for purpose. */
    static String codeSentTo(String target, String purpose) {
        // The target is quoted so dots and plus signs in an e-mail address match literally.
        // purpose is inserted raw, so it is read as a regex. A matching line looks like "to
        // 13900000001 (register): code 654321".
        Pattern line = Pattern.compile("to " + Pattern.quote(target) + " \\(" + purpose + "\\): code (\\d{6})");
        // A one-element array lets the lambda store the code it found.
        String[] code = new String[1];
        // Each poll rescans all of OUT and keeps the last match, so a newer code for the same
        // target and purpose replaces an older one. Polling stops once any code is found.
        TestSupport.await(() -> {
            Matcher m = line.matcher(OUT);
            while (m.find()) code[0] = m.group(1);
            return code[0] != null;
        });
        return code[0];
    }

    /** An account made through the app's own repository; it is left logged in. */
    static void signUp(String name, String phone, String password) {
        UserRepository repo = new UserRepository();
        // This must come before codeSentTo, which waits for the line the stub prints for this
        // request.
        repo.sendSmsCode(phone, "register");
        RegisterRequest request = new RegisterRequest();
        request.setUsername(name);
        request.setMobile(phone);
        request.setRegisterType(1);
        request.setPassword(password);
        request.setCode(codeSentTo(phone, "register"));
        repo.register(request);
        // register answers later. The wait ends once the repository's user LiveData holds a value.
        TestSupport.await(() -> repo.user.getValue() != null);
    }

    /** The user as the server now has it. */
    static UserResponse.CurrentUserBean serverUser() {
        UserRepository repo = new UserRepository();
        // The result is read from this new repository's user LiveData once the call has filled it.
        repo.getUser();
        TestSupport.await(() -> repo.user.getValue() != null);
        return repo.user.getValue();
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling runs what the click posted, such as toasts and fragment changes, before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String toast() {
        // Robolectric gives null here when no toast has been shown since the last reset.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs in from the Record tab's prompt with Mine and Collect opened before: both hidden then, Collect never laid out. */
    @Test
    public void logInFromARecordPromptRefreshesEveryTab() {
        String name = unique("login"), phone = uniquePhone();
        // signUp leaves the new account logged in, so collect(1L) saves one item for it. loginOut
        // then makes the screen open logged out.
        signUp(name, phone, "right-pass");
        NetworkApi.createService().collect(1L).blockingFirst();
        SpUtils.loginOut();
        MainActivity main = open(MainActivity.class, null);
        // Event 3 selects the Mine tab, as MainScreenTest also shows.
        EventBus.getDefault().post(new MainItemChangeEvent(3));
        shadowOf(Looper.getMainLooper()).idle();
        // Mine's fragment is found by type. Its view is kept so the test can later check that it
        // refreshed in place.
        View mine = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get().getView();
        assertEquals("Hello", text(mine, R.id.tv_username));
        mine.findViewById(R.id.ll_login).performClick();
        // Mine's login row starts LoginActivity. That intent is only taken from the queue here, so
        // the next one read is Record's.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        View collect = RecordCollectTest.tab(main, 2).requireView();
        RecordCollectTest.tab(main, 1).requireView().findViewById(R.id.tv_login).performClick();
        // The second started intent, fired by the Record tab's login prompt, is the one opened as
        // the login screen.
        LoginActivity login = open(LoginActivity.class, shadowOf(main).getNextStartedActivity());

        // The agreement is checked before the fields: with the box unticked the toast is
        // need_read_user_agreement, and only after ticking does the empty form give
        // enter_username_password.
        click(login, R.id.tv_commit);
        assertEquals(login.getString(R.string.need_read_user_agreement), toast());
        click(login, R.id.ll_xieyi);
        click(login, R.id.tv_commit);
        assertEquals(login.getString(R.string.enter_username_password), toast());
        type(login, R.id.et_login_phone, name);
        type(login, R.id.et_login_password, "wrong-pass");
        click(login, R.id.tv_commit);
        // The refusal arrives later, so the toast is polled. The screen must stay open after a
        // failed login.
        TestSupport.await(() -> "账号或密码错误".equals(toast()));
        assertFalse(login.isFinishing());

        type(login, R.id.et_login_password, "right-pass");
        click(login, R.id.tv_commit);
        // A successful login finishes the activity, and the stored flag, token and user are
        // checked after that.
        TestSupport.await(login::isFinishing);
        assertTrue((Boolean) SpUtils.get(app(), "is_login", false));
        assertTrue(SpUtils.getUserToken(app()).getAccessToken().startsWith("at"));
        assertEquals(name, SpUtils.getUserInfo(app()).getUsername());
        // The Mine view captured before login must change without being reopened. It is polled
        // because the update comes later.
        TestSupport.await(() -> name.equals(text(mine, R.id.tv_username)));
        assertEquals(main.getString(R.string.log_out), text(mine, R.id.tv_login));
        // Showing the Collect tab again lets it lay out. Its total and list must then reflect the
        // single item collected at the start.
        RecordCollectTest.tab(main, 2);
        TestSupport.await(() -> text(collect, R.id.tv_total).equals(main.getString(R.string.total_collects, 1))
                && ((RecyclerView) collect.findViewById(R.id.rv_like)).getAdapter().getItemCount() == 1);
    }

    @Test
    public void registerByEmailWithTheMailedCodeLogsIn() {
        // Built from a unique name, so every run registers a new address.
        String name = unique("reg"), email = name + "@mail.test";
        LoginActivity a = open(LoginActivity.class, null);
        click(a, R.id.ll_register);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_register_form).getVisibility());
        click(a, R.id.iv_email);
        assertEquals(a.getString(R.string.email), ((TextView) a.findViewById(R.id.et_register)).getHint().toString());
        // Masking with TYPE_MASK_CLASS compares only the class bits and ignores variations such as
        // an e-mail address variation.
        assertEquals(InputType.TYPE_CLASS_TEXT, ((TextView) a.findViewById(R.id.et_register)).getInputType() & InputType.TYPE_MASK_CLASS);
        type(a, R.id.et_register, email);
        click(a, R.id.btn_send_verify_code);
        View send = a.findViewById(R.id.btn_send_verify_code);
        // The button stops taking clicks as soon as a code is requested.
        assertFalse(send.isClickable());
        String code = codeSentTo(email, "register");
        // The pattern accepts retry_get followed by 50 to 59 and "s", so the countdown has begun
        // in the fifties.
        TestSupport.await(() -> ((TextView) send).getText().toString().matches(a.getString(R.string.retry_get) + "5\\ds"));

        type(a, R.id.et_register_verify_code, code);
        type(a, R.id.et_register_name, name);
        type(a, R.id.et_register_password, "reg-pass");
        click(a, R.id.ll_xieyi);
        click(a, R.id.tv_commit);
        TestSupport.await(a::isFinishing);
        assertTrue((Boolean) SpUtils.get(app(), "is_login", false));
        assertEquals(name, SpUtils.getUserInfo(app()).getUsername());
    }

    @Test
    public void forgotPasswordSetsANewOneThatLogsIn() {
        String name = unique("forgot"), phone = uniquePhone();
        // The account is created with old-pass and then logged out, so the login below can only
        // pass with the new password.
        signUp(name, phone, "old-pass");
        SpUtils.loginOut();
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.tv_login_forget);
        // The forgot-password link starts UpdatePasswordActivity, and the intent it fired is used
        // to open it.
        UpdatePasswordActivity up = open(UpdatePasswordActivity.class, shadowOf(login).getNextStartedActivity());
        // The e-mail field takes text; back on the phone, the number is typed.
        click(up, R.id.iv_email);
        assertEquals(InputType.TYPE_CLASS_TEXT, ((TextView) up.findViewById(R.id.et_register)).getInputType() & InputType.TYPE_MASK_CLASS);
        click(up, R.id.iv_phone);
        type(up, R.id.et_register, phone);
        click(up, R.id.btn_send_verify_code);
        // Codes for this flow are printed with the purpose forget_password.
        type(up, R.id.et_verify_code, codeSentTo(phone, "forget_password"));
        type(up, R.id.et_password, "new-pass");
        click(up, R.id.tv_commit);
        // Success finishes the reset screen, and the login screen opened earlier is still usable.
        TestSupport.await(up::isFinishing);
        assertEquals(up.getString(R.string.update_password_success), toast());

        type(login, R.id.et_login_phone, phone);
        type(login, R.id.et_login_password, "new-pass");
        click(login, R.id.ll_xieyi);
        click(login, R.id.tv_commit);
        TestSupport.await(login::isFinishing);
        assertEquals(name, SpUtils.getUserInfo(app()).getUsername());
    }

    @Test
    public void oneKeyLoginTakesTheCarrierNumberAndShowsRefusals() {
        String phone = uniquePhone();
        LoginActivity a = open(LoginActivity.class, null);
        click(a, R.id.ll_xieyi);
        try {
            // With no carrier number set, the failure toast is already present after the click's
            // idle, so no wait is needed.
            System.clearProperty("carrier.phone");
            click(a, R.id.tv_one_key_login);
            assertEquals(a.getString(R.string.one_key_login_fail), toast());
            // Clears the first toast so the wait below cannot pass on it.
            ShadowToast.reset();
            System.setProperty("carrier.phone", "unknown");
            click(a, R.id.tv_one_key_login);
            // With the value "unknown", the refusal arrives later and is polled. The screen stays
            // open.
            TestSupport.await(() -> a.getString(R.string.one_key_login_fail).equals(toast()));
            assertFalse(a.isFinishing());

            System.setProperty("carrier.phone", phone);
            click(a, R.id.tv_one_key_login);
            TestSupport.await(a::isFinishing);
        } finally {
            // Cleared in finally so no other test sees a carrier number.
            System.clearProperty("carrier.phone");
        }
        assertTrue((Boolean) SpUtils.get(app(), "is_login", false));
        // The logged-in user's mobile must be the number the carrier property supplied.
        assertEquals(phone, SpUtils.getUserInfo(app()).getMobile());
    }

    /** The countdown on the code button: seconds left, a new controller of the same id going on, the end, reset. */
    @Test
    public void codeCountdownTicksGoesOnEndsAndResets() {
        // The widget is built on the application context, with no activity around it.
        VerifyCodeTimerWidget button = new VerifyCodeTimerWidget(app());
        String retry = app().getString(R.string.retry_get);
        VerifyCodeTimerWidgetController first = new VerifyCodeTimerWidgetController("countdown-test");
        // The countdown runs for 3500 ms. The first wait holds until the text shows 2 seconds
        // left, and then this controller is paused.
        first.setDuration(3500);
        button.bindController(first);
        first.startTimer();
        assertTrue(first.isOnTimer());
        TestSupport.await(() -> (retry + "2s").equals(button.getText().toString()));
        first.pauseTimer();

        // A second controller with the same id continues the stored countdown. The first text it
        // writes must be 1s, not a restart from 3.
        VerifyCodeTimerWidgetController again = new VerifyCodeTimerWidgetController("countdown-test");
        again.setDuration(3500);
        button.bindController(again);
        // Text and clickability are cleared so the wait detects the new controller's first write,
        // and so the end of the countdown is seen to re-enable the button.
        button.setText("");
        button.setClickable(false);
        again.startTimer();
        TestSupport.await(() -> button.getText().length() > 0);
        assertEquals(retry + "1s", button.getText().toString());
        TestSupport.await(() -> retry.equals(button.getText().toString()));
        assertTrue(button.isClickable());
        assertFalse(again.isOnTimer());
        // Once the countdown ends, its entry in sInfos under this id is gone.
        assertFalse(VerifyCodeTimerWidgetController.sInfos.containsKey("countdown-test"));

        again.startTimer();
        button.setClickable(false);
        // A reset during a run puts back get_verify_code, makes the button clickable again and
        // stops the timer.
        again.resetTimer();
        TestSupport.await(() -> app().getString(R.string.get_verify_code).equals(button.getText().toString()));
        assertTrue(button.isClickable());
        assertFalse(again.isOnTimer());
    }
}
