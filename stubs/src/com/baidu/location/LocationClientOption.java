package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's LocationClientOption. The app only reads the
 * LocationMode.Hight_Accuracy constant into a field (ModifyDataActivity), so only that is here.
 */
public class LocationClientOption {

	/** Location modes; the SDK's own spelling "Hight" is kept because the caller uses it. */
	public enum LocationMode {
		Hight_Accuracy
	}
}
