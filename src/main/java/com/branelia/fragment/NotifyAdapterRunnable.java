/*
 * Runnable that tells the adapter of the focus listener's fragment that its data changed.
 */
package com.branelia.fragment;

class NotifyAdapterRunnable implements Runnable {
    final ChildFocusListener2 owner;

    NotifyAdapterRunnable(ChildFocusListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.adapter.notifyDataSetChanged();
    }
}
