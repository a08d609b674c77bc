/*
 * Robolectric tests for the helpers that requests, storage, text, language, dates and two view
 * classes depend on. Every test uses the same Application instance, and the assertions that start
 * from empty storage rely on each test beginning with no stored values. Values written through
 * SpUtils also feed other helpers: the stored token and language become request headers, and
 * LocaleHelper persists the chosen language under the key the interceptor reads. The sent helper
 * runs a request through a RequestInterceptor and then a capturing interceptor that answers
 * itself, so header checks never reach a server.
 */
package com.calnemex.proofx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import com.calnemex.proofx.model.event.LoginStatusEvent;
import com.calnemex.proofx.network.intercepter.RequestInterceptor;
import com.calnemex.proofx.network.require_info.NetworkRequiredInfo;
import com.calnemex.proofx.utils.DateUtil;
import com.calnemex.proofx.utils.LocaleHelper;
import com.calnemex.proofx.utils.SpUtils;
import com.calnemex.proofx.utils.StringUtils;
import com.calnemex.proofx.view.BottomAlignedCropTransformation;
import com.calnemex.proofx.view.FlowLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Date;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** The rules the screens rest on: request headers, stored values, strings, language, dates and views. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * Stored values and resource language are read and written through this context in every test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void requestInterceptorAddsAppTokenAndLocaleHeaders() throws IOException {
        // Built with a NetworkRequiredInfo, so the version headers are expected; the second
        // request, built with null, checks that they disappear.
        Request plain = sent(new RequestInterceptor(new NetworkRequiredInfo(app)));
        assertEquals("android", plain.header("os"));
        // Only the yyyy-MM-dd HH:mm:ss shape is checked, because the value follows the clock.
        assertTrue(plain.header("datetime").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("1.0.0", plain.header("appVersionName"));
        assertEquals("1", plain.header("appVersionCode"));
        assertEquals("app", plain.header("login-type"));
        // With no language stored, the header falls back to zh.
        assertEquals("zh", plain.header("locale"));
        // With no token stored, the header is left off rather than sent empty.
        assertNull(plain.header("user-token"));

        // The token is stored as JSON, and only its accessToken field ends up in the user-token
        // header.
        SpUtils.put(app, SpUtils.KEY_USER_TOKEN, "{\"type\":\"app\",\"accessToken\":\"at1\",\"refreshToken\":\"rt1\"}");
        SpUtils.put(app, SpUtils.KEY_LANGUAGE, "en");
        // A null NetworkRequiredInfo drops appVersionName and appVersionCode but keeps the token
        // and locale headers.
        Request signedIn = sent(new RequestInterceptor(null));
        assertEquals("at1", signedIn.header("user-token"));
        assertEquals("en", signedIn.header("locale"));
        assertNull(signedIn.header("appVersionName"));
        assertNull(signedIn.header("appVersionCode"));
    }

    @Test
    public void spUtilsKeepsTypesAndLoginOutClearsTheUser() {
        SpUtils.put(app, "s", "text");
        SpUtils.put(app, "i", 7);
        SpUtils.put(app, "b", true);
        SpUtils.put(app, "f", 1.5f);
        SpUtils.put(app, "l", 9L);
        SpUtils.put(app, "o", new StringBuilder("built"));
        assertEquals("text", SpUtils.get(app, "s", ""));
        assertEquals(7, SpUtils.get(app, "i", 0));
        assertEquals(true, SpUtils.get(app, "b", false));
        assertEquals(1.5f, SpUtils.get(app, "f", 0f));
        assertEquals(9L, SpUtils.get(app, "l", 0L));
        assertEquals("built", SpUtils.get(app, "o", ""));
        // A missing key yields the given default.
        assertEquals(3, SpUtils.get(app, "missing", 3));
        // A null default yields null even for a key that holds text, so the default's type decides
        // how a value is read back.
        assertNull(SpUtils.get(app, "s", null));

        // Both readers return null when nothing is stored, instead of failing on missing JSON.
        assertNull(SpUtils.getUserToken(app));
        assertNull(SpUtils.getUserInfo(app));
        SpUtils.put(app, SpUtils.KEY_IS_LOGIN, true);
        // Token JSON carrying only accessToken is enough for getUserToken.
        SpUtils.put(app, SpUtils.KEY_USER_TOKEN, "{\"accessToken\":\"at2\"}");
        SpUtils.put(app, SpUtils.KEY_USER_INFO, "{\"id\":\"10001\",\"username\":\"ann\"}");
        assertEquals("at2", SpUtils.getUserToken(app).getAccessToken());
        assertEquals("ann", SpUtils.getUserInfo(app).getUsername());

        // The subscriber must be registered before loginOut so it receives the LoginStatusEvent
        // that loginOut posts.
        LoginEvents events = new LoginEvents();
        EventBus.getDefault().register(events);
        try {
            SpUtils.loginOut();
        } finally {
            // Unregistered in finally so the default bus does not keep this subscriber after the
            // test, even if loginOut throws.
            EventBus.getDefault().unregister(events);
        }
        assertFalse(SpUtils.contains(app, SpUtils.KEY_IS_LOGIN));
        assertNull(SpUtils.getUserToken(app));
        assertNull(SpUtils.getUserInfo(app));
        // FALSE, not null, proves that an event arrived and that it carried false.
        assertEquals(Boolean.FALSE, events.isLogin);
        // Logout removes only the user keys; an unrelated value survives.
        assertEquals("text", SpUtils.get(app, "s", ""));
    }

    @Test
    public void stringUtilsRandomSignatureAndBlank() {
        String random = StringUtils.getRandomString(32);
        // Only uppercase letters and digits, exactly as many as requested.
        assertTrue(random.matches("[A-Z0-9]{32}"));
        assertEquals("", StringUtils.getRandomString(0));
        // Lowercase hex SHA-1 of abc.
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", StringUtils.sha1("abc"));
        // Pinned digest for these three inputs; any change to how getSignature combines them
        // changes this value.
        assertEquals("83ae1602f6b430d35e2ef74b0bec3daf433cb03a", StringUtils.getSignature("abc", "123", "XYZ"));
        // Blank input gives an empty string rather than a digest of the whitespace.
        assertEquals("", StringUtils.sha1(" \t"));
        assertTrue(StringUtils.isBlank(null));
        assertTrue(StringUtils.isBlank(""));
        // Newlines and tabs count as blank; text with surrounding spaces does not.
        assertTrue(StringUtils.isBlank(" \n\t"));
        assertFalse(StringUtils.isBlank(" a "));
        assertTrue(StringUtils.isNotBlank("a"));
    }

    @Test
    public void localeHelperStoresTheLanguageAndSwitchesResources() {
        // Nothing is persisted yet, so the given default comes back.
        assertEquals("zh", LocaleHelper.getPersistedData(app, "zh"));
        assertEquals("再按一次退出应用", LocaleHelper.getString(R.string.exit_app));

        // The returned context already resolves strings in the new language.
        assertEquals("Press back again to exit", LocaleHelper.setLocale(app, "en").getString(R.string.exit_app));
        assertEquals("en", LocaleHelper.getPersistedData(app, "zh"));
        // The choice is stored under the same key the request interceptor reads for its locale
        // header.
        assertEquals("en", SpUtils.get(app, SpUtils.KEY_LANGUAGE, ""));
        // The application's own resources switch too, not only the returned context.
        assertEquals("Press back again to exit", app.getString(R.string.exit_app));
        assertEquals("Press back again to exit", LocaleHelper.getString(R.string.exit_app));

        // Switching back restores the Chinese strings.
        LocaleHelper.setLocale(app, "zh");
        assertEquals("再按一次退出应用", LocaleHelper.getString(R.string.exit_app));
    }

    @Test
    public void dateUtilReadsAndWritesServerTimes() {
        // Server times use the yyyy-MM-dd HH:mm:ss form.
        Date date = DateUtil.getDate("2024-03-05 14:07:09");
        // Each part is zero-padded: month 3 becomes 03 and day 5 becomes 05.
        assertEquals("2024", DateUtil.getYear(date));
        assertEquals("03", DateUtil.getMonth(date));
        assertEquals("05", DateUtil.getDay(date));
        assertEquals("14:07", DateUtil.getHourMinute(date));
        // Another format yields null instead of an exception.
        assertNull(DateUtil.getDate("05.03.2024"));
        assertNull(DateUtil.getDate(null));
        // A null date gives an empty string rather than failing.
        assertEquals("", DateUtil.getYear(null));
    }

    @Test
    public void flowLayoutLaysOutTheRowsItMeasured() {
        // Gaps of 30 px across and 10 px down at this density; 250 px inside the padding.
        FlowLayout flow = new FlowLayout(app);
        // A left padding of 50 in a width of 300 leaves 250 for the children.
        flow.setPadding(50, 0, 0, 0);
        for (int width : new int[]{100, 100, 100, 140}) flow.addView(new View(app), new ViewGroup.MarginLayoutParams(width, 50));
        // An unspecified height lets the measured height be the rows' own total.
        flow.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Laid out at the measured height, so the layout places the rows that measure computed.
        flow.layout(0, 0, 300, flow.getMeasuredHeight());
        // Two children, one, then the last, which fits beside it only without the gap.
        assertEquals(170, flow.getMeasuredHeight());
        // 50 padding + 100 + 30 gap.
        assertEquals(180, flow.getChildAt(1).getLeft());
        // The third row starts at 120 and ends at 170.
        assertEquals(170, flow.getChildAt(3).getBottom());
    }

    @Test
    public void bottomAlignedCropKeysItsDiskCacheByScale() throws NoSuchAlgorithmException {
        MessageDigest small = MessageDigest.getInstance("SHA-256"), large = MessageDigest.getInstance("SHA-256");
        new BottomAlignedCropTransformation(1.3f).updateDiskCacheKey(small);
        new BottomAlignedCropTransformation(1.6f).updateDiskCacheKey(large);
        // Scales 1.3 and 1.6 must give different keys, otherwise Glide's disk cache would hand one
        // crop's cached result to the other.
        assertFalse(Arrays.equals(small.digest(), large.digest()));
    }

    /** The request as the interceptor hands it on (no network: the next link answers). */
    private static Request sent(RequestInterceptor interceptor) throws IOException {
        // An array holder, because the lambda can capture only effectively final variables.
        Request[] seen = new Request[1];
        // Application interceptors run in the order they are added: the tested one first, then
        // this one, which answers without proceeding, so no connection is opened.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).addInterceptor(chain -> {
            seen[0] = chain.request();
            // OkHttp requires a request, protocol, code and message on a response; 204 with an
            // empty body keeps it minimal.
            return new Response.Builder().request(seen[0]).protocol(Protocol.HTTP_1_1).code(204).message("")
                    .body(ResponseBody.create("", null)).build();
        }).build();
        // Closing releases the response body.
        client.newCall(new Request.Builder().url("http://127.0.0.1/").build()).execute().close();
        return seen[0];
    }

    public static class LoginEvents {
        /**
         * Stays null until an event is delivered.
         */
        Boolean isLogin;

        @Subscribe
        public void on(LoginStatusEvent event) {
            isLogin = event.getIsLogin();
        }
    }
}
