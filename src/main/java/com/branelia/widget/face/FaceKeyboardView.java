/*
 * A LinearLayout holding an eight-column GridView whose adapter gives one cell per face code plus
 * a final delete cell. Item clicks edit the EditText given to bindEditText and do nothing before
 * it is bound. An insert writes the code text, rebuilds the whole text through FaceData so codes
 * show as pictures, then puts the cursor after the new code.
 */
package com.branelia.widget.face;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Grid of chat faces with a delete key last. A tapped face goes into the bound text box at the
 * cursor, as long as the text stays within the box's length limit.
 */
public class FaceKeyboardView extends LinearLayout implements AdapterView.OnItemClickListener {
	private EditText editText;
	/**
	 * Counted in characters of code text, so a face costs its code's length, e.g. 4 for "[微笑]".
	 */
	private int maxLength;

	public FaceKeyboardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		GridView grid = new GridView(context);
		grid.setNumColumns(8);
		grid.setGravity(Gravity.CENTER);
		grid.setAdapter(new FaceAdapter());
		grid.setOnItemClickListener(this);
		addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void bindEditText(EditText editText, int maxLength) {
		this.editText = editText;
		this.maxLength = maxLength;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (editText == null) {
			return;
		}
		Editable text = editText.getText();
		// getSelectionStart gives -1 when there is no selection; clamped to 0, so the edit then
		// happens at the start.
		int cursor = Math.max(editText.getSelectionStart(), 0);
		// The position equal to the code count is the delete cell, the last one the adapter gives.
		if (position == FaceData.CODES.length) {
			// Delete: a face code just before the cursor goes as a whole, otherwise one character.
			if (cursor > 0) {
				int start = cursor - 1;
				for (String c : FaceData.CODES) {
					// Example: with text "hi[赞]" and the cursor at 5, the last three characters
					// equal "[赞]", so start becomes 2 and the whole code is deleted.
					if (cursor >= c.length() && text.subSequence(cursor - c.length(), cursor).toString().equals(c)) {
						start = cursor - c.length();
					}
				}
				text.delete(start, cursor);
			}
			return;
		}
		String code = FaceData.CODES[position];
		// A code that would pass the limit is dropped without notice: with 48 characters, limit 50
		// and a 4-character code, 52 > 50, so nothing is inserted.
		if (text.length() + code.length() <= maxLength) {
			text.insert(cursor, code);
			// setText replaces the whole text, and the cursor with it, so setSelection must follow
			// to place it after the inserted code.
			editText.setText(FaceData.getInstance().processTextForFace(editText, text.toString()));
			editText.setSelection(cursor + code.length());
		}
	}

	private class FaceAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return FaceData.CODES.length + 1;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Cells are 36 dp high and faces two thirds of that, e.g. 72 px cells with 48 px faces
			// at density 2.
			int size = (int) (36 * getResources().getDisplayMetrics().density);
			// convertView is never reused; each call builds a new view.
			if (position == FaceData.CODES.length) {
				TextView delete = new TextView(getContext());
				delete.setText("←");
				delete.setGravity(Gravity.CENTER);
				delete.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, size));
				return delete;
			}
			ImageView face = new ImageView(getContext());
			face.setImageDrawable(FaceData.getInstance().getFaceDrawable(position, size * 2 / 3));
			face.setScaleType(ImageView.ScaleType.CENTER);
			face.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, size));
			return face;
		}
	}
}
