/*
 * One mutable static, shared by all screens, holding the selected bottom tab's index.
 */
package com.norvarex.integral.global;

public class Constants {
	//当前选中的底部tab, -1为未选中
	public static int current_tab = -1;
}
