/*
 * Screen for typing a points code by hand and looking it up on the server. The submit button
 * passes through Utils.NoNet() and then the Utils.Many() guard before commit() trims the input and
 * rejects an empty value. scan() checks connectivity, shows a progress dialog and sends a ScanReq
 * with fixed request code 4009, the code and the user id. Result codes 0, 1, 2, 8 and 9 are all
 * forwarded to ScanObjectActivity, which shows the outcome, and this screen stays open. Code 10
 * logs out and closes the screen, and any other code only shows the server message.
 */
package com.norvarex.integral.global;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.norvarex.integral.R;
import com.norvarex.integral.model.bean.callback.BaseCallback;
import com.norvarex.integral.model.bean.request.ScanReq;
import com.norvarex.integral.model.bean.response.ScanResp;
import com.norvarex.integral.model.webService.NorvaRexApiProvider;
import com.norvarex.integral.tools.AllCapTransformationMethod;
import com.norvarex.integral.tools.LogUtil;
import com.norvarex.integral.tools.Utils;
import com.fenletro.app.zxing.camera.ScanObjectActivity;

import org.apache.http.Header;

public class ManualInputInfo extends BaseActivity implements View.OnClickListener{
	private EditText et_num;
	private Button bt_commit;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_manual_input);
		
		et_num = (EditText) findViewById(R.id.et_num);
		// A transformation method changes only how the text is displayed. getText() in commit()
		// still returns exactly what was typed.
		et_num.setTransformationMethod(new AllCapTransformationMethod());
		bt_commit = (Button) findViewById(R.id.bt_commit);
		// Only the submit button goes through onClick(). The back and clear views below have their
		// own listeners, so they skip the NoNet and Many calls.
		bt_commit.setOnClickListener(this);
		
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();	
			}
		});
		
		findViewById(R.id.iv_clear).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				et_num.setText("");
			}
		});
		
		TextView tv_title = (TextView) findViewById(R.id.tv_title_name);
		tv_title.setText("手输积分码");
		
	}
	
	public void commit() {
		String num = et_num.getText().toString().trim();
		if(TextUtils.isEmpty(num)) {
			Toast.makeText(ManualInputInfo.this, "请输入积分码", Toast.LENGTH_SHORT).show();
		}else {
			scan(num);
		}
	}
	
	private void scan(String code){
		// When offline, no request is sent and no progress dialog is shown.
		if (!Utils.checkNetworkConnection(this)) {
			Toast.makeText(ManualInputInfo.context, "当前无网络，请检查重试", Toast.LENGTH_SHORT).show();
		}else {
			// Both callbacks stop this dialog, so success and failure each dismiss it.
			showProgressDialog2();
			ScanReq req=new ScanReq();
			req.code="4009";
			req.integral_code=code;
			req.id_user=Utils.getUserId();
			NorvaRexApiProvider.scanPoint(req, new BaseCallback<ScanResp>(ScanResp.class) {

				@Override
				public void onFailure(int statusCode, Header[] headers,String msg, Throwable error) {
					LogUtil.E("scanPoint:onFailure");
					stopProgressDialog2();
				}

				@Override
				public void onSuccessful(int statusCode, Header[] headers,
						ScanResp t) {
					stopProgressDialog2();
					  if(t != null) {
		                    // For these codes, ScanObjectActivity receives res, msg, product_point
		                    // and product_name. This activity is not finished, so going back
		                    // returns here with the typed code still in place.
		                    if ("0".equals(t.res) || "1".equals(t.res) || "2".equals(t.res)
		                    		|| "8".equals(t.res) || "9".equals(t.res)) 
		                      {
		                    	LogUtil.E("scanPoint res: " + t.res);
		                        Intent intent = new Intent(ManualInputInfo.this, ScanObjectActivity.class);
		                        intent.putExtra("res", t.res);
		                        intent.putExtra("msg", t.msg);
		                        intent.putExtra("product_point", t.points);
		                        intent.putExtra("product_name", t.product_name);
		                        startActivity(intent);
		                    } else if ("10".equals(t.res)) {
		                        // For code 10, the user is logged out and this screen finishes,
		                        // but the server message is still shown.
		                        Utils.Exit();
		                        finish();
		                        LogUtil.showShortToast(context, t.msg);
		                    }else {
		                            LogUtil.showShortToast(context, t.msg);
		                    }
		                }
				}
			});
		}
	}
	
	@Override
	public void onClick(View v) {
		Utils.NoNet(context);
		// commit() runs only when Utils.Many() returns false. Otherwise the click is dropped,
		// after NoNet has already run.
		if(!Utils.Many()) {
			int id = v.getId();
			if (id == R.id.bt_commit) {
				commit();
			}
		}
	}
}
