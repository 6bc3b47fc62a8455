/*
 * Lists picture-book radios page by page and lets the user unlock them with an activation code or
 * with coins. initViews runs after view injection; it wires the code button, the list adapter and
 * the refresh and item listeners, then loads the first page. Each request method shows the loading
 * indicator and passes the fragment to a callback class that handles the SongSheetRequest result.
 */
package com.branelia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.api.SongSheetRequest;
import com.branelia.network.model.MooreRadioModel;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class MooreBookReaderFragment extends BaseFragment {

	/**
	 * 书架
	 */
	@ResId(R.id.moore_bookreader_plv)
	PullToRefreshListView bookList;

	/**
	 * 激活码
	 */
	@ResId(R.id.input_code)
	EditText inputCode;

	@ResId(R.id.unluck)
	private TextView unluckText;

	MooreBookReaderAdapter adapter;

	/**
	 * Sets an empty argument Bundle so that getArguments() is non-null for this fragment.
	 */
	public static MooreBookReaderFragment newInstance() {
		MooreBookReaderFragment fragment = new MooreBookReaderFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);

		return fragment;
	}

	ArrayList<MooreRadioModel> bookModels = new ArrayList<MooreRadioModel>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_moorebookreadwr, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Injector.inject(this, view);

		initViews();
	}

	/**
	 * Looks the radio up by id through getRadioMusicById.
	 */
	final void loadRadioById(String radioId) {
		showLoading(true);
		SongSheetRequest.getRadioMusicById(radioId, new MusicCallback(this));
	}

	void searchByCode(String code) {
		showLoading(true);
		// The code is sent as given, and ActivationCodeCallback handles the reply.
		SongSheetRequest.buyRadioByCode(code, new ActivationCodeCallback(this));
	}

	/**
	 * 根据金币解锁绘本
	 */
	final void loadBookPage(String radioId, int money) {
		showLoading(true);
		// The callback is given the price and the radio id along with the fragment.
		SongSheetRequest.buyRadioByMoney(radioId, money, new UnlockCallback(this, money, radioId));
	}

	/**
	 * There is no isLoading check, so each call shows the indicator and sends its own request.
	 */
	void loadBooks(boolean clear) {
		int page = 1;
		if (!clear) {
			int size = bookModels.size();
			// Ten books per page: 20 held books give 1 + 2 + 0 = page 3.
			page = 1 + size / 10 + (size % 10 > 0 ? 1 : 0);
		}
		showLoading(true);
		SongSheetRequest.getRadioPage(page, 10, new MooreRadioCallback(this, clear));
	}

	BookItemHolder resultAdapter;

	private void initViews() {

		// 绑定按钮事件
		unluckText.setOnClickListener(new ActivationClickListener(this));

		adapter = new MooreBookReaderAdapter(this, getActivity());
		bookList.setAdapter(adapter);
		bookList.setOnRefreshListener(new MooreBookRefreshListener(this));
		bookList.setOnItemClickListener(new MooreRadioItemClickListener(this));

		// The first page is requested with clear set.
		loadBooks(true);
	}
}
