package com.obmevia.zmtfeeds.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * 通用日志的计数: 列表页与详情页的 pv 和停留时间(秒), in their own "zmtfeedssdk_log" file.
 */
public class ZMTLogDAO {
	private static ZMTLogDAO mInstance = null;

	private SharedPreferences preference;
	private SharedPreferences.Editor editor;

	private String List_page_pv = "List_page_pv";
	private String List_page_stay = "List_page_stay";
	private String Detail_page_pv = "Detail_page_pv";
	private String Detail_page_stay = "Detail_page_stay";

	@SuppressLint("CommitPrefEdits")
	public ZMTLogDAO(Context context) {
		preference = context.getSharedPreferences("zmtfeedssdk_log",
				Context.MODE_PRIVATE);
		editor = preference.edit();
	}

	public static ZMTLogDAO getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new ZMTLogDAO(context);
		}
		return mInstance;
	}

	public int getList_page_pv() {
		return preference.getInt(List_page_pv, 0);
	}

	public void setList_page_pv(int list_page_pv) {
		editor.putInt(List_page_pv, list_page_pv);
		editor.commit();
	}

	public long getList_page_stay() {
		return preference.getLong(List_page_stay, 0);
	}

	public void setList_page_stay(long list_page_stay) {
		editor.putLong(List_page_stay, list_page_stay);
		editor.commit();
	}

	public int getDetail_page_pv() {
		return preference.getInt(Detail_page_pv, 0);
	}

	public void setDetail_page_pv(int detail_page_pv) {
		editor.putInt(Detail_page_pv, detail_page_pv);
		editor.commit();
	}

	public long getDetail_page_stay() {
		return preference.getLong(Detail_page_stay, 0);
	}

	public void setDetail_page_stay(long detail_page_stay) {
		editor.putLong(Detail_page_stay, detail_page_stay);
		editor.commit();
	}
}
