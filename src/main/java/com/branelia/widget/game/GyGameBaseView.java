package com.branelia.widget.game;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelia.manager.SoundEffectManager;
import com.branelia.network.model.JigsawGameModel;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Puzzle board shared by the puzzle games: the pieces lie shuffled in a tray above the board; the
 * player picks a piece, then the board cell ("?") it belongs to. A piece put on another cell is refused.
 */
public abstract class GyGameBaseView extends LinearLayout implements View.OnClickListener {

	public interface GameFinishListener {
		void onGameFinish();
	}

	protected JigsawGameModel model;
	private String[] pieces;
	private final ArrayList<TextView> trayViews = new ArrayList<TextView>();
	private final ArrayList<TextView> cellViews = new ArrayList<TextView>();
	private int selected = -1;
	private int placed;
	private GameFinishListener finishListener;

	public GyGameBaseView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
	}

	/** The pieces of the model's puzzle, in the order of the board cells. */
	protected abstract String[] createPieces(JigsawGameModel model);

	protected abstract int getColumns();

	public void setFinishListener(GameFinishListener l) {
		finishListener = l;
	}

	public void setData(JigsawGameModel model) {
		this.model = model;
		setPieces(createPieces(model));
	}

	/** Lays out a board for the given pieces, cell i wanting piece i. */
	public void setPieces(String[] pieces) {
		this.pieces = pieces;
		removeAllViews();
		trayViews.clear();
		cellViews.clear();
		selected = -1;
		placed = 0;
		ArrayList<Integer> order = new ArrayList<Integer>();
		for (int i = 0; i < pieces.length; i++) {
			order.add(i);
		}
		Collections.shuffle(order);
		LinearLayout tray = new LinearLayout(getContext());
		for (int i : order) {
			TextView piece = newCell(pieces[i], i);
			piece.setBackgroundColor(Color.rgb(255, 224, 130));
			trayViews.add(piece);
			tray.addView(piece);
		}
		addView(tray);
		LinearLayout row = null;
		for (int i = 0; i < pieces.length; i++) {
			if (i % getColumns() == 0) {
				row = new LinearLayout(getContext());
				addView(row);
			}
			TextView cell = newCell("?", -1 - i);
			cell.setBackgroundColor(Color.WHITE);
			cellViews.add(cell);
			row.addView(cell);
		}
	}

	private TextView newCell(String text, int tag) {
		TextView tv = new TextView(getContext());
		tv.setText(text);
		tv.setTag(tag);
		tv.setGravity(Gravity.CENTER);
		tv.setTextColor(Color.BLACK);
		tv.setOnClickListener(this);
		LayoutParams params = new LayoutParams(150, 100);
		params.setMargins(4, 4, 4, 4);
		tv.setLayoutParams(params);
		return tv;
	}

	@Override
	public void onClick(View v) {
		int tag = (Integer) v.getTag();
		if (tag >= 0) {
			selected = tag;
			for (TextView piece : trayViews) {
				piece.setBackgroundColor((Integer) piece.getTag() == tag ? Color.rgb(129, 212, 250) : Color.rgb(255, 224, 130));
			}
		} else if (selected >= 0) {
			place(selected, -1 - tag);
		}
	}

	/** Puts piece into cell; false (and the wrong sound) when it belongs elsewhere. */
	public boolean place(int piece, int cell) {
		if (piece != cell || !"?".equals(cellViews.get(cell).getText().toString())) {
			SoundEffectManager.getInstance().playSound(SoundEffectManager.SOUNT_ID_GAME_PLACE_WRONG);
			return false;
		}
		SoundEffectManager.getInstance().playSound(SoundEffectManager.SOUNT_ID_GAME_PLACE_OK);
		cellViews.get(cell).setText(pieces[piece]);
		cellViews.get(cell).setBackgroundColor(Color.rgb(165, 214, 167));
		for (TextView tv : trayViews) {
			if ((Integer) tv.getTag() == piece) {
				tv.setVisibility(View.INVISIBLE);
			}
		}
		selected = -1;
		if (++placed == pieces.length && finishListener != null) {
			finishListener.onGameFinish();
		}
		return true;
	}

	/** The piece the first empty cell wants, or null when all are placed. */
	public String nextPiece() {
		for (int i = 0; i < cellViews.size(); i++) {
			if ("?".equals(cellViews.get(i).getText().toString())) {
				return pieces[i];
			}
		}
		return null;
	}
}
