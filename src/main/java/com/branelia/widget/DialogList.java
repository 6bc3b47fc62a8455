/*
 * Shows a list of strings in a dialog, built from the constructor's items and reported to the
 * caller's click listener. The constructor copies each string into a one-key map that
 * SimpleAdapter binds to the row's name view. It then calls init, which inflates the layout, sizes
 * the list from the item count, injects the views and wires the clicks. Tapping a row forwards the
 * click and then closes the dialog, while the close button only closes it.
 */
package com.branelia.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.branelia.channelmobileteacher.R;
import com.cyrerex.lib.utils.DisplayUtil;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;
import java.util.HashMap;

public class DialogList extends Dialog {
	/**
	 * The map key that SimpleAdapter binds to the row text view.
	 */
	private static final String TAG_TEXT = "item_name";

	@ResId(R.id.listview)
	private ListView listView;
	@ResId(R.id.dialog_close_btn)
	private ImageView closeBtn;

	/**
	 * Field initializers run right after super(), so this list exists before the constructor loop
	 * fills it.
	 */
	private ArrayList<HashMap<String, String>> itemValues = new ArrayList<HashMap<String, String>>();

	AdapterView.OnItemClickListener itemClickListener;

	public DialogList(Context context, ArrayList<String> items, AdapterView.OnItemClickListener listener) {
		super(context, R.style.Transparent_Dialog);

		// Items must be copied before init runs, because init reads itemValues.size() to set the
		// list height.
		for (String string : items) {
			HashMap<String, String> item = new HashMap<String, String>();
			item.put(TAG_TEXT, string);

			itemValues.add(item);
		}

		itemClickListener = listener;

		init();
	}

	private void initView() {
		closeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		SimpleAdapter adapter = new SimpleAdapter(getContext(), itemValues, R.layout.dialog_list_item,
				new String[] { TAG_TEXT }, new int[] { R.id.dialog_list_item_name });

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// With no listener, a row tap does nothing, and the dialog stays open.
				if (itemClickListener != null) {
					itemClickListener.onItemClick(parent, view, position, id);

					dismiss();
				}
			}
		});
	}

	protected void init() {
		View v = LayoutInflaterUtils.inflate(getContext(), R.layout.dialog_list, null);

		// the list shows at most 5 rows of 55dp each
		View listLayout = v.findViewById(R.id.listview_layout);
		ViewGroup.LayoutParams params= listLayout.getLayoutParams();
		if(params != null){
			int unitH = DisplayUtil.dip2px(getContext(), 55);
			// For example, 3 items give 3 × 55dp and 8 items give 5 × 55dp, so the list scrolls.
			// An empty list gets height 0.
			params.height = unitH * (itemValues.size() <=5? itemValues.size():5);
		}
		listLayout.setLayoutParams(params);

		setContentView(v);
		// Injection must follow setContentView and come before initView, which uses listView and
		// closeBtn.
		Injector.inject(this, v);
		initView();
	}
}
