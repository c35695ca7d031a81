/*
 * Binds a list of prize entries to list rows, each row showing the prize name, a remote image and
 * a colored claim status. getCount reports zero for a null or empty list. getView reuses inflated
 * rows through a ViewHolder stored as the view's tag, so the three child views are looked up only
 * once per row. The status color comes from the entry's exchange flag, and the image is fetched
 * through BitmapUtil from the application's URL prefix plus the entry's url.
 */
package com.norvarex.integral.view.member;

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
import com.norvarex.integral.model.bean.response.object.JiangPinObj;
import com.norvarex.integral.tools.BitmapUtil;

import java.util.List;

/**
 * @title 奖品适配器
 */
public class JiangPinAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;

	/**
	 * Held by reference; getItem and getView index it directly, so positions must stay below
	 * getCount.
	 */
	private List<JiangPinObj> list;

	private String type;
	private String head;
	private SpannableStringBuilder style;
	private String url;

	public JiangPinAdapter(Context context, List<JiangPinObj> list) {
		this.list = list;
		this.mContext = context;
		if (mInflater == null) {
			mInflater = LayoutInflater.from(context);
		}
	}

	@Override
	public int getCount() {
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
		JiangPinObj entity = list.get(position);
		if (entity != null) {
			if (convertView == null) {
				holder = new ViewHolder();
				// The layout is inflated with a null parent, so the list view does not apply the
				// row root's layout attributes.
				convertView = mInflater.inflate(R.layout.item_jiangpin, null);
				holder.iv_jiangpinitem_image = (ImageView) convertView
						.findViewById(R.id.iv_jiangpinitem_image);
				holder.tv_jiangpinitem_name = (TextView) convertView
						.findViewById(R.id.tv_jiangpinitem_name);
				holder.tv_jiangpinitem_zhuangtai = (TextView) convertView
						.findViewById(R.id.tv_jiangpinitem_zhuangtai);
				// The holder rides on the view as its tag; the else branch below relies on every
				// recycled view having been built here.
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.tv_jiangpinitem_name.setText(list.get(position)
					.getName_prize());

			String flag = list.get(position).getFlag_exchange();

			// Only the exact string Y counts as claimed; null or any other value falls to the
			// unclaimed branch.
			if ("Y".equals(flag)) {
				type = "已领取";
				style = new SpannableStringBuilder("状态: " + type);
				// Offsets 4 to 7 cover the three status characters after the four-character prefix
				// (two characters, colon, space), so 已领取 occupies offsets 4, 5 and 6.
				style.setSpan(new ForegroundColorSpan(Color.rgb(255, 127, 0)),
						4, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else {
				type = "未领取";
				style = new SpannableStringBuilder("状态: " + type);
				style.setSpan(new ForegroundColorSpan(Color.rgb(31, 185, 34)),
						4, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

			// getInstance is called with the context before the static download call.
			BitmapUtil.getInstance(mContext);
			BitmapUtil.download(holder.iv_jiangpinitem_image,
					NorvaRexApplication.qian_zhui + list.get(position).getUrl());
			holder.tv_jiangpinitem_zhuangtai.setText(style);
		}
		return convertView;
	}

	/**
	 * Caches the row's three child views so recycled rows skip findViewById.
	 */
	class ViewHolder {
		private ImageView iv_jiangpinitem_image;
		private TextView tv_jiangpinitem_name, tv_jiangpinitem_zhuangtai;
	}

}
