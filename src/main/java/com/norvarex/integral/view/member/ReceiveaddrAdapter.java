/*
 * Binds address objects to list rows, drawing the first row with the default-address layout and
 * every later row with a second layout. getItemViewType picks the type from the position alone.
 * getViewTypeCount declares both types, so the list view recycles a row only into a row of the
 * same type. getView then inflates or reuses the matching layout through a ViewHolder and wires
 * the row's edit icon to WriteBuildActivity.
 */
package com.norvarex.integral.view.member;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvarex.integral.R;
import com.norvarex.integral.model.bean.response.object.AddrsObj;

import java.util.List;

public class ReceiveaddrAdapter extends BaseAdapter {
	
	
	/**
	 * Created once in the constructor from the context of the owning activity.
	 */
	private LayoutInflater mInflater;
	private Context mContext;
	private List<AddrsObj> list;
	
	/**
	 * Caches the four child views of one inflated row and is stored as that row's tag, so recycled
	 * rows skip findViewById.
	 */
	class ViewHolder {
		private TextView tv_name;
		private TextView tv_phone;
		private TextView tv_addr;
		private ImageView iv_edit;
	}
	
	public ReceiveaddrAdapter(Context context, List<AddrsObj> list) {
		this.list = list;
		this.mContext = context;
		if (mInflater == null) {
			mInflater = LayoutInflater.from(context);
		}
	}


	@Override
	public int getCount() {
		// A null list and an empty list both give zero rows, so getView is not called before data
		// arrives.
		return (list != null && !list.isEmpty()) ? list.size() : 0;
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
	public int getItemViewType(int position) {
		// Example: positions 0, 1 and 2 give types 0, 1 and 1, so only the top row uses the
		// default layout.
		if(position==0){
			return 0;
		}else{
		return 1;
		}
	}
	

	@Override
	public int getViewTypeCount() {
		// Must match the number of distinct values getItemViewType returns, here 0 and 1.
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		AddrsObj e = list.get(position);
		if (e != null) {
			switch (getItemViewType(position)) {
			case 0:
				// The two layouts use different view ids, so each branch looks up its own set. A
				// recycled holder already fits, because recycling keeps to the view type.
				if (convertView == null) {
					holder = new ViewHolder();
					convertView = mInflater.inflate(R.layout.defaultaddr, null);
					holder.tv_name = (TextView) convertView.findViewById(R.id.tv_deliveryname);
					holder.tv_phone = (TextView) convertView.findViewById(R.id.tv_deliveryphone);
					holder.tv_addr = (TextView) convertView.findViewById(R.id.tv_deliveryaddr);
					holder.iv_edit = (ImageView) convertView.findViewById(R.id.iv_edit);
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}
				holder.tv_name.setText(list.get(0).getName_addr());
				holder.tv_phone.setText(list.get(0).getPhone_addr());
				holder.tv_addr.setText(list.get(0).getAddr());
				// The listener is set on every bind and replaces the one from the view's previous
				// position, so a recycled row opens the address it now shows. It uses the same
				// extra keys as ReceiveaddrActivity.onItemClick.
				holder.iv_edit.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent build = new Intent(mContext, WriteBuildActivity.class);
						build.putExtra("name", list.get(position).getName_addr());
						build.putExtra("phone", list.get(position).getPhone_addr());
						build.putExtra("addr", list.get(position).getAddr());
						build.putExtra("addrid", list.get(position).getId_addr());
						build.putExtra("flag", list.get(position).getFlag_default());
						mContext.startActivity(build);
					}
				});
				break;
			case 1:
				if (convertView == null) {
					holder = new ViewHolder();
					convertView = mInflater.inflate(R.layout.undefaultaddr, null);
					holder.tv_name = (TextView) convertView.findViewById(R.id.tv_deliveryname1);
					holder.tv_phone = (TextView) convertView.findViewById(R.id.tv_deliveryphone1);
					holder.tv_addr = (TextView) convertView.findViewById(R.id.tv_deliveryaddr1);
					holder.iv_edit = (ImageView) convertView.findViewById(R.id.iv_edit1);
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}
				holder.tv_name.setText(list.get(position).getName_addr());
				holder.tv_phone.setText(list.get(position).getPhone_addr());
				holder.tv_addr.setText(list.get(position).getAddr());
				holder.iv_edit.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent build = new Intent(mContext, WriteBuildActivity.class);
						build.putExtra("name", list.get(position).getName_addr());
						build.putExtra("phone", list.get(position).getPhone_addr());
						build.putExtra("addr", list.get(position).getAddr());
						build.putExtra("addrid", list.get(position).getId_addr());
						build.putExtra("flag", list.get(position).getFlag_default());
						mContext.startActivity(build);
					}
				});
				break;
			}
		}
		return convertView;
	}
}
