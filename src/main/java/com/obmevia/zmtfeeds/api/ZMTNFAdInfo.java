package com.obmevia.zmtfeeds.api;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 广告信息. Read from an "ad" item of the data list, or filled by the host through the setters;
 * the win-notice list starts empty so that an ad filled by hand still attaches.
 */
public class ZMTNFAdInfo implements Serializable {

	private String requestId;
	private String searchKey;
	private String title;
	private String description;
	private String imageSrc;
	private String clickUrl;
	private int interactionType;
	private Size size;
	private ArrayList<String> winNoticeUrl = new ArrayList<String>();

	public class Size implements Serializable {
		private int width;
		private int height;

		public void setWidth(int width) {
			this.width = width;
		}

		public void setHeight(int height) {
			this.height = height;
		}
	}

	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public String getSearchKey() {
		return searchKey;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setImageSrc(String imageSrc) {
		this.imageSrc = imageSrc;
	}

	public String getClickUrl() {
		return clickUrl;
	}

	public void setClickUrl(String clickUrl) {
		this.clickUrl = clickUrl;
	}

	public void setInteractionType(int interactionType) {
		this.interactionType = interactionType;
	}

	public void setSize(Size size) {
		this.size = size;
	}

	public ArrayList<String> getWinNoticeUrl() {
		return winNoticeUrl;
	}
}
