package com.branelia.widget.game;

import android.content.Context;

import com.branelia.network.model.JigsawGameModel;

/**
 * Scene puzzle: the words of the scene's sentence stuck back in their order.
 */
public class GyScenePuzzleView extends GyGameBaseView {

	public GyScenePuzzleView(Context context) {
		super(context);
	}

	@Override
	protected String[] createPieces(JigsawGameModel model) {
		return model.title.trim().split("\\s+");
	}

	@Override
	protected int getColumns() {
		return 5;
	}
}
