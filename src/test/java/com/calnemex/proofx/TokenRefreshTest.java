/*
 * Checks how the app handles a 401 from the stub server after sign-up. In the first test the stub
 * issues one-second tokens during sign-up; the test waits them out and then saves a nickname,
 * expecting a new access token, the same refresh token and the new name on the server. In the
 * second, a second UserRepository's logoff drops the account on the server while the device keeps
 * its token, so the save must end in logout and LoginActivity. The third drives HttpErrorHandler
 * directly with hand-built HttpExceptions.
 */
package com.calnemex.proofx;

import static com.calnemex.proofx.LoginJobsTest.app;
import static com.calnemex.proofx.LoginJobsTest.open;
import static com.calnemex.proofx.LoginJobsTest.signUp;
import static com.calnemex.proofx.LoginJobsTest.type;
import static com.calnemex.proofx.LoginJobsTest.unique;
import static com.calnemex.proofx.LoginJobsTest.uniquePhone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.calnemex.proofx.model.resp.UserResponse;
import com.calnemex.proofx.network.exception.ExceptionHandle;
import com.calnemex.proofx.network.exception.HttpErrorHandler;
import com.calnemex.proofx.repository.UserRepository;
import com.calnemex.proofx.ui.activity.LoginActivity;
import com.calnemex.proofx.ui.activity.NicknameActivity;
import com.calnemex.proofx.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

/** An expired access token is refreshed and the request repeated; a refused one logs out. */
@RunWith(RobolectricTestRunner.class)
public class TokenRefreshTest {

    /**
     * Set-up and tear-down are shared with LoginJobsTest, whose helpers this class also uses for
     * sign-up, typing and opening activities.
     */
    @Before
    public void isolate() throws ReflectiveOperationException {
        LoginJobsTest.freshEventBus();
    }

    @After
    public void closeAll() {
        LoginJobsTest.closeOpened();
    }

    /** The user renames themself, the save going out with the token the app holds. */
    private static NicknameActivity rename(String from, String to) {
        // The current name travels as the "nickname" extra, as the screen expects when opened from
        // elsewhere in the app.
        NicknameActivity a = open(NicknameActivity.class,
                new Intent(app(), NicknameActivity.class).putExtra("nickname", from));
        type(a, R.id.et_nickname, to);
        a.findViewById(R.id.ll_save).performClick();
        return a;
    }

    @Test
    public void expiredTokenIsRefreshedAndTheSaveRepeated() throws Exception {
        String name = unique("ttl"), renamed = unique("fresh");
        // The stub reads this property while signUp runs, since it lives in the same JVM. The
        // finally clears it even if signUp fails, so later sign-ups get tokens of the normal
        // lifetime.
        System.setProperty("stub.tokenTtlSeconds", "1");
        try {
            signUp(name, uniquePhone(), "ttl-pass");
        } finally {
            System.clearProperty("stub.tokenTtlSeconds");
        }
        UserResponse.CurrentTokenBean issued = SpUtils.getUserToken(app());
        // 1500 ms is past the one-second lifetime, so the access token the save sends has already
        // expired.
        Thread.sleep(1500);

        NicknameActivity a = rename(name, renamed);
        // The test treats the activity finishing as the end of the save, including the refresh and
        // the repeated request.
        TestSupport.await(a::isFinishing);
        UserResponse.CurrentTokenBean now = SpUtils.getUserToken(app());
        // A new access token with the old refresh token shows the refresh path ran, not a fresh
        // login.
        assertNotEquals(issued.getAccessToken(), now.getAccessToken());
        assertEquals(issued.getRefreshToken(), now.getRefreshToken());
        assertEquals(renamed, LoginJobsTest.serverUser().getUsername());
    }

    @Test
    public void unknownTokenLogsOutAndOpensLogin() {
        String name = unique("gone");
        signUp(name, uniquePhone(), "gone-pass");
        UserRepository elsewhere = new UserRepository();
        elsewhere.logoff(); // the server forgets the account and its tokens; this phone still holds one
        // logoffResult is set off the main thread; await keeps the main looper running until it
        // turns true.
        TestSupport.await(() -> Boolean.TRUE.equals(elsewhere.logoffResult.getValue()));
        // The device side still believes it is logged in, which is the state the rename must
        // expose.
        assertTrue((Boolean) SpUtils.get(app(), "is_login", false));

        NicknameActivity a = rename(name, unique("never"));
        TestSupport.await(() -> SpUtils.getUserToken(app()) == null);
        assertFalse((Boolean) SpUtils.get(app(), "is_login", false));
        Intent next = shadowOf(a.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The test requires login to be opened with FLAG_ACTIVITY_NEW_TASK.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /**
     * Builds the Retrofit exception the handler receives. For example, http(401,
     * "request_unauthorized_err") gives status 401 and the body
     * {"success":false,"errCode":"request_unauthorized_err","errMsg":"m"}.
     */
    private static HttpException http(int status, String errCode) {
        String body = "{\"success\":false,\"errCode\":\"" + errCode + "\",\"errMsg\":\"m\"}";
        return new HttpException(Response.error(status, ResponseBody.create(body, MediaType.parse("application/json"))));
    }

    /**
     * Records the first error, then loops the main looper until it arrives. A value alone would
     * never end the wait, and an error of any other type fails with ClassCastException.
     */
    private static ExceptionHandle.ResponseThrowable errorOf(Observable<Object> answer) {
        Throwable[] got = new Throwable[1];
        answer.subscribe(v -> {}, e -> got[0] = e);
        TestSupport.await(() -> got[0] != null);
        return (ExceptionHandle.ResponseThrowable) got[0];
    }

    /** The other 401 answers: a refused refresh, nothing to refresh with, other codes and statuses. */
    @Test
    public void refusedRefreshMissingTokenAndOtherErrorsEndAsErrors() throws Exception {
        // Observable.just("repeated") stands for the request to repeat after a refresh; every case
        // below must end in an error instead.
        HttpErrorHandler<Object> handler = new HttpErrorHandler<>(Observable.just("repeated"));
        android.app.Application a = (android.app.Application) app();
        // A stored token whose refresh token the stub never issued, so the refresh the handler
        // tries is refused.
        SpUtils.put(app(), "user_token", "{\"type\":\"app\",\"accessToken\":\"at0\",\"refreshToken\":\"rt-unknown\"}");
        ExceptionHandle.ResponseThrowable refused = errorOf(handler.apply(http(401, "request_unauthorized_err")));
        assertEquals("token_verify_failed_err", refused.getCode());
        assertEquals("刷新令牌无效，请重新登录", refused.getMessage());
        // The refused refresh leaves the stored token as it was.
        assertEquals("rt-unknown", SpUtils.getUserToken(app()).getRefreshToken());

        // Only a 401 carrying request_unauthorized_err starts a refresh. Another code, or the same
        // code under status 500, comes back with the HTTP status as its code.
        assertEquals("401", errorOf(handler.apply(http(401, "other_err"))).getCode());
        assertEquals("500", errorOf(handler.apply(http(500, "request_unauthorized_err"))).getCode());
        // None of the three errors above opened the login screen.
        assertNull(shadowOf(a).getNextStartedActivity());

        SpUtils.put(app(), "is_login", true);
        SpUtils.remove(app(), "user_token");
        // With is_login set but no stored token there is nothing to refresh with, so the handler
        // logs out and opens LoginActivity.
        assertEquals("401", errorOf(handler.apply(http(401, "request_unauthorized_err"))).getCode());
        assertFalse((Boolean) SpUtils.get(app(), "is_login", false));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
