/*
 * Maps ActionsEntity objects to rows of TABLE_ACTIONS, with eight data columns plus an
 * autoincrement logId. It builds the create and drop SQL and sends every insert, delete, query and
 * update through the ContentResolver at getUri(context). The same column-name fields name the
 * schema, the ContentValues keys and the cursor reads, so these stay in step.
 */
package com.obmevia.zmtfeeds.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

public class ActionsDao extends BaseDAO {

	/**
	 * Used on every operation to get the ContentResolver and the target URI.
	 */
	private Context context;

	// 列名
	private String requestId = "requestId";
	private String itemType = "itemType";
	private String itemId = "itemId";
	private String action = "action";
	private String actionTime = "actionTime";
	private String winnotice = "winnotice";
	private String logStatus = "logStatus";
	private String isLocked = "isLocked";

	public ActionsDao(Context context) {
		this.context = context;
	}

	@Override
	public String createTableString() {
		// IF NOT EXISTS keeps a table already made with other columns, so a column change here
		// does not reach an existing database.
		StringBuffer table = new StringBuffer();
		table.append("CREATE TABLE IF NOT EXISTS ");
		table.append("TABLE_ACTIONS").append("(");
		// logId is not among the mapped columns, so insert never writes it and query never reads
		// it back into an entity.
		table.append("logId").append(" integer primary key AUTOINCREMENT,");
		table.append(requestId).append(" text,");
		table.append(itemType).append(" integer,");
		table.append(itemId).append(" text,");
		table.append(action).append(" integer,");
		table.append(actionTime).append(" integer,");
		table.append(winnotice).append(" text,");
		table.append(logStatus).append(" integer,");
		table.append(isLocked).append(" integer");
		table.append(");");
		return table.toString();
	}

	@Override
	public String dropTable() {
		StringBuffer table = new StringBuffer();
		table.append("DROP TABLE IF EXISTS ").append("TABLE_ACTIONS");
		return table.toString();
	}

	@Override
	public <T extends BaseEntity> void insert(T t) {
		// Passing any entity that is not an ActionsEntity throws ClassCastException.
		ActionsEntity actionsEntity = (ActionsEntity) t;
		ContentResolver resolver = context.getContentResolver();
		ContentValues values = new ContentValues();
		values.put(requestId, actionsEntity.getRequestId());
		values.put(itemType, actionsEntity.getItemType());
		values.put(itemId, actionsEntity.getItemId());
		values.put(action, actionsEntity.getAction());
		values.put(actionTime, actionsEntity.getActionTime());
		values.put(winnotice, actionsEntity.getWinnotice());
		values.put(logStatus, actionsEntity.getLogStatus());
		values.put(isLocked, actionsEntity.getIsLocked());
		resolver.insert(getUri(context), values);
	}

	@Override
	public <T extends BaseEntity> void insert(ArrayList<T> t) {
		// Each element is a separate resolver call with no shared transaction, so a failure
		// partway leaves the earlier rows inserted.
		for (T t2 : t) {
			insert(t2);
		}
	}

	@Override
	public void delete(String whereClause, String[] whereArgs) {
		ContentResolver resolver = context.getContentResolver();
		// A null whereClause matches every row, which clears the table.
		resolver.delete(getUri(context), whereClause, whereArgs);
	}

	@Override
	public ArrayList<ActionsEntity> query(String[] columns, String selection, String[] selectionArgs, String sortOrder) {
		ContentResolver resolver = context.getContentResolver();
		// The result can be null, for example when the provider does not match the URI, and then
		// an empty list is returned.
		Cursor cursor = resolver.query(getUri(context), columns, selection, selectionArgs, sortOrder);
		ArrayList<ActionsEntity> mList = new ArrayList<ActionsEntity>();
		if (cursor != null) {
			// With zero rows the cursor is closed here, because the do-while below would otherwise
			// read a row that does not exist.
			if (cursor.getCount() < 1) {
				cursor.close();
				return mList;
			}
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
			}
			// The do-while reads the current row before advancing. It is reached only when at
			// least one row exists and the cursor is on the first row. The cursor is closed even
			// when a read throws.
			try {
				do {
					ActionsEntity actionsEntity = new ActionsEntity();
					// Each column is found by name, so columns must be null or include all eight
					// mapped columns; a missing one makes the index lookup fail.
					actionsEntity.setRequestId(cursor.getString(cursor.getColumnIndex(requestId)));
					actionsEntity.setItemType(cursor.getInt(cursor.getColumnIndex(itemType)));
					actionsEntity.setItemId(cursor.getString(cursor.getColumnIndex(itemId)));
					actionsEntity.setAction(cursor.getInt(cursor.getColumnIndex(action)));
					actionsEntity.setActionTime(cursor.getInt(cursor.getColumnIndex(actionTime)));
					actionsEntity.setWinnotice(cursor.getString(cursor.getColumnIndex(winnotice)));
					actionsEntity.setLogStatus(cursor.getInt(cursor.getColumnIndex(logStatus)));
					actionsEntity.setIsLocked(cursor.getInt(cursor.getColumnIndex(isLocked)));
					mList.add(actionsEntity);
				} while (cursor.moveToNext());
			} finally {
				cursor.close();
			}
		}

		return mList;
	}

	@Override
	public <T extends BaseEntity> void update(T t, String whereClause, String[] whereArgs) {
		ActionsEntity actionsEntity = (ActionsEntity) t;
		ContentResolver resolver = context.getContentResolver();
		ContentValues values = new ContentValues();
		values.put(requestId, actionsEntity.getRequestId());
		values.put(itemType, actionsEntity.getItemType());
		values.put(itemId, actionsEntity.getItemId());
		values.put(action, actionsEntity.getAction());
		values.put(actionTime, actionsEntity.getActionTime());
		values.put(winnotice, actionsEntity.getWinnotice());
		values.put(logStatus, actionsEntity.getLogStatus());
		values.put(isLocked, actionsEntity.getIsLocked());
		// All eight columns are overwritten on every matched row, so fields left unset on the
		// entity replace stored values, and a null whereClause updates every row.
		resolver.update(getUri(context), values, whereClause, whereArgs);
	}

	@Override
	public ActionsEntity getOne(String[] columns, String selection, String[] selectionArgs) {
		ActionsEntity actionsEntity = null;
		// With no sort order the first row is whatever comes first from the provider; null is
		// returned when nothing matches.
		ArrayList<ActionsEntity> mList = query(columns, selection, selectionArgs, null);
		if (mList.size() != 0) {
			actionsEntity = mList.get(0);
		}
		return actionsEntity;
	}
}
