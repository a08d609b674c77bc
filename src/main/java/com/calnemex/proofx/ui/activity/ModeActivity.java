/*
 * Shows one identification type: it reads the type id from the intent, asks ModeViewModel for its
 * info, and fills a GIF header, an author row, HTML content in a WebView and a horizontal brand
 * list. The GIF drawable is shared between the Glide target that receives it and the pull
 * listener, which replays it when the header is pulled to its limit. Liking a brand goes to the
 * view model, tapping one opens ProductActivity, and "more" opens BrandActivity. A collect change
 * reloads the data only while the user is logged in and this page is not visible.
 */
package com.calnemex.proofx.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.coder.vincent.smart_toast.SmartToast;
import com.gyf.immersionbar.ImmersionBar;
import com.calnemex.proofx.R;
import com.calnemex.proofx.databinding.ActivityModeBinding;
import com.calnemex.proofx.enums.TypeEnum;
import com.calnemex.proofx.model.event.CollectChangeEvent;
import com.calnemex.proofx.model.resp.BrandResponse;
import com.calnemex.proofx.ui.adapter.ModeAdapter;
import com.calnemex.proofx.utils.SizeUtils;
import com.calnemex.proofx.viewmodels.ModeViewModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ModeActivity extends BaseActivity<ActivityModeBinding, ModeViewModel> {
    /**
     * Intent key for the int type id that callers must supply.
     */
    public final static String TYPE = "identifyType";
    private Integer identifyType;
    private GifDrawable gifDrawable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mode);
        // A missing extra reads as 0; any id unknown to TypeEnum closes the page.
        identifyType = getIntent().getIntExtra(TYPE,0);
        if (TypeEnum.getByType(identifyType) == null) finishActivity();
        binding.llBack.setOnClickListener(v -> finish());
        binding.flexible
            .setHeader(binding.ivBg)
            .setContent(binding.llContent)
            .setScrollView(binding.scrollview)
            .setMaxPullHeight(SizeUtils.dp2px(this, 100))
            .setPullMaxListener(() -> {
                // The drawable stays null until Glide delivers it, so a pull before then does
                // nothing.
                if (gifDrawable != null) {
                    // A loop count of 1 makes each full pull play the animation exactly once.
                    gifDrawable.setLoopCount(1);
                    gifDrawable.start();
                }
            });
        ModeAdapter modeAdapter = new ModeAdapter();
        modeAdapter.setOnLikeClickListener(brand -> viewModel.collect(brand));
        modeAdapter.setOnItemClickListener((adapter, view, position) -> {
            BrandResponse item = modeAdapter.getItem(position);
            ProductActivity.startActivity(mContext, item.getName(), item.getId());
        });
        modeAdapter.setItemAnimation(BaseQuickAdapter.AnimationType.ScaleIn);
        binding.rvMode.setAdapter(modeAdapter);
        binding.rvMode.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Null is passed for the final argument here.
        binding.llMore.setOnClickListener(v -> BrandActivity.startActivity(mContext, getString(R.string.more_brand),identifyType,null));
        viewModel.getIdentifyType(identifyType);
        viewModel.typeInfo.observe(this, typeInfoResponse -> {
            if (typeInfoResponse != null) {
                Glide.with(mContext)
                    .asGif()
                    .load(typeInfoResponse.getGifUrl())
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .centerCrop()
                    .into(new ImageViewTarget<GifDrawable>(binding.ivBg) {
                        @Override
                        protected void setResource(GifDrawable resource) {
                            if (resource != null) {
                                gifDrawable = resource;
                                binding.ivBg.setImageDrawable(resource);
                                resource.setLoopCount(1);
                                resource.start();
                            }
                        }
                    });
                binding.tvTitle.setText(typeInfoResponse.getTitle());
                binding.tvName.setText(typeInfoResponse.getAuthor());
                Glide.with(mContext)
                    .load(typeInfoResponse.getAvatar())
                    .circleCrop()
                    .into(binding.ivAvatar);
                // Joins the count and the label with a space, for example 120 followed by the
                // localized "watch" text.
                binding.tvViewTimes.setText(typeInfoResponse.getViewTimes() + " " + getString(R.string.watch));
                binding.tvContent.setWebChromeClient(new WebChromeClient());
                binding.tvContent.setWebViewClient(new WebViewClient());
                // A transparent color plus background alpha 0 makes the WebView transparent over the
                // page behind it.
                binding.tvContent.setBackgroundColor(Color.TRANSPARENT);
                Drawable background = binding.tvContent.getBackground();
                background.setAlpha(0);
                // The content is an HTML string rendered with no base URL.
                binding.tvContent.loadDataWithBaseURL(null, typeInfoResponse.getContent(), "text/html", "UTF-8", null);
                modeAdapter.submitList(typeInfoResponse.getBrandList());
            }
        });
        // Any load or collect failure reaches the user only as a toast with the exception message.
        viewModel.failed.observe(this, throwable -> SmartToast.classic().show(throwable.getMessage()));
    }

    @Override
    protected Class<ModeViewModel> getViewModelClass() {
        return ModeViewModel.class;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectChange(CollectChangeEvent event) {
        // A refresh happens only when logged in and not in the foreground, so the brand like
        // states are current when the user returns.
        if (isLogin && !isActivityVisible()) {
            viewModel.getIdentifyType(identifyType);
        }
    }
}
