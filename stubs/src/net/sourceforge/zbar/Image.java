package net.sourceforge.zbar;

/**
 * Stand-in for ZBar's Image: a camera frame of the given size and format ("Y800" = 8-bit
 * luminance plane, which is also the first plane of an NV21 preview frame) with its bytes.
 */
public class Image {

	private final int width;
	private final int height;
	private final String format;
	private byte[] data;

	public Image(int width, int height, String format) {
		this.width = width;
		this.height = height;
		this.format = format;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	int getWidth() {
		return width;
	}

	int getHeight() {
		return height;
	}

	String getFormat() {
		return format;
	}

	byte[] getData() {
		return data;
	}
}
