/*
 * Lists either the user's comments or likes, chosen by the integer "from" extra, with ten entries
 * per page in a pull-to-refresh list. initViews reads the extra, sets the title and adapter mode,
 * and starts the first load. loadComments then picks the request from the same value: 0 asks for
 * comments and 1 asks for praise.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.adapter.CommentMessageAdapter;
import com.branelia.channelmobileteacher.R;
import com.branelia.network.api.MixvideoApi;
import com.branelia.network.model.ChildMessageModel;
import com.branelia.utility.Direction;
import com.branelia.utility.ViewEffectUtils;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class CommentListActivity extends BaseFragmentActivity {
    @ResId(R.id.titlebar_back)
    private ImageView backButton;
    @ResId(R.id.titlebar_title)
    private TextView titleText;

    @ResId(R.id.comment_lv)
    PullToRefreshListView listView;

    CommentMessageAdapter adapter;

    // 传过来的数值是代表 我的评论和我的赞
    private int from = 0;

    private ArrayList<ChildMessageModel> messages = new ArrayList<ChildMessageModel>();

    private void initViews() {
        final Intent intent = getIntent();
        if (intent.getExtras() != null) {
            // Without extras, from stays 0 and the screen shows comments.
            from = intent.getIntExtra("from", 0);
        }
        // Any value other than 0 gets the likes title.
        if (from == 0) {
            titleText.setText(getResources().getString(R.string.message_mycomment));
        } else {
            titleText.setText(getResources().getString(R.string.message_mylike));
        }

        backButton.setOnClickListener(new CommentListCloseListener(this));

        adapter = new CommentMessageAdapter(this);
        // The adapter gets the same mode value that picks the title and request.
        adapter.setDisplayMode(from, true);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new CommentListRefreshListener(this));

        // The first load runs only after the adapter exists, because paging reads the adapter's
        // message list.
        loadComments(true);
    }

    public static void start(Context context, int from) {
        Intent intent = new Intent(context, CommentListActivity.class);
        intent.putExtra("from", from);
        ViewEffectUtils.startActivityWithAnimation(context, intent, Direction.HORIZONTAL);
    }

    final void loadComments(boolean initialize) {
        int pageNo;
        if (initialize) {
            pageNo = 1;
        } else {
            // Counts the adapter's messages, not the messages field; for example, 30 messages
            // gives page 4.
            int size = adapter.getMessages().size(); // 当前的数据的大小
            pageNo = size / 10 + 1 + (size % 10 > 0 ? 1 : 0);
        }
        showLoading(true);
        // A from value other than 0 or 1 shows the indicator but sends no request.
        if (from == 0) {
            MixvideoApi.getMixvideoCommentList("", pageNo, 10, new CommentListLoadCallback(this, initialize));
        }
        if (from == 1) {
            MixvideoApi.getMixvideoPraiseList("", pageNo, 10, new CommentPraiseLoadCallback(this, initialize));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);
        Injector.inject(this);
        initViews();
    }

}
