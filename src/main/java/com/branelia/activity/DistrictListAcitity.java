/*
 * Lets the user pick one district name from a list supplied by the caller and returns it.
 * startForResult puts the names under "extra0". onCreate inflates the layout, injects the views,
 * reads the list and binds it through an ArrayAdapter. A tap returns the chosen name under
 * "extra0" with RESULT_OK, while the title-bar back button finishes without setting a result.
 */
package com.branelia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.branelia.channelmobileteacher.R;
import com.branelia.widget.GyTitleBar;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

/**
 * 选择城市列表界面
 *
 */
public class DistrictListAcitity extends BaseFragmentActivity implements AdapterView.OnItemClickListener{
	
	@ResId(R.id.title_bar)
	private GyTitleBar titleBar;
	
	@ResId(R.id.listview)
	private ListView listView;
	
	/**
	 * This is replaced in readExtras by the list from the intent, so the adapter and onItemClick
	 * both index the caller's list.
	 */
	private ArrayList<String> districtNames = new ArrayList<String>();

	/** Lists districtNames; the chosen one comes back to activity as "extra0". */
	public static void startForResult(Activity activity, int requestCode, ArrayList<String> districtNames) {
		Intent intent = new Intent(activity, DistrictListAcitity.class);
		intent.putStringArrayListExtra("extra0", districtNames);
		activity.startActivityForResult(intent, requestCode);
	}
	
	
	private void readExtras(){
		districtNames = getIntent().getStringArrayListExtra("extra0");
	}
	
	
	private void initViews(){
		titleBar.setLeftVisiable(View.VISIBLE);
		titleBar.setLeftDrawable(R.drawable.icon_back);
		titleBar.setLeftBtnListener(new DistrictCloseListener());
		// The adapter wraps districtNames directly, so initViews must run after readExtras or it
		// would bind the empty initial list.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.item_district, R.id.district_name, districtNames);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_district_list);
		Injector.inject(this);
		
		readExtras();
		
		initViews();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The clicked position indexes the same list the adapter shows; for example, position 2
		// returns the third name passed to startForResult.
		String name = districtNames.get(position);
		Intent intent = new Intent();
		intent.putExtra("extra0", name);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}
	
	private class DistrictCloseListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			// Finishing here leaves the result code at the Activity default, RESULT_CANCELED.
			DistrictListAcitity.this.finish();
		}
	}
}
