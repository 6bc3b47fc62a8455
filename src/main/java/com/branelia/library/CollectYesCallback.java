/*
 * Receives the server reply to the collect request and brings MooreLibraryDetailActivity's collect
 * button, collected flag and song list in line with it.
 */
package com.branelia.library;

import com.branelia.channelmobileteacher.R;
import com.branelia.event.CollectChangedListener;
import com.branelia.event.EventBus;
import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

class CollectYesCallback extends HttpCallback
{
    final MooreLibraryDetailActivity activity;

    CollectYesCallback(MooreLibraryDetailActivity moorelibrarydetailactivity)
    {
        super();
        activity = moorelibrarydetailactivity;
    }

    public void handleCollectFailure(GyBaseResponse gybaseresponse, Throwable throwable)
    {
        // A failed request only clears the loading state, so the button image and collected flag
        // keep their old values.
        activity.showLoading(false);
    }

    public void handleCollected(GyBaseResponse gybaseresponse)
    {
        activity.showLoading(false);
        // The UI changes only when the response reports success. The same true value is posted as
        // in CollectNoCallback, so listeners learn of a change but not its direction.
        if (gybaseresponse.isSuccess())
        {
            activity.collectButton.setImageResource(R.drawable.collect_yes);
            activity.collected = true;
            EventBus.post(CollectChangedListener.class, Boolean.valueOf(true));
            activity.songAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailed(Object obj, Throwable throwable)
    {
        handleCollectFailure((GyBaseResponse)obj, throwable);
    }

    @Override
    public void onSuccess(Object obj)
    {
        handleCollected((GyBaseResponse)obj);
    }
}
