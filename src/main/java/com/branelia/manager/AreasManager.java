/*
 * Loads the bundled area table once in the constructor and answers city, province and district
 * lookups from memory by linear scan. Lines without exactly four comma-separated fields are
 * skipped. A read failure leaves the table empty, so every lookup then returns an empty list or
 * null.
 */
package com.branelia.manager;

import android.content.Context;

import com.branelia.item.CityItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Provinces, cities and districts from the bundled asset areas.txt: one city a line, as
 * "province,city id,city,district|district|...".
 */
public class AreasManager {
	private final List<String[]> rows = new ArrayList<String[]>();

	public AreasManager(Context context) {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("areas.txt"), "UTF-8"));
			for (String line; (line = reader.readLine()) != null; ) {
				// split drops trailing empty fields, so a line ending in a comma, such as
				// "a,1,b,", has three fields and is skipped.
				if (line.split(",").length == 4) {
					rows.add(line.split(","));
				}
			}
			reader.close();
		} catch (IOException e) {
			// A partly read file is discarded, so lookups never see half a table.
			rows.clear();
		}
	}

	/** Every city whose name holds query; an empty query gives them all. */
	public List<CityItem> queryCities(String query) {
		List<CityItem> cities = new ArrayList<CityItem>();
		for (String[] row : rows) {
			// contains matches anywhere in the name and is case-sensitive; a null query throws
			// NullPointerException.
			if (row[2].contains(query)) {
				CityItem item = new CityItem();
				item.id = row[1];
				item.name = row[2];
				cities.add(item);
			}
		}
		return cities;
	}

	/**
	 * Returns the first row whose column equals value, so with duplicate ids or names the earlier
	 * line wins.
	 */
	private String[] find(int column, String value) {
		for (String[] row : rows) {
			if (row[column].equals(value)) {
				return row;
			}
		}
		return null;
	}

	public String getProvinceByCityId(String cityId) {
		String[] row = find(1, cityId);
		return row != null ? row[0] : null;
	}

	public String getProvinceByCityName(String cityName) {
		String[] row = find(2, cityName);
		return row != null ? row[0] : null;
	}

	public ArrayList<String> getDistrctList(String cityId) {
		String[] row = find(1, cityId);
		// The pipe is escaped because split takes a regex; for example, "A|B" gives [A, B], and an
		// unknown city id gives a new empty list.
		return row != null ? new ArrayList<String>(Arrays.asList(row[3].split("\\|"))) : new ArrayList<String>();
	}
}
