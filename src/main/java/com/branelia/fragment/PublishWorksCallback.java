/*
 * Event listener that refreshes the works list whenever it is notified, whatever Boolean value
 * arrives; a value that is not a Boolean fails the cast.
 */
package com.branelia.fragment;

import com.branelia.event.BooleanEventListener;

class PublishWorksCallback implements BooleanEventListener {

    final PublishWorksFragment fragment;

    PublishWorksCallback(PublishWorksFragment fragment) {
        this.fragment = fragment;
    }

    public void refreshWorks(Boolean value) {
        fragment.loadPage(true);
    }

    @Override
    public void notify(Object value) {
        refreshWorks((Boolean) value);
    }
}
