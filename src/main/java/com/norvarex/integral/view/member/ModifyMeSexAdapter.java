/*
 * Reuses TuCaoFenLeiAdapter unchanged for a list of strings, and declares only the constructor.
 */
package com.norvarex.integral.view.member;

import java.util.List;

import android.content.Context;

import com.norvarex.integral.view.home.TuCaoFenLeiAdapter;

/**
 * 性别列表: "男", "女", 每行一个名称.
 */
public class ModifyMeSexAdapter extends TuCaoFenLeiAdapter {

	public ModifyMeSexAdapter(Context c, List<String> lists) {
		super(c, lists);
	}
}
