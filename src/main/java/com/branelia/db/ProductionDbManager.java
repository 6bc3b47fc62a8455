/*
 * Keeps a local SQLite table of videos made on the device, one row per stored file with its scene,
 * lesson, score, cover and creation time. The constructor opens or creates the database and table.
 * storeProduction inserts a row, deleteProduction removes one by row id, and getProductionList
 * reads every row into a WorksModel, newest first. The database stays open until closeDB; no
 * method may be called after that.
 */
package com.branelia.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.branelia.network.model.HDLessonInfoModel;
import com.branelia.network.model.HDSceneInfoModel;
import com.branelia.network.model.WorksModel;
import com.branelia.utility.DateUtils;

import java.util.ArrayList;

/**
 * Works made on this device and not published yet: the video file and the lesson it belongs to.
 */
public class ProductionDbManager {
	private final SQLiteDatabase db;

	public ProductionDbManager(Context context) {
		db = context.openOrCreateDatabase("production.db", Context.MODE_PRIVATE, null);
		// IF NOT EXISTS keeps rows across instances, and an existing table keeps its old columns
		// even if this statement changes.
		db.execSQL("CREATE TABLE IF NOT EXISTS production (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " scene_id INTEGER, scene_title TEXT, lesson_id TEXT, lesson_title TEXT, score REAL,"
				+ " cover_path TEXT, file_path TEXT, create_time TEXT)");
	}

	/**
	 * Stores a made video; returns its row id.
	 */
	public long storeProduction(HDSceneInfoModel scene, HDLessonInfoModel lesson, String filePath) {
		ContentValues values = new ContentValues();
		values.put("scene_id", scene.sceneId);
		values.put("scene_title", scene.title);
		values.put("lesson_id", lesson.lessonId);
		values.put("lesson_title", lesson.title);
		values.put("score", lesson.score);
		values.put("cover_path", lesson.coverPath);
		values.put("file_path", filePath);
		// Stored as text in this pattern, so string order matches time order.
		values.put("create_time", DateUtils.formatCurrentDate("yyyy-MM-dd HH:mm:ss"));
		// As with SQLiteDatabase.insert, this returns -1 when the row could not be inserted.
		return db.insert("production", null, values);
	}

	public void deleteProduction(String id) {
		// The id is the _id as a string; an unknown id deletes nothing.
		db.delete("production", "_id = ?", new String[]{id});
	}

	/**
	 * All stored works, newest first.
	 */
	public ArrayList<WorksModel> getProductionList() {
		ArrayList<WorksModel> list = new ArrayList<WorksModel>();
		Cursor cursor = db.query("production", new String[]{"_id", "scene_id", "scene_title", "lesson_id",
				"lesson_title", "score", "cover_path", "file_path", "create_time"}, null, null, null, null, "_id DESC");
		try {
			while (cursor.moveToNext()) {
				WorksModel model = new WorksModel();
				// These indexes follow the projection order above; the two must change together.
				model.id = cursor.getInt(0);
				model.sceneId = cursor.getLong(1);
				model.sceneTitle = cursor.getString(2);
				model.lessonId = cursor.getString(3);
				model.lessonTitle = cursor.getString(4);
				model.score = cursor.getFloat(5);
				model.coverPath = cursor.getString(6);
				model.filePath = cursor.getString(7);
				model.createTime = cursor.getString(8);
				list.add(model);
			}
		} finally {
			cursor.close();
		}
		return list;
	}

	public void closeDB() {
		db.close();
	}
}
