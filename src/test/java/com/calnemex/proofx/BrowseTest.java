/*
 * Robolectric walks through browsing: the Home banner of verification types with its three tabs
 * and pull-to-refresh, and the type detail screen with its brand list. It also covers brand search
 * with the full brand list, and a brand's product page with header links. Liking a brand is
 * confirmed by reading the logged-in user's collects back from the server through collected.
 * Navigation is checked through the intents each click starts.
 */
package com.calnemex.proofx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.calnemex.proofx.model.bean.CollectBean;
import com.calnemex.proofx.model.resp.BrandResponse;
import com.calnemex.proofx.repository.CollectRepository;
import com.calnemex.proofx.ui.activity.BrandActivity;
import com.calnemex.proofx.ui.activity.MainActivity;
import com.calnemex.proofx.ui.activity.ModeActivity;
import com.calnemex.proofx.ui.activity.ProductActivity;
import com.calnemex.proofx.ui.activity.WebViewActivity;
import com.calnemex.proofx.ui.adapter.TypeAdapter;
import com.calnemex.proofx.ui.fragment.HomeFragment;
import com.calnemex.proofx.viewmodels.BrandViewModel;
import com.calnemex.proofx.viewmodels.ModeViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Verification types on Home, type detail, brand search, brand products. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    @Test
    public void homeBannerShowsServerTypesTabsInStepRefreshesAndOpensMode() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = home(main);
        Banner<?, ?> banner = home.findViewById(R.id.banner);
        // Waits until the banner has its adapter and three real pages from the server's types.
        TestSupport.await(() -> banner.getAdapter() != null && banner.getRealCount() == 3);
        TypeAdapter types = (TypeAdapter) banner.getAdapter();
        // getData indexes real items, so index 2 is the third type.
        assertEquals("Read the RFID tag", types.getData(2).getTitle());
        // Before any interaction only the scan tab is selected.
        assertTabs(home, R.id.tv_scan);

        home.findViewById(R.id.tv_rfid).performClick();
        // Banner item numbers run one above tab order here: the third tab lands on item 3, and
        // setting item 2 below selects the second tab.
        TestSupport.await(() -> banner.getCurrentItem() == 3);
        assertTabs(home, R.id.tv_rfid);
        banner.getViewPager2().setCurrentItem(2);
        TestSupport.await(() -> home.findViewById(R.id.tv_nfc).isSelected());
        assertTabs(home, R.id.tv_nfc);

        // Kept to notice when a refresh replaces the data with new objects.
        Object before = types.getData(0);
        SmartRefreshLayout refresh = home.findViewById(R.id.refreshLayout);
        assertTrue(refresh.autoRefresh());
        // Waits until the refresh has finished and getData(0) is a different object, which proves
        // the list was reloaded; the selected tab must survive it.
        TestSupport.await(() -> refresh.getState() == RefreshState.None && types.getData(0) != before);
        assertEquals(3, banner.getRealCount());
        assertTabs(home, R.id.tv_nfc);

        // Drops earlier intents so the next one read comes from the tap on the banner page.
        shadowOf(main).clearNextStartedActivities();
        // ViewPager2 keeps its pages in an internal RecyclerView, its first child, which lets the
        // test reach the bound page view.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        // The current page may not be bound yet, so the test waits for its view holder.
        TestSupport.await(() -> pages.findViewHolderForAdapterPosition(banner.getCurrentItem()) != null);
        pages.findViewHolderForAdapterPosition(banner.getCurrentItem()).itemView.performClick();
        Intent mode = shadowOf(main).getNextStartedActivity();
        assertEquals(ModeActivity.class.getName(), mode.getComponent().getClassName());
        // The current item is 2, the NFC page, and the TYPE extra is expected to be 2.
        assertEquals(2, mode.getIntExtra(ModeActivity.TYPE, 0));
    }

    @Test
    public void modeShowsTypeDetailLikeCollectsAndMoreOpensBrands() {
        // Logs in first, since the like below is read back as this user's collects.
        TestSupport.login();
        ModeActivity mode = Robolectric.buildActivity(ModeActivity.class,
                new Intent(app(), ModeActivity.class).putExtra(ModeActivity.TYPE, 3)).setup().get();
        RecyclerView brands = mode.findViewById(R.id.rv_mode);
        // Seven brands must be loaded and at least one laid out before position 0 can be read.
        TestSupport.await(() -> brands.getAdapter().getItemCount() == 7 && brands.getChildCount() > 0);
        assertEquals("Read the RFID tag", text(mode, R.id.tv_title));
        assertEquals("Verification Team", text(mode, R.id.tv_name));
        assertTrue(text(mode, R.id.tv_view_times).matches("\\d+ " + mode.getString(R.string.watch)));
        // The content WebView gets its HTML through loadDataWithBaseURL, which the shadow records.
        assertTrue(shadowOf((WebView) mode.findViewById(R.id.tv_content)).getLastLoadDataWithBaseURL().data.contains("RFID"));
        ImageView avatar = mode.findViewById(R.id.iv_avatar);
        ImageView gif = mode.findViewById(R.id.iv_bg);
        // Glide sets the avatar and background GIF later, so both drawables are awaited.
        TestSupport.await(() -> avatar.getDrawable() != null && gif.getDrawable() instanceof GifDrawable);
        View first = brands.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Aurora Watches", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());

        first.findViewById(R.id.likeAnimation).performClick();
        // After the like, the user's collects on the server are exactly brand 1, the first brand
        // listed.
        assertEquals(List.of(1L), collected(new ViewModelProvider(mode).get(ModeViewModel.class).collectSuccess));

        mode.findViewById(R.id.ll_more).performClick();
        Intent more = shadowOf(mode).getNextStartedActivity();
        assertEquals(BrandActivity.class.getName(), more.getComponent().getClassName());
        // More opens BrandActivity with the same type and the more_brand title.
        assertEquals(3, more.getIntExtra("type", -1));
        assertEquals(mode.getString(R.string.more_brand), more.getStringExtra("title"));
    }

    @Test
    public void homeSearchListsMatchingBrandsLikeCollectsAndTapOpensProducts() {
        TestSupport.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = home(main);
        EditText search = home.findViewById(R.id.et_brand_search);
        search.setText("wine");
        // Clears earlier starts so the intent read next comes from the search action.
        shadowOf(main).clearNextStartedActivities();
        // Sending IME_ACTION_SEARCH triggers the search as the keyboard's search key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent found = shadowOf(main).getNextStartedActivity();
        assertEquals(BrandActivity.class.getName(), found.getComponent().getClassName());

        BrandActivity brands = Robolectric.buildActivity(BrandActivity.class, found).setup().get();
        assertEquals(main.getString(R.string.brand), text(brands, R.id.tv_title));
        RecyclerView list = brands.findViewById(R.id.rv_brand);
        // Exactly two brands match, and both rows must be laid out before rows 0 and 1 are read.
        TestSupport.await(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        View harbor = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Harbor Wine", ((TextView) harbor.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Redwood Wine", ((TextView) list.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.tv_name)).getText().toString());

        harbor.findViewById(R.id.likeAnimation).performClick();
        // Liking Harbor Wine records brand 8 as the user's only collect.
        assertEquals(List.of(8L), collected(new ViewModelProvider(brands).get(BrandViewModel.class).collectSuccess));

        // Tapping the row itself, not its like view, opens the products with the brand id and
        // name.
        harbor.performClick();
        Intent products = shadowOf(brands).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), products.getComponent().getClassName());
        assertEquals(8L, products.getLongExtra("brandId", -1));
        assertEquals("Harbor Wine", products.getStringExtra("title"));

        // With the search text cleared, the config icon's brand list is expected to hold 20
        // brands.
        search.setText("");
        home.findViewById(R.id.iv_config).performClick();
        BrandActivity all = Robolectric.buildActivity(BrandActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView allList = all.findViewById(R.id.rv_brand);
        TestSupport.await(() -> allList.getAdapter().getItemCount() == 20);
    }

    @Test
    public void productsShowBrandHeaderLinksAndProductsTwoARow() {
        // No login here; the product page is opened directly with a brand id and title.
        Intent intent = new Intent(app(), ProductActivity.class).putExtra("brandId", 1L).putExtra("title", "Aurora Watches");
        ProductActivity products = Robolectric.buildActivity(ProductActivity.class, intent).setup().get();
        RecyclerView list = products.findViewById(R.id.rv_product);
        // Waits for 21 items, with the header at position 0 bound and its social row made visible.
        TestSupport.await(() -> list.getAdapter().getItemCount() == 21
                && list.findViewHolderForAdapterPosition(0) != null
                && list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_social).getVisibility() == View.VISIBLE);
        View header = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Swiss-style mechanical and quartz watches.", ((TextView) header.findViewById(R.id.tv_profile)).getText().toString());
        ImageView logo = header.findViewById(R.id.iv_logo);
        TestSupport.await(() -> logo.getDrawable() != null);

        RecyclerView social = header.findViewById(R.id.rv_social);
        RecyclerView flagship = header.findViewById(R.id.rv_flagship);
        // Both nested lists must lay out their two entries before they are clicked.
        TestSupport.await(() -> social.getChildCount() == 2 && flagship.getChildCount() == 2);
        // The second social entry opens a page under TestSupport.server() in WebViewActivity; the
        // first entry copies the account name instead.
        social.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent web = shadowOf(products).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(TestSupport.server() + "page/aurora", web.getStringExtra("url"));
        social.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("AuroraWatches", clip());
        flagship.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("Aurora Watches Official Store", clip());

        // Scrolls so positions 1 and 2, the first two products, get bound.
        list.scrollToPosition(2);
        TestSupport.await(() -> list.findViewHolderForAdapterPosition(1) != null && list.findViewHolderForAdapterPosition(2) != null);
        View left = list.findViewHolderForAdapterPosition(1).itemView;
        View right = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Aurora Classic 36", ((TextView) left.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("AUR-001", ((TextView) left.findViewById(R.id.tv_article_no)).getText().toString());
        assertEquals("￥897", ((TextView) left.findViewById(R.id.tv_tag_price)).getText().toString());
        // Equal tops and non-overlapping sides put the two products side by side in one row, and
        // the header ends above them.
        assertEquals(left.getTop(), right.getTop());
        assertTrue(left.getRight() <= right.getLeft());
        assertTrue(header.getBottom() <= left.getTop());
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Waits until a HomeFragment has created its view, then returns that view.
     */
    static View home(MainActivity main) {
        TestSupport.await(() -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof HomeFragment && f.getView() != null));
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).findFirst().get().requireView();
    }

    private static void assertTabs(View home, int selected) {
        // Exactly the given tab must be selected and the other two not.
        for (int id : new int[]{R.id.tv_scan, R.id.tv_nfc, R.id.tv_rfid}) {
            assertEquals(id == selected, home.findViewById(id).isSelected());
        }
    }

    private static String clip() {
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The brand ids the server holds as the logged-in user's collects, once the like has reached it. */
    static List<Long> collected(LiveData<CollectBean> liked) {
        // The like's LiveData getting a value is taken as the server having stored it; only then
        // is the collect list read.
        TestSupport.await(() -> liked.getValue() != null);
        // A new repository fetches getCollect(1), and the test waits for its collectList before
        // mapping brands to ids.
        CollectRepository collects = new CollectRepository();
        collects.getCollect(1);
        TestSupport.await(() -> collects.collectList.getValue() != null);
        return collects.collectList.getValue().stream().map(BrandResponse::getId).toList();
    }
}
