/*
 * Declares an empty title-bar fragment whose nested interface lets a host receive left and right
 * title clicks.
 */
package com.norvarex.integral.view;

import android.support.v4.app.Fragment;

/**
 * 顶部标题栏.
 */
public class TitleFragment extends Fragment {
	public interface OnTitleClickCallback {
		void onLeftClick();

		void onRightClick();
	}
}
