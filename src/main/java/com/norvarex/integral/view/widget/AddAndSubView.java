/*
 * A counter control made of three TextViews in a horizontal LinearLayout. The current count is
 * kept in num. A click on "−" or "+" goes through change, which calls setNum to update the middle
 * text and then tells the listener. The listener gets the new value and the row position fixed in
 * the constructor. setNum can also be called directly to show a value without notifying anyone.
 */
package com.norvarex.integral.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数量加减控件 "− n +"，在代码中构建。The minus stops at 1. The three parts are not focusable, so
 * a list row holding the control still gets its row clicks.
 */
public class AddAndSubView extends LinearLayout {

	/**
	 * 数量变化监听。position is the one given to the constructor.
	 */
	public interface OnNumChangeListener {
		void onNumChange(View view, int num, int position);
	}

	/**
	 * Fixed at construction and passed back in every onNumChange call so the listener knows which
	 * row changed.
	 */
	private int position;

	/**
	 * Only setNum writes this value. The "+" button has no upper limit.
	 */
	private int num;

	private TextView tvSub;

	private TextView tvNum;

	private TextView tvAdd;

	private OnNumChangeListener onNumChangeListener;

	public AddAndSubView(Context context, int position, int num) {
		super(context);
		this.position = position;
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		// 32dp sets the height of all three parts and the minimum width of "−" and "+", so those
		// two are at least square.
		int size = dp(32);
		tvSub = createPart("−", size);
		tvNum = createPart("", size);
		// The number is given a wider minimum of 40dp and a white background to set it apart from
		// the grey buttons.
		tvNum.setMinWidth(dp(40));
		tvNum.setBackgroundColor(Color.WHITE);
		tvAdd = createPart("+", size);
		addView(tvSub);
		addView(tvNum);
		addView(tvAdd);
		tvSub.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps on "−" are ignored when num is 1 or less. A value below 1 set through
				// setNum is never lowered further by this button.
				if (AddAndSubView.this.num > 1) {
					change(AddAndSubView.this.num - 1);
				}
			}
		});
		tvAdd.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				change(AddAndSubView.this.num + 1);
			}
		});
		// The listener is still null here, so the starting value is shown without any callback.
		setNum(num);
	}

	private TextView createPart(String text, int size) {
		TextView tv = new TextView(getContext());
		tv.setText(text);
		tv.setGravity(Gravity.CENTER);
		tv.setTextColor(Color.BLACK);
		tv.setBackgroundColor(Color.LTGRAY);
		tv.setFocusable(false);
		tv.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, size));
		tv.setMinWidth(size);
		return tv;
	}

	private int dp(int value) {
		// The value is rounded to the nearest pixel. At density 2.0, dp(32) gives 32*2+0.5 = 64.5,
		// which becomes 64. At 1.5, it gives 48.5, which becomes 48.
		return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * num is updated before the listener runs, so getNum inside the callback already returns
	 * newNum.
	 */
	private void change(int newNum) {
		setNum(newNum);
		if (onNumChangeListener != null) {
			onNumChangeListener.onNumChange(this, newNum, position);
		}
	}

	/**
	 * Shows num without telling the listener.
	 */
	public void setNum(int num) {
		// No range check is made here, so 0 or negative values can be shown.
		this.num = num;
		tvNum.setText(String.valueOf(num));
	}

	public int getNum() {
		return num;
	}

	public void setOnNumChangeListener(OnNumChangeListener onNumChangeListener) {
		this.onNumChangeListener = onNumChangeListener;
	}

}
