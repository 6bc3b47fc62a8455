/*
 * Click handler that turns a tap into a back press on the attention fragment's hosting activity.
 */
package com.branelia.fragment;

import android.view.View;

class BackClickListener2 implements View.OnClickListener{
    final AttentionFragment fragment;

    BackClickListener2(AttentionFragment fragment){this.fragment = fragment;}
    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
