/*
 * Caches one child row's avatar, name and age views. The adapter keeps it in the row's tag so a
 * recycled row skips the view lookups.
 */
package com.branelia.library;

import android.widget.ImageView;
import android.widget.TextView;

public class ParentModeChildViewHolder {
	final ParentModeChildrenAdapter adapter;
        ImageView avatar;
        TextView nameView;
        TextView ageView;

        public ParentModeChildViewHolder(ParentModeChildrenAdapter adapter) {
            this.adapter = adapter;
        }
    }
