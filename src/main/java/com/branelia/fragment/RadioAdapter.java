/*
 * Grid adapter that shows the radio fragment's radioList as square cover tiles, marking the
 * current radio with a selection icon and a highlight background. Tile size comes from the screen
 * width: three tiles per row with four px_20 gaps. The size is applied only when a row view is
 * created; recycled views keep it through the holder stored in their tag.
 */
package com.branelia.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.branelia.AppEnvironment;
import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.MooerRadioModel;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

class RadioAdapter extends BaseAdapter{

	final MooreRadioFragment fragment;
	
	 RadioAdapter(MooreRadioFragment fragment) {
		this.fragment=fragment;
	}
	
	@Override
	public int getCount() {
		// radioList is read without a null check, so it must already exist when the grid first
		// asks for the count.
		return fragment.radioList.size();
	}
	
	@Override
	public Object getItem(int position) {
		return null;
	}
	
	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RadioViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflaterUtils.inflate(fragment.getActivity(), R.layout.item_mooer_radio);
			// Worked example: on a 1080-pixel-wide screen where px_20 resolves to 20 pixels, (1080
			// - 20*4) / 3 gives 333 pixels per tile. The dimension is truncated to int before it
			// is multiplied.
			int width =  (AppEnvironment.screenWidth-(int)fragment.getResources().getDimension(R.dimen.px_20)*4)/3;
			convertView.setMinimumHeight(width);
			holder = new RadioViewHolder(fragment);
			convertView.setTag(holder);
			
			holder.cover = (ImageView)convertView.findViewById(R.id.radio_cover);
			holder.background = (ImageView)convertView.findViewById(R.id.griy_bg);
			// The cover and the background get the same params object, so the highlight is exactly
			// the same size as the cover it sits behind.
			ViewGroup.LayoutParams params = holder.cover.getLayoutParams();
			params.width = (AppEnvironment.screenWidth-(int)fragment.getResources().getDimension(R.dimen.px_20)*4)/3;
			params.height = (AppEnvironment.screenWidth-(int)fragment.getResources().getDimension(R.dimen.px_20)*4)/3;
			holder.cover.setLayoutParams(params);
			holder.background.setLayoutParams(params);
			
			holder.selected = (ImageView)convertView.findViewById(R.id.radio_selected);
		} else {
			holder = (RadioViewHolder)convertView.getTag();
		}
		
		MooerRadioModel model = fragment.radioList.get(position);
		ImageProxy.displayImage(holder.cover, model.coverPath);
		// The current radio is matched by radioId rather than by object identity, so the selection
		// still shows after the list is reloaded with new model objects; currentRadio.radioId must
		// not be null whenever currentRadio is set.
		boolean current = fragment.currentRadio != null && fragment.currentRadio.radioId.equals(model.radioId);
		holder.selected.setVisibility(current ? View.VISIBLE : View.GONE);
	
		holder.background.setVisibility(current?View.VISIBLE:View.GONE);
		
		return convertView;
	}
}
