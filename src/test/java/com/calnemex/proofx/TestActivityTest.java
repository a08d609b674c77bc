package com.calnemex.proofx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieImageAsset;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.calnemex.proofx.ui.activity.MainActivity;
import com.calnemex.proofx.ui.activity.TestActivity;
import com.calnemex.proofx.ui.fragment.HomeFragment;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The avatar test screen. The screen names a fixed outside image URL; no test may reach an
 * outside host, so Glide's loads from outside hosts are answered here (those from the stub server go
 * on as usual): with a PNG, or with a failure as when the host can't be reached.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TestActivityTest {

    /**
     * Resources and Glide are both reached through this application.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Written on Glide's threads and read on the test thread; being a set, it counts distinct
     * outside URLs, not fetches.
     */
    private final Set<String> asked = new CopyOnWriteArraySet<>();
    /** The image the web answers with; null: the host can't be reached. */
    private volatile byte[] remoteImage;

    /**
     * Runs before any activity is built, so the screen's first loads already go through the
     * replacement.
     */
    @Before
    public void answerWebImages() {
        // Glide's network loader itself is replaced, so no load can reach past this machine.
        Glide.get(app).getRegistry().replace(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
            @NonNull
            @Override
            public ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory factory) {
                return new ModelLoader<GlideUrl, InputStream>() {
                    @Override
                    public LoadData<InputStream> buildLoadData(@NonNull GlideUrl url, int w, int h, @NonNull Options o) {
                        boolean local = url.toStringUrl().matches("https?://(127\\.0\\.0\\.1|localhost)\\b.*");
                        // Local URLs are fetched for real with a 5000 ms timeout.
                        return new LoadData<>(url, local ? new HttpUrlFetcher(url, 5000) : new WebFetcher(url.toStringUrl()));
                    }

                    @Override
                    public boolean handles(@NonNull GlideUrl url) {
                        // Claims every URL, so no other loader can take a GlideUrl.
                        return true;
                    }
                };
            }

            // The loaders hold nothing to release.
            @Override
            public void teardown() {
            }
        });
    }

    @After
    public void tearDown() {
        // Drops the Glide singleton so the next test builds a fresh registry with its own
        // replacement.
        Glide.tearDown();
    }

    /**
     * An inner class, so it reads this test's asked and remoteImage.
     */
    private class WebFetcher implements DataFetcher<InputStream> {
        private final String url;

        WebFetcher(String url) {
            this.url = url;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
            // Recorded before answering, so failed loads count too; the second test relies on
            // this.
            asked.add(url);
            // The volatile field is read once, so the null check and the stream use the same
            // value.
            byte[] image = remoteImage;
            // An IOException, as a load gets when the host can't be reached.
            if (image == null) callback.onLoadFailed(new IOException("host unreachable: " + url));
            else callback.onDataReady(new ByteArrayInputStream(image));
        }

        /**
         * The byte-array stream needs no cleanup, and the answer is immediate, so there is nothing
         * to cancel.
         */
        @Override
        public void cleanup() {
        }

        @Override
        public void cancel() {
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // Reported as remote data, as a real network fetch would be.
            return DataSource.REMOTE;
        }
    }

    /** The embedded image of a stock avatar animation (res/raw), as the composition names it. */
    private String stockImage(int raw) {
        // Reads the raw animation JSON.
        InputStreamReader json = new InputStreamReader(app.getResources().openRawResource(raw));
        // Takes the p field of the first entry in assets; only that first asset is compared.
        return JsonParser.parseReader(json).getAsJsonObject().getAsJsonArray("assets").get(0)
                .getAsJsonObject().get("p").getAsString();
    }

    private static LottieImageAsset image(LottieAnimationView view) {
        // Takes whichever image the map yields first; the comparisons assume each animation
        // carries one image.
        return view.getComposition().getImages().values().iterator().next();
    }

    private static void swipe(View view, float fromX, float toX) {
        // A down and an up 10 ms apart at y 20, with no moves in between; only the x positions
        // differ, so 100 to 400 is a 300 px move to the right.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, toX, 20, 0));
    }

    @Test
    public void homeAvatarOpensScreenWithRemoteImageRandomAvatarAndLoginSwitch() {
        // A solid red 64x64 PNG becomes the answer to any outside image URL.
        Bitmap red = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        remoteImage = png.toByteArray();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the home fragment exists and has a view before the avatar is looked up.
        TestSupport.await(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HomeFragment && f.getView() != null));
        Fragment home = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomeFragment).findFirst().get();
        home.requireView().findViewById(R.id.lottie_avatar).performClick();
        // Robolectric records the intent rather than launching the activity, so the screen is
        // built from that same intent.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), next.getComponent().getClassName());
        TestActivity screen = Robolectric.buildActivity(TestActivity.class, next).setup().get();

        // the remote image, fetched once, is placed round into the second avatar's animation
        LottieAnimationView remote = screen.findViewById(R.id.test1);
        // Loading is asynchronous, so the test waits for a composition.
        TestSupport.await(() -> remote.getComposition() != null);
        assertEquals(1, asked.size());
        // The fetched image is embedded as a PNG data URI.
        assertTrue(image(remote).getFileName().startsWith("data:image/png;base64,"));
        Bitmap shown = Bitmap.createBitmap(remote.getWidth(), remote.getHeight(), Bitmap.Config.ARGB_8888);
        remote.draw(new Canvas(shown));
        // A red centre and a transparent pixel at (2, 2) show that the image is drawn clipped
        // round.
        assertEquals(Color.RED, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        assertEquals(0, Color.alpha(shown.getPixel(2, 2)));

        // a tap on the first avatar picks a random stock avatar
        LottieAnimationView avatar = screen.findViewById(R.id.test);
        TestSupport.await(() -> avatar.getComposition() != null);
        // Before any tap, the first avatar shows avatar_1.
        assertEquals(stockImage(R.raw.avatar_1), image(avatar).getFileName());
        Set<String> stock = new HashSet<>(List.of(stockImage(R.raw.avatar_1), stockImage(R.raw.avatar_2),
                stockImage(R.raw.avatar_3), stockImage(R.raw.avatar_4), stockImage(R.raw.avatar_5)));
        Set<String> seen = new HashSet<>();
        // Thirty taps; each result must be one of the five stock images, and more than one
        // distinct image must appear.
        for (int i = 0; i < 30; i++) {
            avatar.performClick();
            // Waits for a composition before reading its image.
            TestSupport.await(() -> avatar.getComposition() != null);
            seen.add(image(avatar).getFileName());
        }
        assertTrue(stock.containsAll(seen));
        assertTrue(seen.size() > 1);

        // phone/email: by the switch view's icons, the hint's tap, and horizontal swipes over 50dp
        ViewSwitcher fields = screen.findViewById(R.id.loginSwitcher);
        TextView hint = screen.findViewById(R.id.tv_switch_hint);
        // Starts on the phone fields.
        assertEquals(0, fields.getDisplayedChild());
        screen.findViewById(R.id.iv_email).performClick();
        assertEquals(1, fields.getDisplayedChild());
        // After switching to e-mail, the hint offers the switch back to phone.
        assertEquals("点击或滑动切换至手机号", hint.getText().toString());
        screen.findViewById(R.id.iv_phone).performClick();
        assertEquals(0, fields.getDisplayedChild());
        hint.performClick();
        assertEquals(1, fields.getDisplayedChild());
        // A 300 px move to the right goes back to phone.
        swipe(fields, 100, 400);
        assertEquals(0, fields.getDisplayedChild());
        assertEquals("点击或滑动切换至邮箱", hint.getText().toString());
        // A 40 px move stays below the swipe threshold, so the fields don't change.
        swipe(fields, 300, 260);
        assertEquals(0, fields.getDisplayedChild());
        // A 300 px move to the left goes to e-mail.
        swipe(fields, 400, 100);
        assertEquals(1, fields.getDisplayedChild());
        // after a swipe to e-mail, the switch view's e-mail icon keeps the e-mail fields
        screen.findViewById(R.id.iv_email).performClick();
        assertEquals(1, fields.getDisplayedChild());
        // Runs the main thread's pending tasks, so nothing queued by the switches is left when the
        // test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void unreachableImageLeavesTheStockAvatar() {
        // Built directly, without the home screen's intent.
        TestActivity screen = Robolectric.buildActivity(TestActivity.class).setup().get();
        LottieAnimationView remote = screen.findViewById(R.id.test1);
        TestSupport.await(() -> remote.getComposition() != null);
        // The outside URL was still asked for once, and it failed.
        assertEquals(1, asked.size());
        // After the failed load, the second avatar keeps the avatar_1 stock image.
        assertEquals(stockImage(R.raw.avatar_1), image(remote).getFileName());
    }
}
