/*
 * A serializable holder for one news entry: an int type plus four slots for different kinds of
 * payload. Nothing here links newsType to which slot is filled, so callers must keep the two in
 * step. Serialization also needs every non-null slot's class to be serializable.
 */
package com.obmevia.zmtfeeds.api;

import java.io.Serializable;

public class ZMTNFNews implements Serializable {

	private int newsType;
	private ZMTNFNewsInfo zmtnfNewsInfo;
	private ZMTNFAdInfo zmtnfAdInfo;
	private ZMTNFImageInfo zmtnfImageInfo;
	private ZMTNFVideoInfo zmtnfVideoInfo;

	public void setNewsType(int newsType) {
		this.newsType = newsType;
	}

	public int getNewsType() {
		return newsType;
	}

	/**
	 * The accessor pair is named NewInfo but reads and writes the zmtnfNewsInfo field.
	 */
	public void setZmtnfNewInfo(ZMTNFNewsInfo newInfo) {
		this.zmtnfNewsInfo = newInfo;
	}

	public ZMTNFNewsInfo getZmtnfNewInfo() {
		return zmtnfNewsInfo;
	}

	public void setZmtnfAdInfo(ZMTNFAdInfo zmtnfAdInfo) {
		this.zmtnfAdInfo = zmtnfAdInfo;
	}

	public ZMTNFAdInfo getZmtnfAdInfo() {
		return zmtnfAdInfo;
	}

	public void setZmtnfImageInfo(ZMTNFImageInfo zmtnfImageInfo) {
		this.zmtnfImageInfo = zmtnfImageInfo;
	}

	public ZMTNFImageInfo getZmtnfImageInfo() {
		return zmtnfImageInfo;
	}

	public void setZmtnfVideoInfo(ZMTNFVideoInfo zmtnfVideoInfo) {
		this.zmtnfVideoInfo = zmtnfVideoInfo;
	}

	public ZMTNFVideoInfo getZmtnfVideoInfo() {
		return zmtnfVideoInfo;
	}
}
