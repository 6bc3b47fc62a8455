package com.branelia.activity;

import android.os.AsyncTask;

import com.branelia.item.CityItem;
import com.branelia.manager.AreasManager;

import java.util.List;

/**
 * Loads the areas on first use and lists the cities that match the query.
 */
class CityQueryTask extends AsyncTask<String, Void, List<CityItem>> {
	final CityListAcitity activity;

	CityQueryTask(CityListAcitity activity) {
		this.activity = activity;
	}

	@Override
	protected List<CityItem> doInBackground(String... query) {
		if (activity.areasManager == null) {
			activity.areasManager = new AreasManager(activity);
		}
		return activity.areasManager.queryCities(query[0]);
	}

	@Override
	protected void onPostExecute(List<CityItem> cities) {
		activity.cityAdapter.setCities(cities);
	}
}
