/*
 * Handles the reply to the medal request for MedalActivity. Both paths stop the loading indicator,
 * and only a successful response replaces the adapter's list.
 */
package com.branelia.library;

import com.branelia.network.response.MyMedalResponse;
import com.cyrerex.lib.http.HttpCallback;

class MyMedalCallback extends HttpCallback
{
    final MedalActivity activity;

    MyMedalCallback(MedalActivity medalactivity)
    {
        super();
        activity = medalactivity;
    }

    public void handleFailure(MyMedalResponse mymedalresponse, Throwable throwable)
    {
        // On failure the previously shown medal list stays in place.
        activity.showLoading(false);
    }

    public void handleSuccess(MyMedalResponse mymedalresponse)
    {
        activity.showLoading(false);
        if (mymedalresponse.isSuccess())
        {
            // The response is kept on the activity. The adapter list is then cleared and refilled
            // from medalListModels, so no earlier entries remain.
            activity.medalResponse = mymedalresponse;
            activity.medalAdapter.getList().clear();
            activity.medalAdapter.getList().addAll(activity.medalResponse.medalListModels);
            activity.medalAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailed(Object obj, Throwable throwable)
    {
        handleFailure((MyMedalResponse)obj, throwable);
    }

    @Override
    public void onSuccess(Object obj)
    {
        handleSuccess((MyMedalResponse)obj);
    }
}
