/*
 * Checks the shared response handling without a server. envelope and server build the inputs by
 * hand. The first test passes them through NetworkApi's error handler and into anonymous
 * BaseDataObserver and BaseObserver instances that record each callback as a string. The second
 * runs sample exceptions through ExceptionHandle.handleException and checks the code, the message
 * and the kept cause.
 */
package com.calnemex.proofx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.calnemex.proofx.model.resp.BaseResponse;
import com.calnemex.proofx.network.NetworkApi;
import com.calnemex.proofx.network.base.BaseDataObserver;
import com.calnemex.proofx.network.base.BaseObserver;
import com.calnemex.proofx.network.exception.ExceptionHandle;
import com.calnemex.proofx.network.exception.ExceptionHandle.ResponseThrowable;
import com.calnemex.proofx.network.exception.ExceptionHandle.ServerException;
import com.google.gson.JsonParseException;

import org.apache.http.conn.ConnectTimeoutException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;

import io.reactivex.functions.Function;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

/** The rules every request ends in: the envelope check, the two observers, and the error mapping. */
@RunWith(RobolectricTestRunner.class)
public class NetworkRulesTest {

    private static BaseResponse<String> envelope(boolean success, String errCode, String errMsg, String data) {
        BaseResponse<String> r = new BaseResponse<>();
        r.setSuccess(success);
        r.setErrCode(errCode);
        r.setErrMsg(errMsg);
        r.setData(data);
        return r;
    }

    private static ServerException server(String code, String message) {
        ServerException e = new ServerException();
        e.code = code;
        e.message = message;
        return e;
    }

    @Test
    public void envelopeCheckAndObserversSplitDataFromFailures() throws Exception {
        Function<Object, Object> check = NetworkApi.getAppErrorHandler();
        BaseResponse<String> ok = envelope(true, null, null, "data");
        // A successful envelope comes back as the same instance, and a value that is not an
        // envelope is passed on unchanged.
        assertSame(ok, check.apply(ok));
        assertEquals("not an envelope", check.apply("not an envelope"));
        ServerException refused = assertThrows(ServerException.class,
                () -> check.apply(envelope(false, "param_err", null, null)));
        assertEquals("param_err", refused.getCode());
        // An envelope with success false throws ServerException with its errCode, and a null
        // errMsg becomes an empty message.
        assertEquals("", refused.getMessage());

        List<String> seen = new ArrayList<>();
        // This observer reads the envelope: data goes to onSuccess, and a failed envelope goes to
        // onFailure with its errCode and errMsg.
        BaseDataObserver<String> data = new BaseDataObserver<>() {
            @Override
            public void onSuccess(String d) {
                seen.add("data " + d);
            }

            @Override
            public void onFailure(ResponseThrowable t) {
                seen.add(t.getCode() + " " + t.getMessage());
            }
        };
        ResponseThrowable mapped = new ResponseThrowable("1002", "mapped");
        data.onNext(ok);
        data.onNext(envelope(false, "e1", "m1", null));
        // A ServerException keeps its code, any other throwable gets code 1000 with its own
        // message, and a ResponseThrowable arrives unchanged.
        data.onError(server("P1101009", "not ours"));
        data.onError(new IllegalStateException("boom"));
        data.onError(mapped);
        assertEquals(List.of("data data", "e1 m1", "P1101009 not ours", "1000 boom", "1002 mapped"), seen);

        seen.clear();
        // This observer does not read the envelope, so the failed envelope still reaches onSuccess
        // as "value".
        BaseObserver<Object> plain = new BaseObserver<>() {
            @Override
            public void onSuccess(Object o) {
                seen.add("value");
            }

            @Override
            public void onFailure(ResponseThrowable t) {
                seen.add(t.getCode() + " " + t.getMessage());
            }
        };
        plain.onNext(envelope(false, "e1", "m1", null));
        // Unlike the data observer, it reports a ServerException under code 1000, keeping only the
        // message.
        plain.onError(server("account_exists_err", "registered"));
        plain.onError(mapped);
        assertEquals(List.of("value", "1000 registered", "1002 mapped"), seen);
    }

    private static void mapsTo(Throwable e, String code, String message) {
        ResponseThrowable t = ExceptionHandle.handleException(e);
        assertEquals(code, t.getCode());
        assertEquals(message, t.getMessage());
        // Every mapping keeps the original exception as the cause.
        assertSame(e, t.getCause());
    }

    @Test
    public void handleExceptionGivesEachFailureItsCodeAndMessage() {
        // An HTTP error is reported under its status code as a string, here "404".
        mapsTo(new HttpException(Response.error(404, ResponseBody.create("", null))), "404", "网络错误");
        mapsTo(server("P1101009", "not ours"), "P1101009", "not ours");
        mapsTo(new JsonParseException("json"), ExceptionHandle.ERROR.PARSE_ERROR, "数据解析错误");
        mapsTo(new ConnectException("refused"), ExceptionHandle.ERROR.NETWORK_ERROR, "连接失败");
        mapsTo(new SSLHandshakeException("cert"), ExceptionHandle.ERROR.SSL_ERROR, "证书校验失败");
        // Both the connect timeout and the socket timeout map to TIMEOUT_ERROR.
        mapsTo(new ConnectTimeoutException("slow"), ExceptionHandle.ERROR.TIMEOUT_ERROR, "连接超时");
        mapsTo(new SocketTimeoutException("slow"), ExceptionHandle.ERROR.TIMEOUT_ERROR, "连接超时");
        // An IOException that matches no more specific case falls through to UNKNOWN.
        mapsTo(new IOException("other"), ExceptionHandle.ERROR.UNKNOWN, "未知错误");
    }
}
