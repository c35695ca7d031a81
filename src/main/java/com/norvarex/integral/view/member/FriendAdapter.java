/*
 * Binds a list of FriendObj to item_friend rows showing name, phone and avatar. A null list gives
 * zero rows. Recycled row views are reused, so getView overwrites every field on each call,
 * including the avatar in both branches.
 */
package com.norvarex.integral.view.member;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvarex.integral.R;
import com.norvarex.integral.global.NorvaRexApplication;
import com.norvarex.integral.model.bean.response.object.FriendObj;
import com.norvarex.integral.tools.BitmapUtil;

import java.util.List;

/**
 * 我的好友: 头像, 名字, 手机号
 */
public class FriendAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<FriendObj> list;

	public FriendAdapter(Context context, List<FriendObj> list) {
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
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_friend, null);
		}
		FriendObj friend = list.get(position);
		((TextView) convertView.findViewById(R.id.tv_friend_name)).setText(friend.getName_user());
		((TextView) convertView.findViewById(R.id.tv_friend_phone)).setText(friend.getPhone());
		ImageView iv_friend_head = (ImageView) convertView.findViewById(R.id.iv_friend_head);
		// Only the exact empty string shows the default icon_boy drawable. Any other head value,
		// null included, goes to the download branch with NorvaRexApplication.qian_zhui prefixed.
		if ("".equals(friend.getHead())) {
			iv_friend_head.setImageResource(R.drawable.icon_boy);
		} else {
			// getInstance runs first with the adapter's context, then the static download fills
			// this row's ImageView.
			BitmapUtil.getInstance(mContext);
			BitmapUtil.download(iv_friend_head, NorvaRexApplication.qian_zhui + friend.getHead());
		}
		return convertView;
	}
}
