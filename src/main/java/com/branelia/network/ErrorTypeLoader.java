/*
 * Loads a tab-separated asset table into one shared static map, so other code can look up the
 * second column by the first once loadErrorTypes has run with a Context.
 */
package com.branelia.network;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

public class ErrorTypeLoader {
	
	/**
	 * Keyed by the first tab column, valued by the second; a later line with the same key replaces
	 * the earlier value.
	 */
	public static HashMap<String,String> errorTypes =new HashMap<String,String>();
	
	public static void loadErrorTypes(Context context) {
		BufferedReader bufferedReader = null;
		try {
			AssetManager localAssetManager = context.getAssets();
			InputStream inputStream = localAssetManager.open("error_types.txt");
			bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
			// The first line is a header and is read only to be skipped.
			String lineString = bufferedReader.readLine();//ignore first line;
			lineString = bufferedReader.readLine();
			// Cleared only after the asset opens, so a missing asset leaves the old entries; a
			// failure while reading keeps the lines read so far.
			errorTypes.clear();
			// isEmpty is true at end of file and for a blank line, so a blank line ends loading
			// early.
			while(!TextUtils.isEmpty(lineString)) {
				String[] items = lineString.split("\t");
				// A line with no tab splits into one item and is skipped.
				if(items != null && items.length > 1) {
					errorTypes.put(items[0], items[1]);
				}
				lineString = bufferedReader.readLine();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (bufferedReader != null) {
				try {
					bufferedReader.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

}
