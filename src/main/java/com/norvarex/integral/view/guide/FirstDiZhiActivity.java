/*
 * Edits a member address on a small form. The field opens filled with the caller's "dizhi" extra,
 * and back closes with no result. The save button in the title bar hands the trimmed text back
 * both as the "result" extra with RESULT_OK and through the shared NorvaRexApplication.address,
 * then closes.
 */
package com.norvarex.integral.view.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norvarex.integral.R;
import com.norvarex.integral.global.BaseActivity;
import com.norvarex.integral.global.NorvaRexApplication;

/**
 * .设置会员地址.
 * 
 */

public class FirstDiZhiActivity extends BaseActivity implements View.OnClickListener {
	private TextView left;
	private TextView right;
	private TextView title;
	private EditText et_firstdizhi_dizhi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_firstdizhi);
		init();
	}

	private void init() {
		title = (TextView) findViewById(R.id.tv_title_name);
		title.setText("地址");
		left = (TextView) findViewById(R.id.back);
		left.setOnClickListener(this);
		right = (TextView) findViewById(R.id.tv_edit);
		right.setText("保存");
		right.setOnClickListener(this);
		et_firstdizhi_dizhi = (EditText) findViewById(R.id.et_firstdizhi_dizhi);
		// getExtras() is null when the launching intent has no extras, so callers are expected to
		// always pass a "dizhi" string.
		String dizhi = getIntent().getExtras().getString("dizhi");
		et_firstdizhi_dizhi.setText(dizhi);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (R.id.back == id) {
			finish();
		} else if (R.id.tv_edit == id) {
			Intent intent = new Intent();
			// The text is trimmed, so leading or trailing spaces never reach the caller; an empty
			// field still returns RESULT_OK with an empty string.
			intent.putExtra("result", et_firstdizhi_dizhi.getText().toString().trim());
			setResult(RESULT_OK, intent);
			// First()提交的是NorvaRexApplication.address
			NorvaRexApplication.address = et_firstdizhi_dizhi.getText().toString().trim();
			finish();
		}
	}
}
