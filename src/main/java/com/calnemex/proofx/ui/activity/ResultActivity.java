/*
 * Shows the result of a product check, reached by one of three routes set in the intent's nav
 * type: 1 carries a whole record as JSON, 2 a record id to fetch, and 3 a scanned string with its
 * cid and identify type. Every route runs the location step in onCreate, but only route 3 waits on
 * it: its supportLocation and location events start the code lookup. The view model answers
 * through recordInfo, unifiedVerifyResult or failed; showResult draws answers, and showView
 * switches between the raw-content, data, failure and no-network panels, the last offering a retry
 * of the same request.
 */
package com.calnemex.proofx.ui.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.coder.vincent.smart_toast.SmartToast;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.calnemex.proofx.R;
import com.calnemex.proofx.animation.FadeInUtils;
import com.calnemex.proofx.animation.NumberAnimationUtils;
import com.calnemex.proofx.databinding.ActivityResultBinding;
import com.calnemex.proofx.enums.TypeEnum;
import com.calnemex.proofx.model.resp.RecordInfoResponse;
import com.calnemex.proofx.network.exception.ExceptionHandle;
import com.calnemex.proofx.ui.adapter.ConfigThirdAdapter;
import com.calnemex.proofx.utils.KLog;
import com.calnemex.proofx.utils.SizeUtils;
import com.calnemex.proofx.utils.StringUtils;
import com.calnemex.proofx.viewmodels.ResultViewModel;

import java.util.Objects;

public class ResultActivity extends BaseActivity<ActivityResultBinding, ResultViewModel> {
    public static String NAV_TYPE = "navType";
    public static String RECORD_INFO = "recordInfo";
    public static String RECORD_ID = "recordId";
    public static String CONTENT = "content";
    public static String CID = "cid";
    public static String IDENTIFY_TYPE = "identifyType";

    private String content;
    private LinearLayout llFailed;
    private LinearLayout llNoNetwork;
    private ActivityResultLauncher<String[]> permissionLauncher;

    /**
     * Route 1 needs no request: the record travels as Gson JSON and onCreate parses it straight
     * back into showResult.
     */
    public static void navToResultByData(Context context, RecordInfoResponse recordInfo) {
        Intent intent = new Intent(context, ResultActivity.class);
        String json = new Gson().toJson(recordInfo);
        intent.putExtra(RECORD_INFO, json);
        intent.putExtra(NAV_TYPE, 1);
        context.startActivity(intent);
    }

    /**
     * Route 2: onCreate fetches the record only when this id is above 0.
     */
    public static void navToResultById(Context context, long id) {
        Intent intent = new Intent(context, ResultActivity.class);
        intent.putExtra(RECORD_ID, id);
        intent.putExtra(NAV_TYPE, 2);
        context.startActivity(intent);
    }

    /**
     * Route 3 stores the enum's type value; onCreate reads it back with 0 as the default.
     */
    public static void navToResultByCode(Context context, String cid, String content, TypeEnum type) {
        Intent intent = new Intent(context, ResultActivity.class);
        intent.putExtra(CID, cid);
        intent.putExtra(CONTENT, content);
        intent.putExtra(IDENTIFY_TYPE, type.getType());
        intent.putExtra(NAV_TYPE, 3);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        binding.llBack.setOnClickListener(v -> {
            finish();
        });
        // Runs before the observers below are attached; its postValue calls deliver on the main
        // thread after onCreate returns, so the route-3 observers still receive them.
        handleLocation();

        // These two panels are found by id on the root view rather than through binding fields.
        llFailed = binding.getRoot().findViewById(R.id.ll_failed);
        llNoNetwork = binding.getRoot().findViewById(R.id.ll_no_network);

        // All four panels start hidden until a record, an answer or a failure arrives.
        showView(false, false, false, false);

        int navType = getIntent().getIntExtra(NAV_TYPE, 0);
        if (navType == 1) {
            String data = getIntent().getStringExtra(RECORD_INFO);
            // Without the JSON extra every panel stays hidden.
            if (data != null) {
                RecordInfoResponse recordInfo = new Gson().fromJson(data, RecordInfoResponse.class);
                showResult(recordInfo);
            }
        }
        if (navType == 2) {
            long id = getIntent().getLongExtra(RECORD_ID, 0);
            // An id of 0 or below, including a missing extra, requests nothing and leaves the
            // panels hidden; otherwise the no-network panel retries with the same id.
            if (id > 0) {
                viewModel.getRecordInfo(id);
                llNoNetwork.setOnClickListener(v -> {
                    viewModel.getRecordInfo(id);
                });
            }
        }

        // For route 3, a denied or unavailable location, or a grant with no last known fix, still
        // lets the code lookup run, just without a location. The lookup runs once: content is set
        // by it, so a later grant or denial on this screen checks the code no second time.
        viewModel.supportLocation.observe(mContext, support -> {
            if (!support) {
                if (navType == 3 && content == null) {
                    handleIntentByCode();
                }
            }
        });
        viewModel.location.observe(mContext, location -> {
            if (navType == 3 && content == null) {
                handleIntentByCode();
            }
        });
        // Both answer streams go through showResult, so a null answer from either shows the
        // raw-content panel.
        viewModel.recordInfo.observe(this, this::showResult);
        viewModel.unifiedVerifyResult.observe(this, this::showResult);
        viewModel.failed.observe(this, throwable -> {
            // Objects.equals tolerates a null code, which falls through to the generic failure
            // panel.
            if (Objects.equals(throwable.getCode(), ExceptionHandle.ERROR.NETWORK_ERROR)) {
                showView(false, false, false, true);
            } else if (Objects.equals(throwable.getCode(), ExceptionHandle.CODE_NOT_BELONG_PROOFX_ERR)) {
                // This code shows the scanned text as plain content; on routes 1 and 2 content is
                // null, so the text is empty.
                binding.tvInfo.setText(content);
                showView(true, false, false, false);
            } else {
                showView(false, false, true, false);
            }
        });
    }

    /**
     * Reads the scanned string into content, which also marks the lookup as started for the
     * observers in onCreate. Only a string whose host equals proofx.cn exactly and which carries a
     * code query parameter is verified. Example: host proofx.cn with query code=AB12 sends AB12
     * with the cid and type; a host with an extra subdomain fails the exact match and shows the
     * raw text instead.
     */
    private void handleIntentByCode() {
        content = getIntent().getStringExtra(CONTENT);
        Integer identifyType = getIntent().getIntExtra(IDENTIFY_TYPE, 0);
        String cid = getIntent().getStringExtra(CID);
        // With no content extra nothing is shown and content stays null, so each later location
        // event repeats this empty check.
        if (content != null) {
            Uri uri = Uri.parse(content);
            String host = uri.getHost();
            if (host == null || !host.equals("proofx.cn")) {
                binding.tvInfo.setText(content);
                showView(true, false, false, false);
            } else {
                String code = uri.getQueryParameter("code");
                if (code == null) {
                    binding.tvInfo.setText(content);
                    showView(true, false, false, false);
                } else {
                    viewModel.unifiedVerify(cid, code, identifyType, null);
                    // The no-network retry resends the same verify call with the same arguments.
                    llNoNetwork.setOnClickListener(v -> {
                        viewModel.unifiedVerify(cid, code, identifyType, null);
                    });
                }
            }
        }
    }

    /**
     * Fills the data panel from one record, rebuilding its dynamic rows. A null record shows the
     * raw-content panel instead, with content as its text, which is null on routes 1 and 2.
     */
    private void showResult(RecordInfoResponse recordInfo) {
        if (recordInfo == null) {
            binding.tvInfo.setText(content);
            showView(true, false, false, false);
            return;
        }
        // The fade is started on the data panel just before showView makes it visible.
        FadeInUtils.applyFadeInAnimation(binding.flData);
        showView(false, true, false, false);
        // The logo is center-cropped, then its corners are rounded with a 21dp radius.
        Glide.with(mContext).load(recordInfo.getImage())
                .transform(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(mContext, 21)))
                .into(binding.ivLogo);
        // The pass text and description are shown and filled only when showPass is set; the pass
        // icon follows its own flag.
        binding.tvPassWord.setVisibility(recordInfo.getShowPass() ? View.VISIBLE : View.GONE);
        binding.tvPassDesc.setVisibility(recordInfo.getShowPass() ? View.VISIBLE : View.GONE);
        if (recordInfo.getShowPass()) {
            binding.tvPassWord.setText(recordInfo.getPassWord());
            binding.tvPassDesc.setText(recordInfo.getPassDesc());
        }
        binding.ivPassIcon.setVisibility(recordInfo.getShowPassIcon() ? View.VISIBLE : View.GONE);
        // The count row shows only for a positive count; null or 0 hides it. Example: a count of
        // 37 is animated onto tvCount, with 1000 passed as the animation length.
        if (recordInfo.getScanCount() != null && recordInfo.getScanCount() > 0) {
            binding.llCount.setVisibility(View.VISIBLE);
            NumberAnimationUtils.setNumberAnimation(binding.tvCount, recordInfo.getScanCount(), 1000);
        } else {
            binding.llCount.setVisibility(View.GONE);
        }
        // Each answer replaces the rows of the one before.
        binding.llConfig.removeAllViews();
        binding.llTrace.removeAllViews();
        // Each content config becomes one horizontal row: an optional 13dp icon with 5dp after it,
        // then gray 12sp text. A blank name shows the value alone; otherwise name and value are
        // joined with a full-width colon, e.g. Batch：A1.
        if (recordInfo.getContentConfigs() != null && !recordInfo.getContentConfigs().isEmpty()) {
            recordInfo.getContentConfigs().forEach(c -> {
                LinearLayout linearLayout = new LinearLayout(mContext);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, SizeUtils.dp2px(mContext, 3), 0, SizeUtils.dp2px(mContext, 3));
                linearLayout.setLayoutParams(layoutParams);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setGravity(Gravity.CENTER_VERTICAL);
                if (StringUtils.isNotBlank(c.getIcon())) {
                    ImageView imageView = new ImageView(mContext);
                    ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(SizeUtils.dp2px(mContext, 13), SizeUtils.dp2px(mContext, 13));
                    lp.setMargins(0, 0, SizeUtils.dp2px(mContext, 5), 0);
                    imageView.setLayoutParams(lp);
                    Glide.with(mContext).load(c.getIcon()).into(imageView);
                    linearLayout.addView(imageView);
                }
                TextView tv = new TextView(mContext);
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.gray_9FA0A2));
                tv.setTextSize(12);
                tv.setText(StringUtils.isBlank(c.getName()) ? c.getValue() : c.getName() + "：" + c.getValue());
                linearLayout.addView(tv);
                binding.llConfig.addView(linearLayout);
            });
        }
        // Trace configs are built the same way into llTrace, which is made visible only when there
        // is at least one entry.
        if (recordInfo.getTraceConfigs() != null && !recordInfo.getTraceConfigs().isEmpty()) {
            binding.llTrace.setVisibility(View.VISIBLE);
            recordInfo.getTraceConfigs().forEach(c -> {
                LinearLayout linearLayout = new LinearLayout(mContext);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, SizeUtils.dp2px(mContext, 3), 0, SizeUtils.dp2px(mContext, 3));
                linearLayout.setLayoutParams(layoutParams);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setGravity(Gravity.CENTER_VERTICAL);
                if (StringUtils.isNotBlank(c.getIcon())) {
                    ImageView imageView = new ImageView(mContext);
                    ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(SizeUtils.dp2px(mContext, 13), SizeUtils.dp2px(mContext, 13));
                    lp.setMargins(0, 0, SizeUtils.dp2px(mContext, 5), 0);
                    imageView.setLayoutParams(lp);
                    Glide.with(mContext).load(c.getIcon()).into(imageView);
                    linearLayout.addView(imageView);
                }
                TextView tv = new TextView(mContext);
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.gray_9FA0A2));
                tv.setTextSize(12);
                tv.setText(StringUtils.isBlank(c.getName()) ? c.getValue() : c.getName() + "：" + c.getValue());
                linearLayout.addView(tv);
                binding.llTrace.addView(linearLayout);
            });
        }
        // A fresh adapter is built for each record. A click on an empty url does nothing, a url
        // that URLUtil accepts opens in WebViewActivity titled with the entry's name, and anything
        // else, such as a plain account handle, is copied to the clipboard.
        if (recordInfo.getSocialContact() != null && !recordInfo.getSocialContact().isEmpty()) {
            binding.llSocial.setVisibility(View.VISIBLE);
            ConfigThirdAdapter socialAdapter = new ConfigThirdAdapter();
            socialAdapter.addAll(recordInfo.getSocialContact());
            socialAdapter.setOnThirdClickListener(third -> {
                if (third.getUrl() == null || third.getUrl().isEmpty()) {
                    return;
                }
                if (URLUtil.isValidUrl(third.getUrl())) {
                    WebViewActivity.startActivity(mContext, third.getName(), third.getUrl());
                } else {
                    copyToClipboard(third.getUrl(), third.getName());
                }
            });
            socialAdapter.setItemAnimation(BaseQuickAdapter.AnimationType.AlphaIn);
            binding.rvSocial.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
            binding.rvSocial.setAdapter(socialAdapter);
        }
        // Flagship store entries follow the same click rules as social contacts, in their own
        // horizontal list.
        if (recordInfo.getFlagshipStore() != null && !recordInfo.getFlagshipStore().isEmpty()) {
            binding.llFlagship.setVisibility(View.VISIBLE);
            ConfigThirdAdapter flagshipAdapter = new ConfigThirdAdapter();
            flagshipAdapter.addAll(recordInfo.getFlagshipStore());
            flagshipAdapter.setOnThirdClickListener(third -> {
                if (third.getUrl() == null || third.getUrl().isEmpty()) {
                    return;
                }
                if (URLUtil.isValidUrl(third.getUrl())) {
                    WebViewActivity.startActivity(mContext, third.getName(), third.getUrl());
                } else {
                    copyToClipboard(third.getUrl(), third.getName());
                }
            });
            flagshipAdapter.setItemAnimation(BaseQuickAdapter.AnimationType.AlphaIn);
            binding.rvFlagship.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
            binding.rvFlagship.setAdapter(flagshipAdapter);
        }
        // The warning banner shows only for non-blank text; its close icon hides it for the rest
        // of this screen's life unless a new record with a warning arrives.
        if (StringUtils.isNotBlank(recordInfo.getWarningMessage())) {
            binding.llWarning.setVisibility(View.VISIBLE);
            binding.tvWarning.setText(recordInfo.getWarningMessage());
            binding.ivWarning.setOnClickListener(v -> {
                binding.llWarning.setVisibility(View.GONE);
            });
        } else {
            binding.llWarning.setVisibility(View.GONE);
        }
    }

    @Override
    protected Class<ResultViewModel> getViewModelClass() {
        return ResultViewModel.class;
    }

    /**
     * Needs both fine and coarse location. With both granted it reports support and posts the
     * newest cached fix; otherwise it reports no support, which starts the route-3 lookup without
     * a location, and shows the permission banner whose button requests both.
     */
    private void handleLocation() {
        // Registration is only allowed before the activity is started; the callback calls this method again
        if (permissionLauncher == null) {
            permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                // Only the fine grant is checked in the result; the re-entry into handleLocation
                // then checks both again before reading a fix.
                if (Boolean.TRUE.equals(result.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false))) {
                    KLog.e("位置权限已获取");
                    handleLocation();
                } else {
                    // On denial the lookup is released through supportLocation false and the app's
                    // system settings page opens, where the user can grant the permission by hand.
                    viewModel.supportLocation.postValue(false);
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + mContext.getPackageName()));
                    startActivity(intent);
                }
            });
        }
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            viewModel.supportLocation.postValue(true);
            // Only cached fixes are read and no updates are requested, so the posted fix may be
            // old or null.
            LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

            Location gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            Location networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

            Location bestLocation = null;
            if (gpsLocation != null && networkLocation != null) {
                // The newer fix wins by its time; example: GPS at 1000 and network at 2000 picks
                // network, and equal times also pick network.
                if (gpsLocation.getTime() > networkLocation.getTime()) {
                    bestLocation = gpsLocation;
                } else {
                    bestLocation = networkLocation;
                }
            } else if (gpsLocation != null) {
                bestLocation = gpsLocation;
            } else if (networkLocation != null) {
                bestLocation = networkLocation;
            }
            // With no fix, null is posted so the lookup still runs, without a location.
            viewModel.location.postValue(bestLocation);
        } else {
            viewModel.supportLocation.postValue(false);
            binding.llLocationPermission.setVisibility(View.VISIBLE);
            binding.tvToSetting.setOnClickListener(v -> {
                permissionLauncher.launch(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
            });
        }
    }

    /**
     * Each argument drives one panel; every call in this class passes at most one true, so at most
     * one panel is visible at a time.
     */
    private void showView(boolean showNonProofX, boolean showData, boolean showFailed, boolean showNoNetwork) {
        binding.llNotProofx.setVisibility(showNonProofX ? View.VISIBLE : View.GONE);
        binding.flData.setVisibility(showData ? View.VISIBLE : View.GONE);
        llFailed.setVisibility(showFailed ? View.VISIBLE : View.GONE);
        llNoNetwork.setVisibility(showNoNetwork ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initImmersionBar() {
        // Transparent status bar with dark icons.
        ImmersionBar.with(mContext).transparentStatusBar().statusBarDarkFont(true).init();
    }

    /**
     * The clip itself is labeled with a fixed string; the label parameter only fills the toast
     * message that confirms the copy.
     */
    private void copyToClipboard(String content, String label) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", content);
        clipboard.setPrimaryClip(clip);
        SmartToast.classic().show(getString(R.string.copy_success_to_search, label));
    }
}
