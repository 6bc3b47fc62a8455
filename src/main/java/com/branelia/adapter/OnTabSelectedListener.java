/*
 * Callback that FragmentTabController invokes after showTab has switched to the given index.
 */
package com.branelia.adapter;

/**
 *
 * @discription tab切换监听接口
 */
public interface OnTabSelectedListener {
    public void onTabSelected(int newTabIndex);
}
