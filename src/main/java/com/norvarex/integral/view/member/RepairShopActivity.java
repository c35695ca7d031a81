/*
 * Collects a repair-shop application and sends it. The form holds a shop name, an address, an area
 * and a photo. When the page opens it also fetches an explanation text. The form's state lives in
 * static NorvaRexApplication fields instead of the activity. init copies fixshopname, fixshopaddr,
 * fixquyu and the FixShop bitmap into the views. The area row writes the typed text back into
 * those fields before it opens FixShopProvinceActivity. The photo goes through choosePhoto and
 * onActivityResult into FixShop, and ApplyShop reads the area id and photo from the statics. Only
 * a "0" response clears FixShop.
 */
package com.norvarex.integral.view.member;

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
import com.norvarex.integral.model.bean.request.ApplyShopReq;
import com.norvarex.integral.model.bean.request.RepairShopContentReq;
import com.norvarex.integral.model.bean.response.ApplyShopResp;
import com.norvarex.integral.model.bean.response.RepairShopContentResp;
import com.norvarex.integral.model.webService.NorvaRexApiProvider;
import com.norvarex.integral.tools.LogUtil;
import com.norvarex.integral.tools.Utils;

import org.apache.http.Header;

/**
 * 申请维修店. 选区域时输入的名称和地址保存在NorvaRexApplication.fixshopname/fixshopaddr,
 * 区域选完后此页面重新打开并从中恢复.
 */
public class RepairShopActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * left is the back view and right is the title-bar link to the application record list.
	 */
	private TextView left, title, right;
	private TextView tv_shopcontent, tv_shopcontent_photo, tv_fixshop_quyuinfo;
	private EditText et_fixshop_name, et_fixshop_addr;
	private RelativeLayout rela_fixshop_quyu;
	private ImageView iv_fixshop_photo;
	private Button btn_aaply;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_repairshop);
		init();
	}

	private void init() {
		left = (TextView) findViewById(R.id.back);
		left.setOnClickListener(this);
		title = (TextView) findViewById(R.id.tv_title_name);
		title.setText("申请维修店");
		right = (TextView) findViewById(R.id.tv_edit);
		right.setText("申请记录");
		right.setOnClickListener(this);

		tv_shopcontent = (TextView) findViewById(R.id.tv_shopcontent);
		tv_shopcontent_photo = (TextView) findViewById(R.id.tv_shopcontent_photo);
		et_fixshop_name = (EditText) findViewById(R.id.et_fixshop_name);
		et_fixshop_addr = (EditText) findViewById(R.id.et_fixshop_addr);
		rela_fixshop_quyu = (RelativeLayout) findViewById(R.id.rela_fixshop_quyu);
		rela_fixshop_quyu.setOnClickListener(this);
		tv_fixshop_quyuinfo = (TextView) findViewById(R.id.tv_fixshop_quyuinfo);
		iv_fixshop_photo = (ImageView) findViewById(R.id.iv_fixshop_photo);
		iv_fixshop_photo.setOnClickListener(this);
		btn_aaply = (Button) findViewById(R.id.btn_aaply);
		btn_aaply.setOnClickListener(this);

		// These three statics are read every time the activity is created, so text saved before
		// area selection and the chosen area are shown again.
		et_fixshop_name.setText(NorvaRexApplication.fixshopname);
		et_fixshop_addr.setText(NorvaRexApplication.fixshopaddr);
		tv_fixshop_quyuinfo.setText(NorvaRexApplication.fixquyu);
		// With no stored bitmap, the image keeps whatever the layout gives it.
		if (NorvaRexApplication.FixShop != null) {
			iv_fixshop_photo.setImageBitmap(NorvaRexApplication.FixShop);
		}
		// The explanation text is requested again on every creation of the page and is never
		// cached.
		ShopContent();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (R.id.back == id) {
			finish();
		} else if (R.id.tv_edit == id) {
			// finish removes this form from the back stack, so back from the record list does not
			// return here.
			startActivity(new Intent(this, RepairShopListActivity.class));
			finish();
		} else if (R.id.rela_fixshop_quyu == id) {
			// The untrimmed text is saved so init can restore it exactly after the area pages.
			NorvaRexApplication.fixshopname = et_fixshop_name.getText().toString();
			NorvaRexApplication.fixshopaddr = et_fixshop_addr.getText().toString();
			startActivity(new Intent(this, FixShopProvinceActivity.class));
		} else if (R.id.iv_fixshop_photo == id) {
			// The picked photo arrives later through onActivityResult.
			ModifyMeActivity.choosePhoto(this);
		} else if (R.id.btn_aaply == id) {
			// The checks run in order and only the first failure shows a toast. Name and address
			// are trimmed, so whitespace alone counts as empty. The area text is compared without
			// trimming.
			if ("".equals(et_fixshop_name.getText().toString().trim())) {
				LogUtil.showShortToast(context, "请填写维修店名称");
			} else if ("".equals(et_fixshop_addr.getText().toString().trim())) {
				LogUtil.showShortToast(context, "请填写维修店地址");
			} else if ("".equals(tv_fixshop_quyuinfo.getText().toString())) {
				LogUtil.showShortToast(context, "请选择维修店区域");
			} else {
				ApplyShop();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// photoResult works from requestCode and data. A null result leaves both the shown photo
		// and FixShop as they were.
		Bitmap photo = ModifyMeActivity.photoResult(this, requestCode, data);
		if (photo != null) {
			// The photo is kept in a static so it survives the page being recreated after area
			// selection, and so ApplyShop encodes it.
			NorvaRexApplication.FixShop = photo;
			iv_fixshop_photo.setImageBitmap(photo);
		}
	}

	/** 申请说明 */
	public void ShopContent() {
		RepairShopContentReq req = new RepairShopContentReq();
		req.code = "10020";
		NorvaRexApiProvider.ShopContent(req, new BaseCallback<RepairShopContentResp>(RepairShopContentResp.class) {
			@Override
			public void onSuccessful(int statusCode, Header[] headers, RepairShopContentResp t) {
				// Only res "0" fills the two texts. A failure or any other code leaves the layout
				// text in place without a message.
				if (t != null && "0".equals(t.res)) {
					tv_shopcontent.setText(t.content);
					tv_shopcontent_photo.setText(t.content_photo);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String msg, Throwable error) {
			}
		});
	}

	/** 提交申请 */
	public void ApplyShop() {
		// Returning before showProgressDialog means no dialog is left open when there is no
		// network.
		if (!Utils.checkNetworkConnection(this)) {
			LogUtil.showShortToast(context, "当前无网络，请检查重试");
			return;
		}
		// Both callbacks call stopProgressDialog, so the dialog closes on success and on failure.
		showProgressDialog();
		ApplyShopReq req = new ApplyShopReq();
		req.code = "6003";
		req.id_user = Utils.getUserId();
		req.name_shop = et_fixshop_name.getText().toString().trim();
		req.addr_shop = et_fixshop_addr.getText().toString().trim();
		// The area is sent as the stored id, not as the text shown in tv_fixshop_quyuinfo.
		req.id_area = NorvaRexApplication.fixquyuid;
		// FixShop may hold a photo picked in an earlier opening of this page, since only a "0"
		// response clears it.
		req.image0 = ModifyMeActivity.base64(NorvaRexApplication.FixShop);
		NorvaRexApiProvider.ApplyShop(req, new BaseCallback<ApplyShopResp>(ApplyShopResp.class) {
			@Override
			public void onSuccessful(int statusCode, Header[] headers, ApplyShopResp t) {
				stopProgressDialog();
				if (t != null) {
					LogUtil.E("applyshop res: " + t.res);
					// On "0" the stored photo is cleared, the record list opens and the form
					// closes. On "10" Utils.Exit is called and the page finishes.
					if ("0".equals(t.res)) {
						NorvaRexApplication.FixShop = null;
						startActivity(new Intent(RepairShopActivity.this, RepairShopListActivity.class));
						finish();
					} else if ("10".equals(t.res)) {
						Utils.Exit();
						finish();
					}
					// This toast runs for every non-null response, including "0" and "10".
					LogUtil.showShortToast(context, t.msg);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String msg, Throwable error) {
				// A failed request only closes the dialog and shows nothing.
				stopProgressDialog();
			}
		});
	}
}
