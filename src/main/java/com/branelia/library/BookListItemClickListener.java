/*
 * Handles taps on book list rows. Priced books go through an unlock or top-up flow based on the
 * user's balance, and free ones start playback at once, using the HDStoryModel at the tapped
 * position.
 */
package com.branelia.library;

import android.view.View;
import android.widget.AdapterView;

import com.branelia.AppState;
import com.branelia.network.model.HDStoryModel;
import com.branelia.utility.AlertDialogHelper;
import com.branelia.widget.UnlockPopupwindow;

class BookListItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final BookListActivity activity;

    BookListItemClickListener(BookListActivity booklistactivity)
    {
        super();
        activity = booklistactivity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // Stored first so the unlock or top-up callbacks created below can reach the tapped row's
        // holder through the activity.
        activity.tappedHolder = (BookAdapterHolder)view.getTag();
        if (((HDStoryModel)activity.bookList.get(i)).money > 0)
        {
            // The balance must be at least the price. With a price of 5, a balance of 5 opens the
            // unlock popup and a balance of 4 opens the insufficient-money dialog.
            if (AppState.getInstance().getCurrentUser().guaMoney.intValue() >= ((HDStoryModel)activity.bookList.get(i)).money)
            {
                UnlockPopupwindow.showPopupwindow(activity, ((HDStoryModel)activity.bookList.get(i)).money, new UnlockConfirmListener(this, i), ((HDStoryModel)activity.bookList.get(i)).title);
                return;
            } else
            {
                AlertDialogHelper.showInsufficientMoneyDialog(activity, new InsufficientMoneyListener(this, i));
                return;
            }
        } else
        {
            // A price of zero or less skips the balance check and opens the story by title, scene
            // id and version.
            WatchTvActivity.launch(activity, ((HDStoryModel)activity.bookList.get(i)).title, ((HDStoryModel)activity.bookList.get(i)).sceneId, ((HDStoryModel)activity.bookList.get(i)).version);
            return;
        }
    }
}
