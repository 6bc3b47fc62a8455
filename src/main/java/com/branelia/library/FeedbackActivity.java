/*
 * Shows feedback messages in a pull-to-refresh list, ten per page, with an input box, a send
 * button and an extra title-bar button. initViews wires the listeners and loads the first page.
 * sendFeedback submits the typed text only when the box is not empty, and callbacks that receive
 * this activity handle the list and submit responses.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.api.CommentApi;
import com.branelia.network.model.HDFeedbackModel;
import com.branelia.utility.Direction;
import com.branelia.utility.ViewEffectUtils;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class FeedbackActivity extends BaseFragmentActivity {
    @ResId(R.id.titlebar_back)
    private ImageView backButton;
    @ResId(R.id.titlebar_title)
    private TextView titleText;
    @ResId(R.id.titlebar_linkqq)
    private ImageView linkQqButton;

    @ResId(R.id.plv)
    PullToRefreshListView listView;

    @ResId(R.id.inputfeedbcak)
    EditText inputEdit;

    @ResId(R.id.sendfeedback)
    private ImageView sendButton;

    FeedbackAdapter adapter;

    ArrayList<HDFeedbackModel> feedbackList = new ArrayList<HDFeedbackModel>();

    private void initViews() {
        titleText.setText(R.string.feedback);
        backButton.setOnClickListener(new FeedbackBackListener(this));
        linkQqButton.setOnClickListener(new FeedbackLinkQqListener(this));
        sendButton.setOnClickListener(new FeedbackSendListener(this));
        adapter = new FeedbackAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new FeedbackRefreshListener(this));
        loadFeedback(true);
    }

    public static void start(Context context) {
        ViewEffectUtils.startActivityWithAnimation(context, new Intent(context, FeedbackActivity.class),
                Direction.HORIZONTAL);
    }

    final void loadFeedback(boolean refresh) {
        int pageNum;
        if (refresh) {
            pageNum = 1;
        } else {
            int feedbackNum = feedbackList.size();
            // Example: 10 messages held gives 10 / 10 + 1 + 0 = page 2.
            pageNum = feedbackNum / 10 + 1 + (feedbackNum % 10 > 0 ? 1 : 0);
        }
        showLoading(true);
        CommentApi.getCommentList(pageNum, 10, new FeedbackListCallback(this, refresh));
    }

    private String getInputText() {
        // Turns empty input into null, so both count as nothing to send.
        return TextUtils.isEmpty(inputEdit.getText().toString()) ? null : inputEdit.getText().toString();
    }

    final void sendFeedback() {
        // Empty input sends nothing and shows no indicator; the text is read again for the request
        // itself.
        if (!TextUtils.isEmpty(getInputText())) {
            showLoading(true);

            CommentApi.saveStuComment(getInputText(), new FeedbackSubmitCallback(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_feedback);
        Injector.inject(this);
        initViews();
    }
}
