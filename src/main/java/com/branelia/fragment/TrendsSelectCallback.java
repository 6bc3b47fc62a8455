/*
 * Implemented by a receiver of the trends icon picked in the trends list.
 */
package com.branelia.fragment;

import com.branelia.network.model.TrendsIconModel;

public interface TrendsSelectCallback {

	public abstract void onTrendsSelected(TrendsIconModel trendsiconmodel);
}
