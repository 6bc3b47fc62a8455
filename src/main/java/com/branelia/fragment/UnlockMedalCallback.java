/*
 * HTTP callback for the medal unlock request. On success it charges the list's lock price to the
 * current user's balance, marks every medal in the list as owned, reloads the carousel and hides
 * the unlock button. An error code of 403 instead opens the buy dialog, whose button leads to the
 * buy page. Any other unsuccessful reply, and a failure, only hide the loading indicator.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.AppState;
import com.branelia.network.model.HDUserModel;
import com.branelia.network.model.MedalModel;
import com.branelia.network.response.GyBaseResponse;
import com.branelia.utility.AlertDialogHelper;
import com.cyrerex.lib.http.HttpCallback;

import java.util.Iterator;

class UnlockMedalCallback extends HttpCallback {
    final MedalListFragment fragment;

    UnlockMedalCallback(MedalListFragment fragment) {
        this.fragment = fragment;
    }

    public void handleSuccess(GyBaseResponse response) {
        fragment.showLoading(false);
        if (response.isSuccess()) {
            HDUserModel me = AppState.getInstance().getCurrentUser();
            // The balance is reduced locally by lockMoney, so a balance of 50 and a price of 20
            // leave 30.
            me.guaMoney -= fragment.medalListModel.lockMoney;
            // 成就全部设置为拥有
            Iterator<MedalModel> iter = fragment.medalListModel.medalModels
                    .iterator();
            // Sets isHave to 1 on each medal in place, so the carousel receives these same updated
            // objects.
            while (iter.hasNext()) {
                iter.next().isHave = 1;
            }

            fragment.carousel.setData(fragment.medalListModel.medalModels);
            fragment.unlockButton.setVisibility(View.GONE);

        } else if (response.errorCode == 403) {
            // BuyPageClickListener keeps this callback so it can reach the fragment's parent
            // activity.
            AlertDialogHelper.showBuyDialog(fragment.getActivity(),
                    new BuyPageClickListener(this));
        }
    }

    public void handleFailure(GyBaseResponse response, Throwable error) {
        fragment.showLoading(false);
    }

    @Override
    public void onFailed(Object o, Throwable e) {
        handleFailure((GyBaseResponse) o, e);
    }

    @Override
    public void onSuccess(Object o) {
        handleSuccess((GyBaseResponse) o);
    }

}
