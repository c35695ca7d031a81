/*
 * Binds MyPointHissObj records to item_mypoint rows showing the time, the remark as type, and the
 * points. Each getView call looks up the three TextViews again with findViewById instead of
 * caching them. A null list counts as zero rows.
 */
package com.norvarex.integral.view.member;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvarex.integral.R;
import com.norvarex.integral.model.bean.response.object.MyPointHissObj;

import java.util.List;

/**
 * 积分记录: 时间, 类型, 积分
 */
public class MyPointAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<MyPointHissObj> list;

	public MyPointAdapter(Context context, List<MyPointHissObj> list) {
		this.list = list;
		mInflater = LayoutInflater.from(context);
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
			convertView = mInflater.inflate(R.layout.item_mypoint, null);
		}
		((TextView) convertView.findViewById(R.id.tv_shijian)).setText(list.get(position).getTime_his());
		((TextView) convertView.findViewById(R.id.tv_leixing)).setText(list.get(position).getRemark_his());
		((TextView) convertView.findViewById(R.id.tv_jifen)).setText(list.get(position).getPoint());
		return convertView;
	}
}
