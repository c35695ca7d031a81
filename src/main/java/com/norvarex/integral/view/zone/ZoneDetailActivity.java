/*
 * Shows a prize's details. The "prizeinfo" serializable extra supplies the name and image at once,
 * then getDetail fetches the full record with request code "2008" and updateUI fills the remaining
 * fields. The add button sends users who are not logged in to LoginActivity, or otherwise posts an
 * add-to-cart request for the same prize. A success result opens a dialog that leads either to
 * MainActivity or to the shopping cart, and both choices finish this screen. Result "10" from
 * either request calls Utils.Exit and finishes.
 */
package com.norvarex.integral.view.zone;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvarex.integral.R;
import com.norvarex.integral.global.BaseActivity;
import com.norvarex.integral.global.NorvaRexApplication;
import com.norvarex.integral.global.MainActivity;
import com.norvarex.integral.model.bean.callback.BaseCallback;
import com.norvarex.integral.model.bean.request.DetailReq;
import com.norvarex.integral.model.bean.request.ShopCarReq;
import com.norvarex.integral.model.bean.response.DetailResp;
import com.norvarex.integral.model.bean.response.ShopCarResp;
import com.norvarex.integral.model.bean.response.object.Prize;
import com.norvarex.integral.model.bean.response.object.PrizeInfoObj;
import com.norvarex.integral.model.webService.NorvaRexApiProvider;
import com.norvarex.integral.tools.BitmapUtil;
import com.norvarex.integral.tools.LogUtil;
import com.norvarex.integral.tools.Utils;
import com.norvarex.integral.view.member.LoginActivity;
import com.norvarex.integral.view.shoppingcar.ShoppingCarActivity;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.Header;

public class ZoneDetailActivity extends BaseActivity implements View.OnClickListener {
	private TextView tvBack;
	private TextView tvTitle;
	private Button btnAdd;
	private ImageView ivPic;
	private TextView tvName;
	private TextView tvPromotion;
	private TextView tvPrice;
	private TextView tvPoint;
	private TextView tvNamePrize;
	private TextView tvPattern;
	private TextView tvSpec;
	private TextView tvTime;
	private TextView tvRemark;

	/**
	 * Null when the extra is absent. In that case no detail is loaded, and the add button does
	 * nothing for a logged-in user.
	 */
	private PrizeInfoObj infoObj;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zone_detail);
		init();
	}

	private void init() {
		tvBack = (TextView) this.findViewById(R.id.back);
		tvTitle = (TextView) this.findViewById(R.id.tv_title_name);
		tvBack.setOnClickListener(this);
		tvTitle.setText("奖品详情");
		ivPic = (ImageView) this.findViewById(R.id.iv_pic);
		tvName = (TextView) this.findViewById(R.id.tv_name);
		tvPromotion = (TextView) this.findViewById(R.id.tv_promotion);
		tvPrice = (TextView) this.findViewById(R.id.tv_price);
		tvPoint = (TextView) this.findViewById(R.id.tv_point);
		tvNamePrize = (TextView) this.findViewById(R.id.tv_name_prize);
		tvPattern = (TextView) this.findViewById(R.id.tv_pattern);
		tvSpec = (TextView) this.findViewById(R.id.tv_spec);
		tvTime = (TextView) this.findViewById(R.id.tv_time);
		tvRemark = (TextView) this.findViewById(R.id.tv_remark);
		btnAdd = (Button) this.findViewById(R.id.btn_add);
		btnAdd.setOnClickListener(this);

		// Without this extra, getDetail is never called and the screen keeps only its title and
		// empty fields.
		infoObj = (PrizeInfoObj) this.getIntent()
				.getSerializableExtra("prizeinfo");
		if (infoObj != null) {
			tvName.setText(infoObj.getName_prize());
			String imagePath = infoObj.getUrl();
			String url = NorvaRexApplication.qian_zhui + imagePath;
			BitmapUtil.getInstance(this);
			// The image comes from the list entry right away, so it can appear before the detail
			// request returns.
			BitmapUtil.download(ivPic, url);
			getDetail(infoObj.getId_prize());
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The page name started here is ended in onPause, which pairs each resume with a pause for
		// analytics page timing.
		MobclickAgent.onPageStart("ZoneDetail");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ZoneDetail");
		MobclickAgent.onPause(this);
	}

	/**
	 * When offline, only a toast appears and the fields stay empty. Otherwise the progress dialog
	 * opened here is closed in both callbacks.
	 */
	private void getDetail(String id) {
		if (!Utils.checkNetworkConnection(this))
			// 判断当前网络是否可用
			Toast.makeText(context, "当前无网络，请检查重试", Toast.LENGTH_SHORT).show();
		else {
			showProgressDialog();
			DetailReq req = new DetailReq();
			req.code = "2008";
			req.id_prize = id;
			NorvaRexApiProvider.getDetail(req, new BaseCallback<DetailResp>(
					DetailResp.class) {
				@Override
				public void onSuccessful(int statusCode, Header[] headers,
						DetailResp resp) {
					stopProgressDialog();
					// Res "0" shows the prize. Any other non-null response toasts msg, and "10"
					// also exits and finishes first. A null response just closes the dialog.
					if (resp != null && "0".equals(resp.res)) {
						updateUI(resp.prize);
					} else if (resp != null) {
						if ("10".equals(resp.res)) {
							Utils.Exit();
							finish();
						}
						LogUtil.showShortToast(context, resp.msg);
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers,
						String msg, Throwable error) {
					stopProgressDialog();
				}
			});
		}
	}

	/**
	 * A null prize leaves every field unchanged. Price, stock, level and time get fixed label
	 * prefixes, while promotion, points and remark are shown as received.
	 */
	private void updateUI(Prize obj) {
		if (obj != null) {
			tvPromotion.setText(obj.getPromotion());
			tvPrice.setText("市场价格：￥" + obj.getPrice() + "元");
			tvPoint.setText(obj.getPoint_prize());
			tvNamePrize.setText("奖品名称：" + obj.getName_prize());
			tvPattern.setText("库存：" + obj.getNum_prize());
			tvSpec.setText("兑换等级：" + obj.getLowest_level());
			tvTime.setText("上架时间：" + obj.getTime_add());
			tvRemark.setText(obj.getRemark_prize());
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (R.id.btn_add == id) {
			// A logged-out user who is offline gets only the toast, and one who is online goes to
			// LoginActivity. A logged-in user goes straight to addShopCar, which runs its own
			// network check.
			if (!Utils.isLogin()) {// 判断是否登陆
				if (!Utils.checkNetworkConnection(this)) {
					Toast.makeText(context, "当前无网络，请检查重试", Toast.LENGTH_SHORT)
							.show();
				} else {
					Intent intent = new Intent(this, LoginActivity.class);
					startActivity(intent);
				}
			} else if (infoObj != null) {
				addShopCar(infoObj.getId_prize());
			}
		} else if (R.id.back == id) {
			finish();
		}
	}

	/**
	 * Uses the same "2007" request as the list's cart button, but here the result code decides the
	 * outcome. Both "0" and "2" count as added and open the choice dialog. No progress dialog is
	 * shown, and onFailure does nothing, so a failed request leaves the screen as it was.
	 */
	private void addShopCar(String prizeId) {
		ShopCarReq req = new ShopCarReq();
		req.code = "2007";
		req.id_user = Utils.getUserId();
		req.id_prize = prizeId;
		if (!Utils.checkNetworkConnection(this)) {
			Toast.makeText(context, "当前无网络，请检查重试", Toast.LENGTH_SHORT).show();
		} else {
			NorvaRexApiProvider.addShopCar(req, new BaseCallback<ShopCarResp>(
					ShopCarResp.class) {
				@Override
				public void onSuccessful(int statusCode, Header[] headers,
						ShopCarResp resp) {
					if (resp != null) {
						LogUtil.E("addShopCar res: " + resp.res);
						if ("0".equals(resp.res) || "2".equals(resp.res)) {
							AlertDialog.Builder builder = new AlertDialog.Builder(
									ZoneDetailActivity.this);
							builder.setTitle("提示");
							builder.setMessage("加入购物车成功！");
							// The negative button returns to MainActivity with "gototab" 2, and
							// the positive one opens the cart.
							builder.setNegativeButton("继续购物",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											dialog.dismiss();
											gotoZone();
										}
									});
							builder.setPositiveButton("进入购物车",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											dialog.dismiss();
											gotoShopCar();
										}
									});
							builder.create().show();
						} else {
							// The toast below still shows after the "10" branch, because it sits
							// outside that if.
							if ("10".equals(resp.res)) {
								Utils.Exit();
								finish();
							}
							LogUtil.showShortToast(context, resp.msg);
						}
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers,
						String msg, Throwable error) {
				}
			});
		}
	}

	/**
	 * Finishing after startActivity takes this detail screen off the back stack, so going back
	 * from MainActivity does not return here.
	 */
	private void gotoZone() {
		Intent intent = new Intent(context, MainActivity.class);
		intent.putExtra("gototab", 2);
		startActivity(intent);
		finish();
	}

	/**
	 * Ends this screen in the same way as gotoZone, leaving the cart screen in its place.
	 */
	private void gotoShopCar() {
		startActivity(new Intent(context, ShoppingCarActivity.class));
		finish();
	}

}
