/*
 * Checkout for the whole shopping cart. onCreate shows the cart totals taken from Utils and calls
 * toBuy. toBuy fetches the default delivery address and stores it in the shangpindizhi* fields of
 * NorvaRexApplication. Each onStart reloads the cart list through getShopCar and copies those
 * shared fields onto the screen. The address picker can return an id through onActivityResult, and
 * pay() sends that id with the point total, opening PayOKActivity when the server answers res "0".
 * In toBuy and pay, res "10" calls Utils.Exit and closes the screen.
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
import com.norvarex.integral.model.bean.request.BuyReq;
import com.norvarex.integral.model.bean.request.PayReq;
import com.norvarex.integral.model.bean.request.ShopCarReq;
import com.norvarex.integral.model.bean.response.BuyResp;
import com.norvarex.integral.model.bean.response.PayResp;
import com.norvarex.integral.model.bean.response.ShopCarResp;
import com.norvarex.integral.model.bean.response.object.ShopCar;
import com.norvarex.integral.model.webService.NorvaRexApiProvider;
import com.norvarex.integral.tools.LogUtil;
import com.norvarex.integral.tools.Utils;
import com.norvarex.integral.view.member.ReceiveaddrCopyActivity;
import com.norvarex.integral.view.shoppingcar.adapter.OrderAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.apache.http.Header;

public class PaymentActivity extends BaseActivity implements View.OnClickListener {
	private TextView tvBack, tvTitle;
	private TextView tvName, tvAddress, tvPhone;
	private Button btnSubmitOrder;
	private ListView lvProduct;
	private LinearLayout llPaySuccess;
	private Button btnGoHome;
	private TextView tv_payment_numdemo;
	/**
	 * Point total from Utils.getTotal(). A value of -1 leaves the total view unset, and pay()
	 * sends this value as the order's points.
	 */
	private int totalPoint;
	/**
	 * Item count from Utils.getTotalNum(), shown in the summary line with no -1 check.
	 */
	private int totolnum;
	private TextView tvtotalPoint;
	private OrderAdapter mAdapter;
	/**
	 * Delivery address id used by pay(). It is set by toBuy, by each onStart from the shared
	 * field, and by onActivityResult.
	 */
	private String addressId;
	private RelativeLayout rlAddress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payment);
		init();
	}

	@Override
	public void onClick(View v) {
		// While Utils.Many() returns true, every click is dropped, the back control included.
		if (Utils.Many()) {
			return;
		}
		int id = v.getId();
		if (R.id.back == id) {
			finish();
		} else if (R.id.btn_submit_order == id) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);  
			builder.setTitle("提示");  
			builder.setMessage("确认提交订单？");  
			// The button labelled "是" is the one that submits, through pay(); "否" only closes the
			// dialog.
			builder.setNegativeButton("是", new DialogInterface.OnClickListener() {  
			    public void onClick(DialogInterface dialog, int which) {
			    	pay();
			        dialog.dismiss();
			    }  
			});  
			builder.setPositiveButton("否", new DialogInterface.OnClickListener() {  
			    public void onClick(DialogInterface dialog, int which) {  
			        dialog.dismiss();
			    }  
			});  
			AlertDialog alert = builder.create();
			alert.show();
		} else if (R.id.rl_address == id) {
			// 启动第二个活动
			Intent intent = new Intent(context, ReceiveaddrCopyActivity.class);
			// Request code 100 is matched in onActivityResult. CLEAR_TOP removes any activities
			// above an existing picker instance in the task.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(intent, 100);
		} else if (R.id.btn_goto_home == id) {
			goToHome();
		}
	}

	private void init() {
		tvBack = (TextView) findViewById(R.id.back);
		tvTitle = (TextView) findViewById(R.id.tv_title_name);
		tvBack.setOnClickListener(this);
		tvTitle.setText("订单结算");
		lvProduct = (ListView) findViewById(R.id.lv_products);
		btnSubmitOrder = (Button) findViewById(R.id.btn_submit_order);
		btnSubmitOrder.setOnClickListener(this);
		llPaySuccess = (LinearLayout) findViewById(R.id.ll_pay_success);
		btnGoHome = (Button) findViewById(R.id.btn_goto_home);
		btnGoHome.setOnClickListener(this);
		tvtotalPoint = (TextView) findViewById(R.id.tv_total_point);
		tvAddress = (TextView) findViewById(R.id.tv_normal_address);
		tvPhone = (TextView) findViewById(R.id.tv_normal_phone);
		tvName = (TextView) findViewById(R.id.tv_normal_name);
		tv_payment_numdemo = (TextView) findViewById(R.id.tv_payment_numdemo);
		rlAddress = (RelativeLayout) findViewById(R.id.rl_address);
		rlAddress.setOnClickListener(this);
		totalPoint = Utils.getTotal();
		totolnum = Utils.getTotalNum();
		// The orange span covers only the digits: 350 gives "350 分", with characters 0 to 3
		// coloured.
		if (totalPoint != -1) {
			String integralnum = String.valueOf(totalPoint) + " 分";
			SpannableStringBuilder style = new SpannableStringBuilder(
					integralnum);
			style.setSpan(new ForegroundColorSpan(Color.rgb(255, 127, 0)), 0,
					String.valueOf(totalPoint).length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tvtotalPoint.setText(style);
		}

		// The count gets the same colouring: 2 gives "2 件奖品，", with characters 0 to 1 orange.
		String prizenum = String.valueOf(totolnum) + " 件奖品，";
		SpannableStringBuilder style = new SpannableStringBuilder(prizenum);
		style.setSpan(new ForegroundColorSpan(Color.rgb(255, 127, 0)), 0,
				String.valueOf(totolnum).length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv_payment_numdemo.setText(style);
		// toBuy runs once per creation, while getShopCar runs on every onStart, so coming back to
		// this screen refreshes the cart list but does not repeat the default address request.
		toBuy();

	}

	@Override
	protected void onStart() {
		super.onStart();
		// On the first start the shared fields may still hold an earlier address; toBuy writes the
		// views directly when its answer arrives.
		getShopCar();
		tvAddress.setText(NorvaRexApplication.shangpindizhidizhi);
		tvPhone.setText(NorvaRexApplication.shangpindizhiphone);
		tvName.setText(NorvaRexApplication.shangpindizhiname);
		addressId =NorvaRexApplication.shangpindizhiid;
	}
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("Payment");
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("Payment");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Android delivers this before onResume and after onStart has copied the shared id, so an
		// id returned in "addressobj" replaces it for pay(). A null data leaves addressId
		// unchanged.
		switch (requestCode) {
		case 100:
			if (data != null) {
				addressId = data.getStringExtra("addressobj");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Request code "2006" loads the current user's cart. On res "0" the list gets a new
	 * OrderAdapter. Any other result, or a failure, leaves the list as it was and only writes a
	 * log line.
	 */
	private void getShopCar() {
		showProgressDialog();
		ShopCarReq req = new ShopCarReq();
		req.code = "2006";
		req.id_user = Utils.getUserId();
		NorvaRexApiProvider.getShopCar(req,
				new BaseCallback<ShopCarResp>(ShopCarResp.class) {

					@Override
					public void onSuccessful(int statusCode, Header[] headers, final ShopCarResp t) {
					 	stopProgressDialog();
						if (null != t) {
							LogUtil.E("getShopCar res: "+t.res+"  ,t.shopcar :"+t.shopcar);
							if ("0".equals(t.res)) {
								setData(t.shopcar);
								}
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, String msg, Throwable error) {
						stopProgressDialog();
						LogUtil.E("getShopCar onFailure");
					}
				});
	}

	private void setData(List<ShopCar> valueSet) {
		mAdapter = new OrderAdapter(context,valueSet);
		lvProduct.setAdapter(mAdapter);
	}

	/**
	 * Request code "2004" returns the default delivery address. On res "0" the address is saved
	 * both to the shared shangpindizhi* fields, which later onStart calls read, and straight to
	 * the views. res "10" also calls Utils.Exit and finishes, and every non-zero res shows t.msg
	 * as a toast.
	 */
	private void toBuy() {
		showProgressDialog();
		BuyReq req = new BuyReq();
		req.code = "2004";
		req.id_user = Utils.getUserId();
		NorvaRexApiProvider.toBuy(req,new BaseCallback<BuyResp>(BuyResp.class) {
							@Override
							public void onSuccessful(int statusCode,Header[] headers, BuyResp t) {
								stopProgressDialog();
								if (t != null) {
									if	("0".equals(t.res)) {
									LogUtil.E("toBuy res: "+t.res+"   ,t:"+t.toString());
									NorvaRexApplication.shangpindizhidizhi = t.addr;
									NorvaRexApplication.shangpindizhiphone = t.phone_addr;
									NorvaRexApplication.shangpindizhiname = t.name_addr;
									NorvaRexApplication.shangpindizhiid = t.id_addr;
									addressId = t.id_addr; 
									tvAddress.setText(t.addr);
									tvPhone.setText(t.phone_addr);
									tvName.setText(t.name_addr);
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
							public void onFailure(int statusCode,
									Header[] headers, String msg, Throwable error) {
								stopProgressDialog();
								LogUtil.E("toBuy onFailure");
							}
						});
	}

	/**
	 * Request code "2005" submits the order with totalPoint as text and the current addressId.
	 * Success opens PayOKActivity and finishes this screen, so back does not lead to checkout
	 * again. res "10" exits as in toBuy, and other answers show t.msg.
	 */
	private void pay() {
		PayReq req = new PayReq();
		req.code = "2005";
		req.points = String.valueOf(totalPoint);
		req.id_addr = addressId;
		req.id_user = Utils.getUserId();
		// An empty id stops here before any request is sent. A null id is not caught by this
		// check.
		if ("".equals(addressId)) {
			Toast.makeText(context, "请填写收货地址", Toast.LENGTH_SHORT).show();
			return;
		}
		showProgressDialog();
		NorvaRexApiProvider.submitOrder(req,
				new BaseCallback<PayResp>(PayResp.class) {

					@Override
					public void onSuccessful(int statusCode,
							Header[] headers, PayResp t) {
						stopProgressDialog();
						if (t != null) {
							LogUtil.E("submitOrder res: "+t.res);
							if ("0".equals(t.res)) {
								startActivity(new Intent(PaymentActivity.this,PayOKActivity.class));
								finish();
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
					public void onFailure(int statusCode,
							Header[] headers, String msg, Throwable error) {
						stopProgressDialog();
						LogUtil.E("submitOrder onFailure");
					}
				});
	}
	/**
	 * Opens MainActivity with extra "gototab" set to 1; this screen is not finished here.
	 */
	private void goToHome() {
		Intent intent = new Intent(context, MainActivity.class);
		intent.putExtra("gototab", 1);
		startActivity(intent);
	}
}
