/*
 * Lists the user's exchange records for a date range. Two TextViews show the start and end dates,
 * and tapping either one opens a managed DatePickerDialog through showDialog and onCreateDialog.
 * The chosen date is written back by updateDisplay. The first request sends empty time_start and
 * time_end. btn_select copies both displayed dates into those fields, checks that start is not
 * after end and requests again. On a "0" response the date views are overwritten with the server's
 * own range and the list gets a new ExchangeHistoryAdapter.
 */
package com.norvarex.integral.view.member;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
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

public class MyExchangeActivity extends BaseActivity implements View.OnClickListener {
	
	private static final int INDEX = 4;
	private static final int STEP = 5;

	private MyExchangeAdapter adapter;
	
	private TextView tvBack;
	private TextView title;
	private TextView mDateDisplay;  //日期1
	private TextView endText;           //   日期2
	/**
	 * Replaced wholesale by each successful response's cards_list; it is never appended to.
	 */
	private List<CardsObj> cards_list = new ArrayList<CardsObj>();
	private Button btn_select;

	private ListView xListView;

	private String dd;
	private String mm;

	// 请求的起始下标

	private int start = 0;

	private  int pageindex = 0;
	private  int pagesize = 5;
	private  int sort = 0;

	private boolean isShowProgress = false;
	static final int DATE_DIALOG_ID1 = 1;
	static final int DATE_DIALOG_ID2 = 2;
	private int mYear;
	private int mMonth;
	private int mDay;
	/**
	 * Hold the range last sent to the server, kept separate from what the date TextViews show.
	 */
	private String time_start, time_end;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myexchange);
		init();
	}

	private void init() {
		tvBack = (TextView) findViewById(R.id.back);
		tvBack.setOnClickListener(this);
		title = (TextView) findViewById(R.id.tv_title_name);
		title.setText("我的兑换");
		mDateDisplay = (TextView) findViewById(R.id.tv_date1);
		mDateDisplay.setOnClickListener(this);
		endText = (TextView) findViewById(R.id.tv_date2);
		endText.setOnClickListener(this);
		xListView = (ListView) findViewById(R.id.lv_myexchange);

		btn_select = (Button) findViewById(R.id.btn_select);
		btn_select.setOnClickListener(this);

		// 获取当前日期
		final Calendar c = Calendar.getInstance();
		// mMonth keeps Calendar's zero-based month, the same base DatePickerDialog passes to its
		// listeners, so DayAddZero.MonthAdd always receives the same kind of value.
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		// Both views start at today's date, because updateDisplay reads the shared mYear, mMonth
		// and mDay.
		updateDisplay(mDateDisplay);
		updateDisplay(endText);
		// Cleared so the first request carries an empty range, even though both views already show
		// today's date.
		time_start = "";
		time_end = "";

		getMyExchange();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MyExchange"); //统计页面
		MobclickAgent.onResume(this);          //统计时长
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MyExchange");
		MobclickAgent.onPause(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		// DATE_DIALOG_ID1 is the start date and DATE_DIALOG_ID2 the end date.
		case DATE_DIALOG_ID1:
			dialog = new DatePickerDialog(this, mDateSetListener1, mYear,
					mMonth, mDay);
			break;
		case DATE_DIALOG_ID2:
			dialog = new DatePickerDialog(this, mDateSetListener2, mYear,
					mMonth, mDay);
			break;
		default:
			break;
		}
		return dialog;

	}

	/**
	 * Writes the shared date fields and then only the start view. mDateSetListener2 writes the
	 * same fields but updates the end view.
	 */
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

	private void updateDisplay(TextView tv) {
		mm = DayAddZero.MonthAdd(mMonth);
		dd = DayAddZero.DayAdd(mDay);

		// The text comes out as year, dash, two-part month, dash, day, and then a trailing space;
		// onClick trims that space before parsing.
		StringBuilder time = new StringBuilder().append(mYear).append("-")

		.append(mm).append("-")

		.append(dd).append(" ");

		tv.setText(time);

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (R.id.back == id) {
			finish();
		} else if(R.id.btn_select == id) {
			// The displayed texts, trailing space included, are what gets sent as the range.
			time_start = mDateDisplay.getText().toString();

			time_end = endText.getText().toString();

			// Dropping the dashes and trimming turns the text into a yyyymmdd-style digit string,
			// so comparing the integers orders the two dates when month and day each have two
			// digits.
			String start = mDateDisplay.getText().toString().replace("-", "").trim();

			String end = endText.getText().toString().replace("-", "").trim();

			Integer startInt = Integer.valueOf(start);

			Integer endInt = Integer.valueOf(end);

			// Equal dates pass the check, so a single-day range is allowed.
			if (startInt > endInt) {
				Toast.makeText(context, "请输入正确的时间范围", Toast.LENGTH_SHORT).show();
			} else {
				getMyExchange();
			}
		} else if (R.id.tv_date1 == id) {
			showDialog(DATE_DIALOG_ID1);
		} else if (R.id.tv_date2 == id) {
			showDialog(DATE_DIALOG_ID2);
		}
	}

	public void getMyExchange() {
		// With no connection only a toast is shown, and no dialog or request is started.
		if (!Utils.checkNetworkConnection(MyExchangeActivity.this)) {
			Toast.makeText(context, "当前无网络，请检查重试", Toast.LENGTH_SHORT).show();
		} else {
			showProgressDialog();
			MyExchangeReq req = new MyExchangeReq();
			req.code = "4005";
			req.id_user = Utils.getUserId();
			req.time_start = time_start;
			req.time_end = time_end;

			NorvaRexApiProvider.getMyExchange(req,
					new BaseCallback<MyExchangeResp>(MyExchangeResp.class) {

						@Override
						public void onSuccessful(int statusCode, Header[] headers,
								MyExchangeResp t) {
							stopProgressDialog();
							if (t != null) {
								LogUtil.E("getMyExchange res: " + t.res);
								if ("0".equals(t.res)) {
									// Keeps the first ten characters of each server time, the
									// length of a yyyy-mm-dd date, so the response's strings must
									// be at least that long.
									String substart = t.time_start.substring(0, 10);
									String subend = t.time_end.substring(0, 10);
									mDateDisplay.setText(substart);
									endText.setText(subend);
									cards_list = t.cards_list;
									// This local ExchangeHistoryAdapter is bound to the list, and
									// the adapter field is left as it was.
									ExchangeHistoryAdapter adapter = new ExchangeHistoryAdapter(
											MyExchangeActivity.this, cards_list);
									xListView.setAdapter(adapter);
								} else {
									if ("10".equals(t.res)) {
										Utils.Exit();
										finish();
									}
									LogUtil.showShortToast(context, t.msg);
								}
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								String msg, Throwable error) {
							// A failure closes the dialog and logs, and the list keeps its earlier
							// rows.
							stopProgressDialog();
							LogUtil.E("getMyExchange onFailure ");
							
						}
					});
		}
	}

}
