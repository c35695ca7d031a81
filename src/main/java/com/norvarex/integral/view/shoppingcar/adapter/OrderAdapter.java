/*
 * Read-only list of the prizes in an order. Each order_item row shows the prize name, a picture,
 * the points and the quantity. Rows are reused, but their views are looked up with findViewById on
 * every bind because there is no holder. The picture comes from qian_zhui plus the item's url, or
 * the lopal drawable when the url is empty.
 */
package com.norvarex.integral.view.shoppingcar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvarex.integral.R;
import com.norvarex.integral.global.NorvaRexApplication;
import com.norvarex.integral.model.bean.response.object.ShopCar;
import com.norvarex.integral.tools.BitmapUtil;

import java.util.List;

/**
 * 订单结算的奖品列表(只读), 同购物车非编辑状态的行
 */
public class OrderAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	private List<ShopCar> list;

	public OrderAdapter(Context context, List<ShopCar> list) {
		this.list = list;
		mContext = context;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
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
		// The item is read before the row is inflated or reused. Every field below is set on every
		// bind.
		ShopCar obj = list.get(position);
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.order_item, null);
		}
		ImageView ivImgUrl = (ImageView) convertView.findViewById(R.id.iv_product_pic);
		TextView tvProductname = (TextView) convertView.findViewById(R.id.tv_product_name);
		TextView tvProductPoint = (TextView) convertView.findViewById(R.id.tv_point_prize);
		TextView tvNum = (TextView) convertView.findViewById(R.id.tv_num);
		tvProductname.setText(obj.getName_prize());
		// An empty url sets lopal as the background and starts no download. Any other url is
		// downloaded into the ImageView.
		if ("".equals(obj.getUrl())) {
			ivImgUrl.setBackgroundResource(R.drawable.lopal);
		} else {
			BitmapUtil.getInstance(mContext);
			BitmapUtil.download(ivImgUrl, NorvaRexApplication.qian_zhui + obj.getUrl());
		}
		// Only the points digits turn orange. For example, "120" becomes "120 分": the span covers
		// 0 to 3, and the space and 分 keep the default colour.
		SpannableStringBuilder style = new SpannableStringBuilder(obj.getPoint_prize() + " 分");
		style.setSpan(new ForegroundColorSpan(Color.rgb(255, 127, 0)), 0, obj.getPoint_prize().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tvProductPoint.setText(style);
		// The quantity is shown as "x " plus the count, for example "x 2".
		tvNum.setText("x " + obj.getNum_shopcar());
		return convertView;
	}
}
