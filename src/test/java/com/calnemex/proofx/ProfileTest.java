/*
 * Drives the Mine tab of MainActivity with a freshly signed-up user against the stub server.
 * Tapping the avatar with no picture posts a stock-avatar event, and the nickname screen renames
 * the user on the server. The gallery picker's compress engine and result listener upload a new
 * avatar. Log out and cancel account both clear the saved token. Each test gets a fresh EventBus
 * before it runs. Afterwards the opened screens are closed and this instance is unregistered if
 * the avatar test registered it to collect AvatarAnimChooseEvent indexes.
 */
package com.calnemex.proofx;

import static com.calnemex.proofx.LoginJobsTest.app;
import static com.calnemex.proofx.LoginJobsTest.open;
import static com.calnemex.proofx.LoginJobsTest.serverUser;
import static com.calnemex.proofx.LoginJobsTest.signUp;
import static com.calnemex.proofx.LoginJobsTest.text;
import static com.calnemex.proofx.LoginJobsTest.type;
import static com.calnemex.proofx.LoginJobsTest.unique;
import static com.calnemex.proofx.LoginJobsTest.uniquePhone;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.calnemex.proofx.model.event.AvatarAnimChooseEvent;
import com.calnemex.proofx.model.event.MainItemChangeEvent;
import com.calnemex.proofx.ui.activity.MainActivity;
import com.calnemex.proofx.ui.activity.NicknameActivity;
import com.calnemex.proofx.ui.fragment.MineFragment;
import com.calnemex.proofx.utils.SpUtils;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

/** The Mine tab's profile (name, avatar, nickname, upload, preview, log out, cancel account). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {
    /**
     * Indexes of the AvatarAnimChooseEvents received while this instance is registered on the bus;
     * each test instance has its own list.
     */
    private final List<Integer> stockAvatars = new ArrayList<>();

    @Before
    public void isolate() throws ReflectiveOperationException {
        LoginJobsTest.freshEventBus();
    }

    @After
    public void closeAll() {
        LoginJobsTest.closeOpened();
        // cancelAccountDeletesItOnTheServer never registers, so the check keeps unregister from
        // being called for a subscriber that is not on the bus.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onStockAvatar(AvatarAnimChooseEvent event) {
        stockAvatars.add(event.getIndex());
    }

    private static View mineTab(MainActivity main) {
        // The tab change is posted as an event; idling the main looper lets the fragment be
        // created and its view attached before it is searched.
        EventBus.getDefault().post(new MainItemChangeEvent(3));
        shadowOf(Looper.getMainLooper()).idle();
        // get() throws when no MineFragment was added, so a wrong tab index fails here.
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get().getView();
    }

    @Test
    public void mineChangesNicknameAndAvatarPreviewsAndLogsOut() throws Exception {
        String name = unique("mine"), renamed = unique("renamed");
        signUp(name, uniquePhone(), "mine-pass");
        MainActivity main = open(MainActivity.class, null);
        View mine = mineTab(main);
        // The username appears once the profile has loaded, and tv_login then offers log out.
        TestSupport.await(() -> name.equals(text(mine, R.id.tv_username)));
        assertEquals(main.getString(R.string.log_out), text(mine, R.id.tv_login));

        // Registered only now, so only the avatar tap below is counted.
        EventBus.getDefault().register(this);
        mine.findViewById(R.id.lottie_avatar).performClick();
        // With no avatar yet, the tap posts exactly one stock-avatar event, with an index from 0
        // to 4, and starts no activity.
        assertEquals(1, stockAvatars.size());
        assertTrue(stockAvatars.get(0) >= 0 && stockAvatars.get(0) < 5);
        assertNull(shadowOf(main).getNextStartedActivity());

        mine.findViewById(R.id.ll_nickname).performClick();
        Intent toNickname = shadowOf(main).getNextStartedActivity();
        NicknameActivity nickname = open(NicknameActivity.class, toNickname);
        assertEquals(name, text(nickname.getWindow().getDecorView(), R.id.et_nickname));
        // Spaces are typed around the name, yet the screen and the server must both hold the bare
        // renamed value, so the nickname is trimmed before it is saved.
        type(nickname, R.id.et_nickname, "  " + renamed + " ");
        nickname.findViewById(R.id.ll_save).performClick();
        // The nickname screen finishes after a successful save; only then are the Mine tab and the
        // server checked for the new name.
        TestSupport.await(nickname::isFinishing);
        TestSupport.await(() -> renamed.equals(text(mine, R.id.tv_username)));
        assertEquals(renamed, serverUser().getUsername());

        // Gallery: the picker opens; its result (a picture compressed by the app's engine) comes back.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the picker's 600 ms double-tap guard
        mine.findViewById(R.id.ll_avatar).performClick();
        shadowOf(main.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_choose_photo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PictureSelectorSupporterActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The config the picker opened with; its compress engine and result listener are called
        // directly instead of working the picker's own screens.
        SelectorConfig picker = SelectorProviders.getInstance().getSelectorConfig();
        File photo = new File(main.getCacheDir(), "photo.png");
        BufferedImage pixels = new BufferedImage(480, 480, BufferedImage.TYPE_INT_RGB);
        // Random pixels seeded with 7 give the same 480 by 480 image on every run, and a PNG of
        // noise stays large, so the engine's output must be smaller.
        pixels.setRGB(0, 0, 480, 480, new Random(7).ints(480 * 480).toArray(), 0, 480);
        ImageIO.write(pixels, "png", photo);
        ArrayList<Uri> sources = new ArrayList<>(List.of(Uri.fromFile(photo)));
        String[] compressed = new String[1];
        // The callback receives each source and its compressed path; the array carries the path
        // out of the lambda.
        picker.compressFileEngine.onStartCompress(main, sources, (source, path) -> compressed[0] = path);
        TestSupport.await(() -> compressed[0] != null);
        assertTrue(new File(compressed[0]).length() < photo.length());
        LocalMedia media = LocalMedia.create();
        media.setPath(photo.getPath());
        media.setCompressPath(compressed[0]);
        // Hands the picker's result to the app, which uploads the compressed file; the saved
        // avatar URL appears once the upload finishes.
        picker.onResultCallListener.onResult(new ArrayList<>(List.of(media)));
        TestSupport.await(() -> SpUtils.getUserInfo(app()).getAvatar() != null);
        String avatar = SpUtils.getUserInfo(app()).getAvatar();
        // The URL must lie in the server's uploads folder with a user- file name; the message
        // argument shows the actual URL on failure.
        assertTrue(avatar, avatar.startsWith(TestSupport.server() + "uploads/user-"));
        assertEquals(avatar, serverUser().getAvatar());
        // The file stored under target/stub-uploads, named by the URL's last path segment, must
        // hold the same bytes as the compressed file, so the compressed copy is what was sent.
        assertArrayEquals(Files.readAllBytes(Paths.get(compressed[0])),
                Files.readAllBytes(Paths.get("target/stub-uploads", avatar.substring(avatar.lastIndexOf('/') + 1))));

        // With an avatar, a tap previews it instead of picking a stock one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the guard again
        // With an avatar saved, the tap starts a picture-selector screen, and stockAvatars stays
        // at one event.
        mine.findViewById(R.id.lottie_avatar).performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getComponent().getClassName().startsWith("com.luck.picture"));
        assertEquals(1, stockAvatars.size());

        // Logging out clears the token, resets the name to Hello and turns the button back into
        // login now.
        mine.findViewById(R.id.ll_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(SpUtils.getUserToken(app()));
        assertEquals("Hello", text(mine, R.id.tv_username));
        assertEquals(main.getString(R.string.login_now), text(mine, R.id.tv_login));
    }

    @Test
    public void cancelAccountDeletesItOnTheServer() {
        String name = unique("cancel");
        signUp(name, uniquePhone(), "cancel-pass");
        MainActivity main = open(MainActivity.class, null);
        View mine = mineTab(main);
        // ll_logoff opens a confirm dialog, whose yes button is then found by its text.
        mine.findViewById(R.id.ll_logoff).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        ArrayList<View> yes = new ArrayList<>();
        confirm.getWindow().getDecorView().findViewsWithText(yes, main.getString(R.string.yes), View.FIND_VIEWS_WITH_TEXT);
        yes.get(yes.size() - 1).performClick(); // the button, after the message that also says it
        TestSupport.await(() -> SpUtils.getUserToken(app()) == null);
        assertEquals("Hello", text(mine, R.id.tv_username));
        // The server's log line shows that the account was deleted there, not only that the local
        // token is gone.
        assertTrue(LoginJobsTest.stubLog().contains("[account] " + name + " deleted"));
    }
}
