/*
 * Shows a searchable list of cities with a fast-scroll index and returns the picked province, city
 * and district to the caller. On creation the views are injected and wired, then an empty query
 * starts a CityQueryTask. Each later new search text cancels the running task and starts another.
 * While the screen is resumed and no usable fix has arrived, network-only AMap location runs. The
 * first fix with both a city and a district stops location and is handed to the adapter as a
 * location row. Picking that row finishes at once; picking a city opens the district list under
 * request 10009, and its result sets the district and finishes.
 */
package com.branelia.activity;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.branelia.adapter.CityAdapter;
import com.branelia.channelmobileteacher.R;
import com.branelia.item.CityItem;
import com.branelia.manager.AreasManager;
import com.branelia.utility.KeyboardUtils;
import com.branelia.widget.GyTitleBar;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.woozzu.android.widget.IndexableListView;

/**
 * 城市列表
 */
public class CityListAcitity extends BaseFragmentActivity implements AdapterView.OnItemClickListener, AMapLocationListener {

    @ResId(R.id.title_bar)
    private GyTitleBar titleBar;

    @ResId(R.id.search_input)
    private EditText searchInput;
    @ResId(R.id.search_commit)
    private ImageView searchCommit;

    @ResId(R.id.listview)
    IndexableListView listView;

    CityAdapter cityAdapter;

    AreasManager areasManager;

    private CityQueryTask queryTask;

    private String province;
    private String city;
    private String district;

    private LocationManagerProxy locationManager;

    /**
     * Starts as null, so the first searchCity("") from onCreate never equals it and always runs a
     * query; later repeats of the same text are skipped.
     */
    private String lastQuery = null;

    /**
     * Set once a fix with city and district arrives, so onResume stops restarting location for the
     * rest of this screen's life.
     */
    private boolean located = false;

    private void setupViews() {
        titleBar.setLeftVisiable(View.VISIBLE);
        titleBar.setLeftDrawable(R.drawable.icon_back);
        titleBar.setLeftBtnListener(new BackClickListener(this));
        searchCommit.setOnClickListener(new SearchClickListener(this));

        cityAdapter = new CityAdapter(this);
        listView.setAdapter(cityAdapter);
        listView.setFastScrollEnabled(true);
        listView.setOnItemClickListener(this);
        cityAdapter.notifyDataSetChanged();
    }

    /**
     * Only a text different from the last one starts work; the previous task goes to cancelTask
     * first, so queryTask holds just the newest task.
     */
    private void searchCity(String query) {
        if (!query.equals(lastQuery)) {
            lastQuery = query;

            cancelTask(queryTask);
            queryTask = new CityQueryTask(CityListAcitity.this);
            queryTask.execute(query);
        }
    }

    /**
     * The keyboard is hidden even when the text is unchanged and no query runs.
     */
    final void onSearchCommit() {
        String query = searchInput.getText().toString();
        KeyboardUtils.hideSoftInput(CityListAcitity.this);
        searchCity(query);
    }

    private void startLocation()
    {
        GyLog.d("---------------------------startLocation()");

        // 初始化定位，只采用网络定位
        locationManager = LocationManagerProxy.getInstance(this);
        locationManager.setGpsEnable(false);
        // Updates arrive in onLocationChanged(AMapLocation) on this activity until stopLocation
        // removes them.
        locationManager.requestLocationData("lbs", 60 * 1000, 15, this);
    }

    /**
     * Can run more than once, from onPause and from the location callback; with no manager it only
     * clears the field.
     */
    private void stopLocation()
    {
        GyLog.d("---------------------------stopLocation()");

        // 销毁定位
        if (locationManager != null)
        {
            locationManager.removeUpdates(this);
            locationManager.destroy();
        }
        locationManager = null;
    }

    @Override
    public void finish() {

        // Every call returns RESULT_OK, and the extras may be null when no city was picked. When
        // the city came from the list or the location fix without a province, the province is
        // looked up by city name, once the query task has read the areas.
        if (TextUtils.isEmpty(province) && areasManager != null) {
            province = areasManager.getProvinceByCityName(city);
        }
        GyLog.d("------------------CityListActivity finish() province:" + province + ", city:" + city + ", district:" + district);

        Intent intent = new Intent();
        intent.putExtra("extra0", province);
        intent.putExtra("extra1", city);
        intent.putExtra("extra2", district);

        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply to request 10009 that carries data finishes this screen; a
        // cancelled district pick leaves the list open with province and city already set.
        if (resultCode == RESULT_OK && requestCode == 10009) {
            if (data != null) {
                district = data.getStringExtra("extra0");
                finish();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_city_list);

        Injector.inject(this);

        setupViews();
        searchCity("");
    }

    @Override
    protected void onDestroy() {
        // The query task is cancelled here so it stops with the screen.
        cancelTask(queryTask);
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The location row takes all three values from the fix, so finish skips the province
        // lookup when the fix has a province.
        if (cityAdapter.isLocationItem(position)) {
            //选定当前定位城市;
            AMapLocation location = cityAdapter.getLocation();
            province = location.getProvince();
            city = location.getCity();
            district = location.getDistrict();

            finish();

        } else {
            // For a list city, the province comes from its id and the name is stored now; the
            // district only arrives later through onActivityResult.
            CityItem cityItem = (CityItem) cityAdapter.getItem(position);
            province = areasManager.getProvinceByCityId(cityItem.id);
            city = cityItem.name;
            //进入下一级 区/县  列表;
            DistrictListAcitity.startForResult(this, 10009, areasManager.getDistrctList(cityItem.id));
        }
    }

    /**
     * The plain Location callback and the provider callbacks are left empty; only AMapLocation
     * fixes are used.
     */
    @Override
    public void onLocationChanged(Location paramLocation) {
    }

    @Override
    public void onLocationChanged(AMapLocation paramAMapLocation)
    {
        // A null fix, or one missing city or district, is ignored and updates keep coming.
        if (paramAMapLocation != null && !TextUtils.isEmpty(paramAMapLocation.getCity())
                && !TextUtils.isEmpty(paramAMapLocation.getDistrict()))
        {
            located = true;
            stopLocation();
            cityAdapter.setLocation(paramAMapLocation);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Location stops on every pause, and onResume starts it again unless a fix was already
        // accepted.
        stopLocation();
    }

    @Override
    public void onProviderDisabled(String paramString) {
    }

    @Override
    public void onProviderEnabled(String paramString) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!located) {
            startLocation();
        }
    }

    @Override
    public void onStatusChanged(String paramString, int paramInt, Bundle paramBundle) {
    }

}
