package com.norvarex.integral.tools;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Base64编码
 */
public class Base64Coder {

	/** 76 characters a line, each line ended by "\n". */
	private static final Base64.Encoder LINES = Base64.getMimeEncoder(76, new byte[] { '\n' });

	/**
	 * Encodes in lines of 76 characters separated by "\n", without a separator after the last
	 * line.
	 */
	public static String encodeLines(byte[] in) {
		return new String(LINES.encode(in), StandardCharsets.US_ASCII);
	}

}
