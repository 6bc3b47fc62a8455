/*
 * Replacement for woozzu's IndexableListView (a list with a letter index, not available here): a
 * ListView that, with fast scroll enabled, shows its adapter's sections (a SectionIndexer) down its
 * right edge in place of the platform's fast scroller and, when a letter there is touched, jumps to
 * that letter's section.
 */
package com.woozzu.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

public class IndexableListView extends ListView {
    private final Paint indexPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean indexEnabled;
    private boolean indexing;

    public IndexableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        indexPaint.setColor(Color.DKGRAY);
        indexPaint.setTextAlign(Paint.Align.CENTER);
        indexPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    public void setFastScrollEnabled(boolean enabled) {
        indexEnabled = enabled;
        invalidate();
    }

    private Object[] sections() {
        ListAdapter adapter = getAdapter();
        if (indexEnabled && adapter instanceof SectionIndexer) {
            Object[] sections = ((SectionIndexer) adapter).getSections();
            return sections == null ? new Object[0] : sections;
        }
        return new Object[0];
    }

    private float indexWidth() {
        return indexPaint.getTextSize() * 2;
    }

    /**
     * Draws only the section letters on the bare list, whereas woozzu's list also draws a shaded
     * index bar and, while the index is touched, a large preview of the current letter.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        Object[] sections = sections();
        float step = (float) getHeight() / Math.max(1, sections.length);
        for (int i = 0; i < sections.length; i++) {
            canvas.drawText(String.valueOf(sections[i]), getWidth() - indexWidth() / 2,
                    step * i + (step + indexPaint.getTextSize()) / 2, indexPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Object[] sections = sections();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            indexing = sections.length > 0 && event.getX() >= getWidth() - indexWidth();
        }
        if (!indexing) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            indexing = false;
        } else {
            int section = (int) (event.getY() * sections.length / Math.max(1, getHeight()));
            section = Math.max(0, Math.min(sections.length - 1, section));
            setSelection(((SectionIndexer) getAdapter()).getPositionForSection(section));
        }
        return true;
    }
}
