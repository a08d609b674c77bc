/*
 * Stand-in for the mobile carrier's one-key sign-in SDK, which hands the app a token vouching for
 * the phone number of the SIM in the device. No carrier service is to be had here: the number this
 * phone has is read from the system property "carrier.phone", and the token is "onekey:" + that
 * number. With no number set, the sign-in is refused.
 */
package carrier;

import android.os.Handler;
import android.os.Looper;

public final class CarrierAuth {

    public interface Callback {
        void onToken(String token);

        void onFail(String message);
    }

    private CarrierAuth() {
    }

    /**
     * Answers later on the main thread, as the SDK does once the carrier has replied.
     */
    public static void getToken(Callback callback) {
        String phone = System.getProperty("carrier.phone", "").trim();
        Handler handler = new Handler(Looper.getMainLooper());
        if (phone.isEmpty()) {
            handler.post(() -> callback.onFail("no phone number from the carrier"));
        } else {
            handler.post(() -> callback.onToken("onekey:" + phone));
        }
    }
}
