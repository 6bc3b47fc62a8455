/*
 * Base list adapter that marks the selected row in one of two ways: an overlay frame drawn above
 * the row, or a gray filter on a tagged background view. Subclasses build each row in
 * createItemView, and bindClickEffect records which view carries the mark. getView then, in
 * overlay mode, wraps the row in a RelativeLayout and adds a GyTopFrameView sized and placed over
 * that view. updateItemEffect shows or clears the mark by comparing the row's position with
 * selectedPosition. Nothing is applied until setAdapterView supplies the list, which also receives
 * item clicks in gray-filter mode.
 */
package com.branelia.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.branelia.utility.ViewEffectUtils;
import com.branelia.widget.GyTopFrameView;

public abstract class ClickEffectAdapter extends BaseAdapter {
    //hasClickEffect = true时，通过顶层的GyTopFrameView来提示用户点击了该View。
    private boolean hasClickEffect = false;

    /**
     * -1 means no row is highlighted. The setter does not redraw anything, so the list must rebind
     * its rows before a change shows.
     */
    private int selectedPosition = -1;//默认没有点中项

    public void setSelectedPosition(int seletedPosition) {
        this.selectedPosition = seletedPosition;
    }

    /**
     * Subclass hook that builds the row; getView then wraps or decorates whatever it returns.
     */
    public abstract View createItemView(int position, View convertView, ViewGroup parent);


    /**
     * Adds up margins and ancestor paddings into lp so the overlay lands on targetView inside
     * rootView. It walks from targetView up through its parents and stops before rootView, so the
     * root's own padding and margins are not counted. Only left and top offsets accumulate;
     * rightMargin and bottomMargin stay at zero.
     */
    private static void applyLayoutOffsets(View rootView, View targetView, RelativeLayout.LayoutParams lp) {
        View curView = targetView;


        while (curView != null) {
            // The target's own padding does not shift it; only the padding of its ancestors does.
            if (curView != targetView) {
                lp.leftMargin += curView.getPaddingLeft();
                lp.topMargin += curView.getPaddingTop();
            }

            //计算类似match_parent这种情况的宽高
            if (curView.getLayoutParams() != null) {
                // A negative width means MATCH_PARENT or WRAP_CONTENT, so the first view up the
                // chain with a fixed width supplies it, minus the offsets gathered so far.
                // Example: a MATCH_PARENT target with left margin 10, inside a parent 300 wide
                // with left padding 5, ends with width 300 - 15 = 285.
                if (lp.width < 0) {
                    if (curView.getLayoutParams().width > 0) {
                        lp.width = curView.getLayoutParams().width - lp.leftMargin - lp.rightMargin;
                    }
                }

                if (lp.height < 0) {
                    if (curView.getLayoutParams().height > 0) {
                        lp.height = curView.getLayoutParams().height - lp.topMargin - lp.bottomMargin;
                    }
                }
            }

            // Margins are read only from RelativeLayout and LinearLayout parameters; other
            // parameter types add nothing here.
            if (curView.getLayoutParams() != null && curView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams curParams = (RelativeLayout.LayoutParams) curView.getLayoutParams();
                lp.leftMargin += curParams.leftMargin;
                lp.topMargin += curParams.topMargin;

                // For the target itself, its declared width and height replace the values computed
                // just above.
                if (curView == targetView) {
                    lp.width = curParams.width;
                    lp.height = curParams.height;
                }
            }

            if (curView.getLayoutParams() != null && curView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams curParams = (LinearLayout.LayoutParams) curView.getLayoutParams();
                lp.leftMargin += curParams.leftMargin;
                lp.topMargin += curParams.topMargin;

                if (curView == targetView) {
                    lp.width = curParams.width;
                    lp.height = curParams.height;
                }
            }

            // The walk ends at rootView or at a view that has no parent.
            curView = (View) curView.getParent();
            if (curView == null || curView == rootView) {
                break;
            }
        }
    }


    /**
     * Applies the current selection state to one row, and does nothing until setAdapterView has
     * been called.
     */
    public void updateItemEffect(int position, View itemView) {
        if (null == adapterView) {
            return;
        }

        // The background view is found by the tag that bindClickEffect sets in overlay mode.
        View backView = itemView.findViewWithTag("item_clicked_effect_back");

        if (hasClickEffect) {
            GyTopFrameView frameView = (GyTopFrameView) itemView.findViewWithTag("item_top_frame");
            if (frameView != null) {
                // Hands the background view to the frame, which is visible only on the selected
                // row; postInvalidate requests a redraw.
                frameView.setBackDrawable(backView);

                if (position == selectedPosition) {
                    frameView.setVisibility(View.VISIBLE);
                } else {

                    frameView.setVisibility(View.INVISIBLE);
                }

                frameView.postInvalidate();
            }
        } else {
            // Without the overlay, the selected row's background is grayed and every other row's
            // is cleared, so a recycled row loses an old highlight.
            if(backView != null) {
                if (position == selectedPosition) {
                    ViewEffectUtils.applyGrayFilter(backView);
                } else {
                    ViewEffectUtils.clearGrayFilter(backView);
                }
            }
        }
    }

    /**
     * The mode flag is stored adapter-wide before the null checks, so even a call that returns
     * early changes the mode for later rows. In overlay mode backView is only tagged for getView
     * to find. Otherwise a click on backView is reported to the list as an item click on rootView.
     */
    public void bindClickEffect(final View rootView, final int position,
                                View backView, boolean hasClickEffect) {
        this.hasClickEffect = hasClickEffect;
        if (null == backView || null == adapterView) {
            return;
        }

        if (this.hasClickEffect) {
            backView.setTag("item_clicked_effect_back");
        } else {
            backView.setOnClickListener(new EffectItemClickListener(this, rootView, position));
        }
    }

    /**
     * The list that hosts this adapter. It receives item clicks and must be set before any effect
     * is applied.
     */
    AdapterView adapterView;

    public void setAdapterView(AdapterView adapterView) {
        this.adapterView = adapterView;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = createItemView(position, convertView, parent);
        RelativeLayout rootView;

        // Overlay mode needs a RelativeLayout root to stack the frame above the row, so any other
        // row type is wrapped in a new one.
        if (this.hasClickEffect) {
            if (!(itemView instanceof RelativeLayout)) {
                rootView = new RelativeLayout(itemView.getContext());
                rootView.addView(itemView);
            } else {
                rootView = (RelativeLayout) itemView;
            }

            View backView = rootView.findViewWithTag("item_clicked_effect_back");
            // The frame is added only once per root: a recycled root that already holds one keeps
            // it, with its earlier layout.
            if (backView != null && rootView.findViewWithTag("item_top_frame") == null) {
                GyTopFrameView frameView = new GyTopFrameView(itemView.getContext());
                frameView.setTag("item_top_frame");


                // Starts as MATCH_PARENT and is narrowed by applyLayoutOffsets to the background
                // view's offset and size.
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

                applyLayoutOffsets(rootView, backView, lp);

                // Hidden at first; updateItemEffect then sets visibility from the selected
                // position.
                frameView.setVisibility(View.INVISIBLE);
                rootView.addView(frameView, lp);
            }

            updateItemEffect(position, rootView);
            return rootView;
        } else {
            updateItemEffect(position, itemView);
            return itemView;
        }
    }
}
