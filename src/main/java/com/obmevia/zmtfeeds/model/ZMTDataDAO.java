/*
 * Keeps free-form string values in the private preferences file zmtfeedssdk_data through one
 * lazily created shared instance. Every write commits at once, and clear wipes only this file.
 */
package com.obmevia.zmtfeeds.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class ZMTDataDAO {
	private static ZMTDataDAO mInstance = null;

	private SharedPreferences preference;
	private SharedPreferences.Editor editor;


	@SuppressLint("CommitPrefEdits")
	public ZMTDataDAO(Context context) {
		preference = context.getSharedPreferences("zmtfeedssdk_data",
				Context.MODE_PRIVATE);
		editor = preference.edit();
	}

	public static ZMTDataDAO getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new ZMTDataDAO(context);
		}
		return mInstance;
	}

	public String getObject(String name) {
		// Returns an empty string, not null, for a key that was never stored.
		return preference.getString(name, "");
	}

	public void setObject(String name, String value) {
		editor.putString(name, value);
		editor.commit();
	}

	public void clear() {
		editor.clear();
		editor.commit();
	}
}
