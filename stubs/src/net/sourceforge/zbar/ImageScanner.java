package net.sourceforge.zbar;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for ZBar's ImageScanner (barcode decoding of camera frames), handing the work to ZXing
 * core: a "Y800" frame is read as a luminance plane and decoded by a MultiFormatReader (TRY_HARDER,
 * HybridBinarizer), first as it is and then turned a quarter turn, since ZBar scans both
 * directions. The ZXing format is reported as ZBar's symbology number. setConfig is accepted and
 * ignored (ZXing has no scan density).
 */
public class ImageScanner {

	private static final Map<DecodeHintType, Object> HINTS = new EnumMap<DecodeHintType, Object>(
			DecodeHintType.class);

	static {
		HINTS.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		// Only the symbologies ZBar itself decodes.
		HINTS.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.EAN_8, BarcodeFormat.UPC_E,
				BarcodeFormat.UPC_A, BarcodeFormat.EAN_13, BarcodeFormat.ITF, BarcodeFormat.RSS_14,
				BarcodeFormat.RSS_EXPANDED, BarcodeFormat.CODABAR, BarcodeFormat.CODE_39,
				BarcodeFormat.PDF_417, BarcodeFormat.QR_CODE, BarcodeFormat.CODE_93,
				BarcodeFormat.CODE_128));
	}

	private final MultiFormatReader reader = new MultiFormatReader();
	private SymbolSet results = new SymbolSet(new ArrayList<Symbol>());

	public ImageScanner() {
		reader.setHints(HINTS);
	}

	public void setConfig(int symbology, int config, int value) {
	}

	/** Decodes the image; returns how many symbols were found (0 or 1), kept for getResults(). */
	public int scanImage(Image image) {
		List<Symbol> found = new ArrayList<Symbol>();
		int w = image.getWidth();
		int h = image.getHeight();
		byte[] y = image.getData();
		String format = image.getFormat();
		if (("Y800".equals(format) || "GREY".equals(format)) && y != null && w > 0 && h > 0
				&& y.length >= w * h) {
			Result r = decode(new PlanarYUVLuminanceSource(y, w, h, 0, 0, w, h, false));
			if (r == null) {
				r = decode(new PlanarYUVLuminanceSource(quarterTurn(y, w, h), h, w, 0, 0, h, w, false));
			}
			if (r != null) {
				int type = zbarType(r.getBarcodeFormat());
				if (type != Symbol.NONE) {
					found.add(new Symbol(type, r.getText()));
				}
			}
		}
		results = new SymbolSet(found);
		return found.size();
	}

	public SymbolSet getResults() {
		return results;
	}

	private Result decode(LuminanceSource source) {
		try {
			return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException e) {
			return null;
		} finally {
			reader.reset();
		}
	}

	/** The w x h plane turned clockwise into an h x w plane. */
	private static byte[] quarterTurn(byte[] y, int w, int h) {
		byte[] out = new byte[w * h];
		for (int row = 0; row < h; row++) {
			for (int col = 0; col < w; col++) {
				out[col * h + (h - 1 - row)] = y[row * w + col];
			}
		}
		return out;
	}

	private static int zbarType(BarcodeFormat f) {
		switch (f) {
		case EAN_8:
			return Symbol.EAN8;
		case UPC_E:
			return Symbol.UPCE;
		case UPC_A:
			return Symbol.UPCA;
		case EAN_13:
			return Symbol.EAN13;
		case ITF:
			return Symbol.I25;
		case RSS_14:
			return Symbol.DATABAR;
		case RSS_EXPANDED:
			return Symbol.DATABAR_EXP;
		case CODABAR:
			return Symbol.CODABAR;
		case CODE_39:
			return Symbol.CODE39;
		case PDF_417:
			return Symbol.PDF417;
		case QR_CODE:
			return Symbol.QRCODE;
		case CODE_93:
			return Symbol.CODE93;
		case CODE_128:
			return Symbol.CODE128;
		default:
			return Symbol.NONE;
		}
	}
}
