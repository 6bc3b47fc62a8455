/*
 * Receives the server reply to the uncollect request and brings MooreLibraryDetailActivity's
 * collect button, collected flag and song list in line with it.
 */
package com.branelia.library;

import com.branelia.channelmobileteacher.R;
import com.branelia.event.CollectChangedListener;
import com.branelia.event.EventBus;
import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

class CollectNoCallback extends HttpCallback
{
    final MooreLibraryDetailActivity activity;

    CollectNoCallback(MooreLibraryDetailActivity moorelibrarydetailactivity)
    {
        super();
        activity = moorelibrarydetailactivity;
    }

    public void handleUncollectFailure(GyBaseResponse gybaseresponse, Throwable throwable)
    {
        // A failed request only clears the loading state, so the button image and collected flag
        // keep their old values.
        activity.showLoading(false);
    }

    public void handleUncollected(GyBaseResponse gybaseresponse)
    {
        activity.showLoading(false);
        // The UI changes only when the response reports success. The posted value is true, as in
        // CollectYesCallback, so listeners learn that a change happened but not which way.
        if (gybaseresponse.isSuccess())
        {
            activity.collectButton.setImageResource(R.drawable.collect_no);
            activity.collected = false;
            EventBus.post(CollectChangedListener.class, Boolean.valueOf(true));
            activity.songAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailed(Object obj, Throwable throwable)
    {
        handleUncollectFailure((GyBaseResponse)obj, throwable);
    }

    @Override
    public void onSuccess(Object obj)
    {
        handleUncollected((GyBaseResponse)obj);
    }
}
