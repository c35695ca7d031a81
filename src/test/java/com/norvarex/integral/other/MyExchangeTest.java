/*
 * Seeds one exchange and checks how the exchange screen lists it. Builds the adapter by hand to
 * check the "not sent" label. Picks a start date after the end date to check that the query is
 * refused.
 */
package com.norvarex.integral.other;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;

import android.view.View;
import android.widget.ListView;

import com.norvarex.integral.R;
import com.norvarex.integral.model.bean.response.object.CardsObj;
import com.norvarex.integral.view.member.MyExchangeActivity;
import com.norvarex.integral.view.member.MyExchangeAdapter;

import server.Backend;

/** The older "我的兑换" screen lists the exchanges in a date range. */
public class MyExchangeTest extends OtherTestSupport {

	@Test
	public void listsExchangesAndRefusesAReversedRange() {
		// time_bill is set to now, so the order falls inside the screen's default date range.
		Backend.list(loggedIn("13900083001"), "orders").add(Backend.row("id_bill", "B9001", "name_prize", "保温杯",
				"time_bill", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), "time_delivery", "",
				"flag_delivery", "N", "url", "", "point_prize", "300", "no_card", "", "pwd_card", "",
				"num_delivery", "1", "flag_type", "P"));
		int before = backend.requests.size();
		MyExchangeActivity a = start(MyExchangeActivity.class);
		waitForRequests(before, 1);
		// A start label of length 10 matches a yyyy-MM-dd date.
		assertEquals(10, text(a, R.id.tv_date1).length());
		assertEquals(1, rows(a, R.id.lv_myexchange).getCount());
		assertEquals("保温杯", text(row(a, R.id.lv_myexchange, 0), R.id.tv_objectname));
		// A card with only url and flag_delivery set is enough for the adapter to build its row;
		// flag_delivery "N" gives the not-sent text.
		CardsObj card = new CardsObj();
		card.setUrl("");
		card.setFlag_delivery("N");
		View cardRow = new MyExchangeAdapter(a, Arrays.asList(card)).getView(0, null, new ListView(a));
		assertEquals("未发货", text(cardRow, R.id.tv_objectsendinfo));
		// A start of tomorrow and an end of today make a reversed range, which is refused with a
		// toast.
		pickDate(a, R.id.tv_date1, daysFromToday(1));
		pickDate(a, R.id.tv_date2, daysFromToday(0));
		click(a, R.id.btn_select);
		assertEquals("请输入正确的时间范围", toast());
	}
}
