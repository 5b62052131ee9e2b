package com.obmevia.zmtfeeds.dao;

/**
 * TABLE_ACTIONS 的一行: 广告的一次展示(action 1)或点击(action 2). winnotice holds the JSON list
 * of its win-notice results, logStatus the failed uploads so far, isLocked 1 while an upload
 * carries the row.
 */
public class ActionsEntity extends BaseEntity {

	private String requestId;
	private int itemType;
	private String itemId;
	private int action;
	private long actionTime;
	private String winnotice;
	private int logStatus;
	private int isLocked;

	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public int getItemType() {
		return itemType;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public int getAction() {
		return action;
	}

	public void setAction(int action) {
		this.action = action;
	}

	public long getActionTime() {
		return actionTime;
	}

	public void setActionTime(long actionTime) {
		this.actionTime = actionTime;
	}

	public String getWinnotice() {
		return winnotice;
	}

	public void setWinnotice(String winnotice) {
		this.winnotice = winnotice;
	}

	public int getLogStatus() {
		return logStatus;
	}

	public void setLogStatus(int logStatus) {
		this.logStatus = logStatus;
	}

	public int getIsLocked() {
		return isLocked;
	}

	public void setIsLocked(int isLocked) {
		this.isLocked = isLocked;
	}
}
