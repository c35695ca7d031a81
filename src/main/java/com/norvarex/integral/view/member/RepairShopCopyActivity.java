/*
 * Edits a repair-shop application that was sent before. The fixcopy* statics in
 * NorvaRexApplication fill the form. The photo is the FixShopCopy bitmap if one was picked,
 * otherwise it is downloaded from qian_zhui plus fixcopyimageshop. Area selection goes through
 * ShopCopyProvinceActivity after the typed name and address are saved into those statics. Both
 * resubmitting (modifyShop) and deleting (shopDelete) pass their response to done. On "0", done
 * clears FixShopCopy and returns to the record list.
 */
package com.norvarex.integral.view.member;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvarex.integral.R;
import com.norvarex.integral.global.BaseActivity;
import com.norvarex.integral.global.NorvaRexApplication;
import com.norvarex.integral.model.bean.callback.BaseCallback;
import com.norvarex.integral.model.bean.request.ModifyShopReq;
import com.norvarex.integral.model.bean.request.ShopDeleteReq;
import com.norvarex.integral.model.bean.response.BaseResp;
import com.norvarex.integral.model.bean.response.ModifyShopResp;
import com.norvarex.integral.model.bean.response.ShopDeleteResp;
import com.norvarex.integral.model.webService.NorvaRexApiProvider;
import com.norvarex.integral.tools.BitmapUtil;
import com.norvarex.integral.tools.LogUtil;
import com.norvarex.integral.tools.Utils;

import org.apache.http.Header;

/**
 * 修改维修店申请: 由申请记录中未通过审核的一条打开, 内容取自NorvaRexApplication.fixcopy*,
 * 可重新提交或删除.
 */
public class RepairShopCopyActivity extends BaseActivity implements View.OnClickListener {

	private TextView left, title, right;
	private TextView tv_fixshopcopy_quyuinfo;
	private EditText et_fixshopcopy_name, et_fixshopcopy_addr;
	private RelativeLayout rela_fixshopcopy_quyu;
	private ImageView iv_fixshopcopy_photo;
	private Button btn_copyaaply;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_repairshopcopy);
		init();
	}

	private void init() {
		left = (TextView) findViewById(R.id.back);
		left.setOnClickListener(this);
		title = (TextView) findViewById(R.id.tv_title_name);
		title.setText("修改申请");
		right = (TextView) findViewById(R.id.tv_edit);
		// On this page the title-bar view on the right deletes the application instead of opening
		// the list.
		right.setText("删除");
		right.setOnClickListener(this);

		et_fixshopcopy_name = (EditText) findViewById(R.id.et_fixshopcopy_name);
		et_fixshopcopy_addr = (EditText) findViewById(R.id.et_fixshopcopy_addr);
		rela_fixshopcopy_quyu = (RelativeLayout) findViewById(R.id.rela_fixshopcopy_quyu);
		rela_fixshopcopy_quyu.setOnClickListener(this);
		tv_fixshopcopy_quyuinfo = (TextView) findViewById(R.id.tv_fixshopcopy_quyuinfo);
		iv_fixshopcopy_photo = (ImageView) findViewById(R.id.iv_fixshopcopy_photo);
		iv_fixshopcopy_photo.setOnClickListener(this);
		btn_copyaaply = (Button) findViewById(R.id.btn_copyaaply);
		btn_copyaaply.setOnClickListener(this);

		et_fixshopcopy_name.setText(NorvaRexApplication.fixcopyshopname);
		et_fixshopcopy_addr.setText(NorvaRexApplication.fixcopyaddr);
		tv_fixshopcopy_quyuinfo.setText(NorvaRexApplication.fixcopyquyu);
		// A bitmap picked in this session wins over the server image. An empty fixcopyimageshop
		// means no download happens. BitmapUtil.getInstance is called before the static download,
		// the same pairing used in the adapters.
		if (NorvaRexApplication.FixShopCopy != null) {
			iv_fixshopcopy_photo.setImageBitmap(NorvaRexApplication.FixShopCopy);
		} else if (!"".equals(NorvaRexApplication.fixcopyimageshop)) {
			BitmapUtil.getInstance(this);
			BitmapUtil.download(iv_fixshopcopy_photo, NorvaRexApplication.qian_zhui + NorvaRexApplication.fixcopyimageshop);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (R.id.back == id) {
			// Clearing FixShopCopy stops init from showing this photo when another application is
			// opened. The record list is started explicitly instead of only finishing this page.
			NorvaRexApplication.FixShopCopy = null;
			startActivity(new Intent(this, RepairShopListActivity.class));
			finish();
		} else if (R.id.tv_edit == id) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("提示");
			builder.setMessage("是否删除此申请？");
			// The "是" text sits on the negative button and starts the deletion. "否" on the
			// positive button only dismisses the dialog.
			builder.setNegativeButton("是", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					shopDelete();
				}
			});
			builder.setPositiveButton("否", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.create().show();
		} else if (R.id.rela_fixshopcopy_quyu == id) {
			// The raw text is saved before leaving so init can restore it when the page is
			// recreated.
			NorvaRexApplication.fixcopyshopname = et_fixshopcopy_name.getText().toString();
			NorvaRexApplication.fixcopyaddr = et_fixshopcopy_addr.getText().toString();
			startActivity(new Intent(this, ShopCopyProvinceActivity.class));
		} else if (R.id.iv_fixshopcopy_photo == id) {
			ModifyMeActivity.choosePhoto(this);
		} else if (R.id.btn_copyaaply == id) {
			// Only name and address are checked. The area field starts from fixcopyquyu and is not
			// validated here.
			if ("".equals(et_fixshopcopy_name.getText().toString().trim())) {
				LogUtil.showShortToast(context, "请填写维修店名称");
			} else if ("".equals(et_fixshopcopy_addr.getText().toString().trim())) {
				LogUtil.showShortToast(context, "请填写维修店地址");
			} else {
				modifyShop();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Bitmap photo = ModifyMeActivity.photoResult(this, requestCode, data);
		if (photo != null) {
			NorvaRexApplication.FixShopCopy = photo;
			iv_fixshopcopy_photo.setImageBitmap(photo);
		}
	}

	/** 重新提交申请 (不换照片时image0为空, 保留原照片) */
	public void modifyShop() {
		// The check comes before the progress dialog opens, so no dialog is left showing when
		// offline.
		if (!Utils.checkNetworkConnection(this)) {
			LogUtil.showShortToast(context, "当前无网络，请检查重试");
			return;
		}
		showProgressDialog();
		ModifyShopReq req = new ModifyShopReq();
		req.code = "6007";
		req.id_user = Utils.getUserId();
		// The same fixcopyidshop identifies the application for both modifyShop and shopDelete.
		req.id_shop = NorvaRexApplication.fixcopyidshop;
		req.name_shop = et_fixshopcopy_name.getText().toString().trim();
		req.addr_shop = et_fixshopcopy_addr.getText().toString().trim();
		// The area is sent as the stored id, not as the text shown in tv_fixshopcopy_quyuinfo.
		req.id_area = NorvaRexApplication.fixcopyquyuid;
		req.image0 = ModifyMeActivity.base64(NorvaRexApplication.FixShopCopy);
		NorvaRexApiProvider.modifyShop(req, new BaseCallback<ModifyShopResp>(ModifyShopResp.class) {
			@Override
			public void onSuccessful(int statusCode, Header[] headers, ModifyShopResp t) {
				stopProgressDialog();
				// done takes a BaseResp, so this response and the delete response share one result
				// path.
				done(t);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String msg, Throwable error) {
				// A failed request only closes the dialog and shows nothing.
				stopProgressDialog();
			}
		});
	}

	/** 删除申请 */
	public void shopDelete() {
		// Unlike modifyShop, this method opens the dialog without checking the network first.
		showProgressDialog();
		ShopDeleteReq req = new ShopDeleteReq();
		req.code = "6005";
		req.id_shop = NorvaRexApplication.fixcopyidshop;
		NorvaRexApiProvider.shopDelete(req, new BaseCallback<ShopDeleteResp>(ShopDeleteResp.class) {
			@Override
			public void onSuccessful(int statusCode, Header[] headers, ShopDeleteResp t) {
				stopProgressDialog();
				done(t);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String msg, Throwable error) {
				// A failed request only closes the dialog and shows nothing.
				stopProgressDialog();
			}
		});
	}

	/** 提交或删除成功后回到申请记录 */
	private void done(BaseResp t) {
		// A null response does nothing. On "0" the picked photo is dropped, the record list opens
		// and the page finishes. On "10" Utils.Exit runs and the page finishes.
		if (t != null) {
			if ("0".equals(t.res)) {
				NorvaRexApplication.FixShopCopy = null;
				startActivity(new Intent(this, RepairShopListActivity.class));
				finish();
			} else if ("10".equals(t.res)) {
				Utils.Exit();
				finish();
			}
			// The server's msg is shown for every non-null response, whatever its code.
			LogUtil.showShortToast(context, t.msg);
		}
	}
}
