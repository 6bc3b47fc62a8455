/*
 * Builds, once when the class loads, a shared list of eight icon models, one per drawable in ICONS
 * and in the same order. Each model gets an id from "trends1" to "trends8".
 */
package com.branelia.utility;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.TrendsIconModel;

import java.util.ArrayList;

/**
 * The trend icons a child can send in a chat (message type 7 carries the icon's id).
 */
public class TrendsIconList {
    private static final int[] ICONS = {R.drawable.trends_icon_1, R.drawable.trends_icon_2,
            R.drawable.trends_icon_3, R.drawable.trends_icon_4, R.drawable.trends_icon_5,
            R.drawable.trends_icon_6, R.drawable.trends_icon_7, R.drawable.trends_icon_8};

    public static final ArrayList<TrendsIconModel> trendsIcons = new ArrayList<TrendsIconModel>();

    static {
        for (int i = 0; i < ICONS.length; i++) {
            TrendsIconModel model = new TrendsIconModel();
            // The id is one-based: index 0 gives "trends1" and index 7 gives "trends8".
            model.id = "trends" + (i + 1);
            model.resId = ICONS[i];
            // gifResId gets the same drawable as resId.
            model.gifResId = ICONS[i];
            trendsIcons.add(model);
        }
    }
}
