/*
 * Shows a month calendar of reading records, with arrows, a day grid and a list of the records for
 * the month. The year, month and day fields are package-visible state shared with the adapters and
 * listener classes; setMonth recomputes the month's layout, clamps the day, refreshes the grid and
 * title, rebuilds dateKey and starts the month request. minDate and maxDate, once parsed into year
 * and month bounds, limit how far the arrows can move. Touches on the grid are passed to a
 * GestureDetector, and the month is reloaded when the fragment resumes after a pause.
 */
package com.branelia.fragment;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.event.RecordObserver;
import com.branelia.network.api.RecordApi;
import com.branelia.network.model.DayRecordModel;
import com.branelia.network.response.DayRecordResponse;
import com.branelia.network.response.MonthRecordResponse;
import com.branelia.utility.DateHelper;
import com.branelia.utility.ResourceHelper;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 读书记录
 * 
 */
public class ReadRecordFragment extends BaseFragment implements View.OnTouchListener {

	@ResId(R.id.titlebar_back)
	private ImageView backButton;

	@ResId(R.id.titlebar_title)
	private TextView titleView;

	@ResId(R.id.titlebar_rightbtn)
	private TextView rightButton;

	@ResId(R.id.texttimes)
	TextView timesView;

	@ResId(R.id.textsentences)
	TextView sentencesView;

	@ResId(R.id.textwords)
	TextView wordsView;

	@ResId(R.id.daygrid)
	private GridView dayGrid;

	@ResId(R.id.premonth)
	private ImageView preMonthButton;

	@ResId(R.id.yearmonth)
	private TextView yearMonthView;

	@ResId(R.id.nextmonth)
	private ImageView nextMonthButton;

	@ResId(R.id.dayrecordplv)
	PullToRefreshListView recordList;

	RecordDayAdapter dayAdapter;
	RecordMonthAdapter monthAdapter;

	int year;
	int month;
	int day;
	String dateKey;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_readrecord2, null);
	}

	RecordObserver observer = new RecordObserverImpl(this);

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Injector.inject(this, view);

		// The detector must exist before initViews installs this fragment as the grid's touch
		// listener, since onTouch uses it.
		gestureDetector = new GestureDetector(this.getActivity(), new RecordGestureListener(this));

		addAutoUnregisterObserver(observer);

		initViews();

		initToday();
	}

	private void initViews() {
		titleView.setText(R.string.parentmode_readbook);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText("作品管理");
		rightButton.setOnClickListener(new RecordManageClickListener(this));
		backButton.setOnClickListener(new RecordBackClickListener(this));
		preMonthButton.setOnClickListener(new RecordPreMonthClickListener(this));
		nextMonthButton.setOnClickListener(new RecordNextMonthClickListener(this));

		dayAdapter = new RecordDayAdapter(this);
		dayGrid.setAdapter(dayAdapter);
		dayGrid.setOnItemClickListener(new RecordDayItemClickListener(this));
		dayGrid.setOnTouchListener(this);

		monthAdapter = new RecordMonthAdapter(this);
		recordList.setAdapter(monthAdapter);
	}

	String minDate, maxDate;
	private int minYear, minMonth, maxYear, maxMonth;

	private int currentYear;

	private int currentMonth;

	private int currentDay;

	/**
	 * Derived by setMonth: the number of days in the shown month and its first day as 1 to 7.
	 */
	int daysInMonth, firstWeekday;

	private void initToday() {
		currentYear = DateHelper.getCurrentYear();
		currentMonth = DateHelper.getCurrentMonth();
		currentDay = DateHelper.getCurrentDay();

		// The day is set before setMonth so the clamping there applies to it.
		this.day = currentDay;
		setMonth(currentYear, currentMonth);

	}

	private void setMonth(int year, int month) {

		this.year = year;
		this.month = month;

		daysInMonth = DateHelper.getDaysInMonth(this.year, this.month);
		// The date string is built without zero padding, for example month 3 gives year + "-3-1".
		firstWeekday = parseWeekday(this.year + "-" + this.month + "-1");

		// Moving from day 31 into a 30-day month leaves day 30 selected.
		if (day > daysInMonth) {
			day = daysInMonth;
		}

		dayAdapter.notifyDataSetChanged();

		yearMonthView.setText(this.year + ResourceHelper.getString(R.string.app_str1034) + this.month + ResourceHelper.getString(R.string.app_str1035));

		updateDateKey();

		loadMonthRecord();

	}

	/**
	 * 将星期几解析为数字，周一至周六为1到6，其余情况（周日）为7
	 */
	private int parseWeekday(String date) {
		// Matching is by substring against localized names, checked from 6 down to 1; a name
		// matching none of them yields 7.
		date = DateHelper.getWeekday(date);
		int week = 7;
		if (date.contains(ResourceHelper.getString(R.string.app_str1037))) {
			week = 6;

		} else if (date.contains(ResourceHelper.getString(R.string.app_str1038))) {
			week = 5;

		} else if (date.contains(ResourceHelper.getString(R.string.app_str1039))) {
			week = 4;

		} else if (date.contains(ResourceHelper.getString(R.string.app_str1040))) {
			week = 3;

		} else if (date.contains(ResourceHelper.getString(R.string.app_str1041))) {
			week = 2;

		} else if (date.contains(ResourceHelper.getString(R.string.app_str1042))) {
			week = 1;

		}
		return week;
	}

	public static int requestCode = 1011;

	final void updateDateKey() {
		// Builds year plus two-digit month and day, for example month 3 and day 7 give the year
		// followed by "0307", the same format as buildDayKey.
		dateKey = "" + year + (month < 10 ? "0" + month : month) + (day < 10 ? "0" + day : day);
	}

	final void updatePreMonthVisibility() {
		// The arrow is hidden at the lower bound; INVISIBLE keeps its layout space so the title
		// does not shift.
		boolean visible = (year != minYear || month != minMonth);
		preMonthButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	final void updateNextMonthVisibility() {
		boolean visible = (year != maxYear || month != maxMonth);
		nextMonthButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	final void goPreviousMonth() {
		// At the earliest allowed month a toast is shown and nothing changes.
		if (year == minYear && month == minMonth) {
			showToast(ResourceHelper.getString(R.string.app_str1036));
			return;
		}

		// Going back from January wraps to December of the previous year.
		if (month == 1) {
			year--;
			month = 12;
		} else {
			month--;
		}

		setMonth(year, month);

	}

	final void goNextMonth() {
		if (year == maxYear && month == maxMonth) {
			showToast(ResourceHelper.getString(R.string.app_str1036));
			return;
		}

		// Going forward from December wraps to January of the next year.
		if (month == 12) {
			year++;
			month = 1;
		} else {
			month++;
		}

		setMonth(year, month);

	}

	private void loadMonthRecord() {
		showLoading(true);
		RecordApi.getDateRecordList(buildMonthKey(), new RecordMonthCallback(this));
	}

	MonthRecordResponse monthRecord;
	DayRecordResponse dayRecordResponse;
	DayRecordModel dayRecord;

	final void loadDayRecord() {
		showLoading(true);
		RecordApi.getRecordListByDate(buildDayKey(), new RecordDayCallback(this));
	}

	final void computeMinYearMonth() {
		// minDate must begin with a four-digit year and a two-digit month.
		minYear = Integer.parseInt(minDate.substring(0, 4));
		minMonth = Integer.parseInt(minDate.substring(4, 6));
	}

	final void computeMaxYearMonth() {

		maxYear = Integer.parseInt(maxDate.substring(0, 4));
		// Everything after the year is read as the month, so maxDate must hold only year and month
		// digits.
		maxMonth = Integer.parseInt(maxDate.substring(4));
	}

	private String buildDayKey() {
		String result = "";
		result += year + "";

		result += (month < 10 ? "0" : "") + month;
		result += (day < 10 ? "0" : "") + day;
		return result;
	}

	/**
	 * Year plus two-digit month, for example month 3 gives the year followed by "03".
	 */
	private String buildMonthKey() {
		String result = "";
		result += year + "";
		result += (month < 10 ? "0" : "") + month;
		return result;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Set so only a resume that follows a pause reloads; the first resume is skipped because
		// onViewCreated already started the month load.
		paused = true;
	}

	private boolean paused = false;

	@Override
	public void onResume() {
		super.onResume();
		if (paused) {
			paused = false;

			loadMonthRecord();
		}
	}

	private GestureDetector gestureDetector = null;

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		gestureDetector.onTouchEvent(event);
		// Returning false lets the grid still handle its own item clicks and scrolling after the
		// detector has seen the event.
		return false;
	}

}
