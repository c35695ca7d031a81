/*
 * Callback interface that reports the new position when a view changes.
 */
package com.norvarex.integral.view.guide;

public interface OnViewChangeListener {
	public void onViewChange(int position);
}
