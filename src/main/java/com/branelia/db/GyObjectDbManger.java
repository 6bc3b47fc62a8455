package com.branelia.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.branelia.BraneliaApp;
import com.cyrerex.lib.http.GsonHelper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps objects as JSON in SQLite, one row per class and item id.
 */
public class GyObjectDbManger {

	/**
	 * The key under which an object is stored and queried.
	 */
	public interface GyDatabaseItemId {
		String getItemId();
	}

	private static SQLiteDatabase db;
	private static final ExecutorService writer = Executors.newSingleThreadExecutor();

	private static synchronized SQLiteDatabase getDb() {
		if (db == null) {
			db = BraneliaApp.getInstance().openOrCreateDatabase("gy_object.db", Context.MODE_PRIVATE, null);
			db.execSQL("CREATE TABLE IF NOT EXISTS gy_object (class_name TEXT, item_id TEXT, json TEXT,"
					+ " PRIMARY KEY (class_name, item_id))");
		}
		return db;
	}

	/**
	 * Stores the item, replacing one with the same class and id.
	 */
	public static synchronized void add(GyDatabaseItemId item) {
		ContentValues values = new ContentValues();
		values.put("class_name", item.getClass().getName());
		values.put("item_id", item.getItemId());
		values.put("json", GsonHelper.getGson().toJson(item));
		getDb().insertWithOnConflict("gy_object", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	/**
	 * Stores the item on a background thread.
	 */
	public static void addAsync(final GyDatabaseItemId item) {
		writer.execute(new Runnable() {
			@Override
			public void run() {
				add(item);
			}
		});
	}

	public static void update(GyDatabaseItemId item) {
		add(item);
	}

	public static synchronized void delete(GyDatabaseItemId item) {
		getDb().delete("gy_object", "class_name = ? AND item_id = ?",
				new String[]{item.getClass().getName(), item.getItemId()});
	}

	/**
	 * The stored object of that class and id, or null.
	 */
	public static synchronized <T> T query(Class<T> clazz, String itemId) {
		Cursor cursor = getDb().query("gy_object", new String[]{"json"}, "class_name = ? AND item_id = ?",
				new String[]{clazz.getName(), itemId}, null, null, null);
		try {
			return cursor.moveToFirst() ? GsonHelper.getGson().fromJson(cursor.getString(0), clazz) : null;
		} finally {
			cursor.close();
		}
	}
}
