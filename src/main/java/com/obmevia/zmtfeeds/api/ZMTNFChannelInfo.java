package com.obmevia.zmtfeeds.api;

import java.io.Serializable;

/**
 * 频道信息
 */
public class ZMTNFChannelInfo implements Serializable {

	private String channelID;
	private String channelName;

	public String getChannelID() {
		return channelID;
	}

	public void setChannelID(String channelID) {
		this.channelID = channelID;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}
}
