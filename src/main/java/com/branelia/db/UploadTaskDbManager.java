/*
 * Persists upload tasks in SQLite as JSON with their class name, an md5 key and a priority flag,
 * and hands them back one at a time. getTask rebuilds a task through Gson from the stored class
 * name. Every method is synchronized on the manager, so calls on one instance do not overlap.
 */
package com.branelia.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.branelia.upload.PriorityType;
import com.branelia.upload.UploadTask;
import com.cyrerex.lib.http.GsonHelper;

/**
 * Stores queued upload tasks as JSON, so they survive a restart.
 */
public class UploadTaskDbManager {
	private final SQLiteDatabase db;

	public UploadTaskDbManager(Context context) {
		db = context.openOrCreateDatabase("upload_task.db", Context.MODE_PRIVATE, null);
		db.execSQL("CREATE TABLE IF NOT EXISTS upload_task (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " md5 TEXT, class_name TEXT, priority INTEGER, json TEXT)");
	}

	public synchronized void addTask(UploadTask task) {
		ContentValues values = new ContentValues();
		values.put("md5", task.createMd5());
		values.put("class_name", task.getClass().getName());
		// HIGH becomes 1 and every other priority 0, so ordering by priority DESC puts high tasks
		// first.
		values.put("priority", task.getPriority() == PriorityType.HIGH ? 1 : 0);
		values.put("json", GsonHelper.getGson().toJson(task));
		db.insert("upload_task", null, values);
	}

	public synchronized void deleteTask(UploadTask task) {
		// Removes every row whose md5 equals this task's createMd5 result, not just one row.
		db.delete("upload_task", "md5 = ?", new String[]{task.createMd5()});
	}

	/**
	 * The next task: high priority first, then the oldest; null when none is queued.
	 */
	public synchronized UploadTask getTask() {
		Cursor cursor = db.query("upload_task", new String[]{"class_name", "json", "_id"}, null, null,
				null, null, "priority DESC, _id ASC", "1");
		try {
			if (!cursor.moveToFirst()) {
				return null;
			}
			Class<?> clazz = Class.forName(cursor.getString(0));
			return (UploadTask) GsonHelper.getGson().fromJson(cursor.getString(1), clazz);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			// A row whose class cannot be loaded is dropped and the query repeated, until a task
			// loads or the table is empty.
			db.delete("upload_task", "_id = ?", new String[]{String.valueOf(cursor.getLong(2))});
			return getTask();
		} finally {
			cursor.close();
		}
	}

	public synchronized long getTaskCount() {
		return DatabaseUtils.queryNumEntries(db, "upload_task");
	}
}
