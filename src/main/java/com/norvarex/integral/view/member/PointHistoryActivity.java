/*
 * Lists the user's points history for a date range and opens a detail screen for a tapped entry.
 * init wires the views, fills both date fields with today's date and then calls onSelect with
 * empty start and end times. Each date field opens its own DatePickerDialog through showDialog and
 * onCreateDialog, and both pickers write the shared mYear, mMonth and mDay before redrawing one
 * field. The query button checks the range and calls onSelect, whose success callback replaces the
 * list data and rewrites both date fields from the server's times.
 */
package com.norvarex.integral.view.member;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvarex.integral.R;
import com.norvarex.integral.global.BaseActivity;
import com.norvarex.integral.model.bean.callback.BaseCallback;
import com.norvarex.integral.model.bean.request.PointHistoryReq;
import com.norvarex.integral.model.bean.response.PointHistoryResp;
import com.norvarex.integral.model.bean.response.object.PointHistoryObj;
import com.norvarex.integral.model.webService.NorvaRexApiProvider;
import com.norvarex.integral.tools.DayAddZero;
import com.norvarex.integral.tools.LogUtil;
import com.norvarex.integral.tools.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.Header;

public class PointHistoryActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	private TextView title,endText;
	private TextView  tvBack;
	private Button btn_select,mPickDate,entButton;
	private TextView mDateDisplay;
	private PointHistoryAdapter adapter;
	private ListView xListView;
	/**
	 * hiss backs both the adapter and onItemClick, and each successful response replaces it
	 * together with the adapter, so list positions index the same list.
	 */
	private List<PointHistoryObj> hiss;
	private ImageView  iv_nothing;
	private int start = 0;
	private static final int STEP = 10;
	private static final int INDEX = 4;
	private int pageindex = 0;
	private int pagesize = 10;
	private int sort = 0;
	private boolean isShowProgress = false;
	private String mm,dd;
	private String time_start,time_end;
	/**
	 * Ids passed to showDialog; onCreateDialog maps each one to a picker bound to its own
	 * listener.
	 */
	static final int DATE_DIALOG_ID1 = 1;
	static final int DATE_DIALOG_ID2 = 2;
	/**
	 * One shared year, month and day serve both pickers: setting either date overwrites them, and
	 * updateDisplay reads them for whichever field it is given.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pointhistory);
		init();
	}

	private void init() {

		tvBack = (TextView) findViewById(R.id.back);
		tvBack.setOnClickListener(this);
		title=(TextView) findViewById(R.id.tv_title_name);
		title.setText("积分记录");
		mDateDisplay = (TextView) findViewById(R.id.tv_date1);
		mDateDisplay.setOnClickListener(this);
		endText=(TextView) findViewById(R.id.tv_date2);
		endText.setOnClickListener(this);
		btn_select=(Button) findViewById(R.id.btn_select);
		btn_select.setOnClickListener(this);
		xListView=(ListView) findViewById(R.id.lv_pointhistory);
		xListView.setOnItemClickListener(this);
		hiss = new ArrayList<PointHistoryObj>();
		iv_nothing = (ImageView) findViewById(R.id.iv_nothing);

		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		updateDisplay(mDateDisplay);
		updateDisplay(endText);
		// The first query sends empty times; after it succeeds, the fields show the dates from the
		// response instead of today's date set above.
		time_start = "";
		time_end = "";
		onSelect();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("PointHistory");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("PointHistory");
		MobclickAgent.onPause(this);
	}

	/**
	 * With showDialog, this runs only the first time each id is shown and the dialog is then
	 * reused, so each picker starts from the shared date as it stood at that moment.
	 */
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DATE_DIALOG_ID1:
			dialog = new DatePickerDialog(this, mDateSetListener1, mYear, mMonth,
					mDay);
			break;
		case DATE_DIALOG_ID2:
			dialog = new DatePickerDialog(this, mDateSetListener2, mYear, mMonth,
					mDay);
			break;
		}
		return dialog;
	}

	private void updateDisplay( TextView tv) {
		mm=DayAddZero.MonthAdd(mMonth);
		dd=DayAddZero.DayAdd(mDay);
		// The trailing space becomes part of the field text; the query handler trims it before
		// parsing.
		tv.setText(new StringBuilder()
				.append(mYear).append("-").append(mm).append("-").append(dd)
				.append(" "));
	}

	private DatePickerDialog.OnDateSetListener mDateSetListener1 = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			updateDisplay(mDateDisplay);
		}
	};
	private DatePickerDialog.OnDateSetListener mDateSetListener2 = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			updateDisplay(endText);
		}
	};


	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (R.id.back == id) {
			finish();
			
		} else if(R.id.btn_select == id){
			// The field text, trailing space included, is what onSelect sends as time_start and
			// time_end.
			time_start = mDateDisplay.getText().toString();
			time_end = endText.getText().toString();
			// Removing the dashes turns year-month-day into one integer whose numeric order
			// matches date order, provided month and day have two digits each; text that leaves
			// anything but digits makes Integer.valueOf throw.
			String start = time_start.replace("-", "").trim();
			String end = time_end.replace("-", "").trim();
			Integer startInt = Integer.valueOf(start);
			Integer endInt = Integer.valueOf(end);
		    // Equal start and end pass, so a one-day range is allowed.
		    if(startInt > endInt){
				Toast.makeText(context, "请输入正确的时间范围", Toast.LENGTH_SHORT).show();
			}else{
				MobclickAgent.onEvent(context, "981");
				onSelect();
			}
		}else if (R.id.tv_date1 == id){
            showDialog(DATE_DIALOG_ID1);
		} else if (R.id.tv_date2 == id){
            showDialog(DATE_DIALOG_ID2);
		}
	}

	/**
	 * 积分记录
	 */
	public void onSelect() {
		// Offline, only a toast is shown and the list keeps its previous contents.
		if (!Utils.checkNetworkConnection(this)) {
			Toast.makeText(context, "当前无网络，请检查重试", Toast.LENGTH_SHORT).show();
		} else {
			showProgressDialog();
			PointHistoryReq req = new PointHistoryReq();
			req.code = "4008";
			req.id_user = Utils.getUserId();
			req.time_start = time_start;
			req.time_end = time_end;

			NorvaRexApiProvider.PointHistory(req,
					new BaseCallback<PointHistoryResp>
					(PointHistoryResp.class) {

				@Override
				public void onSuccessful(int statusCode,
						Header[] headers, PointHistoryResp t) {
					stopProgressDialog();
					if(t!=null){
						LogUtil.E("PointHistory res: " + t.res);
						if("0".equals(t.res)){
							hiss = t.hiss;
							// The server's start and end times need at least ten characters, or
							// substring throws; their first ten characters replace the chosen
							// dates.
							mDateDisplay.setText(t.time_start.substring(0, 10));
							endText.setText(t.time_end.substring(0, 10));
							// Each successful query builds a new adapter over the new hiss instead
							// of refreshing the old one.
							adapter = new PointHistoryAdapter(PointHistoryActivity.this, hiss);
							xListView.setAdapter(adapter);
						}else{
							// On res "10" the app calls Utils.Exit and closes the screen, and the
							// msg toast still follows.
							if("10".equals(t.res)){
								Utils.Exit();
								finish();
							}
							LogUtil.showShortToast(context, t.msg);
						}
					}
				}
				@Override
				public void onFailure(int statusCode,
						Header[] headers, String msg,
						Throwable error) {
					// On failure only the dialog is closed and a log line written; the list and
					// date fields keep their contents.
					stopProgressDialog();
					LogUtil.E("PointHistory onFailure ");
				}
			});
	
		}	
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {

		// The entry's time, points and remark go to MyPointDetailActivity as the extras "time",
		// "point" and "type"; the remark travels under the "type" key.
		Intent intent = new Intent(this, MyPointDetailActivity.class);
		intent.putExtra("time", hiss.get(position).getHis_time());
		intent.putExtra("point", hiss.get(position).getPoint());
		intent.putExtra("type", hiss.get(position).getRemark_his());
		startActivity(intent);

	}

}
