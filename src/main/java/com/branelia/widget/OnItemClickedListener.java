package com.branelia.widget;

import com.branelia.network.model.WorksModel;

/**
 * Told which work was picked in the work list dialog.
 */
public interface OnItemClickedListener {
	void onItemClicked(WorksModel work);
}
