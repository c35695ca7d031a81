/*
 * Adapts a list of FixShopObj to rows that show only each shop's name; a null list gives an empty
 * list view rather than an error.
 */
package com.norvarex.integral.view.guide;

import java.util.List;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvarex.integral.R;
import com.norvarex.integral.model.bean.response.object.FixShopObj;

/**
 * 维修店列表, 每行显示店名.
 */
public class FirstShopAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<FixShopObj> list;

	public FirstShopAdapter(Context c, List<FixShopObj> lists) {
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
		// Recycled rows are reused as they are, and the name is set again below on every call, so
		// a reused row never shows a stale shop.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_firstshop, null);
		}
		TextView tv_firstshop = (TextView) convertView.findViewById(R.id.tv_firstshop);
		tv_firstshop.setText(list.get(position).getName_shop());
		return convertView;
	}
}
