/*
 * Binds a list of YeJiObj to item_yejihistory rows and sets four text fields per row. It uses the
 * ViewHolder pattern, so each row view is looked up once and then reused.
 */
package com.norvarex.integral.view.member;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvarex.integral.R;
import com.norvarex.integral.model.bean.response.object.YeJiObj;

import java.util.List;

/**
 * 业绩历史的列表：时间、业绩类别、业绩、用户名
 */
public class YejiHistoryAdapter extends BaseAdapter {

	/**
	 * The caller's list is stored by reference and not copied, so later changes to it show after a
	 * data-set refresh.
	 */
	private List<YeJiObj> list;
	private LayoutInflater mInflater;

	public YejiHistoryAdapter(Context context, List<YeJiObj> list) {
		this.list = list;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so getView and getItem are never reached for it.
		return list != null ? list.size() : 0;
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
		// A new row is inflated with a null parent and its holder is stored in the view's tag. A
		// recycled row gets its holder back from that tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_yejihistory, null);
			holder.tv_yeji_time = (TextView) convertView.findViewById(R.id.tv_yeji_time);
			holder.tv_yeji_type = (TextView) convertView.findViewById(R.id.tv_yeji_type);
			holder.tv_yeji_achievement = (TextView) convertView.findViewById(R.id.tv_yeji_achievement);
			holder.tv_yeji_name = (TextView) convertView.findViewById(R.id.tv_yeji_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		YeJiObj obj = list.get(position);
		// All four fields are set on every bind, so a recycled row never keeps text from its
		// previous item.
		holder.tv_yeji_time.setText(obj.getTime_his());
		holder.tv_yeji_type.setText(obj.getFlag_type());
		holder.tv_yeji_achievement.setText(obj.getAchievement());
		holder.tv_yeji_name.setText(obj.getName_user());
		return convertView;
	}

	class ViewHolder {
		private TextView tv_yeji_time, tv_yeji_type, tv_yeji_achievement, tv_yeji_name;
	}
}
