package com.calnemex.proofx;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.calnemex.proofx.network.ApiService;
import com.calnemex.proofx.network.NetworkApi;
import com.calnemex.proofx.repository.UserRepository;
import com.calnemex.proofx.utils.SpUtils;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** What the tests share: the server stand-in the app talks to, waiting for its answers, pictures. */
public final class TestSupport {

    private TestSupport() {}

    /**
     * Starts the stub once per JVM and points the app at it. NetworkApi reads the setting once per
     * sandbox, when MyApplication initialises it: ServerFirst calls this before that.
     */
    public static synchronized String server() {
        String url = System.getProperty("proofx.baseUrl");
        if (url == null) {
            try {
                url = StubServer.start(0).baseUrl();
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            System.setProperty("proofx.baseUrl", url);
        }
        return url;
    }

    /** Runs the main looper until the condition holds: answers arrive on Rx's io threads. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("condition not reached in 20 s");
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Draws a view into target/NAME.png (needs @GraphicsMode(NATIVE)). */
    public static File savePng(View view, String name) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Logs a fresh user in through the app's one-key login (the stub makes a user for a new number). */
    public static ApiService login() {
        String phone = "139" + String.format("%08d", System.nanoTime() / 1000 % 100_000_000L);
        new UserRepository().oneKeyLogin("onekey:" + phone, "app");
        await(() -> SpUtils.getUserInfo(RuntimeEnvironment.getApplication()) != null
                && phone.equals(SpUtils.getUserInfo(RuntimeEnvironment.getApplication()).getMobile()));
        return NetworkApi.createService();
    }
}
