/*
 * Shows a monthly reading-record calendar: a day grid, per-day totals and a list of the selected
 * day's records, with arrows to step between months. onCreate injects the views and wires the
 * listeners. initToday then selects today and calls showMonth, which recomputes the grid layout
 * fields, rebuilds dateKey and requests the month's records. The fields year, month, day, dateKey,
 * daysInMonth and firstWeekday are state that helper classes read through the activity reference
 * passed to them. startYear/startMonth and endYear/endMonth bound month navigation once
 * parseStartDate and parseEndDate have run on startDate and endDate. Touches on the grid also feed
 * a GestureDetector, so gestures are seen alongside item clicks.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.event.RecordObserver;
import com.branelia.network.api.RecordApi;
import com.branelia.network.model.DayRecordModel;
import com.branelia.network.response.DayRecordResponse;
import com.branelia.network.response.MonthRecordResponse;
import com.branelia.utility.Direction;
import com.branelia.utility.DateUtils;
import com.branelia.utility.ResourceUtils;
import com.branelia.utility.ViewEffectUtils;
import com.branelia.widget.AllShowGridView;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class ReadRecordActivity extends BaseFragmentActivity implements View.OnTouchListener{
	
	public static int requestCode = 1011;
	
	@ResId(R.id.titlebar_back)
	private ImageView backButton;
	@ResId(R.id.titlebar_title)
	private TextView titleView;
	@ResId(R.id.titlebar_rightimgbtn_oreder)
	private ImageView orderButton;
	
	@ResId(R.id.texttimes)
	TextView timesText;
	@ResId(R.id.textsentences)
	TextView sentencesText;
	@ResId(R.id.textwords)
	TextView wordsText;
	
	@ResId(R.id.daygrid)
	private AllShowGridView dayGrid;
	@ResId(R.id.premonth)
	private ImageView preMonthButton;
	@ResId(R.id.yearmonth)
	private TextView yearMonthText;
	@ResId(R.id.nextmonth)
	private ImageView nextMonthButton;

	@ResId(R.id.dayrecordplv)
	ListView dayRecordList;
	
	MonthRecordResponse monthRecord;
	DayRecordResponse dayRecord;
	DayRecordModel dayRecordModel;
	DayGridAdapter dayAdapter;
	RecordListAdapter recordAdapter;
	/**
	 * The displayed month and the selected day. showMonth keeps day within 1..daysInMonth, and
	 * buildDateKey formats these three as yyyyMMdd into dateKey.
	 */
	int year;
	int month;
	int day;
	String dateKey;
	/**
	 * daysInMonth and firstWeekday (a 1-7 column from getWeekIndex) are recomputed by every
	 * showMonth call before the grid is refreshed.
	 */
	int daysInMonth;
	int firstWeekday;
	
	private int todayYear;
	private int todayMonth;
	private int todayDay;
	/**
	 * Navigation bounds are filled by parseStartDate and parseEndDate; until then they hold 0.
	 */
	private int startYear;
	private int startMonth;
	private int endYear;
	private int endMonth;
	
	String startDate;
	String endDate;
	@ResId(R.id.opus_fb_yes)
	TextView feedbackYesText;
	@ResId(R.id.opus_fb_no)
	TextView feedbackNoText;
	
	@ResId(R.id.go_works)
	private RelativeLayout goWorksLayout;
	
	public int duration = 300;
	
	RecordObserver recordObserver = new ReadRecordCardListener(this);
	
	/**
	 * Set in onPause and cleared in onResume, so the month is refetched only when returning to
	 * this screen, not on the first resume after onCreate.
	 */
	private boolean paused = false;
	
	private String pushPage;
	
	/**
	 * Returns the weekday column index (1-7) of a date given as yyyy-m-d.
	 */
	private int getWeekIndex(String date){
		int index = 0;
		// Matches the weekday name against resource strings in a fixed order, and the first string
		// contained wins. A name matching none of the six checked strings maps to 7.
		String week = DateUtils.getWeekOfDate(date);
		if(week.contains(ResourceUtils.getString(R.string.app_str1037))){
			index = 6;
		}else if(week.contains(ResourceUtils.getString(R.string.app_str1038))){
			index = 5;
		}else if(week.contains(ResourceUtils.getString(R.string.app_str1039))){
			index = 4;
		}else if(week.contains(ResourceUtils.getString(R.string.app_str1040))){
			index = 3;
		}else if(week.contains(ResourceUtils.getString(R.string.app_str1041))){
			index = 2;
		}else if(week.contains(ResourceUtils.getString(R.string.app_str1042))){
			index = 1;
		}else{
			index = 7;
		}
		return index;
	}
	private GestureDetector gestureDetector = null;
	
	private void initViews() {
		
		Intent intent = getIntent();
        // push_page is read only when extras exist. A value of "opus" opens the works manager
        // right after the list adapter is set up.
        if(intent.getExtras() != null){
        	pushPage = intent.getStringExtra("push_page");
        }
		
		titleView.setText("耐力值");
		orderButton.setVisibility(View.VISIBLE);
		orderButton.setImageResource(R.drawable.nlz_convert_selector);
		orderButton.setOnClickListener(new ReadRecordConvertClickListener(this));
		backButton.setOnClickListener(new ReadRecordCloseListener(this));
		goWorksLayout.setOnClickListener(new ReadRecordWorksClickListener(this));
		preMonthButton.setOnClickListener(new ReadRecordClearListener(this));
		nextMonthButton.setOnClickListener(new ReadRecordResetListener(this));
		
		// Posted to the handler rather than run inline, so it runs on a later message-loop turn,
		// after this setup finishes.
		getHandler().post(new ProductionCountUpdater(this));
		
		dayAdapter = new DayGridAdapter(this);
		dayGrid.setAdapter(dayAdapter);
		dayGrid.setOnItemClickListener(new RecordItemClickListener(this));
		
		// Touches on the day grid are forwarded to the gesture detector
		dayGrid.setOnTouchListener(this);

		recordAdapter = new RecordListAdapter(this);
		dayRecordList.setAdapter(recordAdapter);
		
		if("week".equals(pushPage)){
		}
		if("opus".equals(pushPage)){
			WorksManagerActivity.start(this);
		}
	}
	
	
	private void showMonth(int year,int month){
		this.year = year;
		this.month = month;
		// Example: month 2 of 2023 gives 28 days. A selected day of 31 is clamped to 28 before
		// dateKey is built, so the key stays a valid date.
		daysInMonth = DateUtils.getDaysOfMonth(this.year,this.month);
		// The first-of-month string is unpadded, e.g. "2023-2-1", matching the yyyy-m-d form
		// getWeekIndex takes.
		firstWeekday = getWeekIndex(""+this.year+"-"+this.month+"-1");
		if(day>daysInMonth){
			day = daysInMonth;
		}
		// Refreshes the grid after daysInMonth and firstWeekday change. dayAdapter must already
		// exist, which is why initViews runs before initToday.
		dayAdapter.notifyDataSetChanged();
		yearMonthText.setText(""+year+ResourceUtils.getString(R.string.app_str1034)+month+ResourceUtils.getString(R.string.app_str1035));
		buildDateKey();
		// Shows the loading indicator and requests this month's list by its yyyyMM key.
		loadMonthRecord();
	}
	
	public static void start(Context context){
		Intent intent = new Intent(context, ReadRecordActivity.class);
        ViewEffectUtils.startActivityWithAnimation(context, intent, Direction.HORIZONTAL);
	}
	
	/**
     * 设置listview的高度(根据cell的个数决定显示多高的listview)
     * @param listView
     */
    void setListViewHeight(ListView listView) {
        if (listView != null) {  
        	Adapter listAdapter = listView.getAdapter();   
            if (listAdapter == null) {  
                return;  
            }  
            // Sums each row's natural height, measured with 0 specs (unspecified), plus one
            // divider between each pair of rows. For example, 3 rows of 40px with a 1px divider
            // give 120 + 2 = 122. An empty adapter yields height 0.
            int totalHeight = 0;  
            for (int i = 0, len = listAdapter.getCount(); i <len; i++) {   
            	
                // Passing null as convertView inflates a fresh row for each position, so no view
                // is recycled during measurement.
                View listItem = listAdapter.getView(i, null, listView);   
                listItem.measure(0, 0);   
                totalHeight += listItem.getMeasuredHeight();   
            }   
            ViewGroup.LayoutParams params = listView.getLayoutParams();   
            params.height = totalHeight+listView.getDividerHeight()*Math.max(0, listAdapter.getCount()-1);  
              
            listView.setLayoutParams(params);   
        }  

    }

	private void initToday(){
		todayYear = DateUtils.getCurrentYear();
		todayMonth = DateUtils.getCurrentMonth();
		todayDay = DateUtils.getCurrentDay();
		// day is set before showMonth so the clamp and dateKey use today's date.
		day = todayDay;
		showMonth(todayYear,todayMonth);
	}
	
	/**
	 * Pads month and day to two digits: year 2023, month 3, day 7 gives "20230307".
	 */
	final void buildDateKey(){
		StringBuilder builder = new StringBuilder();
		builder.append("").append(year);
		if(month<10){
			builder.append("0").append(month);
		}else{
			builder.append(month);
		}
		if(day<10){
			builder.append("0").append(day);
		}else{
			builder.append(day);
		}
		dateKey = builder.toString();
	}
	
	final void showPreviousMonth(){
		boolean canPre = true;
		// At the lower bound the month stays and a toast is shown. Otherwise January wraps to
		// December of the previous year, e.g. 2023/1 becomes 2022/12.
		if(year==startYear){
			if(month==startMonth){
				canPre = false;
			}
		}
		if(canPre){
			if(month==1){
				month=12;
				year--;
			}else{
				month--;
			}
			showMonth(year,month);
		}else{
			showToast(ResourceUtils.getString(R.string.app_str1036));
		}
	}
	
	final void showNextMonth(){
		boolean canNext = true;
		// Mirrors showPreviousMonth: December wraps to January of the next year, e.g. 2023/12
		// becomes 2024/1, and the end bound blocks further steps.
		if(year==endYear){
			if(month==endMonth){
				canNext = false;
			}
		}
		if(canNext){
			if(month==12){
				month=1;
				year++;
			}else{
				month++;
			}
			showMonth(year,month);
		}else{
			showToast(ResourceUtils.getString(R.string.app_str1036));
		}
	}
	
	private void loadMonthRecord() {
		// The loading indicator goes up before the request, and MonthRecordCallback receives the
		// result for buildMonthKey's yyyyMM, e.g. "202303".
		showLoading(true);
		RecordApi.getDateRecordList(buildMonthKey(), new MonthRecordCallback(this));
	}
	
	final void loadDayRecord(){
		// Requests the selected day's records as yyyyMMdd from the current fields, so day must be
		// set before this is called.
		showLoading(true);
		RecordApi.getRecordListByDate(buildDayDate(), new ReadRecordDayCallback(this));
	}
	
	
	final void parseStartDate(){
		// startDate must begin with yyyyMM: "20190315" gives 2019 and 3. A shorter or non-numeric
		// string throws.
		startYear = Integer.parseInt(startDate.substring(0,4));
		startMonth = Integer.parseInt(startDate.substring(4,6));
	}

	final void parseEndDate(){
		endYear = Integer.parseInt(endDate.substring(0,4));
		// Unlike parseStartDate, the month is everything after the year, so endDate is read as
		// exactly yyyyMM: "202311" gives 11.
		endMonth = Integer.parseInt(endDate.substring(4));
	}
	
	
	/**
	 * Same yyyyMMdd format as dateKey, rebuilt from the current year, month and day.
	 */
	private String buildDayDate() {
		String date = ""+year;
		if(month<10){
			date = date + "0"+month;
		}else{
			date = date + month;
		}
		if(day<10){
			date = date + "0"+day;
		}else{
			date = date + day;
		}
		return date;
	}
	private String buildMonthKey() {
		String date = ""+year;
		if(month<10){
			date = date + "0"+month;
		}else{
			date = date + month;
		}
		return date;
	}
	
	final void updatePreButton(){
		// INVISIBLE rather than GONE keeps the arrow's space, so the header layout does not shift
		// at the start bound.
		boolean isFirst = false;
		if((year==startYear&&month==startMonth)){
			isFirst = true;
		}
		preMonthButton.setVisibility(isFirst?View.INVISIBLE:View.VISIBLE);
	}
	
	final void updateNextButton(){
		boolean islast = false;
		if(year==endYear&&month==endMonth){
			islast = true;
		}
		nextMonthButton.setVisibility(islast?View.INVISIBLE:View.VISIBLE);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_readrecord);
		// Fills the @ResId fields; every view access below depends on this running right after
		// setContentView.
		Injector.inject(this);
		// Created before initViews installs the grid's touch listener, so onTouch never finds it
		// null.
		gestureDetector = new GestureDetector(this, new ReadRecordGestureListener(this));	
		addAutoUnregisterObserver(recordObserver);
		initViews();
		// initToday must follow initViews, since showMonth uses dayAdapter and the header views.
		initToday();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		paused = true;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (paused) {
			paused = false;
			// Reloads the month after returning from another screen, keeping the current year and
			// month.
			loadMonthRecord();
		}
	}


	@Override
	public boolean onTouch(View v, MotionEvent event){
		// Returns false so the grid still handles the event for scrolling and item clicks; the
		// detector only observes.
		gestureDetector.onTouchEvent(event);
		return false;
	}
	
}
