/*
 * Bottom sheet with three linked wheels for picking a province, a city within it and a county
 * within that city. The wheel adapters read three lists held by the dialog, so changing a list and
 * invalidating its wheel is enough to refresh what is shown. Scrolling the province or city wheel
 * posts a delayed message to the handler, which refills the lists below and resets their wheels to
 * the first entry. setSelectedArea fills the same lists for an initial selection. Done reads the
 * entry at each wheel's current index and passes all three to the listener before dismissing.
 */
package com.zenvetia.core.ui.customView.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.zenvetia.core.R;
import com.zenvetia.core.greendao.entity.City;
import com.zenvetia.core.greendao.entity.County;
import com.zenvetia.core.greendao.entity.Province;
import com.zenvetia.core.ui.customView.wheelAdapter.TextWheelAdapter;
import com.zenvetia.core.ui.customView.pickerViewWheel.WheelView;
import com.zenvetia.core.ui.customView.pickerViewWheel.WheelClickListener;
import com.zenvetia.core.ui.customView.pickerViewWheel.WheelChangedListener;
import com.zenvetia.core.utils.CollectionUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CityPickerDialog extends Dialog {
    /**
     * Wheels and adapters are assigned in initWheels, which the constructor calls before
     * setSelectedArea needs them.
     */
    WheelView provinceWheel;
    WheelView cityWheel;
    WheelView countyWheel;
    TextWheelAdapter provinceAdapter;
    TextWheelAdapter cityAdapter;
    TextWheelAdapter countyAdapter;
    /**
     * Backing lists for the three adapters; cities and counties are cleared and refilled whenever
     * a higher level changes, so their contents track the current province and city.
     */
    private ArrayList<Province> provinces = new ArrayList<>();
    private ArrayList<City> cities = new ArrayList<>();
    private ArrayList<County> counties = new ArrayList<>();
    private Activity activity;

    public CityPickerDialog(Activity activity, List<Province> allAreas, Province selectedProvince, City selectedCity, County selectedCounty, OnAreaSelectedListener listener) {
        super(activity);
        this.activity = activity;
        // Window features must be requested before setContentView, which is why these window calls
        // come first.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.BOTTOM);
        Drawable backgroundDrawable = new ColorDrawable(Color.TRANSPARENT);
        getWindow().setBackgroundDrawable(backgroundDrawable);
        getWindow().setWindowAnimations(R.style.AnimBottom);

        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_city_picker, null);
        // The content width is the display width in pixels, so under bottom gravity the sheet
        // spans the screen.
        int width = this.activity.getWindowManager().getDefaultDisplay().getWidth();
        super.setContentView(view, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));

        // When CollectionUtils.isEmpty reports allAreas empty, provinces stays empty, so
        // setSelectedArea returns at once and the three wheels show nothing.
        if (!CollectionUtils.isEmpty(allAreas)) {
            provinces.addAll(allAreas);
        }

        // initWheels has to run before setSelectedArea, because setSelectedArea calls
        // setCurrentItem on the wheels that initWheels assigns.
        initWheels();

        setSelectedArea(selectedProvince, selectedCity, selectedCounty);

        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Each size check turns an empty list into a null argument; e.g. scrolling to
                    // a province with no cities gives a null city and a null county.
                    Province province = provinces.size() > 0 ? provinces.get(provinceWheel.getCurrentItem()) : null;
                    City city = cities.size() > 0 ? cities.get(cityWheel.getCurrentItem()) : null;
                    County county = counties.size() > 0 ? counties.get(countyWheel.getCurrentItem()) : null;
                    listener.onAreaSelected(province, city, county);
                }
                dismiss();
            }
        });
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Chooses indexes for an initial province, city and county and refills cities and counties to
     * match; a null or unmatched argument falls back to index 0 at that level.
     */
    public void setSelectedArea(Province selectedProvince, City selectedCity, County selectedCounty) {
        int provinceIndex = 0;
        if (provinces.isEmpty()) {
            return;
        }
        if (selectedProvince != null) {//设置选中省份
            for (int i = 0; i < provinces.size(); i++) {
                // A province matches on equal area id or equal area name, and the first match
                // wins.
                if (provinces.get(i).getAreaId().equals(selectedProvince.getAreaId()) || provinces.get(i).getAreaName().equals(selectedProvince.getAreaName())) {
                    provinceIndex = i;
                    break;
                }
            }
        } else {//没有指定省份的时候取第一个
            selectedProvince = provinces.get(0);
        }

        //设置当前省份的市级
        cities.clear();
        cities.addAll(provinces.get(provinceIndex).getCities());
        int cityIndex = 0;
        // An empty city list gets one blank City, so the wheel and the done handler have an entry
        // at index 0.
        if (cities.size() == 0) {
            cities.add(new City());
        } else if (selectedCity != null) {//设置选中市级
            for (int i = 0; i < cities.size(); i++) {
                if (cities.get(i).getAreaId().equals(selectedCity.getAreaId()) || cities.get(i).getAreaName().equals(selectedCity.getAreaName())) {
                    cityIndex = i;
                    break;
                }
            }
        } else {//没有指定选中市级
            selectedCity = cities.get(0);
        }

        //设置选中市级下的县级
        counties.clear();
        // cityIndex stays 0 unless a match was found, so the counties come from the matched city
        // or else from the first one.
        counties.addAll(cities.get(cityIndex).getCounties());
        int countyIndex = 0;
        if (counties.size() == 0) {
            counties.add(new County());
        } else if (selectedCounty != null) {//设置选中县级
            for (int i = 0; i < counties.size(); i++) {
                // Counties match on area id only, unlike provinces and cities, which also accept a
                // match on name.
                if (counties.get(i).getAreaId().equals(selectedCounty.getAreaId())) {
                    countyIndex = i;
                    break;
                }
            }
        } else {//没有指定选中县级
            selectedCounty = counties.get(0);
        }
        provinceWheel.setCurrentItem(provinceIndex, false);
        cityWheel.setCurrentItem(cityIndex, false);
        countyWheel.setCurrentItem(countyIndex, false);
        // Drops any change messages still queued, so a delayed handler run cannot reset the city
        // and county lists and indexes just chosen.
        handler.removeMessages(11);
        handler.removeMessages(12);
    }

    /**
     * The handler is bound to the looper of the thread that builds the dialog; each message is
     * ignored unless the dialog is still reachable and showing.
     */
    private Handler handler = new Handler() {

        WeakReference<Dialog> dialogRef = new WeakReference<Dialog>(CityPickerDialog.this);

        @Override
        public void handleMessage(Message msg) {
            if (dialogRef.get() != null && dialogRef.get().isShowing()) {
                switch (msg.what) {
                    // msg.arg1 is the province index; the city wheel is refilled and moved back to
                    // its first city, and the counties then follow that city.
                    case 11://省份滚动到跟前
                        cities.clear();
                        Province selectedProvince = provinces.get(msg.arg1);
                        cities.addAll(selectedProvince.getCities());
                        cityWheel.invalidateWheel(true);
                        cityWheel.setCurrentItem(0, false);
                        counties.clear();
                        // A province without cities leaves both lower lists empty, which the done
                        // button reports as a null city and a null county.
                        if (cities.isEmpty()) {
                            return;
                        }
                        City selectedCity = cities.get(0);
                        if (selectedCity == null) {
                            return;
                        }
                        counties.addAll(selectedCity.getCounties());
                        countyWheel.invalidateWheel(true);
                        countyWheel.setCurrentItem(0, false);
                        break;
                    case 12://城市滚动到跟前
                        counties.clear();
                        int index = msg.arg1;
                        // Rejects an index outside the city list and leaves counties empty; e.g.
                        // with 4 cities, index 4 returns here.
                        if (index < 0 || index > cities.size() - 1) {
                            return;
                        }
                        counties.addAll(cities.get(index).getCounties());
                        countyWheel.invalidateWheel(true);
                        countyWheel.setCurrentItem(0, false);
                        break;
                }
            }
        }

    };


    private void initWheels() {
        provinceWheel = (WheelView) findViewById(R.id.provinceWheel);
        cityWheel = (WheelView) findViewById(R.id.citiesWheel);
        countyWheel = (WheelView) findViewById(R.id.countiesWheel);

        // Each adapter reads its list on every call, so once the wheel is invalidated it sees the
        // changes made by the handler or by setSelectedArea.
        provinceAdapter = new TextWheelAdapter(activity, R.layout.wheel_text) {

            @Override
            public int getItemsCount() {
                return provinces.size();
            }

            @Override
            protected CharSequence getItemText(int index) {
                return provinces.get(index).getAreaName();
            }

        };

        cityAdapter = new TextWheelAdapter(activity, R.layout.wheel_text) {

            @Override
            public int getItemsCount() {
                return cities.size();
            }

            @Override
            protected CharSequence getItemText(int index) {
                return cities.get(index).getAreaName();
            }

        };

        countyAdapter = new TextWheelAdapter(activity, R.layout.wheel_text) {

            @Override
            public int getItemsCount() {
                return counties.size();
            }

            @Override
            protected CharSequence getItemText(int index) {
                return counties.get(index).getAreaName();
            }

        };

        provinceWheel.setViewAdapter(provinceAdapter);
        provinceWheel.setCyclic(false);
        provinceWheel.setVisibleItems(5);

        cityWheel.setViewAdapter(cityAdapter);
        cityWheel.setCyclic(false);
        cityWheel.setVisibleItems(5);

        countyWheel.setViewAdapter(countyAdapter);
        countyWheel.setCyclic(false);
        countyWheel.setVisibleItems(5);

        // Tapping a row other than the current one scrolls the wheel to it with animation; tapping
        // the current row does nothing.
        WheelClickListener clickListener = new WheelClickListener() {
            @Override
            public void onItemClicked(WheelView wheel, int itemIndex) {
                if (itemIndex != wheel.getCurrentItem()) {
                    wheel.setCurrentItem(itemIndex, true, 500);
                }
            }
        };

        provinceWheel.addClickingListener(clickListener);
        cityWheel.addClickingListener(clickListener);
        countyWheel.addClickingListener(clickListener);

        provinceWheel.addChangingListener(new WheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Removing the pending message before posting a new one debounces scrolling; e.g.
                // moves to provinces 3, 4 and 5 within 50ms leave only the message with arg1 5 to
                // run.
                handler.removeMessages(11);
                Message message = Message.obtain();
                message.what = 11;
                message.arg1 = newValue;
                handler.sendMessageDelayed(message, 50);
            }
        });

        cityWheel.addChangingListener(new WheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The same debounce for the city wheel, which refills only the counties.
                handler.removeMessages(12);
                Message message = Message.obtain();
                message.what = 12;
                message.arg1 = newValue;
                handler.sendMessageDelayed(message, 50);
            }
        });
    }

    /**
     * Any argument may be null when its list was empty at the moment done was tapped.
     */
    public interface OnAreaSelectedListener {
        void onAreaSelected(Province selectedProvince, City selectedCity, County selectedCounty);
    }
}
