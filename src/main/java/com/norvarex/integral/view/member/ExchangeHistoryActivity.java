/*
 * Shows the user's exchange orders in a ListView, filtered by a start date and an end date picked
 * in two date dialogs. init runs on every onStart: it binds the views, sets both date labels to
 * today, clears the filter strings and fetches the list through getMyExchange. The select button
 * copies the label texts into the filter, checks the range and fetches again. A successful
 * response replaces the labels with the server's dates, attaches a new ExchangeHistoryAdapter over
 * the returned cards and toggles an empty-list image. Page analytics start in onResume and end in
 * onPause.
 */
package com.norvarex.integral.view.member;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvarex.integral.R;
import com.norvarex.integral.global.BaseActivity;
import com.norvarex.integral.model.bean.callback.BaseCallback;
import com.norvarex.integral.model.bean.request.MyExchangeReq;
import com.norvarex.integral.model.bean.response.MyExchangeResp;
import com.norvarex.integral.model.bean.response.object.CardsObj;
import com.norvarex.integral.model.webService.NorvaRexApiProvider;
import com.norvarex.integral.tools.DayAddZero;
import com.norvarex.integral.tools.LogUtil;
import com.norvarex.integral.tools.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.Header;

public class ExchangeHistoryActivity extends BaseActivity implements View.OnClickListener {
	private TextView title;
	private ListView xListView;
	private List<CardsObj> cards_list;
	private int start = 0;
	private int pageindex = 0;
	private int pagesize = 5;
	private int sort = 0;
	private boolean isShowProgress = false;
	private MyExchangeAdapter adapter;
	private  Button btn_select;
	
	private ImageView iv_nothing;
	private TextView tvBack;
	private Button mPickDate,entButton;
	private TextView mDateDisplay,endText;
	/**
	 * Both pickers share these values. Each dialog opens on them, and each chosen date overwrites
	 * them before updateDisplay formats them into that dialog's label.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	static final int DATE_DIALOG_ID1 = 1;
	static final int DATE_DIALOG_ID2 = 2;
	
	private String mm,dd,time_start,time_end;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exchangehistory);
		cards_list = new ArrayList<CardsObj>();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Because init runs in onStart rather than onCreate, every return to this screen resets
		// the labels and the filter and reloads the list.
		init();
	}

	@SuppressWarnings("deprecation")
	private void init() {
		tvBack = (TextView) findViewById(R.id.back);
		tvBack.setOnClickListener(this);
		title = (TextView)findViewById(R.id.tv_title_name);
		title.setText("我的订单");
		//点击事件
		mDateDisplay = (TextView) findViewById(R.id.tv_date1);  
        mDateDisplay.setOnClickListener(this);  
        endText = (TextView) findViewById(R.id.tv_date2);
        endText.setOnClickListener(this);	
        //没有数据
        iv_nothing = (ImageView)findViewById(R.id.iv_nothing);
        //列表
        xListView = (ListView) findViewById(R.id.lv_myexchange);
        //确定按钮
        btn_select = (Button)findViewById(R.id.btn_select);
        btn_select.setOnClickListener(this);  //点击事件
		
		 Calendar c = Calendar.getInstance();   
	        mYear = c.get(Calendar.YEAR);
	        mMonth = c.get(Calendar.MONTH);
	        mDay = c.get(Calendar.DAY_OF_MONTH);	           
	        updateDisplay(mDateDisplay);  	
	        updateDisplay(endText);
	        
	        // Both labels start at the current date, but the filter strings stay empty, so the
	        // first request carries empty time_start and time_end.
	        time_start = "";
	        time_end = "";
	        
		getMyExchange();
	}

	@Override
	public void onResume() {
		super.onResume();

		MobclickAgent.onPageStart("ExchangeHistory");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();

		MobclickAgent.onPageEnd("ExchangeHistory");
		MobclickAgent.onPause(this);
	}
	
	////////////////时间/////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////	
	 @Override
	protected Dialog onCreateDialog(int id) {  
	        // Each dialog id has its own listener, so the chosen date lands in the start or the
	        // end label. Any other id returns null.
	        switch (id) {  
	        case DATE_DIALOG_ID1:  
	            return new DatePickerDialog(this, mDateSetListener1, mYear, mMonth, mDay);  
	        case DATE_DIALOG_ID2:  
	            return new DatePickerDialog(this, mDateSetListener2, mYear, mMonth, mDay);  
	        }  
	        return null;  
	    }  
	  
	    /**
	     * Writes the shared year, month and day as year-month-day followed by a trailing space.
	     * The month and day parts come from DayAddZero and are not checked here.
	     */
	    private void updateDisplay(TextView tv) {  
	    	mm = DayAddZero.MonthAdd(mMonth);
			dd = DayAddZero.DayAdd(mDay);			
	        StringBuilder time = new StringBuilder().append(mYear).append("-").append(mm).append("-").append(dd).append(" ");
	        tv.setText(time);
	    }  
	    
	     private DatePickerDialog.OnDateSetListener mDateSetListener1 = new DatePickerDialog.OnDateSetListener() {  
	        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {  
	            mYear = year;  
	            mMonth = monthOfYear;  
	            mDay = dayOfMonth;  
	            updateDisplay(mDateDisplay);  
	        }  
	    };
	    
	    private DatePickerDialog.OnDateSetListener mDateSetListener2 = new DatePickerDialog.OnDateSetListener() {  
	        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {  
	            mYear = year;  
	            mMonth = monthOfYear;  
	            mDay = dayOfMonth;  
	            updateDisplay(endText);  	            
	        }  
	    };
	    
	    @SuppressWarnings("deprecation")
	    @Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back://返回
				finish();
				break;
			case R.id.btn_select:
				time_start = mDateDisplay.getText().toString();
				time_end = endText.getText().toString();
				
				// Removing the dashes and trimming turns a label of the form yyyy-MM-dd into the
				// eight-digit number yyyyMMdd. Integer order then matches date order as long as
				// each part has a fixed width. A label that still holds non-digits makes
				// Integer.valueOf throw.
				String start = mDateDisplay.getText().toString().replace("-", "").trim();
				String end = endText.getText().toString().replace("-", "").trim();
				Integer startInt = Integer.valueOf(start);
				Integer endInt = Integer.valueOf(end);
				// An inverted range only shows a toast and returns before the request. time_start
				// and time_end already hold the rejected values by this point.
				if(startInt > endInt){			
					Toast.makeText(context, "请输入正确的时间范围", Toast.LENGTH_SHORT).show();
					return;
				}
				MobclickAgent.onEvent(context, "971");
				getMyExchange();
				break;
				//开始时间
			case R.id.tv_date1:
				showDialog(DATE_DIALOG_ID1); 
				break;
				//终止时间
			case R.id.tv_date2:
				showDialog(DATE_DIALOG_ID2); 
				break;
			}
		}
	    
	    /**
		 * 获取我的兑换
		 */
		public void getMyExchange() {
			// With no connection only a toast appears. Otherwise a progress dialog is shown, and
			// both callback paths stop it first.
			if(!Utils.checkNetworkConnection(this)){
				Toast.makeText(context, "当前无网络，请检查重试" , Toast.LENGTH_SHORT).show();
			}else{
				showProgressDialog();
				MyExchangeReq req = new MyExchangeReq();
				req.code = "4005";
				req.id_user = Utils.getUserId();
				req.time_start = time_start;
				req.time_end = time_end;
				NorvaRexApiProvider.getMyExchange(req,
						new BaseCallback<MyExchangeResp>(MyExchangeResp.class) {
							@Override
							public void onFailure(int statusCode, Header[] headers,
									String msg, Throwable error) {
								stopProgressDialog();
								LogUtil.E("getMyExchange onFailure ");
							}

							@Override
							public void onSuccessful(int statusCode, Header[] headers,
									MyExchangeResp res) {
								stopProgressDialog();
								
								if(res != null){
									LogUtil.E("getMyExchange res: " + res.res);
									// Result "0" is the only path that updates the screen. It
									// needs a non-null cards_list and server dates of at least ten
									// characters, because each date is cut to its first ten
									// characters for the labels.
									if("0".equals(res.res)){
										if(res.cards_list.size() == 0){
											iv_nothing.setBackgroundResource(R.drawable.nothing);
											iv_nothing.setVisibility(View.VISIBLE);
										}else{
											iv_nothing.setVisibility(View.GONE);
										}
										
										String substart = res.time_start.substring(0, 10);
										String subend = res.time_end.substring(0,10);
										
										mDateDisplay.setText(substart);
										endText.setText(subend);
										cards_list = res.cards_list;
										// A new adapter wraps the server's list on every success,
										// replacing whatever the ListView showed before.
										ExchangeHistoryAdapter adapter = new ExchangeHistoryAdapter(ExchangeHistoryActivity.this, cards_list);
										xListView.setAdapter(adapter);
									}else{
										// Result "10" calls Utils.Exit and closes this screen. For
										// that result and every other non-zero one, the server's
										// msg is still shown as a toast.
										if("10".equals(res.res)){
											Utils.Exit();
											finish();
										}
										LogUtil.showShortToast(context, res.msg);
									}
								}
							}
						});
			}
		}
	}
