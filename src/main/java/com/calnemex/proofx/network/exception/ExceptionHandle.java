/*
 * Turns any Throwable from a network call into a ResponseThrowable that carries a string code and
 * a message ready to show to the user. The runtime type of the error picks the branch. An HTTP
 * error keeps its status number as the code, and a ServerException keeps its own code and text.
 * Parse, connect, SSL and timeout errors get fixed codes from ERROR, and everything else gets
 * UNKNOWN. Apart from ServerException, every message is a localized resource read through
 * LocaleHelper. HttpErrorHandler compares the constants below against 401 responses before it
 * calls handleException.
 */
package com.calnemex.proofx.network.exception;

import com.google.gson.JsonParseException;
import com.calnemex.proofx.R;
import com.calnemex.proofx.utils.LocaleHelper;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.text.ParseException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

/* 异常处理 */
public class ExceptionHandle {
    /**
     * HTTP status that HttpErrorHandler compares against HttpException.code() before it reads the
     * error body.
     */
    public static final int UNAUTHORIZED = 401;
    /**
     * errCode in a 401 body that makes HttpErrorHandler refresh the token and retry the request.
     */
    public static final String REQUEST_UNAUTHORIZED_ERR = "request_unauthorized_err";
    /**
     * errCode in a 401 body that makes HttpErrorHandler log the user out and open the login
     * screen.
     */
    public static final String TOKEN_VERIFY_FAILED_ERR = "token_verify_failed_err";
    public static final String CODE_NOT_BELONG_PROOFX_ERR = "P1101009";

    /**
     * Each branch tests a different exception type and returns at once. A null argument fails
     * every instanceof test and ends in the UNKNOWN branch with a null cause.
     */
    public static ResponseThrowable handleException(Throwable e){
        ResponseThrowable ex;
        if (e instanceof HttpException){
            HttpException httpException = (HttpException)e;
            // The status number becomes the code, for example 404 gives "404". The message is the
            // same generic network error whatever the status is.
            ex = new ResponseThrowable(e,String.valueOf(httpException.code()));
            ex.setMessage(LocaleHelper.getString(R.string.network_error));
            return ex;
        } else if (e instanceof ServerException){
            ServerException serverException = (ServerException)e;
            // The server's own code and text are copied unchanged, so that text reaches the UI
            // without going through a resource lookup.
            ex = new ResponseThrowable(serverException,serverException.code);
            ex.setMessage(serverException.getMessage());
            return ex;
        } else if(e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException){
            // All three parse exception types share the code "1001".
            ex = new ResponseThrowable(e,ERROR.PARSE_ERROR);
            ex.setMessage(LocaleHelper.getString(R.string.parse_error));
            return ex;
        } else if (e instanceof ConnectException){
            ex = new ResponseThrowable(e,ERROR.NETWORK_ERROR);
            ex.setMessage(LocaleHelper.getString(R.string.connection_failed));
            return ex;
        } else if (e instanceof SSLHandshakeException){
            // Code "1005". The string resource name is used exactly as it is spelled in the
            // resources.
            ex = new ResponseThrowable(e,ERROR.SSL_ERROR);
            ex.setMessage(LocaleHelper.getString(R.string.certificate_fialed));
            return ex;
        } else if (e instanceof ConnectTimeoutException){
            ex = new ResponseThrowable(e,ERROR.TIMEOUT_ERROR);
            ex.setMessage(LocaleHelper.getString(R.string.connection_timeout));
            return ex;
        } else if (e instanceof SocketTimeoutException){
            // Both timeout types give the code "1006" and the same message.
            ex = new ResponseThrowable(e,ERROR.TIMEOUT_ERROR);
            ex.setMessage(LocaleHelper.getString(R.string.connection_timeout));
            return ex;
        } else {
            // Fallback for every unlisted type, code "1000".
            ex = new ResponseThrowable(e,ERROR.UNKNOWN);
            ex.setMessage(LocaleHelper.getString(R.string.unknown_error));
            return ex;
        }
    }

    /**
     * Numeric codes are stored as strings so they share the code field with HTTP status strings
     * such as "401".
     */
    public static class ERROR{
        /*
        * 未知错误
        * */
        public static final String UNKNOWN = String.valueOf(1000);
        /*
        * 解析错误
        * */
        public static final String PARSE_ERROR = String.valueOf(1001);
        /*
        * 网络错误
        * */
        public static final String NETWORK_ERROR = String.valueOf(1002);
        /*
        * 协议出错
        * */
        public static final String HTTP_ERROR = String.valueOf(1003);
        /*
        * SSL证书错误
        * */
        public static final String SSL_ERROR = String.valueOf(1005);
        /*
         * 连接超时
         * */
        public static final String TIMEOUT_ERROR = String.valueOf(1006);
    }

    /**
     * Callers set code and message directly on the fields after construction, as HttpErrorHandler
     * does. getMessage returns the message field rather than the superclass text, so it is null
     * until that field is assigned.
     */
    public static class ServerException extends RuntimeException{
        public String code;
        public String message;

        public String getCode() {
            return code;
        }

        @Override
        public String getMessage() {
            return message;
        }
    }

    /**
     * Checked exception that the repositories receive in onFailure. getMessage returns only the
     * message field, so the wrapped cause's text is never shown unless setMessage copies it in.
     */
    public static class ResponseThrowable extends Exception{
        public String code;
        public String message;

        public void setCode(String code) {
            this.code = code;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public ResponseThrowable() {
        }

        public String getCode() {
            return code;
        }

        @Override
        public String getMessage() {
            return message;
        }

        /**
         * Leaves message null. handleException sets it on every path right after it calls this
         * constructor.
         */
        public ResponseThrowable(Throwable throwable, String code) {
            super(throwable);
            this.code = code;
        }

        /**
         * Builds an error without a cause, holding only the given code and message.
         */
        public ResponseThrowable(String code, String message) {
            this.code = code;
            this.message = message;
        }
    }
}
