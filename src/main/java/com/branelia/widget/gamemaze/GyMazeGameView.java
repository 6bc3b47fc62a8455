/*
 * Draws a maze whose map string holds one character per cell, row after row, and moves a player
 * cell index through it; every cell is addressed as row * cols + col. setData must be called
 * before moving. Each move then updates the player, the walked record, the shortest way to the end
 * if it is shown, and item stops. It also reports the neighbouring roads to the GameListener and
 * ends the game on the end cell. A breadth-first search supplies the guide.
 */
package com.branelia.widget.gamemaze;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.branelia.network.model.MazeModel;
import com.branelia.network.response.MazeGameResponse;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Maze board: a grid of road ('1') and wall cells read row by row from the map, the player
 * starts on the start cell and wins on the end cell. Touches go to the game listener, which turns
 * swipes into moves.
 */
public class GyMazeGameView extends View {

	/**
	 * Gets every touch the view receives, and its return value becomes the view's.
	 */
	public interface GameListener {
		boolean onTouch(MotionEvent event);

		/** Which of the four neighbours of the player are road. */
		void onMoved(boolean up, boolean left, boolean down, boolean right);

		void onWin();
	}

	/**
	 * Told when the player steps onto a cell that holds an item.
	 */
	public interface GameItemStopListener {
		void onItemStop(MazeItem item);

		void hintAll();
	}

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private MazeGameResponse data;
	/**
	 * player is a cell index; steps counts successful moves since the last resetRecord.
	 */
	private int rows, cols, player, steps;
	private boolean won;
	private int[] guide;
	/**
	 * Every cell the player has stood on, in order and with repeats, drawn as the walked path.
	 */
	private final ArrayList<Integer> record = new ArrayList<Integer>();
	private GameListener gameListener;
	private GameItemStopListener stopListener;

	public GyMazeGameView(Context context) {
		super(context);
	}

	public GyMazeGameView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setGameListener(GameListener l) {
		gameListener = l;
	}

	public void setGameStopListener(GameItemStopListener l) {
		stopListener = l;
	}

	public void setData(MazeModel model, MazeGameResponse data) {
		this.data = data;
		rows = data.rows;
		cols = data.cols;
		// Only an empty record puts the player on data.start, so a second setData keeps the player
		// and the path; call resetRecord first to begin again at the start cell.
		if (record.isEmpty()) {
			player = data.start;
			record.add(player);
		}
		won = false;
		guide = null;
		notifyMoved();
		invalidate();
	}

	/** Back to the start cell, forgetting the walked path. */
	public void resetRecord() {
		record.clear();
		steps = 0;
	}

	public int getSteps() {
		return steps;
	}

	public int getPlayer() {
		return player;
	}

	final boolean isRoad(int row, int col) {
		// Cells outside the grid count as wall, so asking about the neighbours of an edge cell
		// reads no character. Example with cols 5: row 2, col 3 reads map index 13.
		return row >= 0 && col >= 0 && row < rows && col < cols && data.map.charAt(row * cols + col) == '1';
	}

	/**
	 * Moves one cell; a wall or an ended game leaves the player where he is and returns false.
	 */
	public boolean move(int dRow, int dCol) {
		if (data == null || won) {
			return false;
		}
		// Splits the index into row and column. With cols 5, player 13 is row 2, col 3, and dRow
		// -1 leads to row 1, col 3, which is cell 8.
		int row = player / cols + dRow, col = player % cols + dCol;
		if (!isRoad(row, col)) {
			return false;
		}
		player = row * cols + col;
		record.add(player);
		steps++;
		if (guide != null) {
			// A shown guide is searched again from the new cell, so it keeps leading from where
			// the player stands.
			guide = findWay();
		}
		if (stopListener != null && data.items != null) {
			// Every item on the new cell is reported, so two items on one cell give two calls.
			for (MazeItem item : data.items) {
				if (item.row == row && item.col == col) {
					stopListener.onItemStop(item);
				}
			}
		}
		notifyMoved();
		invalidate();
		// won is set only after the listeners have heard of the move. From then on move returns
		// false until setData clears it.
		if (player == data.end) {
			won = true;
			if (gameListener != null) {
				gameListener.onWin();
			}
		}
		return true;
	}

	private void notifyMoved() {
		if (gameListener != null) {
			int row = player / cols, col = player % cols;
			// Neighbours are reported in the order up, left, down, right.
			gameListener.onMoved(isRoad(row - 1, col), isRoad(row, col - 1), isRoad(row + 1, col), isRoad(row, col + 1));
		}
	}

	/** Shows or hides the road from the player to the exit. */
	public void showGuide(boolean show) {
		guide = show && data != null ? findWay() : null;
		invalidate();
	}

	/** Breadth-first search over road cells; the cells of the shortest way, or null. */
	private int[] findWay() {
		int[] from = new int[rows * cols];
		Arrays.fill(from, -1);
		int[] queue = new int[rows * cols];
		int head = 0, tail = 0;
		queue[tail++] = player;
		// The start is marked as its own parent, so it counts as visited and ends the walk back.
		from[player] = player;
		int[][] dirs = { { -1, 0 }, { 1, 0 }, { 0, -1 }, { 0, 1 } };
		while (head < tail) {
			int c = queue[head++];
			if (c == data.end) {
				ArrayList<Integer> way = new ArrayList<Integer>();
				// Walks the parents from the end back to the player and leaves out the player
				// cell, so the result runs end first. Example in a one-row road of three cells
				// with player 0 and end 2: from[1] is 0 and from[2] is 1, giving {2, 1}. With the
				// player on the end the result is empty.
				for (int p = c; p != player; p = from[p]) {
					way.add(p);
				}
				int[] result = new int[way.size()];
				for (int i = 0; i < result.length; i++) {
					result[i] = way.get(i);
				}
				return result;
			}
			for (int[] d : dirs) {
				int r = c / cols + d[0], k = c % cols + d[1];
				// A cell enters the queue at most once, so the queue of rows * cols entries cannot
				// overflow.
				if (isRoad(r, k) && from[r * cols + k] < 0) {
					from[r * cols + k] = c;
					queue[tail++] = r * cols + k;
				}
			}
		}
		// No road connects the player to the end.
		return null;
	}

	public void hideItems() {
		if (data != null && data.items != null) {
			for (MazeItem item : data.items) {
				item.shown = false;
			}
		}
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gameListener != null ? gameListener.onTouch(event) : super.onTouchEvent(event);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (data == null || rows == 0 || cols == 0) {
			return;
		}
		// Each cell gets an equal share of the view. The insets below are fractions of the cell
		// width and apply to both axes.
		float w = getWidth() / (float) cols, h = getHeight() / (float) rows;
		for (int i = 0; i < rows * cols; i++) {
			paint.setColor(data.map.charAt(i) == '1' ? Color.rgb(250, 235, 190) : Color.rgb(60, 120, 60));
			drawCell(canvas, i, w, h, 0);
		}
		paint.setColor(Color.rgb(120, 200, 255));
		// Later layers cover earlier ones: the path, then the guide, then the end square, then the
		// larger player square.
		for (int c : record) {
			drawCell(canvas, c, w, h, w / 3);
		}
		if (guide != null) {
			paint.setColor(Color.rgb(255, 160, 0));
			for (int c : guide) {
				drawCell(canvas, c, w, h, w / 3);
			}
		}
		paint.setColor(Color.RED);
		drawCell(canvas, data.end, w, h, w / 6);
		paint.setColor(Color.BLUE);
		drawCell(canvas, player, w, h, w / 8);
		if (data.items != null) {
			paint.setTextSize(h / 2);
			for (MazeItem item : data.items) {
				// Hidden items show a magenta "?" instead of their word, and the text baseline
				// sits at 0.7 of the cell height.
				paint.setColor(item.shown ? Color.BLACK : Color.MAGENTA);
				canvas.drawText(item.shown ? item.word : "?", item.col * w + 2, item.row * h + h * 0.7f, paint);
			}
		}
	}

	private void drawCell(Canvas canvas, int cell, float w, float h, float inset) {
		// With cols 5, cell 13 starts at x = 3w, y = 2h.
		float x = cell % cols * w, y = cell / cols * h;
		canvas.drawRect(x + inset, y + inset, x + w - inset, y + h - inset, paint);
	}
}
