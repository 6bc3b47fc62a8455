package com.branelia.widget.gamelogic;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelia.manager.LogicManager;
import com.branelia.network.model.LogicModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Logic game board: an n x n grid (n = number of cards) in which every row and every column holds
 * each card once. Some cells are given; the player picks an empty cell ("?") and then a card from
 * the row of cards above the grid. A card already in that row or column is refused.
 */
public class GyLogicView extends LinearLayout implements View.OnClickListener {

	public interface LogicListener {
		void onWrong();

		void onWin();

		/** The guide has filled one cell. */
		void onGuideDone();
	}

	private final LogicListener listener;
	private LogicModel model;
	private int n;
	private int[] solution;
	private int[] cells;
	private boolean[] given;
	private int selected = -1;
	private final ArrayList<TextView> cellViews = new ArrayList<TextView>();

	public GyLogicView(Context context, LogicListener listener) {
		super(context);
		this.listener = listener;
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
	}

	/**
	 * A null save resumes the board stored for this game, if any.
	 */
	public void setData(LogicModel model, LogicSave save) {
		this.model = model;
		n = model.cardlist.size();
		Random random = new Random(model.id == null ? 0 : model.id.hashCode());
		ArrayList<Integer> rows = shuffled(random), cols = shuffled(random);
		solution = new int[n * n];
		for (int r = 0; r < n; r++) {
			for (int c = 0; c < n; c++) {
				solution[r * n + c] = (rows.get(r) + cols.get(c)) % n;
			}
		}
		given = new boolean[n * n];
		ArrayList<Integer> order = new ArrayList<Integer>();
		for (int i = 0; i < n * n; i++) {
			order.add(i);
		}
		Collections.shuffle(order, random);
		int empty = Math.min(n * n - 1, n * (model.level + 1));
		for (int i = empty; i < n * n; i++) {
			given[order.get(i)] = true;
		}
		cells = new int[n * n];
		cellViews.clear();
		restart();
		if (save == null && model.id != null) {
			save = LogicManager.getInstance().queryLogicMessage(model.id);
		}
		if (save != null && save.cells != null) {
			String[] saved = save.cells.split(",");
			for (int i = 0; i < saved.length && i < cells.length; i++) {
				if (!given[i]) {
					cells[i] = Integer.parseInt(saved[i]);
				}
			}
		}
		build();
	}

	private ArrayList<Integer> shuffled(Random random) {
		ArrayList<Integer> list = new ArrayList<Integer>();
		for (int i = 0; i < n; i++) {
			list.add(i);
		}
		Collections.shuffle(list, random);
		return list;
	}

	/** Empties every cell that was not given. */
	public void restart() {
		for (int i = 0; i < cells.length; i++) {
			cells[i] = given[i] ? solution[i] : -1;
		}
		selected = -1;
		if (!cellViews.isEmpty()) {
			refresh();
		}
	}

	private void build() {
		removeAllViews();
		cellViews.clear();
		LinearLayout cards = new LinearLayout(getContext());
		for (int k = 0; k < n; k++) {
			TextView card = newCell(model.cardlist.get(k).title, -2 - k);
			card.setBackgroundColor(Color.rgb(255, 224, 130));
			cards.addView(card);
		}
		addView(cards);
		for (int r = 0; r < n; r++) {
			LinearLayout row = new LinearLayout(getContext());
			for (int c = 0; c < n; c++) {
				TextView cell = newCell("", r * n + c);
				cellViews.add(cell);
				row.addView(cell);
			}
			addView(row);
		}
		refresh();
	}

	private TextView newCell(String text, int tag) {
		TextView tv = new TextView(getContext());
		tv.setText(text);
		tv.setTag(tag);
		tv.setGravity(Gravity.CENTER);
		tv.setTextColor(Color.BLACK);
		tv.setOnClickListener(this);
		LayoutParams params = new LayoutParams(160, 110);
		params.setMargins(4, 4, 4, 4);
		tv.setLayoutParams(params);
		return tv;
	}

	private void refresh() {
		for (int i = 0; i < cellViews.size(); i++) {
			TextView tv = cellViews.get(i);
			tv.setText(cells[i] < 0 ? "?" : model.cardlist.get(cells[i]).title);
			tv.setBackgroundColor(i == selected ? Color.rgb(129, 212, 250) : given[i] ? Color.LTGRAY : Color.WHITE);
		}
	}

	@Override
	public void onClick(View v) {
		int tag = (Integer) v.getTag();
		if (tag >= 0) {
			if (!given[tag]) {
				selected = tag;
				refresh();
			}
		} else if (selected >= 0) {
			place(selected, -2 - tag);
		}
	}

	/**
	 * Puts card k into cell; a card that its row or column already holds is refused.
	 */
	public boolean place(int cell, int k) {
		int r = cell / n, c = cell % n;
		for (int i = 0; i < n; i++) {
			if ((i != c && cells[r * n + i] == k) || (i != r && cells[i * n + c] == k)) {
				listener.onWrong();
				return false;
			}
		}
		cells[cell] = k;
		selected = -1;
		refresh();
		if (isSolved()) {
			LogicSave save = new LogicSave();
			save.id = model.id;
			LogicManager.getInstance().delLogicMessage(save);
			listener.onWin();
		}
		return true;
	}

	public boolean isSolved() {
		for (int cell : cells) {
			if (cell < 0) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Puts the right card into the first cell that lacks it, emptying any cell of its row or
	 * column that holds the same card.
	 */
	public void showGuide() {
		for (int i = 0; i < cells.length; i++) {
			if (cells[i] != solution[i]) {
				int r = i / n, c = i % n;
				for (int j = 0; j < n; j++) {
					if (cells[r * n + j] == solution[i]) {
						cells[r * n + j] = -1;
					}
					if (cells[j * n + c] == solution[i]) {
						cells[j * n + c] = -1;
					}
				}
				cells[i] = -1;
				place(i, solution[i]);
				break;
			}
		}
		listener.onGuideDone();
	}

	public void saveProgress(int playTime) {
		if (model == null || model.id == null || isSolved()) {
			return;
		}
		LogicSave save = new LogicSave();
		save.id = model.id;
		save.playTime = playTime;
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < cells.length; i++) {
			sb.append(i > 0 ? "," : "").append(cells[i]);
		}
		save.cells = sb.toString();
		if (LogicManager.getInstance().queryLogicMessage(model.id) == null) {
			LogicManager.getInstance().addLogicMessage(save);
		} else {
			LogicManager.getInstance().upDataMessage(save);
		}
	}
}
