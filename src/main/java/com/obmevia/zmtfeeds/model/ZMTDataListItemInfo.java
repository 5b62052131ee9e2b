package com.obmevia.zmtfeeds.model;

import com.obmevia.zmtfeeds.model.request.ZMTImageItemBean;
import com.obmevia.zmtfeeds.model.request.ZMTVideoItemBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 信息流中的一条: type 为 news、ad、image 或 video, data 为该类型内容的 JSON
 */
public class ZMTDataListItemInfo implements Serializable {

	private String requestId;
	private String type;
	private String data;
	private ArrayList<Tag> tags;
	private int viewCounts;
	private int commentCounts;
	private ZMTItemBean zmtItemBean;
	private ZMTImageItemBean zmtImageItemBean;
	private ZMTVideoItemBean zmtVideoItemBean;

	public static class Tag implements Serializable {
		private String label;
		private String color;

		public String getLabel() {
			return label;
		}

		public String getColor() {
			return color;
		}
	}

	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public ArrayList<Tag> getTags() {
		return tags;
	}

	public void setTags(ArrayList<Tag> tags) {
		this.tags = tags;
	}

	public int getViewCounts() {
		return viewCounts;
	}

	public void setViewCounts(int viewCounts) {
		this.viewCounts = viewCounts;
	}

	public int getCommentCounts() {
		return commentCounts;
	}

	public void setCommentCounts(int commentCounts) {
		this.commentCounts = commentCounts;
	}

	public ZMTItemBean getZmtItemBean() {
		return zmtItemBean;
	}

	public void setZmtItemBean(ZMTItemBean zmtItemBean) {
		this.zmtItemBean = zmtItemBean;
	}

	public ZMTImageItemBean getZMTImageItemBean() {
		return zmtImageItemBean;
	}

	public void setZMTImageItemBean(ZMTImageItemBean zmtImageItemBean) {
		this.zmtImageItemBean = zmtImageItemBean;
	}

	public ZMTVideoItemBean getZmtVideoItemBean() {
		return zmtVideoItemBean;
	}

	public void setZmtVideoItemBean(ZMTVideoItemBean zmtVideoItemBean) {
		this.zmtVideoItemBean = zmtVideoItemBean;
	}
}
