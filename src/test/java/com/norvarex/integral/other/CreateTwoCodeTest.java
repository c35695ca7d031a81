/*
 * Starts the QR screen with a page URL in the "twoCode" extra and reads the pixels back from its
 * image view. It decodes them with ZXing and checks that the decoded text equals that URL.
 */
package com.norvarex.integral.other;

import static org.junit.Assert.assertEquals;

import java.util.Map;

import org.junit.Test;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.norvarex.integral.R;
import com.norvarex.integral.view.member.CreateTwoCodeActivity;

/** The QR code of the "twoCode" extra. */
public class CreateTwoCodeTest extends OtherTestSupport {

	@Test
	public void showsTheQrCodeOfItsExtra() throws Exception {
		// The code text is the backend's page URL for "recommend" with "id_user" 1001.
		String code = backend.pageUrl("recommend", "id_user", "1001");
		CreateTwoCodeActivity a = start(CreateTwoCodeActivity.class, new Intent().putExtra("twoCode", code));
		assertEquals("我要推荐", text(a, R.id.tv_title_name));
		Bitmap bm = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.iv_twocode)).getDrawable()).getBitmap();
		// getPixels copies the ARGB pixels row by row, with the bitmap width as the stride.
		// RGBLuminanceSource turns them into grey levels, and HybridBinarizer turns those into the
		// black and white grid that QRCodeReader decodes.
		int[] px = new int[bm.getWidth() * bm.getHeight()];
		bm.getPixels(px, 0, bm.getWidth(), 0, 0, bm.getWidth(), bm.getHeight());
		BinaryBitmap bin = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bm.getWidth(), bm.getHeight(), px)));
		// PURE_BARCODE: the whole bitmap is the code, so no finder search can miss it for some texts (ports).
		assertEquals(code, new QRCodeReader().decode(bin, Map.of(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText());
	}
}
