/*
 * Binds PointHistoryObj records to item_pointhistory rows showing time, points and remark. A
 * freshly inflated row stores its three TextViews in a ViewHolder set as the view's tag. Recycled
 * rows read them back through getTag, so findViewById runs once per row view. A null list gives
 * zero rows.
 */
package com.norvarex.integral.view.member;

import java.util.List;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvarex.integral.R;
import com.norvarex.integral.model.bean.response.object.PointHistoryObj;

/**
 * 积分记录列表: 时间, 积分, 类型.
 */
public class PointHistoryAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<PointHistoryObj> list;

	public PointHistoryAdapter(Context c, List<PointHistoryObj> lists) {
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
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_pointhistory, null);
			holder.tv_shijian = (TextView) convertView.findViewById(R.id.tv_shijian);
			holder.tv_jifen = (TextView) convertView.findViewById(R.id.tv_jifen);
			holder.tv_leixing = (TextView) convertView.findViewById(R.id.tv_leixing);
			// The tag must be set here because the else branch casts getTag straight to
			// ViewHolder.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_shijian.setText(list.get(position).getHis_time());
		holder.tv_jifen.setText(list.get(position).getPoint());
		holder.tv_leixing.setText(list.get(position).getRemark_his());
		return convertView;
	}

	/**
	 * Caches one row view's three TextViews so that rebinding a recycled row skips the lookups.
	 */
	class ViewHolder {
		private TextView tv_shijian;
		private TextView tv_jifen;
		private TextView tv_leixing;
	}
}
