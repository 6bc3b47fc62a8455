/*
 * Lets the user exchange an entered amount of coins, shows a balance passed in by the caller, and
 * lists past exchanges ten per page. onCreate reads the "num" extra before initViews so the
 * balance text can show it. A first-run flag in shared preferences then schedules a one-time
 * delayed task. Exchange and history requests report back through callbacks that receive this
 * activity.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.analytics.StatsKeys;
import com.branelia.channelmobileteacher.R;
import com.branelia.network.api.ExchangeApi;
import com.branelia.network.model.ConverGuabiModel;
import com.branelia.utility.Direction;
import com.branelia.utility.ViewEffectUtils;
import com.branelia.widget.DialogGameShowImg;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.SharedPreferencesUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class ConvertGuaBiActivity extends BaseFragmentActivity {
    @ResId(R.id.titlebar_back)
    private ImageView backButton;
    @ResId(R.id.titlebar_rightimgbtn)
    private ImageView helpButton;
    @ResId(R.id.titlebar_title)
    private TextView titleText;
    @ResId(R.id.convert_edit)
    EditText amountInput;
    @ResId(R.id.convert_btn)
    private TextView convertButton;
    @ResId(R.id.naili_num)
    TextView balanceText;
    @ResId(R.id.plv)
    PullToRefreshListView listView;
    @ResId(R.id.cur_guabi)
    TextView balanceLabel;

    /**
     * The value from the "num" extra, shown in balanceText; it is 0 when the intent carries no
     * extras.
     */
    int balance;
    ConvertGuaBiAdapter adapter;
    ArrayList<ConverGuabiModel> historyList = new ArrayList<ConverGuabiModel>();

    private void initViews() {
        backButton.setOnClickListener(new ConvertGuaBiCloseListener(this));
        // Resizes the right title-bar button to the px_42 dimension in both directions and shows
        // it with the help icon.
        helpButton.getLayoutParams().width = (int) getResources().getDimension(R.dimen.px_42);
        helpButton.getLayoutParams().height = (int) getResources().getDimension(R.dimen.px_42);
        helpButton.setVisibility(View.VISIBLE);
        helpButton.setImageResource(R.drawable.btn_exchange_help);
        helpButton.setOnClickListener(new ConvertGuaBiRefreshListener(this));
        titleText.setText(R.string.exchange_coin);

        // Needs balance to be set before initViews runs, which onCreate does.
        balanceText.setText(String.valueOf(balance));

        convertButton.setOnClickListener(new ConvertGuaBiSubmitListener(this));

        adapter = new ConvertGuaBiAdapter(this, this);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new ConvertGuaBiPullRefreshListener(this));
        loadHistory(true);
    }

    final void exchangeGuaBi(int guaBiNum) {
        showLoading(true);
        // The amount also goes to the callback, which then has it when the response arrives.
        ExchangeApi.exchangeMoney(guaBiNum, new ConvertGuaBiExchangeCallback(this, guaBiNum));
    }

    public static void start(Context context, int num) {
        Intent intent = new Intent(context, ConvertGuaBiActivity.class);
        intent.putExtra("num", num);
        ViewEffectUtils.startActivityWithAnimation(context, intent, Direction.HORIZONTAL);
    }

    final void loadHistory(boolean initialize) {
        int pageNo;
        if (initialize) {
            pageNo = 1;
        } else {
            int size = historyList.size(); // 当前的数据的大小
            // Example: 10 entries held gives 10 / 10 + 1 + 0 = page 2.
            pageNo = size / 10 + 1 + (size % 10 > 0 ? 1 : 0);
        }
        ExchangeApi.getExchangeMoneyList(pageNo, 10, new ConvertGuaBiListCallback(this, initialize));
        // The request is sent before the indicator is shown.
        showLoading(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convert);
        Injector.inject(this);
        final Intent intent = getIntent();
        if (intent.getExtras() != null) {
            // Without extras, balance stays 0.
            balance = intent.getIntExtra("num", 0);
        }
        initViews();

        // Defaults to true so the first visit runs the task, and it is set to false at once so
        // later visits skip it.
        if (SharedPreferencesUtils.getBoolean("show_exchange_coin", true)) {
            SharedPreferencesUtils.putBoolean("show_exchange_coin", false);
            // Posted on the activity's handler to run 100 ms later, after the views are set up.
            getHandler().postDelayed(new ConvertGuaBiLoadTask(this), 100);
        }
        setPageName(StatsKeys.p14Key);
    }

    final void showExchangeHelpDialog() {
        // Shows the exchange help image as a popup centered on the window's root view.
        new DialogGameShowImg(this, null, R.drawable.notify_exchange_guabi, -1, -1).showAtLocation(
                getWindow().getDecorView().getRootView(), Gravity.CENTER, 0, 0);
    }
}
