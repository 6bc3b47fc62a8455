package com.branelia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.adapter.CommentAdapter;
import com.branelia.channelmobileteacher.R;
import com.branelia.network.api.MessageRequest;
import com.branelia.receiver.GexinPushReceiver;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * The messages sent to the default child, under two rows that open my comments and my likes.
 * 10 messages a page.
 */
public class CommentListFragment extends BaseFragment {

    @ResId(R.id.titlebar_back)
    private ImageView backButton;
    @ResId(R.id.titlebar_title)
    private TextView titleText;
    @ResId(R.id.comment_lv)
    PullToRefreshListView refreshListView;

    CommentAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_comment_list, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Injector.inject(this, view);
        titleText.setText(R.string.message_title);
        backButton.setOnClickListener(new CommentCloseListener(this));

        adapter = new CommentAdapter(getActivity());
        // a comment pushed since the last visit shows the dot on the comments row
        adapter.setCommentRedPoint(GexinPushReceiver.isPl());
        refreshListView.setAdapter(adapter);
        refreshListView.setOnRefreshListener(new CommentRefreshListener(this));
        loadMessages(true);
    }

    /**
     * A refresh asks for page 1; otherwise the page after the messages already listed.
     */
    void loadMessages(boolean refresh) {
        int page = refresh ? 1 : adapter.getMessages().size() / 10 + 1;
        showLoading(true);
        MessageRequest.getOne2AllMessageList(page, 10, new CommentLoadCallback(this, refresh));
    }
}
