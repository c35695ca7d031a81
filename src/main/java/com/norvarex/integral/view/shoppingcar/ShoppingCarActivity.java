/*
 * Shows the signed-in user's cart as a list with totals, and lets items be edited, deleted and
 * bought; a user who is not signed in is sent to the login screen. Each onStart rebinds the views
 * through init, and getShopCar fetches the cart and passes the list to setData, which rebuilds the
 * adapter, the selection listeners and the totals. Edited items arrive from the adapter through
 * mHandler into editPrizes and are sent when edit mode is left. Rows ticked in edit mode gather in
 * deletePrizes for deleteShopCar. Each successful change reply ends by reloading the cart.
 */
package com.norvarex.integral.view.shoppingcar;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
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
import com.norvarex.integral.model.bean.request.ModifyShopCarReq;
import com.norvarex.integral.model.bean.request.ShopCarReq;
import com.norvarex.integral.model.bean.response.ModifyShopCarResp;
import com.norvarex.integral.model.bean.response.ShopCarResp;
import com.norvarex.integral.model.bean.response.object.ShopCar;
import com.norvarex.integral.model.webService.NorvaRexApiProvider;
import com.norvarex.integral.tools.LogUtil;
import com.norvarex.integral.tools.Utils;
import com.norvarex.integral.view.member.LoginActivity;
import com.norvarex.integral.view.shoppingcar.adapter.ShopCarAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.http.Header;

public class ShoppingCarActivity extends BaseActivity implements View.OnClickListener {
	private Button btnStartExchange,btnLogin,btnBuy;
	private ListView lvShoppingCart;//购物车商品列表
	private RelativeLayout rlNoPrduct,rlNoLogin,rl_delete;
	private LinearLayout llProduct,llToBuy;
	private CheckBox allCheckBox;
	private TextView tvTotalNum,tvTotalPoint,tvBack,tvTitle,tvEdit;
	private ImageView ivDetele;
	/**
	 * Toggled by the edit button and passed to every new adapter through setEditState, so a reload
	 * keeps the current mode.
	 */
	private boolean isEdit = false;
	private Activity context;
	private ShopCarAdapter adapter;
	private boolean isAllSelect;
	/**
	 * Set once init has launched the login screen, so later onStart calls do not launch it again.
	 */
	private boolean isToLogin = false;
	/**
	 * Replaced as a whole by mHandler and cleared after each successful modify reply.
	 */
	private List<ShopCar> editPrizes = new ArrayList<ShopCar>();
	/**
	 * Because this is a set, ticking the same item twice keeps one entry. It is cleared on each
	 * cart load that has items.
	 */
	private Set<ShopCar> deletePrizes = new HashSet<ShopCar>();
	private String editPrizeId, editPrizeNum;
	/**
	 * num_toast counts the successful modify replies in one batch, so only the first reply shows
	 * its message.
	 */
	private int totalPoint = 0,num_toast;
	private static final int LOGIN_REQUEST_CODE = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_shoppingcar);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// init runs on every start, not only on creation. Returning from login or payment
		// therefore rebinds the views and, when signed in, fetches the cart again.
		init();
	}

	private void init() {

		rlNoPrduct = (RelativeLayout) findViewById(R.id.rl_no_product);
		rlNoLogin = (RelativeLayout) findViewById(R.id.rl_no_login);
		rl_delete = (RelativeLayout) findViewById(R.id.rl_delete);
		llProduct = (LinearLayout) findViewById(R.id.ll_product);
		btnLogin = (Button) findViewById(R.id.btn_to_login);
		btnLogin.setOnClickListener(this);
		btnStartExchange = (Button) findViewById(R.id.btn_start_exchange);
		btnStartExchange.setOnClickListener(this);

		tvBack = (TextView) findViewById(R.id.back);
		tvBack.setText("返回");
		tvBack.setOnClickListener(this);
		tvEdit = (TextView) findViewById(R.id.tv_edit);
		tvEdit.setText("编辑");
		tvEdit.setOnClickListener(this);
		tvTitle = (TextView) findViewById(R.id.tv_title_name);
		tvTitle.setText("购物车");
		allCheckBox = (CheckBox) findViewById(R.id.all_check_box);
		ivDetele = (ImageView) findViewById(R.id.btn_delete);
		ivDetele.setOnClickListener(this);
		lvShoppingCart = (ListView) findViewById(R.id.lv_shopping_cart);
		tvTotalNum = (TextView) findViewById(R.id.tv_total_num);
		tvTotalPoint = (TextView) findViewById(R.id.tv_total_point);
		btnBuy = (Button) findViewById(R.id.btn_buy);
		btnBuy.setOnClickListener(this);
		llToBuy = (LinearLayout) findViewById(R.id.ll_buy);
		// Without a login the cart is not fetched. The login screen is started with
		// LOGIN_REQUEST_CODE so onActivityResult can switch between the login and product
		// panels. It is started once: back from it, the no-login panel stays, whose button opens
		// login again.
		if(!Utils.isLogin()){
			Intent intent = new Intent(context, LoginActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
			if (!isToLogin) {
				isToLogin = true;
				startActivityForResult(intent, LOGIN_REQUEST_CODE);
			}
			btnBuy.setVisibility(View.GONE);
		}else{
			llToBuy.setVisibility(Utils.checkNetworkConnection(context) ? View.VISIBLE : View.GONE);
			btnBuy.setVisibility(Utils.checkNetworkConnection(context) ? View.VISIBLE : View.GONE);
			getShopCar();
		}
	
	}
	private int total = 0;
	private int sum = 0;
	private List<ShopCar> shopCarList = new ArrayList<ShopCar>();
	/**
	 * Adds quantity × point price of each item into total, and each quantity into sum. For
	 * example, items (2 × 100) and (1 × 50) give total 250 and sum 3. Both fields are reset first,
	 * so each call reflects only the given list. A non-numeric quantity or point string throws
	 * NumberFormatException.
	 */
	private void setBuyValue(List<ShopCar> list) {
		sum = 0;
		total = 0;
		for (ShopCar obj : list) {
			total += Integer.parseInt(obj.getNum_shopcar())
					* Integer.parseInt(obj.getPoint_prize());
			sum += Integer.parseInt(obj.getNum_shopcar());
		}
		tvTotalNum.setText(sum+"");
		tvTotalPoint.setText(total+"");
	}
	/**
	 * Handler given to every ShopCarAdapter. A message's obj replaces editPrizes through an
	 * unchecked cast to List<ShopCar>.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			editPrizes = (List<ShopCar>) msg.obj;
		};
	};
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case LOGIN_REQUEST_CODE:
			// The panels follow the login state at return time, whatever resultCode was, so
			// cancelling login leaves the no-login panel visible.
			rlNoLogin.setVisibility(Utils.isLogin() ? View.GONE : View.VISIBLE);
			llProduct.setVisibility(Utils.isLogin() ? View.VISIBLE : View.GONE);
			break;

		default:
			break;
		}
	
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("Shopcar");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("Shopcar");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_start_exchange:
			goToZone();
			break;
		case R.id.tv_edit:
			isEdit = !isEdit;
			adapter.setEditState(isEdit);// 切换编辑模式
			adapter.notifyDataSetChanged();
			if (isEdit) {
				getShopCar();//判断是否有最新数据
				tvEdit.setText("完成");
			}else{
				if(editPrizes.size()>0){
					// Reset before the batch, so only the first successful reply of these requests
					// shows a toast.
					num_toast = 0;
				for(int i=0;i<editPrizes.size();i++){
					editPrizeId = editPrizes.get(i).getId_prize();
					editPrizeNum = editPrizes.get(i).getNum_shopcar() + "";
					// Sends one request per edited item. modifyShopCar copies editPrizeId and editPrizeNum
					// into its request before the next iteration overwrites them.
					modifyShopCar();
				}
				}
				tvEdit.setText("编辑");
			}
			// Leaving edit mode ticks the select-all box. Entering it unticks the box and shows it
			// with the delete icon, and the buy bar is hidden while editing.
			allCheckBox.setChecked(isEdit ? false : true);
			allCheckBox.setVisibility(isEdit ? View.VISIBLE : View.GONE);
			ivDetele.setVisibility(isEdit ? View.VISIBLE : View.GONE);
			btnBuy.setVisibility(isEdit ? View.GONE : View.VISIBLE);
			llToBuy.setVisibility(isEdit ? View.GONE : View.VISIBLE);
			break;
		case R.id.btn_delete:
			deleteShopCar();
			break;

		case R.id.btn_buy:
			toBuy();
			break;
		case R.id.btn_to_login:
			startActivity(new Intent(context, LoginActivity.class));
			break;
		case R.id.back:
			finish();
			break;

		default:
			break;
		}
	}

	private void deleteShopCar() {
		if(!Utils.checkNetworkConnection(context)){
			Toast.makeText(BaseActivity.context, "当前无网络，请检查重试", Toast.LENGTH_SHORT).show();
		}else{
		// With nothing ticked, no request is sent and the user gets a toast instead.
		if (deletePrizes.size() > 0) {
			ModifyShopCarReq req = new ModifyShopCarReq();
			req.code = "2009";
			req.id_shopcar = "";
			req.id_user = Utils.getUserId();
			for (ShopCar c : deletePrizes) {
				// Joins the prize ids of ticked items with commas; for example, ids 5 and 8 give
				// "5,8," (set order is not fixed). The trailing comma is cut off for id_prize,
				// while id_shopcar keeps it.
				req.id_shopcar += c.getId_prize() + ",";
			}
			req.id_prize = req.id_shopcar.substring(0,req.id_shopcar.length()-1);
			NorvaRexApiProvider.deleteShopCar(req,
					new BaseCallback<ModifyShopCarResp>(
							ModifyShopCarResp.class) {

						@Override
						public void onSuccessful(int statusCode,
								Header[] headers, ModifyShopCarResp t) {
							// Result "0" shows the server message. "10" signs the user out and
							// closes the screen. Any other result also shows the message.
							if (t != null && "0".equals(t.res)) {
								Toast.makeText(context, t.msg,
										Toast.LENGTH_SHORT).show();
							} else if (t != null) {
								if ("10".equals(t.res)) {
									Utils.Exit();
									finish();
								}
								LogUtil.showShortToast(context, t.msg);
							}
							// Runs after every reply that reaches onSuccessful, so the list and
							// totals are fetched again, and setData clears deletePrizes when items
							// remain.
							getShopCar();
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								String msg, Throwable error) {
							stopProgressDialog();
						}
					});
		} else {
			Toast.makeText(context, "未选中删除项!", Toast.LENGTH_SHORT).show();
		}
		}
	}

	private void toBuy() {
	
		if(!Utils.checkNetworkConnection(context)){
			Toast.makeText(BaseActivity.context, "当前无网络，请检查重试", Toast.LENGTH_SHORT).show();
		}else{
		// total and sum come from the last setBuyValue, so they match the last loaded cart.
		Intent intent = new Intent(context, PaymentActivity.class);
		intent.putExtra("totalpoint", total);
		SharedPreferences.Editor editor = NorvaRexApplication.editor;
		editor.putInt("total", total);
		editor.putInt("totalnum", sum);
		editor.putBoolean("IsAddrToShop", false);
		// commit writes synchronously, so total, totalnum and IsAddrToShop are stored before the
		// payment screen starts.
		editor.commit();
		startActivity(intent);
		}
	}

	/**
	 * Sends one update with code 2003 for editPrizeId and editPrizeNum, which the caller sets just
	 * before the call. Each call opens a progress dialog. Each successful reply clears editPrizes
	 * and reloads the cart, and that reload opens its own dialog.
	 */
	private void modifyShopCar() {
		showProgressDialog();
		ModifyShopCarReq req = new ModifyShopCarReq();
		req.code = "2003";
		req.id_prize = editPrizeId;
		req.num_shopcar = editPrizeNum;
		NorvaRexApiProvider.modifyShopCar(req,
				new BaseCallback<ModifyShopCarResp>(ModifyShopCarResp.class) {

					@Override
					public void onSuccessful(int statusCode, Header[] headers,
							ModifyShopCarResp t) {
						if (t != null && "0".equals(t.res)) {
							// Each success increments num_toast, and the message shows only when
							// it reaches 1, which is the first success after the batch started.
							if("0".equals(t.res)){
								num_toast++;
								if(num_toast==1){
									LogUtil.showShortToast(context, t.msg);
								}
							}
						}else if (t != null) {
							if ("10".equals(t.res)) {
								Utils.Exit();
								finish();
							}
							LogUtil.showShortToast(context, t.msg);
						}
						editPrizes.clear();
						getShopCar();

						stopProgressDialog();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String msg, Throwable error) {
						stopProgressDialog();
						LogUtil.E("modifyShopCar onFailure");
					}
				});
	}

	/**
	 * Fetches the cart with code 2006 for the current user. Without a network it closes the dialog
	 * it just opened and shows a toast. Otherwise a "0" result passes the list to setData, "10"
	 * signs out and finishes, and any other result shows the server message.
	 */
	private void getShopCar() {
		showProgressDialog();
		ShopCarReq req = new ShopCarReq();
		req.code = "2006";
		req.id_user = Utils.getUserId();
		if(!Utils.checkNetworkConnection(context)){
			stopProgressDialog();
			Toast.makeText(BaseActivity.context, "当前无网络，请检查重试", Toast.LENGTH_SHORT).show();
		}else{
			NorvaRexApiProvider.getShopCar(req,
				new BaseCallback<ShopCarResp>(ShopCarResp.class) {

					@Override
					public void onSuccessful(int statusCode, Header[] headers,
							ShopCarResp t) {
						if (t != null) {
							shopCarList.clear();
							if ("0".equals(t.res)) {
								// shopCarList is replaced by the response's list, not filled; with no
								// list it is left empty.
								if (t.shopcar != null) {
									shopCarList = t.shopcar;
								}
								setData(t.shopcar);
							} else {
								if ("10".equals(t.res)) {
									Utils.Exit();
									finish();
								}
								LogUtil.showShortToast(context, t.msg);
							}
						}
						stopProgressDialog();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String msg, Throwable error) {
						stopProgressDialog();
						LogUtil.E("getShopCar onFailure");
					}
				});
		}
	}

	/**
	 * A null list and an empty list both switch to the no-product panel and hide editing, buying
	 * and deleting.
	 */
	private void setData(final List<ShopCar> list) {
		if (list == null) {
			rlNoPrduct.setVisibility(View.VISIBLE);
			llProduct.setVisibility(View.GONE);
			llToBuy.setVisibility(View.GONE);
			btnBuy.setVisibility(View.GONE);
			rl_delete.setVisibility(View.GONE);
			tvEdit.setVisibility(View.GONE);
		} else {
			if (list.size() == 0) {
				rlNoPrduct.setVisibility(View.VISIBLE);
				llProduct.setVisibility(View.GONE);
				llToBuy.setVisibility(View.GONE);
				btnBuy.setVisibility(View.GONE);
				rl_delete.setVisibility(View.GONE);
				tvEdit.setVisibility(View.GONE);
			} else {
				rlNoPrduct.setVisibility(View.GONE);
				llProduct.setVisibility(View.VISIBLE);
				tvEdit.setVisibility(View.VISIBLE);
				// A new adapter is built on every load and given the current edit state, so a
				// reload during edit mode keeps the checkboxes shown; its rows start unticked.
				adapter = new ShopCarAdapter(context, list, mHandler);
				adapter.setEditState(isEdit);
				// A new list makes old positions meaningless, so ticked items and the select-all
				// state start over.
				deletePrizes.clear();
				isAllSelect = false;
				lvShoppingCart.setAdapter(adapter);
				// 设置值
				setBuyValue(list);
				lvShoppingCart.setItemsCanFocus(false);
				lvShoppingCart.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
						// Tapping a row flips that row's checkbox. It mirrors the state in
						// adapter.selectedMap by position and in deletePrizes by item.
						CheckBox box = (CheckBox) view.findViewById(R.id.check_box);
						box.setChecked(!box.isChecked());
						if (box.isChecked()) {
							adapter.selectedMap.put(position, true);
							deletePrizes.add(list.get(position));
						} else {
							adapter.selectedMap.put(position, false);
							deletePrizes.remove(list.get(position));
						}
						// The select-all box is ticked only when no entry in selectedMap is false.
						// Positions never put in the map do not count.
						if (adapter.selectedMap.containsValue(false)) {
							isAllSelect = false;
							allCheckBox.setChecked(false);
						} else {
							isAllSelect = true;
							allCheckBox.setChecked(true);
						}
					}

				});
				allCheckBox.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Flips all rows together: every position in selectedMap gets the new
						// state, and deletePrizes gets every item or is cleared.
						isAllSelect = !isAllSelect;
						allCheckBox.setChecked(isAllSelect);
						int count = list.size();
						for (int i = 0; i < count; i++) {
							if (isAllSelect) {
								deletePrizes.add(list.get(i));
							} else {
								deletePrizes.clear();
							}
							adapter.selectedMap.put(i, isAllSelect);
						}
						adapter.notifyDataSetChanged();
					}

				});
			}
		}

	}

	private void goToZone() {
		Intent intent = new Intent(context, MainActivity.class);
		// Opens MainActivity with the extra gototab set to 2.
		intent.putExtra("gototab", 2);
		startActivity(intent);
	}

}
