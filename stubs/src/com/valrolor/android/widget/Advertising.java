package com.valrolor.android.widget;

/**
 * Stand-in for the valrolor widget library's Advertising: one carousel entry. The home page makes
 * it as new Advertising(picture name, message id, null) and then sets the full picture URL with
 * setPicURL, which is what AdGalleryHelper loads.
 */
public class Advertising {

	private String picURL;
	private final String id;
	private final String title;

	public Advertising(String picURL, String id, String title) {
		this.picURL = picURL;
		this.id = id;
		this.title = title;
	}

	public void setPicURL(String picURL) {
		this.picURL = picURL;
	}

	String getPicURL() {
		return picURL;
	}
}
