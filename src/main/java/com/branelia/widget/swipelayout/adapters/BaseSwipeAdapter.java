package com.branelia.widget.swipelayout.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.branelia.widget.swipelayout.SwipeLayout;

import java.util.HashMap;

/**
 * A list adapter whose rows are SwipeLayouts. Subclasses make a row in generateView, bind it in
 * fillValues, and name the row's SwipeLayout id in getSwipeLayoutResourceId.
 */
public abstract class BaseSwipeAdapter extends BaseAdapter {

    // each row's SwipeLayout and the position it shows now
    private final HashMap<SwipeLayout, Integer> swipeLayouts = new HashMap<SwipeLayout, Integer>();

    public abstract int getSwipeLayoutResourceId(int position);

    public abstract View generateView(int position, ViewGroup parent);

    public abstract void fillValues(int position, View convertView);

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = generateView(position, parent);
        }
        SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(getSwipeLayoutResourceId(position));
        // a recycled row that was open for another position comes back closed
        Integer shown = swipeLayouts.put(swipeLayout, position);
        if (shown != null && shown != position) {
            swipeLayout.close(false);
        }
        fillValues(position, view);
        return view;
    }

    public void closeAllItems() {
        for (SwipeLayout swipeLayout : swipeLayouts.keySet()) {
            swipeLayout.close(true);
        }
    }
}
