/*
 * Screen where the user types a code by hand and sends it to the server for points. submit() trims
 * the input and either shows a toast or passes it to scan(). scan() builds a ScanReq with fixed
 * request code 4009, the typed code and the current user id, then calls
 * NorvaRexApiProvider.scanPoint. The callback acts only on a non-null response: res "0" opens
 * GetIntegralActivity and closes this screen, while any other res shows the server message.
 */
package com.norvarex.integral.global;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.norvarex.integral.R;
import com.norvarex.integral.model.bean.callback.BaseCallback;
import com.norvarex.integral.model.bean.request.ScanReq;
import com.norvarex.integral.model.bean.response.ScanResp;
import com.norvarex.integral.model.webService.NorvaRexApiProvider;
import com.norvarex.integral.tools.LogUtil;
import com.norvarex.integral.tools.Utils;
import com.norvarex.integral.view.home.GetIntegralActivity;

import org.apache.http.Header;

public class HandInputActivity extends BaseActivity implements View.OnClickListener{

	private Button btnHand,btnReset;
	
	private EditText etHand;
	
	private TextView tvBack;
	
	private TextView tvTitle;
	
	/**
	 * Holds the last trimmed input. submit() sets it just before scan(), so it is empty or stale
	 * until the first submit.
	 */
	private String mResultCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hand_input);
		init();
	}
	
	private void init(){
		tvBack = (TextView) findViewById(R.id.back);
		tvTitle = (TextView) findViewById(R.id.tv_title_name);
		tvBack.setOnClickListener(this);
		tvTitle.setText("手动输入条形码");
		
		btnHand = (Button) findViewById(R.id.btn_hand);
		btnReset = (Button) findViewById(R.id.btn_reset);
		btnHand.setOnClickListener(this);
		btnReset.setOnClickListener(this);
		
		etHand = (EditText) findViewById(R.id.et_hand_txt);
	}

	@Override
	public void onClick(View v) {
		// One listener serves the back view and both buttons, so each branch is chosen by view id.
		int id = v.getId();
		if (R.id.back==id) {
			finish();
		}else if (R.id.btn_hand==id) {
			submit();
		}else if (R.id.btn_reset==id) {
			// Reset only clears the field. Nothing is sent and mResultCode keeps its old value.
			etHand.setText("");
		}
	}
	
	private void submit() {
		// The input is trimmed, so text made only of spaces fails the empty check.
		mResultCode = etHand.getText().toString().trim();
		if (TextUtils.isEmpty(mResultCode)) {
			Toast.makeText(this, R.string.input_code_numebr, Toast.LENGTH_SHORT).show();
		}else {
			scan(mResultCode);
		}
		
	}
	
	private void scan(String resultCode){
		ScanReq req=new ScanReq();
		req.code="4009";
		req.integral_code=resultCode;
		req.id_user=Utils.getUserId();
		NorvaRexApiProvider.scanPoint(req, new BaseCallback<ScanResp>(ScanResp.class) {

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String msg, Throwable error) {
				
			}

			@Override
			public void onSuccessful(int statusCode, Header[] headers,
					ScanResp t) {
				  // A null parsed response is dropped without any message.
				  if (t != null) {
	                    if ("0".equals(t.res)) {
	                        Intent putintent = new Intent(HandInputActivity.this, GetIntegralActivity.class);
	                            // GetIntegralActivity receives the product name and points under
	                            // the keys "product_name" and "product_point".
	                            putintent.putExtra("product_name", t.product_name);
	                            putintent.putExtra("product_point", t.points);
	                        startActivity(putintent);
	                        finish();
	                    } else {
	                        // For res "10", Utils.Exit() and finish() run, and then control falls
	                        // through to the toast, so the server message still shows. Any other
	                        // non-zero res only shows the toast.
	                        if ("10".equals(t.res)) {
	                            Utils.Exit();
	                            finish();
	                        }
	                        LogUtil.showShortToast(context, t.msg);
	                    }
	                }
			}

		});
	}

}
