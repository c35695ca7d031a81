package com.norvarex.integral.other;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.norvarex.integral.R;
import com.norvarex.integral.view.member.MyExchangeActivity;

/** Job 5: the older "我的兑换" screen lists the exchanges in a date range. */
public class MyExchangeTest extends OtherTestSupport {

	@Test
	public void listsExchangesAndRefusesAReversedRange() {
		loggedIn("13900083001");
		int before = backend.requests.size();
		MyExchangeActivity a = start(MyExchangeActivity.class);
		waitForRequests(before, 1);
		assertEquals(10, text(a, R.id.tv_date1).length());
		assertEquals(0, rows(a, R.id.lv_myexchange).getCount());
		pickDate(a, R.id.tv_date1, daysFromToday(1));
		pickDate(a, R.id.tv_date2, daysFromToday(0));
		click(a, R.id.btn_select);
		assertEquals("请输入正确的时间范围", toast());
	}
}
