package com.norvarex.integral.view.member;

import java.util.List;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvarex.integral.R;

/**
 * 性别列表: "男", "女".
 */
public class ModifyMeSexAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<String> list;

	public ModifyMeSexAdapter(Context c, List<String> lists) {
		this.list = lists;
		mInflater = LayoutInflater.from(c);
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_firstshop, null);
		}
		TextView tv_firstshop = (TextView) convertView.findViewById(R.id.tv_firstshop);
		tv_firstshop.setText(list.get(position));
		return convertView;
	}
}
