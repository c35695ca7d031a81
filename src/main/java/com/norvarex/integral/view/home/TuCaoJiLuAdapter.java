/*
 * Shows a list of BoardsObj records as ListView rows, one row per record, with its type name,
 * submit time, content, reply text and reply time. getView inflates item_tucaojilu only when no
 * recycled row is passed in. It keeps the looked-up child views in a ViewHolder stored as the
 * row's tag, so recycled rows skip findViewById. The reply block is hidden when the reply text is
 * exactly the empty string.
 */
package com.norvarex.integral.view.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvarex.integral.R;
import com.norvarex.integral.model.bean.response.object.BoardsObj;

import java.util.List;

public class TuCaoJiLuAdapter extends BaseAdapter {
	private List<BoardsObj> list;
	private Context mContext;
	private LayoutInflater mInflater;

	public TuCaoJiLuAdapter(Context context, List<BoardsObj> list) {
		this.list = list;
		this.mContext = context;
		if (mInflater == null) {
			mInflater = LayoutInflater.from(context);
		}
	}

	@Override
	public int getCount() {
		// A null list and an empty list both report zero rows, so the list view asks for no rows
		// in either case.
		return list != null && !list.isEmpty() ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself; no stable id is taken from the record.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		BoardsObj msg = list.get(position);
		// A null entry is not bound, and whatever recycled view was passed in comes back
		// unchanged.
		if (msg == null) {
			return convertView;
		}
		if (convertView == null) {
			holder = new ViewHolder();
			// The holder fills each child view field once per inflated row; later binds of a
			// recycled row read them back through getTag.
			convertView = mInflater.inflate(R.layout.item_tucaojilu, null);
			holder.tv_tucaojilu_type = (TextView) convertView.findViewById(R.id.tv_tucaojilu_type);
			holder.tv_tucaojilu_time = (TextView) convertView.findViewById(R.id.tv_tucaojilu_time);
			holder.tv_tucaojilu_neirong = (TextView) convertView.findViewById(R.id.tv_tucaojilu_neirong);
			holder.tv_tucaojilu_huifutime = (TextView) convertView.findViewById(R.id.tv_tucaojilu_huifutime);
			holder.tv_tucaojilu_huifuneirong = (TextView) convertView.findViewById(R.id.tv_tucaojilu_huifuneirong);
			holder.rela_tucaohuifu=(RelativeLayout)convertView.findViewById(R.id.rela_tucaohuifu);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_tucaojilu_type.setText(list.get(position).getName_type());
		holder.tv_tucaojilu_time.setText(list.get(position).getTime_submit());
		holder.tv_tucaojilu_neirong.setText(list.get(position).getContent());
		holder.tv_tucaojilu_huifuneirong.setText(list.get(position).getReply_board());
		holder.tv_tucaojilu_huifutime.setText(list.get(position).getReply_time());
		
		// Only an exact empty string hides the reply block; a null reply makes this check false,
		// so the block stays visible. Visibility is set in both branches because a recycled row
		// may still carry GONE from an earlier record.
		if("".equals(list.get(position).getReply_board())){
			holder.rela_tucaohuifu.setVisibility(View.GONE);
		}else {
			holder.rela_tucaohuifu.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	/**
	 * Per-row cache of child views, attached with setTag and read back with getTag when a row is
	 * recycled.
	 */
	class ViewHolder {
		private TextView tv_tucaojilu_type, tv_tucaojilu_time, tv_tucaojilu_neirong, tv_tucaojilu_huifutime, tv_tucaojilu_huifuneirong;
		private RelativeLayout rela_tucaohuifu;

	}
}
