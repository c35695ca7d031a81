/*
 * Shows a paged history of achievement records fetched from the server for a date range picked in
 * two date dialogs. setPullState either resets to the first page or advances one page, then calls
 * onSelect, which sends a request with code "6006" and the chosen offset and page size. On
 * success, setData appends the rows to achievements_list, rebuilds the adapter and wires
 * pull-to-refresh and load-more back into setPullState, so every later load goes through the same
 * path. mYear, mMonth and mDay are shared by both pickers. time_start and time_end stay empty
 * until the query button copies them from the two date texts.
 */
package com.norvarex.integral.view.member;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvarex.integral.R;
import com.norvarex.integral.global.BaseActivity;
import com.norvarex.integral.model.bean.callback.BaseCallback;
import com.norvarex.integral.model.bean.request.YeJiReq;
import com.norvarex.integral.model.bean.response.YeJiResp;
import com.norvarex.integral.model.bean.response.object.YeJiObj;
import com.norvarex.integral.model.webService.NorvaRexApiProvider;
import com.norvarex.integral.tools.DateUtil;
import com.norvarex.integral.tools.DayAddZero;
import com.norvarex.integral.tools.LogUtil;
import com.norvarex.integral.tools.Utils;
import com.norvarex.integral.view.widget.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.Header;

public class YeJiHistoryActivity extends BaseActivity implements View.OnClickListener {
	private TextView			tvBack;
	private TextView			title;
	private Button 				mPickDate;
	private TextView 			mDateDisplay;
	private TextView 			endText;

	private Button 				btn_select;

	/**
	 * Shared by both date listeners: either one overwrites them. onCreateDialog reads them to seed
	 * whichever picker it builds.
	 */
	private int 				mYear,mMonth,mDay;

	/**
	 * Load-more is enabled only when the last response returned at least this many rows.
	 */
	private static final int 	INDEX  		= 4;
	/**
	 * Rows skipped per extra page: pageindex = start * STEP, so with STEP 5 the second extra page
	 * (start 2) asks for rows from offset 10.
	 */
	private static final int 	STEP   		= 5;
	private String 				mm, dd, time_start, time_end;

	private List<YeJiObj>		achievements_list;
	private YejiHistoryAdapter 	adapter;
	private XListView 			xListView;
	private ImageView 			iv_nothing;

	/**
	 * Number of pages loaded beyond the first. A failed load-more steps it back.
	 */
	private int start 	= 0;
	/**
	 * Row offset sent to the server. After a load, the list scrolls to this position.
	 */
	private int pageindex 	= 0;
	private int pagesize 	= 5;
	private int sort 	= 0;
	private boolean isShowProgress = false;

	static final int DATE_DIALOG_ID1 = 1;
	static final int DATE_DIALOG_ID2 = 2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yejihistory);
		init();
	}

	private void init() {
		tvBack = (TextView) findViewById(R.id.back);
		tvBack.setOnClickListener(this);

		title = (TextView) findViewById(R.id.tv_title_name);
		title.setText("业绩历史");

		// 开始时间
		mDateDisplay = (TextView) findViewById(R.id.tv_date1);
		mDateDisplay.setOnClickListener(this);

		endText = (TextView) findViewById(R.id.tv_date2);
		endText.setOnClickListener(this);

		btn_select = (Button) findViewById(R.id.btn_select);
		btn_select.setOnClickListener(this);

		xListView = (XListView) findViewById(R.id.lv_yejihistory);
		achievements_list = new ArrayList<YeJiObj>();
		adapter = new YejiHistoryAdapter(context, achievements_list);
		iv_nothing = (ImageView) findViewById(R.id.iv_nothing);

		// 获取当前时间
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);

		updateDisplay(mDateDisplay);
		updateDisplay(endText);

		// With both strings empty, the first request carries no range. A successful response then
		// writes the server's range into the two date texts.
		time_start 	= "";
		time_end 	= "";
		setPullState(false);

	}

    // 更改上面控件显示内容（时间）
    private DatePickerDialog.OnDateSetListener mDateSetListener1 = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            mYear = year;
            mMonth = monthOfYear;
            mDay = dayOfMonth;
            updateDisplay(mDateDisplay);
        }
    };
    private DatePickerDialog.OnDateSetListener mDateSetListener2 = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            mYear = year;
            mMonth = monthOfYear;
            mDay = dayOfMonth;
            updateDisplay(endText);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("YejiHistory");
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("YejiHistory");
        MobclickAgent.onPause(this);
    }

    // 日期控件弹出框
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            case DATE_DIALOG_ID1:
                dialog = new DatePickerDialog(this, mDateSetListener1, mYear, mMonth, mDay);
                break;
            case DATE_DIALOG_ID2:
                dialog = new DatePickerDialog(this, mDateSetListener2, mYear, mMonth, mDay);
                break;
        }
        return dialog;
    }

    // 获取得到的今天日期，并将相应的月份和日期加0
    private void updateDisplay(TextView tv) {
        // Writes the shared date into tv as year-month-day plus a trailing space. The query
        // handler trims that space before parsing.
        mm = DayAddZero.MonthAdd(mMonth);
        dd = DayAddZero.DayAdd(mDay);
        tv.setText(new StringBuilder().append(mYear).append("-").append(mm).append("-").append(dd).append(" "));
    }

    // 点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            //查询
            case R.id.btn_select:
                time_start 	= mDateDisplay.getText().toString();// 开始时间
                time_end 	= endText.getText().toString();// 结束时间
                // Removing the dashes turns a date with two-digit month and day into an
                // eight-digit number, so comparing the numbers orders the dates.
                String start = time_start.replace("-", "").trim();
                String end = time_end.replace("-", "").trim();
                Integer startInt = Integer.valueOf(start);
                Integer endInt = Integer.valueOf(end);
                // An equal start and end passes this check and is queried as a one-day range.
                if (startInt > endInt) {
                    Toast.makeText(context, "请输入正确的时间范围", Toast.LENGTH_SHORT).show();
                } else {
                    // A new range always reloads from the first page, clearing the rows already
                    // shown.
                    setPullState(false);
                }
                break;
            // 显示开始时间
            case R.id.tv_date1:
                showDialog(DATE_DIALOG_ID1);
                break;
            // 显示结束时间
            case R.id.tv_date2:
                showDialog(DATE_DIALOG_ID2);
                break;
        }
    }
	
	/**
	 * 业绩历史
	 * @param start			开始位置
	 * @param len			页码基数
	 */
    public void onSelect(int start, int len){
    	// Without a network no request is sent, and the pull indicators are left for the caller to
    	// stop.
    	boolean checkNetwork = Utils.checkNetworkConnection(this);
		if (!checkNetwork) {
			Toast.makeText(context, "当前无网络，请检查重试", Toast.LENGTH_SHORT).show();
			return;
		} else {
		
	    	this.showProgressDialog();
	    	
            YeJiReq req = new YeJiReq();
            
            this.showProgressDialog();
            
            // The code selects the history operation on the server. start and len are sent as the
            // row offset and the row count.
            req.code 		= "6006";
            req.id_user		= Utils.getUserId();
            req.start 		= String.valueOf(start);
            req.len			= String.valueOf(len);
            req.time_start	= time_start;
            req.time_end	= time_end;
            
            NorvaRexApiProvider.yejiHistory(req, new BaseCallback<YeJiResp>(YeJiResp.class) {
				
				@Override
				public void onSuccessful(int statusCode, Header[] headers, YeJiResp t) {
					
					stopProgressDialog();
					
					if (t != null) {
						
                        LogUtil.E("yejiHistory res: " + t.res);
                        
                        // res "0" means success. "10" calls Utils.Exit and opens the login screen.
                        // Any other value only shows the server message.
                        if ("0".equals(t.res)) {
                        	
                        	setData(t.achievements_list);
                        	
                        	// Shows the first ten characters of the server's range, so the texts
                        	// match the range actually applied.
                        	mDateDisplay.setText(t.time_start.substring(0, 10));
                        	endText.setText(t.time_end.substring(0, 10));
                        	
                        } else if ("10".equals(t.res)) {
                        	Utils.Exit();
                        	startActivity(new Intent(context, LoginActivity.class));
                            Toast.makeText(context, t.msg, Toast.LENGTH_SHORT).show();
                        } else {
                        	Toast.makeText(context, t.msg, Toast.LENGTH_SHORT).show();
                        }

                        // Ends whichever refresh or load-more indicator started this request.
                        onLoadStop();
                    }
				}
				
				@Override
				public void onFailure(int statusCode, Header[] headers,
						String msg, Throwable error) {
					stopProgressDialog();
					LogUtil.E("yejiHistory onFailure ");
					// A failed load-more gives back the page it advanced to.
					if (start > 0) {
						YeJiHistoryActivity.this.start--;
					}
					onLoadStop();
				}
			});
		}
    }

	/**
	 * Appends rather than replaces; only setPullState(false) empties the list. This lets load-more
	 * pages accumulate.
	 */
	private void setData(List<YeJiObj> list) {
		if (list != null) {
			achievements_list.addAll(list);
		}
		// An empty list after the append shows the placeholder image in place of rows.
		if(achievements_list.size()==0){
			iv_nothing.setVisibility(View.VISIBLE);
			iv_nothing.setBackgroundResource(R.drawable.nothing);
        }else{
        	iv_nothing.setVisibility(View.GONE);
        }

		// A fresh adapter is attached on every load. setSelection(pageindex) then brings the first
		// new row into view, for example row 5 after the first load-more.
		YejiHistoryAdapter adapter = new YejiHistoryAdapter(this,achievements_list);
		xListView.setAdapter(adapter);

		// A page of 4 or more rows lets the user pull for more. Fewer rows, or a null list, is
		// treated as the end of the data.
		xListView.setPullLoadEnable((list != null && list.size() >= INDEX));

		xListView.setSelection(pageindex);
		xListView.setPullRefreshEnable(true);
		
		// The listener is reattached on each load, so refresh and load-more always route back to
		// setPullState.
		xListView.setXListViewListener(new XListView.IXListViewListener() {
			
			@Override
			public void onRefresh() {				
				boolean checkNetwork = Utils.checkNetworkConnection(YeJiHistoryActivity.this);
				if (!checkNetwork) {
					stopProgressDialog();
					Toast.makeText(context, "当前无网络，请检查重试", Toast.LENGTH_SHORT).show();
					xListView.stopRefresh();
					return;
				}

				// Refresh drops all rows and reloads page one with the current range.
				setPullState(false);
			}
			
			@Override
			public void onLoadMore() {
				boolean checkNetwork = Utils.checkNetworkConnection(YeJiHistoryActivity.this);
				if (!checkNetwork) {
					stopProgressDialog();
					Toast.makeText(context, "当前无网络，请检查重试", Toast.LENGTH_SHORT).show();
					xListView.stopLoadMore();
					return;
				}
				// Load-more keeps the existing rows and requests the next offset.
				setPullState(true);
			}
		});
	}
	
	/**
	 * load=true moves start from 0 to 1 and pageindex to 5. load=false resets both to 0 and clears
	 * the rows before the request.
	 */
	private void setPullState(boolean load){
		if (load) {
			isShowProgress = true;
			start += 1;
			pageindex = start * STEP;
		} else {
			start = 0;
			pageindex = 0;
			if (achievements_list != null) {
				achievements_list.clear();
			}
		}
		onSelect(pageindex, pagesize);
	}
	
	/**
	 * Stops both indicators whichever one was active, and stamps the refresh time from DateUtil.
	 */
	private void onLoadStop() {
		xListView.stopRefresh();
		xListView.stopLoadMore();
		xListView.setRefreshTime(DateUtil.dateFormat());
	}
}
