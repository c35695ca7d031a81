/*
 * Main tabbed screen that swaps content fragments into R.id.layout_content in response to
 * bottom-tab callbacks. initViews() picks the first tab from the "gototab" intent extra. Each tab
 * handler first checks Utils.isLogin(). If the user is not logged in, it starts LoginActivity and
 * finishes. Otherwise it reuses the fragment found by its tag or creates a new one, hands it to
 * switchFragment with a fresh transaction, and records the tab name in the static
 * NorvaRexApplication.WhichFrag. The back key opens a confirm dialog whose positive button exits
 * the whole app through MyActivityManager.
 */
package com.norvarex.integral.global;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.Window;

import cn.jpush.android.api.JPushInterface;

import com.norvarex.integral.R;
import com.norvarex.integral.tools.Utils;
import com.norvarex.integral.view.BottomTabFragment;
import com.norvarex.integral.view.TitleFragment;
import com.norvarex.integral.view.home.HomeFragment;
import com.norvarex.integral.view.know.KnowFragment;
import com.norvarex.integral.view.member.LoginActivity;
import com.norvarex.integral.view.member.MemberFragment;
import com.norvarex.integral.view.shoppingcar.ShoppingCarFragment;
import com.norvarex.integral.view.zone.ZoneFragment;

public class MainActivity extends BaseFragmentActivity implements
		BottomTabFragment.OnTabClickCallback,TitleFragment.OnTitleClickCallback {
	private static final int SCANNIN_GREQUEST_CODE = 1;
	private BottomTabFragment bottomTabFragment;
	public static TitleFragment titleFragment;
	public String id_user;

	
	@Override
	protected void initViews() {
		// requestWindowFeature must run before setContentView, or Android throws when the feature
		// is requested after the content exists.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		bottomTabFragment = (BottomTabFragment) fragMgr
				.findFragmentById(R.id.bottom_tabs);
		
		// A missing extra gives -1, which falls into the same case as 1 and shows the home tab.
		// For example, gototab=3 shows the shopping cart fragment and highlights tab 3. A value
		// outside -1..5, such as 0 or 6, reaches default, so no fragment is shown and no tab is
		// selected.
		int index = getIntent().getIntExtra("gototab", -1);
		switch (index) {
		case -1:
		case 1:
			// The handler runs before setTab. If the user is logged out, the activity has already
			// started finishing when the tab is highlighted.
			onHomeTabClick();
			bottomTabFragment.setTab(1);
			break;
		case 2:
			onZoneTabClick();
			bottomTabFragment.setTab(2);
			break;
		case 3:
			onShoppingCarTabClick();
			bottomTabFragment.setTab(3);
			break;
		case 4:
			onKnowTabClick();
			bottomTabFragment.setTab(4);
			break;
		case 5:
			onMemberTabClick();
			bottomTabFragment.setTab(5);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// JPush is told about resume here and about pause in onPause, so the two calls stay paired
		// with the activity lifecycle.
		JPushInterface.onResume(context);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(context);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			data.getExtras();
		}
		
	}
	
	@Override
	public void onHomeTabClick() {
		// Every tab handler repeats this login gate. finish() removes this activity, so leaving
		// LoginActivity does not return to an empty main screen.
		if (!Utils.isLogin()) {
			Intent intent = new Intent(this,LoginActivity.class);
			startActivity(intent);
			finish();
		}else {
			// The lookup uses the same tag later passed to switchFragment. That lets a fragment
			// added earlier be reused instead of creating a duplicate.
			HomeFragment homeFragment = (HomeFragment) fragMgr
					.findFragmentByTag("home");
			if (null == homeFragment) {
				homeFragment = new HomeFragment();
			}
			FragmentTransaction ft = fragMgr.beginTransaction();
			switchFragment(ft, R.id.layout_content, homeFragment,
					"home");
			// The other handlers store "Zone", "ShopCar", "Know" and "Member". These strings
			// differ from the fragment tags, so changes must keep both sets consistent.
			NorvaRexApplication.WhichFrag = "Home";
		}
	}

	@Override
	public void onZoneTabClick() {
		if (!Utils.isLogin()) {
			Intent intent = new Intent(this,LoginActivity.class);
			startActivity(intent);
			finish();
		}else {
			ZoneFragment zoneFragment = (ZoneFragment) fragMgr
					.findFragmentByTag("zone");
			if (null == zoneFragment) {
				zoneFragment = new ZoneFragment();
			}
			FragmentTransaction ft = fragMgr.beginTransaction();
			switchFragment(ft, R.id.layout_content, zoneFragment,
					"zone");
			NorvaRexApplication.WhichFrag = "Zone";
		}
	}

	@Override
	public void onShoppingCarTabClick() {
		if (!Utils.isLogin()) {
			Intent intent = new Intent(this,LoginActivity.class);
			startActivity(intent);
			finish();
		}else {
			// The fragment tag here is "shopping_cart", while WhichFrag below is set to "ShopCar".
			ShoppingCarFragment shoppingCarFragment = (ShoppingCarFragment) fragMgr
					.findFragmentByTag("shopping_cart");
			if (null == shoppingCarFragment) {
				shoppingCarFragment = new ShoppingCarFragment();
			}
			FragmentTransaction ft = fragMgr.beginTransaction();
			switchFragment(ft, R.id.layout_content, shoppingCarFragment,
					"shopping_cart");
			NorvaRexApplication.WhichFrag = "ShopCar";
		}
	}

	@Override
	public void onKnowTabClick() {
		if (!Utils.isLogin()) {
			Intent intent = new Intent(this,LoginActivity.class);
			startActivity(intent);
			finish();
		}else {
			KnowFragment knowFragment = (KnowFragment) fragMgr
					.findFragmentByTag("know");
			if (null == knowFragment) {
				knowFragment = new KnowFragment();
			}
			FragmentTransaction ft = fragMgr.beginTransaction();
			switchFragment(ft, R.id.layout_content, knowFragment,
					"know");
			NorvaRexApplication.WhichFrag = "Know";
		}
	}

	@Override
	public void onMemberTabClick() {
		if (!Utils.isLogin()) {
			Intent intent = new Intent(this,LoginActivity.class);
			startActivity(intent);
			finish();
		}else {
			MemberFragment memberFragment = (MemberFragment) fragMgr
					.findFragmentByTag("member");
			if (null == memberFragment) {
				memberFragment = new MemberFragment();
			}
			FragmentTransaction ft = fragMgr.beginTransaction();
			switchFragment(ft, R.id.layout_content, memberFragment,
					"member");
			NorvaRexApplication.WhichFrag = "Member";
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// super.onKeyDown is never called and false is returned for every key. The Activity's
		// default key handling is therefore skipped, and only the dialog reacts to back.
		if (keyCode==KeyEvent.KEYCODE_BACK) {
			AlertDialog isExit = new AlertDialog.Builder(MainActivity.this).create();
	        isExit.setTitle("系统提示");
	        isExit.setMessage("确定要退出吗");
	        // setButton assigns the positive button and setButton2 the negative one. Both route to
	        // the same listener, which tells them apart by the which argument.
	        isExit.setButton("确定", listener);
	        isExit.setButton2("取消", listener);
	        isExit.show();
		}
		return false;
	}

	/**
	 * Only the positive button does anything. The cancel button falls to default, and the dialog's
	 * own click handling simply dismisses it.
	 */
	DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

        public void onClick(DialogInterface dialog, int which) {

            switch (which) {

            case AlertDialog.BUTTON_POSITIVE:
                MyActivityManager.getInstance().appExit();
                break;

            default:
                break;
            }

        }

    };
	@Override
	public void onLeftClick() {
		
	}

	@Override
	public void onRightClick() {
		
	}
}
