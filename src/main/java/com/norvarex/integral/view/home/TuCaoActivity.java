/*
 * Lets the user write a complaint, pick its category on a separate screen and submit it. Tapping
 * the category row starts TuCaoFenLeiActivity with request code 0, and onActivityResult shows the
 * returned name and keeps the returned id in type. The submit button checks the text and the
 * category before TuCao sends code "10018" with the user id, type and text. A "0" reply opens
 * MainActivity on tab 5, and the title's right button opens the complaint history.
 */
package com.norvarex.integral.view.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norvarex.integral.R;
import com.norvarex.integral.global.BaseActivity;
import com.norvarex.integral.global.NorvaRexApplication;
import com.norvarex.integral.global.MainActivity;
import com.norvarex.integral.model.bean.callback.BaseCallback;
import com.norvarex.integral.model.bean.request.TuCaoReq;
import com.norvarex.integral.model.bean.response.TuCaoResp;
import com.norvarex.integral.model.webService.NorvaRexApiProvider;
import com.norvarex.integral.tools.LogUtil;
import com.norvarex.integral.tools.Utils;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.Header;

public class TuCaoActivity extends BaseActivity implements View.OnClickListener{
	
	private TextView left,title,right;
	
	private EditText et_tucao;
	private Button btn_tucao;
	private RelativeLayout rela_tucao_fenlei;
	private TextView tv_tucao_fenleiinfo;
	
	/**
	 * Category id taken from the picker's "result1" extra; it is null until a category has been
	 * picked.
	 */
	private String type;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_tucao);
		init();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("TuCao");
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("TuCao");
		MobclickAgent.onPause(this);
	}
	
	private void init() {
		left = (TextView) findViewById(R.id.back);
		left.setOnClickListener(this);
		title = (TextView) findViewById(R.id.tv_title_name);
		title.setText("我要吐槽");
		
		right = (TextView) findViewById(R.id.tv_edit);
		right.setText("吐槽记录");
		right.setOnClickListener(this);
		
		et_tucao = (EditText) findViewById(R.id.et_tucao);
		btn_tucao = (Button) findViewById(R.id.btn_tucao);
		btn_tucao.setOnClickListener(this);
		
		rela_tucao_fenlei = (RelativeLayout) findViewById(R.id.rela_tucao_fenlei);
		rela_tucao_fenlei.setOnClickListener(this);
		
		tv_tucao_fenleiinfo = (TextView) findViewById(R.id.tv_tucao_fenleiinfo);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(R.id.back == id){
			finish();
		}else if(R.id.btn_tucao == id){
			// Checks run in order: blank or whitespace-only text, then an empty category label,
			// then a type of "0"; TuCao is called only when all three pass.
			if(("".equals(et_tucao.getText())) || ("".equals(et_tucao.getText().toString().trim()))){
				Toast.makeText(context, "请填写吐槽内容", Toast.LENGTH_SHORT).show();
			}else if(("".equals(tv_tucao_fenleiinfo.getText())) || "".equals(tv_tucao_fenleiinfo.getText().toString().trim())){
				Toast.makeText(context, "请选择吐槽分类", Toast.LENGTH_SHORT).show();
			}else if("0".equals(type)){
				Toast.makeText(context, "请选择吐槽分类", Toast.LENGTH_SHORT).show();
			}else{
				TuCao();
			}
		}else if(R.id.tv_edit == id){
			// flag_tucao in the shared application state is set to "N" before the history screen
			// opens.
			NorvaRexApplication.flag_tucao = "N";
			startActivity(new Intent(this, TuCaoJiLuActivity.class));
		}else if(R.id.rela_tucao_fenlei == id){
			Intent intent = new Intent(this,TuCaoFenLeiActivity.class);
			startActivityForResult(intent, 0);
		}
		
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
			super.onActivityResult(requestCode, resultCode, data);
		
			switch (requestCode){ 
			case 0:
				// resultCode is not checked, so any non-null data for request code 0 updates the
				// label and type; null data, as when the picker finishes without a result, returns
				// before the trailing super call.
				if(data != null){
					String result=data.getExtras().getString("result");
					type=data.getExtras().getString("result1");
					tv_tucao_fenleiinfo.setText(result);
					break;
				}
				return;
			default:
				break;
			} 
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	public void TuCao(){
		// Without a network only a toast is shown and no request is sent.
		if(!Utils.checkNetworkConnection(this)){
			Toast.makeText(context, "当前无网络，请检查重试", Toast.LENGTH_SHORT).show();
		}else{
			showProgressDialog();
			
			TuCaoReq req = new TuCaoReq();
			req.code = "10018";
			req.id_user = Utils.getUserId();
			req.flag_type = type;
			// The text is sent untrimmed, although the validation checked its trimmed form.
			req.content = et_tucao.getText().toString();
			NorvaRexApiProvider.TuCao(req,  new BaseCallback<TuCaoResp>(TuCaoResp.class) {
	
				@Override
				public void onSuccessful(int statusCode, Header[] headers, TuCaoResp t) {
					stopProgressDialog();
					if(t != null){
						LogUtil.E("tucao res: "+t.res);
						if("0".equals(t.res)){
							goToMember();
						}else{
							if("10".equals(t.res)){
								Utils.Exit();
								finish();
							}
							LogUtil.showShortToast(context,t.msg);
						}
					}
				}
	
				@Override
				public void onFailure(int statusCode, Header[] headers, String msg,
						Throwable error) {
					stopProgressDialog();
				}
				
			});
		}
	}
	
	/**
	 * Opens MainActivity with extra gototab 5 and finishes, so back does not lead to the submitted
	 * form.
	 */
	private void goToMember(){
        Intent intent=new Intent(context,MainActivity.class);
        intent.putExtra("gototab", 5);
        startActivity(intent);
        finish();
    }
}
