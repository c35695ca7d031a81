/*
 * Turns a list of CardsObj exchange records into item_myexchangeka rows. Each inflated row stores
 * a ViewHolder in its tag, so a recycled row skips the findViewById lookups. getCount reports zero
 * rows for a null or empty list. getView fills in the order id, prize name, exchange time, points
 * and delivery status, and either downloads the prize image through BitmapUtil or shows a
 * placeholder when the url is empty.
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
import com.norvarex.integral.model.bean.response.object.CardsObj;
import com.norvarex.integral.tools.BitmapUtil;

import java.util.List;

public class MyExchangeAdapter extends BaseAdapter {

	/**
	 * Held by reference from the constructor, so changes to the caller's list show up on the next
	 * getCount or getView.
	 */
	private List<CardsObj> list;
	private Context mContext;
	private LayoutInflater mInflater;

	public MyExchangeAdapter(Context mContext, List<CardsObj> list) {
		this.list = list;
		this.mContext = mContext;
		if (mInflater == null) {
			mInflater = LayoutInflater.from(mContext);
		}
	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so the ListView never asks getItem or getView to index it.
		if (list != null && !list.isEmpty()) {
			return list.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so ids are not stable if the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CardsObj obj = list.get(position);
		// For a null entry nothing is bound, and convertView is returned exactly as it was passed
		// in.
		if (obj != null) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				// Inflating with a null root means the row's layout params come from the ListView,
				// not from the item layout's root attributes.
				convertView = mInflater.inflate(R.layout.item_myexchangeka,
						null);
				holder.iv_object = (ImageView) convertView
						.findViewById(R.id.iv_object);
				holder.tv_dingdanhao = (TextView) convertView
						.findViewById(R.id.tv_dingdanhaoinfo);
				holder.tv_objectname = (TextView) convertView
						.findViewById(R.id.tv_objectname);
				holder.tv_objecttime = (TextView) convertView
						.findViewById(R.id.tv_objecttimeinfo);
				holder.tv_cardnumber = (TextView) convertView
						.findViewById(R.id.tv_cardnumber);
				holder.tv_cardpass = (TextView) convertView
						.findViewById(R.id.tv_cardpass);
				holder.tv_objectpoint = (TextView) convertView
						.findViewById(R.id.tv_objectpointinfo);
				holder.tv_objectsendinfo = (TextView) convertView
						.findViewById(R.id.tv_objectsendinfo);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Every bound field is set again on each call, because a recycled holder still shows
			// the previous row's values.
			holder.tv_dingdanhao.setText(list.get(position).getId_bill());
			holder.tv_objectname.setText(list.get(position).getName_prize());// 卡名称
			holder.tv_objecttime.setText(list.get(position).getTime_bill());// 兑换时间
			String head = list.get(position).getUrl();
			String url = NorvaRexApplication.qian_zhui + head;
			// An empty url shows the lopal placeholder. Otherwise the url is prefixed with
			// NorvaRexApplication.qian_zhui and downloaded into the row.
			if ("".equals(head)) {
				holder.iv_object.setBackgroundResource(R.drawable.lopal);
				holder.iv_object.setImageDrawable(null);
			} else {
				// getInstance is given the adapter's context before each static download call.
				BitmapUtil.getInstance(mContext);
				BitmapUtil.download(holder.iv_object, url);
			}
			holder.tv_objectpoint.setText(list.get(position).getPoint_prize());// 兑换积分
			String flag_delivery = list.get(position).getFlag_delivery();
			// Only the exact value "N" shows 未发货 (not shipped). Any other value, including null,
			// shows 已发货 (shipped).
			if ("N".equals(flag_delivery)) {
				holder.tv_objectsendinfo.setText("未发货");
			} else {
				holder.tv_objectsendinfo.setText("已发货");
			}

		}
		return convertView;
	}

	/**
	 * This is an inner class, so each holder also keeps a reference to its adapter.
	 */
	class ViewHolder {
		private ImageView iv_object;
		private TextView tv_dingdanhao;// 订单号
		private TextView tv_objectname;// 卡名称
		private TextView tv_objecttime;// 兑换时间
		private TextView tv_cardnumber;// 卡号
		private TextView tv_cardpass;// 卡密码
		private TextView tv_objectpoint;// 兑换积分
		private TextView tv_objectsendinfo;
	}
}
