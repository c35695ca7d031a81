/*
 * A TextView that only stores the view passed at construction; nothing here positions it or
 * attaches it to that view.
 */
package com.norvarex.integral.global;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * 数量角标，附在目标控件上。
 */
public class BadgeView extends TextView {

	private View target;

	public BadgeView(Context context, View target) {
		super(context);
		this.target = target;
	}

	public View getTarget() {
		return target;
	}

}
