/*
 * Callback for clicks on a classify row or its cover, given the clicked view and the row position.
 */
package com.branelia.adapter;

import android.view.View;

/**
 *
 * @discription 分类item点击监听接口
 */
public interface OnClassifyItemClickListener {
    public void onItemClick(View view, int position);
}
