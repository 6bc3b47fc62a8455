/*
 * Handles the server reply to a follow request for the child shown by one AttentionViewHolder. The
 * generic onSuccess and onFailed hooks cast the result to GyBaseResponse and forward it to the
 * typed methods; only a successful reply changes any state.
 */
package com.branelia.fragment;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

/**
 * 关注一个孩子之后的回调
 */
class AttentionCallback2 extends HttpCallback {
    /**
     * Holder whose child model and attention button this callback updates.
     */
    final AttentionViewHolder owner;

    AttentionCallback2(AttentionViewHolder owner) {
        super();
        this.owner = owner;
    }

    /**
     * A successful response sets focus to 1 and the button shows the followed image.
     */
    public void onAttentionSuccess(GyBaseResponse response) {
        if (response.isSuccess()) {
            owner.child.focus = 1;
            owner.attentionButton.setImageResource(R.drawable.children_attentioned);
        }
    }

    /**
     * A failure leaves focus and the button image as they were.
     */
    public void onAttentionFailed(GyBaseResponse response, Throwable t) {
    }

    @Override
    public void onFailed(Object result, Throwable e) {
        onAttentionFailed((GyBaseResponse) result, e);
    }

    @Override
    public void onSuccess(Object result) {
        onAttentionSuccess((GyBaseResponse) result);
    }
}
