/*
 * Application subclass that sets up app-wide services and a shared static Context. Its static
 * block registers default header and footer creators for SmartRefreshLayout. The footer creator
 * reads the static instance field, so it relies on onCreate having assigned it first. onCreate
 * stores itself in instance, then initializes networking, AutoSize, logging and finally the saved
 * language, which replaces instance with the Context returned by LocaleHelper.setLocale.
 */
package com.calnemex.proofx;

import android.app.Application;
import android.content.Context;

import com.calnemex.proofx.enums.LanguageEnum;
import com.calnemex.proofx.network.NetworkApi;
import com.calnemex.proofx.network.require_info.NetworkRequiredInfo;
import com.calnemex.proofx.utils.KLog;
import com.calnemex.proofx.utils.LocaleHelper;
import com.calnemex.proofx.utils.SizeUtils;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;

import me.jessyan.autosize.AutoSizeConfig;

public class MyApplication extends Application {
	//静态代码块定义了统一的下拉刷新控件的样式
	static {
		//设置全局默认配置（优先级最低，会被其他设置覆盖）
		SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
			@Override
			public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
				return new MaterialHeader(context);
			}
		});

		SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
			@Override
			public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
				// This reads instance, so it must already be set. The idle and animating ball
				// colors are the same color.
				BallPulseFooter ballPulseFooter = new BallPulseFooter(context).setNormalColor(instance.getColor(R.color.black_24232B))
					.setAnimatingColor(instance.getColor(R.color.black_24232B));
				ballPulseFooter.setScrollBarSize(SizeUtils.dp2px(instance,2));
				return ballPulseFooter;
			}
		});
	}

	/**
	 * Shared by the static accessors; it is first set in onCreate and later overwritten by
	 * setAppLanguage or setInstance.
	 */
	private static Context instance;

	public static Context getInstance() {
		return instance;
	}

	public static void setInstance(Context instance) {
		MyApplication.instance = instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;

		NetworkApi.init(new NetworkRequiredInfo(this));//网络请求的初始化
		AutoSizeConfig.getInstance().setCustomFragment(true);
		KLog.init(true);//设置查看日志开关

		// Runs last, so after onCreate, instance holds the Context returned by
		// LocaleHelper.setLocale rather than this Application.
		setAppLanguage(this);//初始化语言
	}

	public void setAppLanguage(Context context) {
		//获取之前保存的语言
		String language = LocaleHelper.getPersistedData(context, LanguageEnum.CHINESE.getLanguage());
		//初始化语言
		instance = LocaleHelper.setLocale(context, language);
	}

}
