/*
 * Closes the book list screen: each click on the bound view finishes the BookListActivity passed
 * in at construction.
 */
package com.branelia.library;

import android.view.View;

class BookListCloseListener
    implements android.view.View.OnClickListener
{
    final BookListActivity activity;

    BookListCloseListener(BookListActivity booklistactivity)
    {
        super();
        activity = booklistactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}
