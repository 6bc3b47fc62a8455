package com.branelia.widget.gamelogic;

import com.branelia.db.GyObjectDbManger;

import java.io.Serializable;

/**
 * Saved board of one logic game: the placed card of every cell ("-1" for empty) joined by ',',
 * and the seconds that were left.
 */
public class LogicSave implements Serializable, GyObjectDbManger.GyDatabaseItemId {
	public String id;
	public String cells;
	public int playTime;

	@Override
	public String getItemId() {
		return id;
	}
}
