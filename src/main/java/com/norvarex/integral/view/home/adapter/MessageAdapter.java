/*
 * Binds each PersonalNotice to a row with a read-state dot, title, publish time and content. A
 * ViewHolder kept in the row's tag lets recycled rows skip the view lookups.
 */
package com.norvarex.integral.view.home.adapter;

import java.util.List;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvarex.integral.R;
import com.norvarex.integral.model.bean.response.object.PersonalNotice;

/**
 * 我的消息列表: 标题, 时间, 内容; 未读消息显示绿点, 已读显示白点.
 */
public class MessageAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<PersonalNotice> list;

	public MessageAdapter(Context c, List<PersonalNotice> lists) {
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
		// New rows are inflated and given a holder, while recycled rows reuse theirs; all four
		// views are rebound below, so no old notice shows through.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.message_item, null);
			holder = new ViewHolder();
			holder.iv_msgpoint = (ImageView) convertView.findViewById(R.id.iv_msgpoint);
			holder.tv_message_title = (TextView) convertView.findViewById(R.id.tv_message_title);
			holder.tv_message_time = (TextView) convertView.findViewById(R.id.tv_message_time);
			holder.tv_message_content = (TextView) convertView.findViewById(R.id.tv_message_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		PersonalNotice notice = list.get(position);
		// Only the exact flag "Y" counts as read and gets the white dot; any other value,
		// including null, shows the green unread dot.
		holder.iv_msgpoint.setImageResource("Y".equals(notice.getFlag_read()) ? R.drawable.msgwhitepoint
				: R.drawable.msggreenpoint);
		holder.tv_message_title.setText(notice.getName_notice());
		holder.tv_message_time.setText(notice.getTime_pub());
		holder.tv_message_content.setText(notice.getContent());
		return convertView;
	}

	class ViewHolder {
		ImageView iv_msgpoint;
		TextView tv_message_title, tv_message_time, tv_message_content;
	}
}
