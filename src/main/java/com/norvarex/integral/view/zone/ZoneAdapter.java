/*
 * Binds a list of PrizeInfoObj items to zone_item rows, reusing each inflated row through a
 * ViewHolder kept in its tag. getView fills the name, price and points text, loads the product
 * image, and switches the row between two color schemes based on the item's exchange flag. Each
 * row's cart button either opens LoginActivity or, once logged in, calls addShopCar, which toasts
 * the server's message.
 */
package com.norvarex.integral.view.zone;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norvarex.integral.R;
import com.norvarex.integral.global.NorvaRexApplication;
import com.norvarex.integral.model.bean.callback.BaseCallback;
import com.norvarex.integral.model.bean.request.ShopCarReq;
import com.norvarex.integral.model.bean.response.ShopCarResp;
import com.norvarex.integral.model.bean.response.object.PrizeInfoObj;
import com.norvarex.integral.model.webService.NorvaRexApiProvider;
import com.norvarex.integral.tools.BitmapUtil;
import com.norvarex.integral.tools.LogUtil;
import com.norvarex.integral.tools.Utils;
import com.norvarex.integral.view.member.LoginActivity;

import java.util.List;

import org.apache.http.Header;

public class ZoneAdapter extends BaseAdapter {
	/**
	 * Held by reference and must be non-null, since getCount calls size() on it directly.
	 */
	private List<PrizeInfoObj> list;
	private LayoutInflater mInflater;
	private Context mContext;

	public ZoneAdapter(Context context, List<PrizeInfoObj> list) {
		this.list = list;
		this.mContext = context;
		if (mInflater == null) {
			mInflater = LayoutInflater.from(context);
		}
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids change when items are inserted or removed.
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		return super.getItemViewType(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null entry skips all binding, and convertView is returned as it was passed in.
		final PrizeInfoObj obj = list.get(position);

		if (obj != null) {
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.zone_item, null);
				holder.ivImgUrl = (ImageView) convertView.findViewById(R.id.iv_product);
				holder.tvProductname = (TextView) convertView.findViewById(R.id.tv_product_name);
				holder.tvProductPoint = (TextView) convertView.findViewById(R.id.tv_point_prize);
				holder.tvProductPrice = (TextView) convertView.findViewById(R.id.tv_porduct_price);
				holder.ivAddShopCar = (ImageView) convertView.findViewById(R.id.iv_shopping_cart);
				holder.iv_tiyanshiduihuan = (ImageView) convertView.findViewById(R.id.iv_tiyanshiduihuan);
				holder.rela_zone = (RelativeLayout) convertView.findViewById(R.id.rela_zone);
				// Storing the holder lets a recycled row in the else branch skip these
				// findViewById lookups.
				convertView.setTag(holder);
			} else {
				// 从ConvertView获取当前ViewHolder
				holder = (ViewHolder) convertView.getTag();
			}
			// Every field is set on each bind, including colors and visibility in both flag
			// branches, because a recycled row may still carry the other scheme.
			holder.tvProductname.setText(obj.getName_prize());
			holder.tvProductPrice.setText("￥" + obj.getPrice());
			// Only the number is styled. For a point_prize of "500", indices 0 to 3 get red and
			// 16dp text, and the suffix keeps the default style.
			SpannableStringBuilder style = new SpannableStringBuilder(obj
					.getPoint_prize() + "积分");
			style.setSpan(
					new ForegroundColorSpan(Color.rgb(225, 0, 0)),
					0,
					obj.getPoint_prize().length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			style.setSpan(new AbsoluteSizeSpan(16, true), 0, obj.getPoint_prize()
					.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			// The url is built before the empty check but used only when imagePath is non-empty. An
			// empty path shows the placeholder drawable instead.
			String imagePath = obj.getUrl();
			final String url = NorvaRexApplication.qian_zhui + imagePath;

			if ("".equals(imagePath)) {
				holder.ivImgUrl.setBackgroundResource(R.drawable.lopal);
			} else {
				// The return value is ignored; the call comes before the static download.
				BitmapUtil.getInstance(mContext);
				BitmapUtil.download(holder.ivImgUrl, url);
			}
			// Exactly "Y" gives a green background, white text, the unspanned points text, the
			// second cart icon and a visible badge. Any other value, null included, gives the
			// white scheme with the styled span.
			if ("Y".equals(obj.getFlag_tysdh()))// 判断体验是否兑换
			{
				holder.rela_zone
						.setBackgroundResource(R.color.color_zone_green);
				holder.tvProductname
						.setTextColor(Color.WHITE);
				holder.tvProductPrice
						.setTextColor(Color.WHITE);
				holder.tvProductPoint
						.setTextColor(Color.WHITE);
				holder.tvProductPoint.setText(obj.getPoint_prize() + "积分");
				holder.ivAddShopCar
						.setImageResource(R.drawable.btn_shopping_cart2);
				holder.iv_tiyanshiduihuan.setVisibility(View.VISIBLE);
			} else {
				holder.rela_zone
						.setBackgroundResource(R.color.white);
				holder.tvProductname
						.setTextColor(mContext.getResources().getColor(R.color.blank));
				holder.tvProductPrice
						.setTextColor(mContext.getResources().getColor(R.color.blank));
				holder.tvProductPoint
						.setTextColor(mContext.getResources().getColor(R.color.blank));
				holder.tvProductPoint.setText(style);
				holder.ivAddShopCar
						.setImageResource(R.drawable.btn_shopping_cart1);
				holder.iv_tiyanshiduihuan.setVisibility(View.GONE);
			}

			// A new listener replaces the old row's listener on every bind, and the captured final
			// obj ties the click to this position's prize.
			holder.ivAddShopCar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// When not logged in, this click only opens the login screen and adds nothing.
					if (!Utils.isLogin()) {
						Intent intent = new Intent(mContext,
								LoginActivity.class);
						mContext.startActivity(intent);
					} else {
						addShopCar(obj.getId_prize());
					}
				}
			});
		}

		return convertView;
	}

	/**
	 * Sends request code "2007" with the user and prize ids after a network check. On success it
	 * toasts msg whatever res is; on failure it only logs.
	 */
	private void addShopCar(String prizeId) {
		ShopCarReq req = new ShopCarReq();
		req.code = "2007";
		req.id_user = Utils.getUserId();
		req.id_prize = prizeId;
		if (!Utils.checkNetworkConnection(mContext)) {
			Toast.makeText(mContext, "当前无网络，请检查重试", Toast.LENGTH_SHORT).show();
		} else {
			NorvaRexApiProvider.addShopCar(req, new BaseCallback<ShopCarResp>(
					ShopCarResp.class) {
				@Override
				public void onSuccessful(int statusCode, Header[] headers,
						ShopCarResp resp) {
					if (resp != null) {
						Toast.makeText(mContext, resp.msg, Toast.LENGTH_SHORT)
								.show();
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers,
						String msg, Throwable error) {
					LogUtil.E("addShopCar onFailure");
				}
			});
		}

	}

	/**
	 * One instance lives in each inflated row's tag and caches that row's child views.
	 */
	static class ViewHolder {
		ImageView ivImgUrl;
		TextView tvProductname;
		TextView tvProductPrice;
		TextView tvProductPoint;
		ImageView ivAddShopCar;
		ImageView iv_tiyanshiduihuan;// 体验兑换
		RelativeLayout rela_zone;
	}
}
