/*
 * Fetches the complaint categories with request code "10024" and returns the tapped one to the
 * caller. list holds the display names shown by TuCaoFenLeiAdapter, and drops_list holds the
 * matching DropsObj entries, so one position indexes both. onItemClick returns the name as
 * "result" and the id_drop as "result1" with RESULT_OK, then finishes.
 */
package com.norvarex.integral.view.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvarex.integral.R;
import com.norvarex.integral.global.BaseActivity;
import com.norvarex.integral.model.bean.callback.BaseCallback;
import com.norvarex.integral.model.bean.request.GetTuCaoReq;
import com.norvarex.integral.model.bean.response.GetTuCaoResp;
import com.norvarex.integral.model.bean.response.object.DropsObj;
import com.norvarex.integral.model.webService.NorvaRexApiProvider;
import com.norvarex.integral.tools.LogUtil;
import com.norvarex.integral.tools.Utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class TuCaoFenLeiActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{
	
	private TextView left,title,right;
	
	private ListView lv;
	/**
	 * Names in server order; getTuCao is called only from init here, so the list is filled once
	 * and never cleared.
	 */
	private List<String> list = new ArrayList<String>();
	private TuCaoFenLeiAdapter adapter;
	private List<DropsObj> drops_list = new ArrayList<DropsObj>();
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_tucaofenlei);
		init();
	}
	
	private void init() {
		left = (TextView) findViewById(R.id.back);
		left.setOnClickListener(this);
		title = (TextView) findViewById(R.id.tv_title_name);
		title.setText("吐槽分类");
		
		lv = (ListView) findViewById(R.id.lv_tucaofenlei);
		
		adapter = new TuCaoFenLeiAdapter(this, list);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);
		getTuCao();
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(R.id.back == id){
			finish();
		}
	}
	
	public void getTuCao(){
		showProgressDialog();
		
		GetTuCaoReq req = new GetTuCaoReq();
		req.code = "10024";
		NorvaRexApiProvider.GetTuCao(req,  new BaseCallback<GetTuCaoResp>(GetTuCaoResp.class) {

			@Override
			public void onSuccessful(int statusCode, Header[] headers, GetTuCaoResp t) {
				stopProgressDialog();
				if(t != null){
					LogUtil.E("gettucao res: "+t.res);
					if("0".equals(t.res)){
						
						// After the loop, list holds one name per drop in the response's order and
						// drops_list is the response's own list, e.g. three drops give positions 0
						// to 2 in both; an empty drops list leaves the screen empty.
						for(int i=0;i<t.drops.size();i++){
							drops_list = t.drops;
							list.add(t.drops.get(i).getName_drop());
							adapter = new TuCaoFenLeiAdapter(TuCaoFenLeiActivity.this, list);
							lv.setAdapter(adapter);
						}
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

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position comes from the adapter built on list, and because drops_list has the same
		// order, the same index picks the matching id.
		Intent intent = new Intent();
		intent.putExtra("result", list.get(position));
		intent.putExtra("result1", drops_list.get(position).getId_drop());
		setResult(RESULT_OK, intent);
		finish();
	}
}
