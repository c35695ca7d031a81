/*
 * Confirmation screen that both checkout screens open when the server accepts a submission with
 * res "0". The back control closes it, and the home button opens MainActivity with tab index 1
 * without finishing this screen.
 */
package com.norvarex.integral.view.shoppingcar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norvarex.integral.R;
import com.norvarex.integral.global.BaseActivity;
import com.norvarex.integral.global.MainActivity;

public class PayOKActivity extends BaseActivity implements View.OnClickListener{


	private TextView left;
	private TextView title;
	private Button btnGoHome;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payok);
		init();
	}

	private void init() {
		left = (TextView) findViewById(R.id.back);
		left.setOnClickListener(this);
		title = (TextView) findViewById(R.id.tv_title_name);
		title.setText("兑换成功");
		btnGoHome = (Button) findViewById(R.id.btn_goto_homeok);
		btnGoHome.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Both controls share one listener, so the view id picks the action, and any other id does
		// nothing.
		if (R.id.back == id) {
			finish();
		}else if (R.id.btn_goto_homeok == id) {
			goToHome();
		}
	}


	private void goToHome() {
		Intent intent = new Intent(context, MainActivity.class);
		intent.putExtra("gototab", 1);
		startActivity(intent);
	}
	


}
