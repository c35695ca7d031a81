/*
 * onCreate draws a fixed one-prize summary and calls GetPrize, which loads the prize name and its
 * delivery address and writes the address into the jiangpin* fields of NorvaRexApplication. Each
 * onStart copies those fields onto the screen and into addressId. No result is read back from the
 * address picker, so after it closes the screen shows whatever those fields hold. Submitting first
 * asks for confirmation, and then pay() sends the address, prize and wheel ids and opens
 * PayOKActivity on res "0". In both requests, res "10" calls Utils.Exit and closes the screen.
 */
package com.norvarex.integral.view.shoppingcar;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norvarex.integral.R;
import com.norvarex.integral.global.BaseActivity;
import com.norvarex.integral.global.NorvaRexApplication;
import com.norvarex.integral.global.MainActivity;
import com.norvarex.integral.model.bean.callback.BaseCallback;
import com.norvarex.integral.model.bean.request.GetPrizeReq;
import com.norvarex.integral.model.bean.request.JiangPinTiJiaoReq;
import com.norvarex.integral.model.bean.response.GetPrizeResp;
import com.norvarex.integral.model.bean.response.JiangPinTiJiaoResp;
import com.norvarex.integral.model.webService.NorvaRexApiProvider;
import com.norvarex.integral.tools.LogUtil;
import com.norvarex.integral.tools.Utils;
import com.norvarex.integral.view.member.ReceiveaddrCopyCopyActivity;
import com.norvarex.integral.view.shoppingcar.adapter.OrderAdapter;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.Header;

/**
 * Checkout for a single prize. The prize id comes from NorvaRexApplication.jiangpinid, and it
 * keeps its own jiangpin* address fields, separate from the cart's.
 */
public class PaymentCopyActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView tvBack, tvTitle;
	private TextView tvName, tvAddress, tvPhone;
	private Button btnSubmitOrder;
	private ListView lvProduct;
	private LinearLayout llPaySuccess;
	private Button btnGoHome;
	private TextView tv_payment_numdemo, tv_jiangpinmingcheng, tv_jiangpinjifen;
	/**
	 * Read from Utils.getTotal() but used only to decide whether the points line is drawn; pay()
	 * does not send it.
	 */
	private int totalPoint;
	private TextView tvtotalPoint;
	private OrderAdapter mAdapter;
	/**
	 * Delivery address id for pay(). It is written by GetPrize and by each onStart, and it is
	 * checked against the empty string before the confirmation dialog opens.
	 */
	private String addressId;
	private RelativeLayout rlAddress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paymentcopy);
		init();
	}

	@Override
	protected void onStart() {
		// Runs each time the screen becomes visible, including after the address picker closes.
		super.onStart();
		tvAddress.setText(NorvaRexApplication.jiangpindizhidizhi);
		tvPhone.setText(NorvaRexApplication.jiangpindizhiphone);
		tvName.setText(NorvaRexApplication.jiangpindizhiname);
		addressId = NorvaRexApplication.jiangpindizhiid;
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("PaymentCopy");
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("PaymentCopy");
		MobclickAgent.onPause(this);
	}

	private void init() {
		tvBack = (TextView) findViewById(R.id.back);
		tvTitle = (TextView) findViewById(R.id.tv_title_name);
		tvBack.setOnClickListener(this);
		tvTitle.setText("订单结算");

		btnSubmitOrder = (Button) findViewById(R.id.btn_submit_ordercopy);
		btnSubmitOrder.setOnClickListener(this);
		llPaySuccess = (LinearLayout) findViewById(R.id.ll_pay_successcopy);
		btnGoHome = (Button) findViewById(R.id.btn_goto_homecopy);
		btnGoHome.setOnClickListener(this);
		tvtotalPoint = (TextView) findViewById(R.id.tv_total_pointcopy);
		tvAddress = (TextView) findViewById(R.id.tv_normal_addresscopy);
		tvPhone = (TextView) findViewById(R.id.tv_normal_phonecopy);
		tvName = (TextView) findViewById(R.id.tv_normal_namecopy);
		tv_jiangpinmingcheng = (TextView) findViewById(R.id.tv_jiangpinmingcheng);
		tv_jiangpinjifen = (TextView) findViewById(R.id.tv_jiangpinjifen);
		rlAddress = (RelativeLayout) findViewById(R.id.rl_addresscopy);
		rlAddress.setOnClickListener(this);
		totalPoint = Utils.getTotal();
		tv_payment_numdemo = (TextView) findViewById(R.id.tv_payment_numdemo);
		// The prize count is fixed at one, and the span covers just the "1" at index 0 to 1.
		String prizenum = "1件奖品，";
		SpannableStringBuilder style2 = new SpannableStringBuilder(prizenum);
		style2.setSpan(new ForegroundColorSpan(Color.rgb(255, 127, 0)), 0, 1,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv_payment_numdemo.setText(style2);
		// Whatever the total is, the line reads "0 分" with its first character orange. A total of
		// -1 leaves the view as the layout set it.
		if (totalPoint != -1) {
			String integralnum = "0" + " 分";
			SpannableStringBuilder style = new SpannableStringBuilder(
					integralnum);
			style.setSpan(new ForegroundColorSpan(Color.rgb(255, 127, 0)), 0, 1,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tvtotalPoint.setText(style);
		}
		GetPrize();
	}

	@Override
	public void onClick(View v) {
		// The same Utils.Many() guard as the cart checkout: while it returns true, no click is
		// handled, back included.
		if (Utils.Many())
			return;
		int id = v.getId();
		if (R.id.back == id) {
			finish();
		} else if (R.id.btn_submit_ordercopy == id) {
			// The address check happens before the dialog, so no confirmation appears without an
			// address. A null id is not caught here.
			if ("".equals(addressId)) {
				Toast.makeText(context, "请填写收货地址", Toast.LENGTH_SHORT).show();
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("提示");
				builder.setMessage("确认提交订单？");
				builder.setNegativeButton("是", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// 确定提交订单
								pay();
								// Disabled once the request is sent, so the dialog cannot submit
								// the same prize twice. A failed request enables it again.
								btnSubmitOrder.setEnabled(false);
							}
						});
				builder.setPositiveButton("否", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
				AlertDialog alert = builder.create();
				alert.show();
			}

		} else if (R.id.rl_addresscopy == id) {
			// 启动第二个活动
			Intent intent = new Intent(context, ReceiveaddrCopyCopyActivity.class);
			// Started without a request code, so nothing comes back through onActivityResult;
			// onStart refreshes the address from the shared fields when this screen shows again.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		} else if (R.id.btn_goto_homecopy == id) {
			goToHome();
		}
	}

	/**
	 * Request code "70015" sends the user and NorvaRexApplication.jiangpinid. On res "0" the
	 * address goes to both the shared jiangpin* fields and the views, and the prize name fills
	 * tv_jiangpinmingcheng. res "10" exits and finishes, and every non-zero res shows t.msg. A
	 * network failure shows a retry toast rather than only a log line.
	 */
	private void GetPrize() {
		showProgressDialog();
		GetPrizeReq req = new GetPrizeReq();
		req.code = "70015";
		req.id_user = Utils.getUserId();
		req.id_prize = NorvaRexApplication.jiangpinid;
		NorvaRexApiProvider.GetJiangPin(req, new BaseCallback<GetPrizeResp>(GetPrizeResp.class) {

			@Override
			public void onSuccessful(int statusCode, Header[] headers,
					GetPrizeResp t) {
				stopProgressDialog();
				if (null != t) {
					LogUtil.E("getprize res: " + t.res);
					if ("0".equals(t.res)) {
						NorvaRexApplication.jiangpindizhidizhi = t.addr;
						NorvaRexApplication.jiangpindizhiphone = t.phone_addr;
						NorvaRexApplication.jiangpindizhiname = t.name_addr;
						NorvaRexApplication.jiangpindizhiid = t.id_addr;
						addressId = t.id_addr;
						tvAddress.setText(t.addr);
						tvPhone.setText(t.phone_addr);
						tvName.setText(t.name_addr);
						tv_jiangpinmingcheng.setText(t.prize.getName_prize());
					}else{
						if ("10".equals(t.res)) {
							Utils.Exit();
							finish();
						}
						LogUtil.showShortToast(context, t.msg);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String msg,
					Throwable error) {
				stopProgressDialog();
				LogUtil.showShortToast(context, "网络异常，请稍后重试");
			}
		});
	}

	/**
	 * Request code "70016" submits the prize delivery, and the progress dialog opens before the
	 * request is built. On res "0" PayOKActivity replaces this screen. On res "10" Utils.Exit runs
	 * and the screen closes, and non-zero answers show t.msg. Only onFailure enables the submit
	 * button again; the other outcomes leave it as the dialog set it.
	 */
	private void pay() {
		showProgressDialog();
		JiangPinTiJiaoReq req = new JiangPinTiJiaoReq();
		req.code = "70016";
		req.id_addr = addressId;
		req.id_user = Utils.getUserId();
		// The wheel id and prize id are both taken from NorvaRexApplication.
		req.id_wheel_w = NorvaRexApplication.idwheelw;
		req.id_prize = NorvaRexApplication.jiangpinid;
		NorvaRexApiProvider.JiangPinTiJiao(req,
				new BaseCallback<JiangPinTiJiaoResp>(JiangPinTiJiaoResp.class) {
					@Override
					public void onSuccessful(int statusCode, Header[] headers,
							JiangPinTiJiaoResp t) {
						stopProgressDialog();
						if (null != t) {
							LogUtil.E("submitOrder res: " + t.res);
							if ("0".equals(t.res)) {
								startActivity(new Intent(PaymentCopyActivity.this, PayOKActivity.class));
								finish();
							} else {
								if ("10".equals(t.res)) {
									Utils.Exit();
									finish();
								}
								LogUtil.showShortToast(context, t.msg);
							}
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String msg, Throwable error) {
						stopProgressDialog();
						btnSubmitOrder.setEnabled(true);
						LogUtil.E("submitOrder onFailure");
					}
				});
	}

	/**
	 * Unlike the cart checkout, this screen finishes itself after opening MainActivity with
	 * "gototab" set to 1, which takes it off the back stack.
	 */
	private void goToHome() {
		Intent intent = new Intent(context, MainActivity.class);
		intent.putExtra("gototab", 1);
		startActivity(intent);
		finish();
	}
}
