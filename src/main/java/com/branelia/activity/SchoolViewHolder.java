/*
 * Holds the name TextView of one school row; init injects it from the row view by its ResId, and
 * bind fills it.
 */
package com.branelia.activity;

import android.view.View;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.HDSchoolModel;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class SchoolViewHolder {
	@ResId(R.id.district_name)
	TextView nameView;

	final SchoolListAcitity activity;
	
	SchoolViewHolder(SchoolListAcitity activity) {
		this.activity = activity;
	}
	
	void bind(int position, HDSchoolModel school) {
		// Row 0 is drawn bold, and since holders are reused the flag is cleared again for every
		// other position.
		this.nameView.getPaint().setFakeBoldText(position == 0);
		nameView.setText(school.name);
	}

	void init(View convertView) {
		Injector.inject(this, convertView);
	}
}
