/*
 * Keeps the fragment's child list in step with a child whose focus flag changed: the event's model
 * is matched by childrenId and its focus value is copied onto the matching entry in the fragment's
 * `children`. For each match, a NotifyAdapterRunnable is posted to the fragment's handler so the
 * follow-up runs on that handler's thread, not inside the event callback.
 */
package com.branelia.fragment;

import com.branelia.event.ChildUpdateListener;
import com.branelia.network.model.HDChildrenModel;

import java.util.Iterator;

class ChildFocusListener2 implements ChildUpdateListener {
    final AttentionFragment fragment;

    ChildFocusListener2(AttentionFragment attentionFragment) {
        this.fragment = attentionFragment;
    }

    public void onChildUpdated(HDChildrenModel hDChildrenModel) {
        Iterator it = this.fragment.children.iterator();
        while (it.hasNext()) {
            HDChildrenModel child = (HDChildrenModel) it.next();
            // Every entry is checked, so duplicate ids each get the new focus value and each post
            // their own runnable.
            if (child.childrenId == hDChildrenModel.childrenId) {
                child.focus = hDChildrenModel.focus;
                this.fragment.getHandler().post(new NotifyAdapterRunnable(this));
            }
        }
    }

    @Override
    public void notify(Object o) {
        // The dispatcher passes an untyped payload, so anything other than an HDChildrenModel
        // fails here with a ClassCastException.
        onChildUpdated((HDChildrenModel) o);
    }
}
