/*
 * Base for the app's screens. onCreate adds the activity to ActivityPageManager, and the
 * overridden setContentView(int) inflates the data binding, creates the ViewModel from
 * getViewModelClass(), styles the status bar, registers with EventBus and reads the stored login
 * flag. A subclass must call super.onCreate before setContentView(int), because that is where
 * mContext is set. onDestroy undoes the page manager, status bar and EventBus setup, and
 * attachBaseContext applies the persisted language to each subclass.
 */
package com.calnemex.proofx.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.gyf.immersionbar.ImmersionBar;
import com.calnemex.proofx.ActivityPageManager;
import com.calnemex.proofx.R;
import com.calnemex.proofx.enums.LanguageEnum;
import com.calnemex.proofx.model.event.LoginStatusEvent;
import com.calnemex.proofx.model.event.MainItemChangeEvent;
import com.calnemex.proofx.utils.LocaleHelper;
import com.calnemex.proofx.utils.SpUtils;
import com.calnemex.proofx.viewmodels.BaseViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity<DB extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {
    protected DB binding;
    protected VM viewModel;
    protected BaseActivity<DB, VM> mContext;
    /**
     * Read from SpUtils in setContentView(int), then kept current by LoginStatusEvent.
     */
    public Boolean isLogin = false;
    private ImmersionBar immersionBar;

    /**
     * True only between onResume and onPause.
     */
    private Boolean isActivityVisible = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        ActivityPageManager.getInstance().addActivity(mContext);
    }

    @Override
    public void setContentView(int layoutResID) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), layoutResID, null, false);
        // Returning null from getViewModelClass() skips creation and leaves viewModel null.
        if (getViewModelClass() != null) {
            // The provider is scoped to this activity, so the same ViewModel instance survives
            // configuration changes.
            viewModel = new ViewModelProvider(mContext).get(getViewModelClass());
        }
        // This calls the View overload, not this method, so it does not recurse.
        setContentView(binding.getRoot());
        initImmersionBar();
        // Registration happens here, so call setContentView(int) only once per activity; EventBus
        // throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
        isLogin = (Boolean) SpUtils.get(mContext, "is_login", false);
    }

    public boolean isActivityVisible() {
        return isActivityVisible;
    }

    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(mContext)
                                   .transparentStatusBar()
                                   .fitsSystemWindows(true)
                                   .statusBarDarkFont(true)
                                   .statusBarColor(R.color.main_bg);
        immersionBar.init();
    }

    protected abstract Class<VM> getViewModelClass();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityPageManager.getInstance().removeActivity(mContext);
        if (immersionBar != null) {
            immersionBar.reset();
        }
        // The check is needed because an activity that never called setContentView(int) was never
        // registered.
        if (EventBus.getDefault().isRegistered(mContext)) {
            EventBus.getDefault().unregister(mContext);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatusChange(LoginStatusEvent event) {
        isLogin = event.getIsLogin();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemChange(MainItemChangeEvent event) {

    }


    public void finishActivity() {
        ActivityPageManager.getInstance().finishActivity();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The persisted language code, defaulting to Chinese, is applied to the context before the
        // activity uses it, so resources load in that language.
        String code = LocaleHelper.getPersistedData(newBase, LanguageEnum.CHINESE.getLanguage());
        Context context = LocaleHelper.setLocale(newBase, code);
        super.attachBaseContext(context);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActivityVisible = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActivityVisible = false;
    }


}
