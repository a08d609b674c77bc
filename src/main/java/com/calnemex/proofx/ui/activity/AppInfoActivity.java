/*
 * Shows the installed version and the app's information links. Tapping check-update asks
 * AppInfoViewModel for the latest version, and its versionInfo LiveData then opens either an
 * update dialog or a no-update toast. The policy and agreement rows open WebViewActivity with a
 * page chosen by the stored language, the email row copies a string resource, and the site row
 * copies its address and opens it. The update dialog downloads the APK with DownloadManager and
 * shows the progress bar in place of its update button.
 */
package com.calnemex.proofx.ui.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.azhon.appupdate.listener.OnDownloadListenerAdapter;
import com.azhon.appupdate.manager.DownloadManager;
import com.coder.vincent.smart_toast.SmartToast;
import com.gyf.immersionbar.ImmersionBar;
import com.calnemex.proofx.ActivityPageManager;
import com.calnemex.proofx.R;
import com.calnemex.proofx.databinding.ActivityAppInfoBinding;
import com.calnemex.proofx.enums.LanguageEnum;
import com.calnemex.proofx.model.resp.VersionResponse;
import com.calnemex.proofx.utils.AppInfoUtils;
import com.calnemex.proofx.utils.SpUtils;
import com.calnemex.proofx.viewmodels.AppInfoViewModel;

public class AppInfoActivity extends BaseActivity<ActivityAppInfoBinding, AppInfoViewModel> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_info);
        binding.llBack.setOnClickListener(v -> finishActivity());
        binding.tvVersion.setText("Version " + AppInfoUtils.getVersionName(this));
        binding.tvCheckUpdate.setOnClickListener(v -> viewModel.getVersion());
        binding.tvPolicy.setOnClickListener(view -> {
            // The language comes from SpUtils with "zh" as default; only the exact English code
            // picks the English page, and any other value gets the Chinese one.
            String lang = (String) SpUtils.get(mContext, "language", "zh");
            if (lang.equals(LanguageEnum.ENGLISH.getLanguage())) {
                WebViewActivity.startActivity(mContext, getString(R.string.privacy_policy), "https://app.example/android-policy.html?lang=en");
            } else {
                WebViewActivity.startActivity(mContext, getString(R.string.privacy_policy), "https://app.example/android-policy.html?lang=zh");
            }
        });
        binding.tvAgreement.setOnClickListener(view -> {
            String lang = (String) SpUtils.get(mContext, "language", "zh");
            if (lang.equals(LanguageEnum.ENGLISH.getLanguage())) {
                WebViewActivity.startActivity(mContext, getString(R.string.user_agreement), "https://app.example/android-agreement.html?lang=en");
            } else {
                WebViewActivity.startActivity(mContext, getString(R.string.user_agreement), "https://app.example/android-agreement.html?lang=zh");
            }
        });
        binding.tvEmail.setOnClickListener(view -> copyToClipboard(getString(R.string.app_email)));
        binding.tvGw.setOnClickListener(view -> {
            copyToClipboard(getString(R.string.gw_url));
            WebViewActivity.startActivity(mContext, getString(R.string.guanwang), getString(R.string.gw_url));
        });
        viewModel.versionInfo.observe(mContext, data -> {
            // An update is offered only when the server's version code is strictly higher: server
            // 12 with 12 installed gives the toast, and so does a null reply.
            if (data != null && data.getVersionCode() > AppInfoUtils.getVersionCode(mContext)) {
                showUpdateDialog(data);
            } else {
                SmartToast.emotion().info(R.string.no_update);
            }
        });
    }

    private void showUpdateDialog(VersionResponse data) {
        Dialog dialog = new Dialog(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_update, null);
        TextView version = view.findViewById(R.id.tv_version);
        TextView size = view.findViewById(R.id.tv_size);
        TextView content = view.findViewById(R.id.tv_content);
        TextView cancel = view.findViewById(R.id.tv_cancel);
        TextView update = view.findViewById(R.id.tv_update);
        ProgressBar progressBar = view.findViewById(R.id.progress_bar);
        progressBar.setMax(100);
        version.setText(getString(R.string.update_version, data.getVersionName()));
        size.setText(getString(R.string.update_size, data.getAndroidDownloadSize().toString()));
        // The regex matches a literal backslash followed by n, so text sent as "a\nb" with those
        // two characters shows as two lines.
        content.setText(data.getContent().replaceAll("\\\\n", "\n"));
        // A forced update hides cancel, and back presses or outside touches no longer close the
        // dialog.
        cancel.setVisibility(data.getForce() ? View.GONE : View.VISIBLE);
        dialog.setContentView(view);
        dialog.setCancelable(!data.getForce());
        dialog.setCanceledOnTouchOutside(!data.getForce());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Each tap builds a new DownloadManager; the APK is named from the version code, e.g.
        // version 12 gives appupdate12.apk.
        update.setOnClickListener(v -> new DownloadManager.Builder(this)
                .apkUrl(data.getAndroidDownloadUrl())
                .apkName("appupdate" + data.getVersionCode() + ".apk")
                .smallIcon(R.mipmap.ic_launcher)
                .onDownloadListener(new OnDownloadListenerAdapter() {
                    @Override
                    public void downloading(int max, int progress) {
                        progressBar.setVisibility(View.VISIBLE);
                        update.setVisibility(View.GONE);
                        // The cast to double keeps integer division from giving 0 until the end:
                        // progress 512 of max 2048 gives 0.25 × 100 = 25.
                        progressBar.setProgress((int) (((double) progress / max) * 100));
                    }
                })
                .build().download());
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
            // Cancelling a forced update asks the page manager to finish all activities instead of
            // leaving the old version running.
            if (data.getForce()) {
                ActivityPageManager.getInstance().finishAllActivity();
            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    protected Class<AppInfoViewModel> getViewModelClass() {
        return AppInfoViewModel.class;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(mContext)
                .transparentStatusBar()
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init();
    }

    private void copyToClipboard(String data) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The text goes to the clipboard as plain text under the label "label", and a toast
        // confirms the copy.
        ClipData clip = ClipData.newPlainText("label", data);
        clipboard.setPrimaryClip(clip);
        SmartToast.classic().show(R.string.copy_success);
    }

}
