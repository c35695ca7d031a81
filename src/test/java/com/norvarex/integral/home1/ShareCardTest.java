/*
 * Checks the two share tiles on the home screen. For the app share, the share button must be off
 * from the tap until the member returns from the platform's screen, which the controller simulates
 * with a full pause-to-resume cycle. For my card, the QR bitmap is read back from the ImageView,
 * decoded with ZXing's QRCodeReader, and compared with the backend's URL for the member's card
 * page.
 */
package com.norvarex.integral.home1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.norvarex.integral.AppTestSupport;
import com.norvarex.integral.R;
import com.norvarex.integral.global.MainActivity;
import com.norvarex.integral.view.home.ScanMeActivity;
import com.norvarex.integral.view.home.ShareActivity;

/** Sharing the app and my QR card, opened from their home tiles. */
public class ShareCardTest extends AppTestSupport {

	@Test
	public void shareToWechatReportsSuccess() {
		loggedIn("13911400001");
		MainActivity main = start(MainActivity.class);
		click(main, R.id.iv_linear3_1);
		// A controller, not start(), so that the test can later drive the lifecycle back to
		// resume.
		ActivityController<ShareActivity> c = Robolectric.buildActivity(ShareActivity.class,
				shadowOf(main).getNextStartedActivity()).setup();
		ShareActivity share = c.get();
		// The share text arrives from the backend asynchronously, and tapping before it is shown
		// would share nothing.
		waitFor(() -> text(share, R.id.share_content0).length() > 0);
		click(share, R.id.share_weixin);
		// The button is off immediately after the tap, before the success toast appears.
		assertFalse(share.findViewById(R.id.share_weixin).isEnabled());
		waitFor(() -> "分享成功".equals(toast()));
		// the member comes back from the platform's screen
		c.pause().stop().restart().start().resume();
		// Only coming back through resume turns the button on again.
		assertTrue(share.findViewById(R.id.share_weixin).isEnabled());
	}

	@Test
	public void myCardShowsNameAndQrOfMyPage() throws Exception {
		Map<String, Object> user = loggedIn("13911400002");
		MainActivity main = start(MainActivity.class);
		click(main, R.id.iv_linear3_2);
		ScanMeActivity card = next(main);
		// The phone number shows only after the profile answer arrives, so waiting on it also
		// covers the name.
		waitFor(() -> "13911400002".equals(text(card, R.id.tv_scanphone)));
		assertEquals(user.get("name_user"), text(card, R.id.tv_scanname));
		Bitmap qr = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.iv_mytwocode)).getDrawable()).getBitmap();
		// getPixels fills one ARGB int per pixel, row by row, which is the layout
		// RGBLuminanceSource expects.
		int[] px = new int[qr.getWidth() * qr.getHeight()];
		qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
		String url = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px)))).getText();
		// The code must encode the my_card page URL for this member's id_user, so scanning it
		// opens this member's card.
		assertEquals(backend.pageUrl("my_card", "id_user", user.get("id_user")), url);
	}
}
