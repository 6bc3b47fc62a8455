/*
 * Lets the user pick a school within an area, given by three codes passed as intent extras, and
 * returns the chosen school to the caller. On creation it injects views, reads the codes, wires
 * the title bar, search button and list, and then requests the school list from the server. The
 * fetched list is held in one collection, and a filtered copy of it is what the list shows and
 * what a tap selects from. The search button filters by name, and a tap returns the selected
 * school with RESULT_OK.
 */
package com.branelia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.api.SchoolApi;
import com.branelia.network.model.HDSchoolModel;
import com.branelia.utility.KeyboardUtils;
import com.branelia.widget.GyTitleBar;
import com.cyrerex.lib.http.GsonHelper;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

/**
 * 学校列表
 */
public class SchoolListAcitity extends BaseFragmentActivity implements AdapterView.OnItemClickListener {

    @ResId(R.id.title_bar)
    private GyTitleBar titleBar;
    @ResId(R.id.search_input)
    private EditText searchInput;
    @ResId(R.id.search_commit)
    private ImageView searchButton;

    @ResId(R.id.listview)
    ListView listView;
    /**
     * Left package-private, like the lists below, so classes in the same package can reach them.
     */
    SchoolAdapter adapter;

    private String regionCode;
    private String districtCode;
    private String stageCode;

    /**
     * A fixed entry with id 1 and a name from string resources, built in readIntentExtras.
     */
    HDSchoolModel guaguaSchool;
    /**
     * Full list of schools for the area; filteredSchools is the subset currently shown and indexed
     * by taps.
     */
    ArrayList<HDSchoolModel> schools = new ArrayList<HDSchoolModel>();
    ArrayList<HDSchoolModel> filteredSchools = new ArrayList<HDSchoolModel>();

    private void readIntentExtras() {
        // Region, district and stage codes come from extras "extra0" to "extra2"; a missing extra
        // leaves the field null, and it is passed to the API as null.
        regionCode = getIntent().getStringExtra("extra0");
        districtCode = getIntent().getStringExtra("extra1");
        stageCode = getIntent().getStringExtra("extra2");

        guaguaSchool = new HDSchoolModel();
        guaguaSchool.id = 1L;
        guaguaSchool.name = getResources().getString(R.string.guagua_school);
    }

    private void setupViews() {
        titleBar.setLeftVisiable(View.VISIBLE);
        titleBar.setLeftDrawable(R.drawable.icon_back);
        titleBar.setLeftBtnListener(new SchoolCloseListener(this));

        searchButton.setOnClickListener(new SchoolRefreshListener(this));

        adapter = new SchoolAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    final void loadSchools() {
        // The loading indicator is turned on before the request starts.
        showLoading(true);
        SchoolApi.getSchoolListByArea(regionCode, districtCode, stageCode, new SchoolsCallback(this));
    }

    /**
     * Matching is a case-sensitive substring test on the school name: the query "Lake" keeps
     * "Lakeside School" but not "lakeside school". An empty query shows every loaded school, and
     * the adapter is notified in both cases.
     */
    final void filterSchools() {
        KeyboardUtils.hideKeyboard(this);
        String query = searchInput.getText().toString();
        filteredSchools.clear();
        if (TextUtils.isEmpty(query)) {
            filteredSchools.addAll(schools);
        } else {
            for (HDSchoolModel user : schools) {
                // This dereferences the name of every school, so any entry with a null name throws
                // here.
                if (user.name.indexOf(query) != -1) {
                    filteredSchools.add(user);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_list);
        Injector.inject(this);
        readIntentExtras();
        setupViews();

        loadSchools();
    }

    /**
     * The position indexes filteredSchools, so that list must match what the adapter shows. The
     * chosen school is returned under "extra0" with RESULT_OK, and the activity then finishes.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HDSchoolModel school = filteredSchools.get(position);
        GyLog.d("--------------------SchoolListActivity onItemClick:" + GsonHelper.toJson(school));
        Intent intent = new Intent();
        intent.putExtra("extra0", school);
        setResult(RESULT_OK, intent);
        finish();
    }
}
