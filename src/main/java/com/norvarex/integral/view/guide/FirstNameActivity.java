/*
 * Edits a member name passed in under the extra "name". Save returns the trimmed text to the
 * caller and also stores the text in NorvaRexApplication.username. The focus listener hides the
 * hint while the field has focus and restores it when focus leaves.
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
 * .修改会员名字.
 * 
 */

public class FirstNameActivity extends BaseActivity implements View.OnClickListener,
		View.OnFocusChangeListener {
	private TextView left;
	private TextView right;
	private TextView title;
	private EditText et_firstname_name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_firstname);
		init();
	}

	private void init() {
		title = (TextView) findViewById(R.id.tv_title_name);
		title.setText("名字");
		left = (TextView) findViewById(R.id.back);
		left.setOnClickListener(this);
		right = (TextView) findViewById(R.id.tv_edit);
		right.setText("保存");
		right.setOnClickListener(this);
		et_firstname_name = (EditText) findViewById(R.id.et_firstname_name);
		et_firstname_name.setOnFocusChangeListener(this);
		Intent intent = getIntent();
		// The intent must carry extras, or getExtras returns null and this line throws.
		String name = intent.getExtras().getString("name");
		et_firstname_name.setText(name);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (R.id.back == id) {
			finish();
		} else if (R.id.tv_edit == id) {
			Intent intent = new Intent();
			intent.putExtra("result", et_firstname_name.getText().toString()
					.trim());
			// The caller gets the trimmed text under "result".
			setResult(RESULT_OK, intent);
			// The global gets the untrimmed text, so " Li " is returned as "Li" but stored as " Li
			// ".
			NorvaRexApplication.username = et_firstname_name.getText()
					.toString();
			finish();
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// On gaining focus the hint is kept in the tag and then cleared; on losing focus it is
		// read back from the tag. This needs a hint set on the field and a gain before each loss,
		// or getHint or getTag returns null and toString throws.
		EditText _v = (EditText) v;
		if (!hasFocus) {
			_v.setHint(_v.getTag().toString());
		} else {
			String hint = _v.getHint().toString();
			_v.setTag(hint);
			_v.setCursorVisible(true);
			_v.setHint("");
		}
	}
}
