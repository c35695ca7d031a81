/*
 * Binds a list of ShopInfoObj entries to rows of item_shoplist, showing each shop's name, address,
 * application date, approval status and picture. getView inflates a row only when no recycled view
 * is given, and caches the row's child views in a ViewHolder stored as its tag so later calls
 * reuse them. The picture is either a placeholder drawable or is downloaded through BitmapUtil
 * from NorvaRexApplication.qian_zhui joined with the entry's image path.
 */
package com.norvarex.integral.view.member;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvarex.integral.R;
import com.norvarex.integral.global.NorvaRexApplication;
import com.norvarex.integral.model.bean.response.object.ShopInfoObj;
import com.norvarex.integral.tools.BitmapUtil;

import java.util.List;

public class ShopListAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<ShopInfoObj> list;
	private Context mContext;

	public ShopListAdapter(Context c, List<ShopInfoObj> lists) {
		this.list = lists;
		mContext = c;
		if (mInflater == null) {
			mInflater = LayoutInflater.from(c);
		}
	}

	@Override
	public int getCount() {
		// A null or empty list counts as zero rows, so the adapter can be built before any data
		// arrives.
		if (list != null && !list.isEmpty()) {
			return list.size();
		} else {
			return 0;
		}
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

		// If the entry at this position is null, nothing is bound and the given convertView is
		// returned unchanged.
		ShopInfoObj obj = list.get(position);

		if (obj != null) {
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.item_shoplist, null);

				holder.iv_shop = (ImageView) convertView
						.findViewById(R.id.iv_shop);
				holder.tv_shopname = (TextView) convertView
						.findViewById(R.id.tv_shopname);
				holder.tv_shopaddrinfo = (TextView) convertView
						.findViewById(R.id.tv_shopaddrinfo);
				holder.tv_shoptimeinfo = (TextView) convertView
						.findViewById(R.id.tv_shoptimeinfo);
				holder.tv_shopstatusinfo = (TextView) convertView
						.findViewById(R.id.tv_shopstatusinfo);
				holder.tv_shopmodify = (ImageView) convertView
						.findViewById(R.id.tv_shopmodify);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.tv_shopname.setText(list.get(position).getName_shop());
			holder.tv_shopaddrinfo.setText(list.get(position).getAddr_shop());
			// Only the first ten characters of time_apply are shown, so the value must be at least
			// that long.
			holder.tv_shoptimeinfo.setText(list.get(position).getTime_apply()
					.substring(0, 10));

			String head = list.get(position).getImage();

			// Each of D, S and F sets its own text, colour and edit-icon visibility; the icon is
			// hidden only for S.
			String flag_approval = list.get(position).getFlag_approval();
			if ("D".equals(flag_approval)) {
				holder.tv_shopstatusinfo.setText("审核中");
				holder.tv_shopstatusinfo.setTextColor(Color.rgb(255, 175, 35));
				holder.tv_shopmodify.setVisibility(View.VISIBLE);
			} else if ("S".equals(flag_approval)) {
				holder.tv_shopstatusinfo.setText("已通过");
				holder.tv_shopstatusinfo.setTextColor(Color.rgb(31, 185, 34));
				holder.tv_shopmodify.setVisibility(View.GONE);
			} else if ("F".equals(flag_approval)) {
				holder.tv_shopstatusinfo.setText("未通过");
				holder.tv_shopstatusinfo.setTextColor(Color.rgb(102, 102, 102));
				holder.tv_shopmodify.setVisibility(View.VISIBLE);
			}

			String url = NorvaRexApplication.qian_zhui + head;
			// An empty image path shows the lopal background and clears any image left on a reused
			// row; otherwise the prefixed url is downloaded into the view.
			if ("".equals(head)) {
				holder.iv_shop.setBackgroundResource(R.drawable.lopal);
				holder.iv_shop.setImageDrawable(null);
			} else {

				BitmapUtil.getInstance(mContext);
				BitmapUtil.download(holder.iv_shop, url);
			}

		}
		return convertView;
	}

	class ViewHolder {
		private ImageView iv_shop;
		private TextView tv_shopname;
		private TextView tv_shopaddrinfo;
		private TextView tv_shoptimeinfo;
		private TextView tv_shopstatusinfo;
		private ImageView tv_shopmodify;

	}

}
