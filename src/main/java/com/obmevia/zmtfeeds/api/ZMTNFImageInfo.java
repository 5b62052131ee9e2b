package com.obmevia.zmtfeeds.api;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 图集信息
 */
public class ZMTNFImageInfo implements Serializable {

	private String requestId;
	private String id;
	private String title;
	private String detailUrl;
	private String source;
	private long updateTime;
	private int viewCount;
	private int commentCount;
	private int colImageCount;
	private ArrayList<String> tags;
	private ArrayList<String> imageList;
	private ArrayList<String> smallImageList;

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

	public void setColImageCount(int colImageCount) {
		this.colImageCount = colImageCount;
	}

	public void setTags(ArrayList<String> tags) {
		this.tags = tags;
	}

	public void setImageList(ArrayList<String> imageList) {
		this.imageList = imageList;
	}

	public void setSmallImageList(ArrayList<String> smallImageList) {
		this.smallImageList = smallImageList;
	}
}
