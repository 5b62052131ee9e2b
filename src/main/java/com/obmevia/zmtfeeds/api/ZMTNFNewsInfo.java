package com.obmevia.zmtfeeds.api;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 新闻信息
 */
public class ZMTNFNewsInfo implements Serializable {

	private String requestId;
	private String id;
	private String title;
	private String detailUrl;
	private String source;
	private long updateTime;
	private int viewCount;
	private int commentCount;
	private ArrayList<String> tags;
	private ArrayList<String> images;

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public void setViewCount(int viewCount) {
		this.viewCount = viewCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public void setTags(ArrayList<String> tags) {
		this.tags = tags;
	}

	public void setImages(ArrayList<String> images) {
		this.images = images;
	}
}
