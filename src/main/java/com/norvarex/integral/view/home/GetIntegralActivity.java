/*
 * Shows a congratulation screen with a product name and point value passed in by the starting
 * Intent, and closes when the exit button is pressed. onCreate inflates the layout, and init binds
 * the views, hides the back control and fills the texts. onResume and onPause report page start
 * and end to the analytics agent in matching pairs.
 */
package com.norvarex.integral.view.home;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norvarex.integral.R;
import com.norvarex.integral.global.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class GetIntegralActivity extends BaseActivity implements View.OnClickListener {

   private Button btnExit;
   private TextView tvTitle;
   private TextView tvProductName,tvProductPoint;
   private String name,point;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_integral);
		init();
	}
    
	private void init(){
		findViewById(R.id.back).setVisibility(View.INVISIBLE);
		btnExit = (Button)findViewById(R.id.btn_exit);
		tvTitle = (TextView)findViewById(R.id.tv_title_name);
		btnExit.setOnClickListener(this);
		tvTitle.setText("恭喜获得积分");
		tvProductName = (TextView)findViewById(R.id.tv_product_name);
		tvProductPoint = (TextView)findViewById(R.id.tv_product_point);
		
		// Both extras are read as strings; a missing extra yields null, which setText shows as
		// empty text.
		name=getIntent().getStringExtra("product_name");
		point=getIntent().getStringExtra("product_point");
		tvProductName.setText(name);
		tvProductPoint.setText(point);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("GetIntegral");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("GetIntegral");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		// Only btn_exit is registered with this listener, so any other id falls through to
		// default.
		switch (v.getId()) {
		case R.id.btn_exit:
			finish();
			break;
		default:
			break;
		}
	}
}
