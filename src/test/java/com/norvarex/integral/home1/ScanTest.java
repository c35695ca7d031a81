/*
 * Drives the points-scanning flow under Robolectric, from the home tile to the result screens, and
 * checks what the backend recorded. openScanner taps the tile and raises the camera preview's
 * surface. showCamera then builds a greyscale frame holding a ZXing-encoded QR code and hands it
 * to the camera's preview callback, as if the lens had seen it. Typed codes go through submit,
 * which clears the shared click-debounce stamp before each tap so back-to-back submits all
 * register. One test makes the backend unreachable with unreachable() and points UrlCtnt.BASEIP
 * back at backend.base once the failure has shown.
 */
package com.norvarex.integral.home1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.fenletro.app.zxing.camera.ScanAlreadyActivity;
import com.fenletro.app.zxing.camera.ScanObjectActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.norvarex.integral.AppTestSupport;
import com.norvarex.integral.R;
import com.norvarex.integral.global.HandInputActivity;
import com.norvarex.integral.global.MainActivity;
import com.norvarex.integral.global.ManualInputInfo;
import com.norvarex.integral.global.ZBarScanActivity;
import com.norvarex.integral.model.webService.UrlCtnt;
import com.norvarex.integral.view.home.GetIntegralActivity;
import com.norvarex.integral.view.home.ScanHttpActivity;

import server.Backend;

/** Scanning a product code for points: camera frame, typed code, the result screens. */
public class ScanTest extends AppTestSupport {

	/** The home tile opens the scanner; the surface comes up as the host brings it. */
	private ZBarScanActivity openScanner() {
		// next(main) returns the activity that the tile tap started, so the title check below also
		// confirms that the tile leads to the scanner.
		MainActivity main = start(MainActivity.class);
		click(main, R.id.iv_linear2_2);
		ZBarScanActivity scan = next(main);
		assertEquals("扫码积分", text(scan, R.id.tv_scan_title));
		// showCamera asserts that the camera is previewing, so the surface callbacks must have run
		// before any frame is shown.
		showSurface(scan);
		return scan;
	}

	/** The preview's surface comes up (the window shows it). */
	private static void showSurface(ZBarScanActivity scan) {
		// The preview SurfaceView must stay the first child of the cameraPreview FrameLayout, or
		// this cast fails.
		SurfaceView preview = (SurfaceView) ((FrameLayout) scan.findViewById(R.id.cameraPreview)).getChildAt(0);
		org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
		// Each registered callback hears of the surface in the order a real surface reports it:
		// created first, then changed to a 480x800 RGBA format.
		for (SurfaceHolder.Callback cb : holder.getCallbacks()) {
			cb.surfaceCreated(holder);
		}
		holder.emitSurfaceChanged(PixelFormat.RGBA_8888, 480, 800);
	}

	/** Shows the camera a QR code holding text: a Y800 frame of the preview size. */
	private static void showCamera(ZBarScanActivity scan, String text) throws Exception {
		// Reads the private mCamera field by reflection, so renaming that field breaks every
		// scanning test.
		java.lang.reflect.Field f = ZBarScanActivity.class.getDeclaredField("mCamera");
		f.setAccessible(true);
		Camera camera = (Camera) f.get(scan);
		assertTrue(shadowOf(camera).isPreviewing());
		Camera.Size size = camera.getParameters().getPreviewSize();
		// The QR square takes the shorter preview edge so that it fits the frame; a 640x480
		// preview gives a 480x480 code.
		int side = Math.min(size.width, size.height);
		BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
		// Y800 holds one luminance byte per pixel, so a 640x480 frame is 307200 bytes, indexed row
		// by row as y * width + x.
		byte[] frame = new byte[size.width * size.height];
		for (int y = 0; y < size.height; y++) {
			for (int x = 0; x < size.width; x++) {
				// Dark modules become 0 (black). All other pixels become 255 (white), including
				// the strip right of or below the square.
				frame[y * size.width + x] = x < side && y < side && m.get(x, y) ? (byte) 0 : (byte) 255;
			}
		}
		// Delivers the frame to the scanner's registered preview callback, which decodes it.
		shadowOf(camera).invokePreviewCallback(frame);
	}

	@Test
	public void cameraFrameScanEarnsPointsAndGoesBackToScanner() throws Exception {
		Map<String, Object> user = loggedIn("13911100001");
		ZBarScanActivity scan = openScanner();
		// The URL carries fwcode FW1001, which the backend rewards with 20 points and the product
		// name checked below.
		showCamera(scan, "http://127.0.0.1/q?fwcode=FW1001");
		// The scan's request is answered asynchronously, so the result screen appears only later.
		waitFor(() -> shadowOf(scan).peekNextStartedActivity() != null);
		ScanObjectActivity result = next(scan);
		assertEquals("恭喜您扫码成功", text(result, R.id.tv_gongxinin));
		assertEquals("获得20积分", text(result, R.id.tv_pointscan));
		assertEquals("机油滤清器", text(result, R.id.tv_namescan));
		assertEquals(20, Backend.points(user));
		assertEquals("20", Backend.list(user, "point_history").get(0).get("point"));
		// The OK button must send the member back to the scanner. Only the started intent's class
		// name is checked, and no scanner is built.
		click(result, R.id.btn_scan_ok);
		waitFor(() -> shadowOf(result).peekNextStartedActivity() != null);
		assertEquals(ZBarScanActivity.class.getName(),
				shadowOf(result).getNextStartedActivity().getComponent().getClassName());
	}

	/** Back from the home button, then a scan whose request fails: the scanner still scans. */
	@Test
	public void scannerScansAfterPauseAndFailedRequest() throws Exception {
		Map<String, Object> user = loggedIn("13911100006");
		MainActivity main = start(MainActivity.class);
		click(main, R.id.iv_linear2_2);
		// Built with a controller rather than start() so that the test can drive pause, stop,
		// restart and resume, as pressing home and coming back does.
		ActivityController<ZBarScanActivity> c = Robolectric.buildActivity(ZBarScanActivity.class,
				shadowOf(main).getNextStartedActivity()).setup();
		ZBarScanActivity scan = c.get();
		showSurface(scan);
		c.pause().stop().restart().start().resume();
		// The surface is raised again after resume because it was torn down with the pause.
		showSurface(scan);
		// With the backend unreachable, the next scan's request fails and must end in the failure
		// toast, not a crash or a stuck scanner.
		unreachable();
		showCamera(scan, "http://127.0.0.1/q?fwcode=FW1002");
		waitFor(() -> "扫描失败, 请重试".equals(toast()));
		// Restoring BASEIP makes the backend reachable again. The same code then earns 20 points,
		// showing that the scanner still decodes frames after a failed request.
		UrlCtnt.BASEIP = backend.base;
		showCamera(scan, "http://127.0.0.1/q?fwcode=FW1002");
		waitFor(() -> shadowOf(scan).peekNextStartedActivity() != null);
		assertEquals(20, Backend.points(user));
	}

	@Test
	public void linkOpensScanResultPage() throws Exception {
		loggedIn("13911100002");
		ZBarScanActivity scan = openScanner();
		// A plain link on the backend, with no fwcode, opens ScanHttpActivity, whose WebView must
		// load exactly the scanned URL.
		String url = backend.base + "lopalvip/card";
		showCamera(scan, url);
		ScanHttpActivity page = next(scan);
		assertEquals(url, shadowOf((WebView) page.findViewById(R.id.wv_scan)).getLastLoadedUrl());
	}

	@Test
	public void typedCodeEmptyUsedAndUnknown() {
		Map<String, Object> user = loggedIn("13911100003");
		ZBarScanActivity scan = openScanner();
		click(scan, R.id.tv_next);
		ManualInputInfo input = next(scan);
		// An empty commit only shows the prompt toast and starts nothing.
		click(input, R.id.bt_commit);
		assertEquals("请输入积分码", toast());
		// The result screen reads the res extra. Here "0" means the first use of FW2002, "8" the
		// same user again, "2" another user, and "1" an unknown code; FW2002 is worth 30 points,
		// credited once.
		assertEquals("0", submit(input, "FW2002").getStringExtra("res"));
		Intent again = submit(input, "FW2002");
		assertEquals("8", again.getStringExtra("res"));
		// Feeding the "8" intent to ScanObjectActivity shows the already-scanned text instead of a
		// points line.
		ScanObjectActivity used = start(ScanObjectActivity.class, again);
		assertEquals("您已扫过此积分码", text(used, R.id.tv_pointscan));
		assertEquals(30, Backend.points(user));
		// Logging in a second user while the same input screen stays open lets the test see the
		// used-by-someone-else answer.
		loggedIn("13911100004");
		assertEquals("2", submit(input, "FW2002").getStringExtra("res"));
		assertEquals("1", submit(input, "NO-SUCH-CODE").getStringExtra("res"));
	}

	/** Types the code and submits it as a user does (past the 2 s tap debounce); the result intent. */
	private static Intent submit(Activity input, String code) {
		// Utils.lastClickTime is the static stamp the debounce compares against. Zeroing it makes
		// the next tap count even if the previous one came moments before.
		resetDebounce();
		type(input, R.id.et_num, code);
		click(input, R.id.bt_commit);
		// The commit sends a request and starts the result only once it is answered.
		// getNextStartedActivity then consumes that intent, so the next submit cannot see a stale
		// one.
		waitFor(() -> shadowOf(input).peekNextStartedActivity() != null);
		return shadowOf(input).getNextStartedActivity();
	}

	private static void resetDebounce() {
		try {
			java.lang.reflect.Field last = com.norvarex.integral.tools.Utils.class.getDeclaredField("lastClickTime");
			last.setAccessible(true);
			// The field is static, so the target object passed to setLong is null.
			last.setLong(null, 0);
		} catch (Exception e) {
			// Wraps the checked reflection exceptions so that callers need no throws clause.
			throw new RuntimeException(e);
		}
	}

	@Test
	public void handInputBarcodeShowsPointsGot() {
		Map<String, Object> user = loggedIn("13911100005");
		HandInputActivity hand = start(HandInputActivity.class);
		// An empty barcode field only shows the prompt toast.
		click(hand, R.id.btn_hand);
		assertEquals("请输入条形码", toast());
		type(hand, R.id.et_hand_txt, "FW2003");
		click(hand, R.id.btn_hand);
		waitFor(() -> shadowOf(hand).peekNextStartedActivity() != null);
		// FW2003 is credited through this path as well: the points screen shows its product and 30
		// points, and the balance becomes 30.
		GetIntegralActivity got = next(hand);
		assertEquals("空气滤清器", text(got, R.id.tv_product_name));
		assertEquals("30", text(got, R.id.tv_product_point));
		assertEquals(30, Backend.points(user));
	}

	@Test
	public void alreadyScannedScreenReopensScanner() {
		// Started with no extras, since the OK button needs none.
		ScanAlreadyActivity already = start(ScanAlreadyActivity.class);
		click(already, R.id.btn_scan_ok2);
		assertEquals(ZBarScanActivity.class.getName(),
				shadowOf(already).getNextStartedActivity().getComponent().getClassName());
		// The OK button both opens the scanner and finishes this screen. The null on the next line
		// shows that exactly one activity was started.
		assertTrue(already.isFinishing());
		assertNull(shadowOf(already).getNextStartedActivity());
	}
}
