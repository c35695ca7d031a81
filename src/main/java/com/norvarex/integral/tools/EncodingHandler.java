/*
 * Builds a QR code bitmap: zxing encodes the text into a bit matrix, each set bit becomes a black
 * pixel and each clear bit a white one, and the pixel array is copied into a new ARGB_8888 bitmap.
 */
package com.norvarex.integral.tools;

import java.util.EnumMap;
import java.util.Map;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * 生成二维码
 */
public class EncodingHandler {

	/**
	 * A widthAndHeight square QR code of str (UTF-8), black on white. Null or empty text throws
	 * WriterException, the one exception Utils.createQRCode catches.
	 */
	public static Bitmap createQRCode(String str, int widthAndHeight) throws WriterException {
		if (str == null || str.length() == 0) {
			throw new WriterException("empty contents");
		}
		Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
		hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		BitMatrix matrix = new QRCodeWriter().encode(str, BarcodeFormat.QR_CODE,
				widthAndHeight, widthAndHeight, hints);
		// The matrix size is read back instead of being assumed equal to widthAndHeight. Pixels
		// are row-major, so at width 200 the point x=3, y=2 is index 403, and a 200x200 bitmap
		// takes 160000 bytes.
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

}
