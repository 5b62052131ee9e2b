package com.obmevia.zmtfeeds.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * news 与 ad 条目的内容
 */
public class ZMTItemBean implements Serializable {

	private String id;
	private String title;
	private String detailUrl;
	private String source;
	private long updateTime;
	private ArrayList<String> images;
	private String searchKey;
	private String description;
	private String imageSrc;
	private String clickUrl;
	private int interactionType;
	private Size size;
	private ArrayList<String> winNoticeUrl = new ArrayList<String>();

	public static class Size implements Serializable {
		private Integer width;
		private int height;

		public Integer getWidth() {
			return width;
		}

		public int getHeight() {
			return height;
		}
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDetailUrl() {
		return detailUrl;
	}

	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}

	public String getSource() {
		return source;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public ArrayList<String> getImages() {
		return images;
	}

	public String getSearchKey() {
		return searchKey;
	}

	public String getDescription() {
		return description;
	}

	public String getImageSrc() {
		return imageSrc;
	}

	public String getClickUrl() {
		return clickUrl;
	}

	public void setClickUrl(String clickUrl) {
		this.clickUrl = clickUrl;
	}

	public int getInteractionType() {
		return interactionType;
	}

	public Size getSize() {
		return size;
	}

	public ArrayList<String> getWinNoticeUrl() {
		return winNoticeUrl;
	}
}
