/*
 * Binds each MessagessObj to a row showing its name, publish time, content and a thumbnail. A
 * ViewHolder kept in the row's tag lets recycled rows skip the view lookups. The list is held by
 * reference, so each row shows whatever the owner's list contains at bind time.
 */
package com.norvarex.integral.view.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvarex.integral.R;
import com.norvarex.integral.global.NorvaRexApplication;
import com.norvarex.integral.model.bean.response.object.MessagessObj;
import com.norvarex.integral.tools.BitmapUtil;

import java.util.List;

/**
 * 活动列表: 标题, 时间, 图片, 内容
 */
public class JiFenHuoDongAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<MessagessObj> list;

	public JiFenHuoDongAdapter(Context context, List<MessagessObj> list) {
		this.mContext = context;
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
		// The holder is created and tagged only when a new row is inflated; recycled rows read it
		// back from their tag.
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_jifenhuodong, null);
			holder.tv_jifenhuodong_name = (TextView) convertView.findViewById(R.id.tv_jifenhuodong_name);
			holder.tv_jifenhuodong_time = (TextView) convertView.findViewById(R.id.tv_jifenhuodong_time);
			holder.iv_jifenhuodong_image = (ImageView) convertView.findViewById(R.id.iv_jifenhuodong_image);
			holder.tv_jifenhuodong_content = (TextView) convertView.findViewById(R.id.tv_jifenhuodong_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MessagessObj message = list.get(position);
		holder.tv_jifenhuodong_name.setText(message.getName_message());
		holder.tv_jifenhuodong_time.setText(message.getTime_pub());
		holder.tv_jifenhuodong_content.setText(message.getContent());
		// An empty thumbnail path shows the bundled placeholder; any other value, null included,
		// is appended to NorvaRexApplication.qian_zhui and downloaded.
		if ("".equals(message.getThumbnail_message())) {
			holder.iv_jifenhuodong_image.setImageResource(R.drawable.jifenhuodong);
		} else {
			// getInstance is given the context before the static download call, and its return
			// value is not kept.
			BitmapUtil.getInstance(mContext);
			BitmapUtil.download(holder.iv_jifenhuodong_image, NorvaRexApplication.qian_zhui + message.getThumbnail_message());
		}
		return convertView;
	}

	class ViewHolder {
		private TextView tv_jifenhuodong_name;
		private TextView tv_jifenhuodong_time;
		private ImageView iv_jifenhuodong_image;
		private TextView tv_jifenhuodong_content;
	}
}
