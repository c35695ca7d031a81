/*
 * Adapter for comment rows built from item_yidiantongpinglun. Each row shows the comment's user
 * name, publish time and content as text. The avatar is loaded through BitmapUtil from
 * NorvaRexApplication.qian_zhui followed by the comment's head path. The caller's list is held by
 * reference.
 */
package com.norvarex.integral.view.shoppingcar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvarex.integral.R;
import com.norvarex.integral.global.NorvaRexApplication;
import com.norvarex.integral.model.bean.response.object.CommentsObj;
import com.norvarex.integral.tools.BitmapUtil;

import java.util.List;

/**
 * 评论列表: avatar, name, time and content of each comment.
 */
public class YiDianTongPingLunAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	private List<CommentsObj> list;

	public YiDianTongPingLunAdapter(Context context, List<CommentsObj> list) {
		this.list = list;
		mContext = context;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list and an empty list both give zero rows, so getView is only called with a
		// valid position.
		return list != null && !list.isEmpty() ? list.size() : 0;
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
		// The holder is created once per inflated row and kept in the view's tag for reuse.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_yidiantongpinglun, null);
			holder.iv_yidiantongpinglun_head = (ImageView) convertView.findViewById(R.id.iv_yidiantongpinglun_head);
			holder.tv_yidiantongpinglun_name = (TextView) convertView.findViewById(R.id.tv_yidiantongpinglun_name);
			holder.tv_yidiantongpinglun_time = (TextView) convertView.findViewById(R.id.tv_yidiantongpinglun_time);
			holder.tv_yidiantongpinglun_content = (TextView) convertView.findViewById(R.id.tv_yidiantongpinglun_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// All three texts are set on every bind, so a recycled row never keeps an old comment.
		CommentsObj obj = list.get(position);
		holder.tv_yidiantongpinglun_name.setText(obj.getName_user());
		holder.tv_yidiantongpinglun_time.setText(obj.getTime_pub());
		holder.tv_yidiantongpinglun_content.setText(obj.getContent());
		//加载头像
		BitmapUtil.getInstance(mContext);
		BitmapUtil.download(holder.iv_yidiantongpinglun_head, NorvaRexApplication.qian_zhui + obj.getHead());
		return convertView;
	}

	class ViewHolder {
		private ImageView iv_yidiantongpinglun_head;//头像
		private TextView tv_yidiantongpinglun_name;//评论人
		private TextView tv_yidiantongpinglun_time;//评论时间
		private TextView tv_yidiantongpinglun_content;//评论内容
	}
}
