package com.android.m6.guestlogin.model;

/**
 * One button of the event button (EventButton.show): whether it shows, the timestamp of its
 * content ("-1" for the customer-support button), its link, its order, and the drawable picked for it.
 */
public class Item {
	private String show;
	private String timestamp;
	private String link;
	private String index;
	private int imgresource;

	public Item(String show, String timestamp, String link, String index) {
		this.show = show;
		this.timestamp = timestamp;
		this.link = link;
		this.index = index;
	}

	public String getShow() {
		return show;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public String getLink() {
		return link;
	}

	public String getIndex() {
		return index;
	}

	public int getImgresource() {
		return imgresource;
	}

	public void setImgresource(int imgresource) {
		this.imgresource = imgresource;
	}
}
