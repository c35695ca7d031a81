package com.norvarex.integral.zone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;
import java.util.Map;

import org.junit.Test;

import android.app.AlertDialog;
import android.content.Intent;

import com.norvarex.integral.R;
import com.norvarex.integral.global.MainActivity;
import com.norvarex.integral.model.bean.response.object.PrizeInfoObj;
import com.norvarex.integral.model.webService.UrlCtnt;
import com.norvarex.integral.view.shoppingcar.ShoppingCarActivity;
import com.norvarex.integral.view.widget.XListView;
import com.norvarex.integral.view.zone.ZoneDetailActivity;
import com.norvarex.integral.view.zone.ZoneDetailNetActivity;

import server.Backend;

/** The mall tab: goods, sort and filters, paging, the cart icon of a row, the prize pages. */
public class ZoneMallTest extends ZoneTestSupport {

	@Test
	public void browseSortFilterPageAndAddToCart() {
		Map<String, Object> user = loggedIn("13700000101");
		MainActivity main = start(MainActivity.class, new Intent().putExtra("gototab", 2));
		XListView lv = (XListView) main.findViewById(R.id.xlv_products);
		waitFor(() -> count(lv) == 8);
		// load more: the ninth good
		unreachable(); // no answer: told, and the same page comes next
		loadMore(lv);
		waitFor(() -> "网络异常，请稍后重试".equals(toast()));
		UrlCtnt.BASEIP = backend.base;
		loadMore(lv);
		waitFor(() -> count(lv) == 9);

		Backend.Route goods = backend.paths.get("bill/goods_list");
		backend.paths.put("bill/goods_list", form -> "busy"); // an answer that reads as nothing
		try {
			int before = backend.requests.size();
			click(main, R.id.iv_left_zone);
			click(main, R.id.tv4);
			waitForRequests(before, 1);
		} finally {
			backend.paths.put("bill/goods_list", goods);
		}

		click(main, R.id.iv_left_zone);
		click(main, R.id.tv4);
		waitFor(() -> count(lv) == 8 && "平板电脑".equals(text(row(lv, 0), R.id.tv_product_name)));

		click(main, R.id.iv_left_zone);
		click(main, R.id.tv5);
		click(main, R.id.tv52);
		waitFor(() -> count(lv) == 1);
		assertEquals("话费充值卡50元", text(row(lv, 0), R.id.tv_product_name));
		assertEquals("800积分", text(row(lv, 0), R.id.tv_point_prize));

		row(lv, 0).findViewById(R.id.iv_shopping_cart).performClick();
		waitFor(() -> "加入购物车成功".equals(toast()));
		List<Map<String, Object>> cart = Backend.list(user, "cart");
		assertEquals("g3", cart.get(0).get("id_prize"));

		// the row opens the prize page; its add button adds again and opens the cart
		tapRow(lv, 0);
		ZoneDetailNetActivity detail = next(main);
		waitFor(() -> backend.requests.contains("discovery/goods_information_page"));
		idleAwhile();
		assertTrue(shadowOf(((android.webkit.WebView) detail.findViewById(R.id.wv_zonedetail))).getLastLoadedUrl().contains("page/goods?id_prize=g3"));
		click(detail, R.id.btn_zonedetail_add);
		waitFor(() -> detail.isFinishing());
		assertEquals(ShoppingCarActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		assertEquals("2", cart.get(0).get("num_shopcar"));
	}

	@Test
	public void nativePrizeDetailShowsThePrizeAndAddsIt() {
		Map<String, Object> user = loggedIn("13700000102");
		PrizeInfoObj info = new PrizeInfoObj();
		info.setId_prize("g1");
		info.setName_prize("保温杯");
		info.setUrl("goods/g1.png");
		ZoneDetailActivity detail = start(ZoneDetailActivity.class, new Intent().putExtra("prizeinfo", info));
		waitFor(() -> text(detail, R.id.tv_name_prize).equals("奖品名称：保温杯"));
		assertEquals("市场价格：￥59元", text(detail, R.id.tv_price));
		assertEquals("兑换等级：1", text(detail, R.id.tv_spec));
		assertEquals("不锈钢内胆，容量500毫升", text(detail, R.id.tv_remark));

		click(detail, R.id.btn_add);
		waitFor(() -> Backend.list(user, "cart").size() == 1);
		idleAwhile();
		answer(AlertDialog.BUTTON_NEGATIVE); // 继续购物
		Intent back = shadowOf(detail).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
		assertEquals(2, back.getIntExtra("gototab", -1));
		assertTrue(detail.isFinishing());

		ZoneDetailActivity again = start(ZoneDetailActivity.class, new Intent().putExtra("prizeinfo", info));
		waitFor(() -> text(again, R.id.tv_name_prize).equals("奖品名称：保温杯"));
		int before = backend.requests.size();
		click(again, R.id.btn_add);
		waitForRequests(before, 1);
		answer(AlertDialog.BUTTON_POSITIVE); // 进入购物车
		assertEquals(ShoppingCarActivity.class.getName(),
				shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}
}
