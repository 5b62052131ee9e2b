package com.obmevia.zmtfeeds.dao;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;

/**
 * 数据表操作的基类. Each table is reached through ZMTProvider, whose authority is the app's
 * package name + ".ZMTCommonAuthorities".
 */
public abstract class BaseDAO {

	public abstract String createTableString();

	public abstract String dropTable();

	public abstract <T extends BaseEntity> void insert(T t);

	public abstract <T extends BaseEntity> void insert(ArrayList<T> t);

	public abstract void delete(String whereClause, String[] whereArgs);

	public abstract ArrayList<? extends BaseEntity> query(String[] columns, String selection, String[] selectionArgs, String sortOrder);

	public abstract <T extends BaseEntity> void update(T t, String whereClause, String[] whereArgs);

	public abstract BaseEntity getOne(String[] columns, String selection, String[] selectionArgs);

	public Uri getUri(Context context) {
		return Uri.parse("content://" + context.getPackageName() + ".ZMTCommonAuthorities/TABLE_ACTIONS");
	}
}
