package com.branelia.widget.game;

import android.content.Context;

import com.branelia.network.model.JigsawGameModel;

/**
 * Role puzzle: the nine parts of a picture grid, numbered 1 to 9, back into their 3 x 3 places.
 */
public class GyRolePuzzleView extends GyGameBaseView {

	public GyRolePuzzleView(Context context) {
		super(context);
	}

	@Override
	protected String[] createPieces(JigsawGameModel model) {
		String[] pieces = new String[9];
		for (int i = 0; i < 9; i++) {
			pieces[i] = String.valueOf(i + 1);
		}
		return pieces;
	}

	@Override
	protected int getColumns() {
		return 3;
	}
}
