/*
 * Base for screens whose bottom tabs swap fragments in one container. It registers with
 * MyActivityManager and points both its own and BaseActivity's static context at itself on create
 * and on resume. It calls initViews only after fragMgr is set, so subclasses can use fragMgr
 * there.
 */
package com.norvarex.integral.global;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * 带底部tab的界面基类: 在layout_content中切换tab的Fragment.
 */
public abstract class BaseFragmentActivity extends FragmentActivity {
	public static Context context;
	protected FragmentManager fragMgr;
	private static final String[] TAB_TAGS = { "home", "zone", "shopping_cart", "know", "member" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		BaseActivity.context = this;
		fragMgr = getSupportFragmentManager();
		MyActivityManager.getInstance().addActivity(this);
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		context = this;
		BaseActivity.context = this;
	}

	@Override
	protected void onDestroy() {
		MyActivityManager.getInstance().removeActivity(this);
		super.onDestroy();
	}

	protected abstract void initViews();

	/** 显示tag对应的fragment, 隐藏容器中的其它fragment. */
	public void switchFragment(FragmentTransaction ft, int containerId, Fragment fragment, String tag) {
		// Only fragments added under one of these five tags get hidden, so a tab added under
		// another tag stays visible. For example, switching to "member" hides "home" if it is
		// present, adds "member" the first time and only shows it after that.
		for (String t : TAB_TAGS) {
			Fragment f = fragMgr.findFragmentByTag(t);
			if (f != null && f != fragment) {
				ft.hide(f);
			}
		}
		if (fragment.isAdded()) {
			ft.show(fragment);
		} else {
			ft.add(containerId, fragment, tag);
		}
		ft.commitAllowingStateLoss();
	}
}
