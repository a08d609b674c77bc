/*
 * Shows a web page in a WebView, using a URL and a title passed as intent extras by the static
 * startActivity helper. JavaScript, DOM storage and file access are turned on before the first
 * load. The WebViewClient keeps http and https links inside the same view. It hands any other
 * scheme to the system as an ACTION_VIEW intent, so links can open other apps.
 */
package com.calnemex.proofx.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gyf.immersionbar.ImmersionBar;
import com.calnemex.proofx.R;
import com.calnemex.proofx.databinding.ActivityWebviewBinding;
import com.calnemex.proofx.viewmodels.BaseViewModel;

public class WebViewActivity extends BaseActivity<ActivityWebviewBinding, BaseViewModel> {

    /**
     * These extra keys are shared by startActivity, which writes them, and onCreate, which reads
     * them back.
     */
    private static final String URL = "url";
    private static final String KEY_TITLE = "title";

    /**
     * Opens this screen from any Context by packing the title and URL into the intent extras.
     */
    public static void startActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(KEY_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        String url = getIntent().getStringExtra(URL);
        String title = getIntent().getStringExtra(KEY_TITLE);

        binding.llBack.setOnClickListener(v -> finishActivity());
        binding.tvTitle.setText(title);
        
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        binding.webView.getSettings().setAllowFileAccess(true);

        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The page is loaded here by hand and the method then returns true, which tells
                // the WebView not to load the URL itself as well.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                } else {
                    // A non-web scheme, such as a custom app link, becomes an ACTION_VIEW intent
                    // for whichever installed app claims it.
                    try {  // 拦截非 HTTP/HTTPS scheme 满足打开第三方应用
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        // NEW_TASK starts the target activity in a separate task instead of
                        // stacking it on top of this one.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // The catch builds and starts the same intent again. If that attempt
                        // throws any exception, the method returns false and the WebView tries to
                        // load the URL itself.
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (Exception e2) {
                            return false;
                        }
                    }
                }
                return true;
            }

            // Only delegates to the default handling; no error page or message is shown.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });
        binding.webView.loadUrl(url);
    }

    @Override
    protected void initImmersionBar() {
        // Makes the status bar white with dark icons, and fitsSystemWindows keeps the content
        // below it.
        ImmersionBar.with(mContext)
                .transparentStatusBar()
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init();
    }

    @Override
    protected Class<BaseViewModel> getViewModelClass() {
        // Returns null; nothing on this screen reads a view model.
        return null;
    }
}
