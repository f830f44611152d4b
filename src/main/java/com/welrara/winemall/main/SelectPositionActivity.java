/*
 * Lets the user pick a place from a list. The list starts with the device's newest known location,
 * followed by geocoder matches for the search text. Each text change and each answer to the
 * permission request calls searchPlace. searchPlace drops the pending search, runs findPlaces on a
 * new thread and replaces the list on the main thread. accept fills location, and findPlaces and
 * typedPlace read it. places and the adapter rows are built in the same order, so a tapped row n
 * is places entry n. That entry is sent back with result code 20.
 */
package com.welrara.winemall.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.impl.PermissionListener;
import com.welrara.winemall.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 选择位置：当前位置（系统最近一次定位）和按输入的地址查到的地点，
 * 选中后以结果码 20 返回 "Result"（地点名）、"lat"、"lng"（字符串）
 */
public class SelectPositionActivity extends BaseActivity implements PermissionListener {

    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.place_list)
    ListView placeList;

    /**
     * The newest fix from any provider. It stays null until accept runs, and also when no provider
     * has a fix.
     */
    private Location location;
    /**
     * Matches the adapter rows index for index, and searchPlace replaces both together.
     */
    private List<Address> places = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    /**
     * The pending search. It is unsubscribed before each new search and in onDestroy, so a late
     * result cannot overwrite newer rows.
     */
    private Subscription subscription;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_position);
        ButterKnife.bind(this);
        setTitleName("选择位置");
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        placeList.setAdapter(adapter);
        placeList.setOnItemClickListener((parent, view, position, id) -> {
            // The row position indexes places directly because the rows were added in the same
            // order.
            Address place = places.get(position);
            Intent data = new Intent();
            data.putExtra("Result", getName(place));
            // Coordinates go back as strings. They are empty when the Address has none, for
            // example a typed place with no known location.
            data.putExtra("lat", place.hasLatitude() ? place.getLatitude() + "" : "");
            data.putExtra("lng", place.hasLongitude() ? place.getLongitude() + "" : "");
            setResult(20, data);
            finish();
            goToAnimation(2);
        });
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke starts a new search, and searchPlace cancels the previous one.
                searchPlace(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Either callback below runs the first search, so the list fills whether or not permission
        // is granted.
        getPermission(Manifest.permission.ACCESS_FINE_LOCATION, this);
    }

    @Override
    public void accept(String permission) {
        // 各定位来源中最新的一次定位
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Worked example: a GPS fix at time 1000 ms and a network fix at 1500 ms give the network
        // fix, because the later getTime wins.
        for (String provider : locationManager.getAllProviders()) {
            Location last = locationManager.getLastKnownLocation(provider);
            if (last != null && (location == null || last.getTime() > location.getTime())) {
                location = last;
            }
        }
        // The first search runs only after location is set, so the current place can head the
        // list.
        searchPlace(search.getText().toString());
    }

    @Override
    public void refuse(String permission) {
        // Without the permission location stays null, so the list holds only matches for the typed
        // text.
        searchPlace(search.getText().toString());
    }

    @Override
    protected void onDestroy() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * 在子线程查找地点，只显示最后一次输入的结果
     */
    private void searchPlace(String text) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // Geocoder calls can block on the network, so findPlaces runs on a new thread and only the
        // list update runs on the main thread.
        subscription = Observable.fromCallable(() -> findPlaces(text))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // places is swapped in the same main-thread step that refills the adapter,
                    // which keeps the two aligned.
                    places = list;
                    adapter.clear();
                    for (Address place : list) {
                        adapter.add(getName(place));
                    }
                });
    }

    /**
     * 当前位置在前，其后是与输入匹配的地点；没有地理编码服务时给出输入的文字和当前坐标
     */
    private List<Address> findPlaces(String text) {
        List<Address> list = new ArrayList<>();
        Geocoder geocoder = new Geocoder(this);
        if (location != null) {
            Address current = newPlace("当前位置");
            // If there is no geocoder, or the reverse lookup fails or finds nothing, the "当前位置"
            // placeholder stays.
            if (Geocoder.isPresent()) {
                try {
                    List<Address> found = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (!found.isEmpty()) {
                        current = found.get(0);
                    }
                } catch (IOException ignored) {
                }
            }
            // The device coordinates overwrite any coordinates from the reverse lookup, so the
            // returned lat and lng are the fix itself.
            current.setLatitude(location.getLatitude());
            current.setLongitude(location.getLongitude());
            list.add(current);
        }
        // Blank or whitespace-only text adds no matches, so the list may hold only the current
        // place or be empty.
        if (!text.trim().isEmpty()) {
            if (Geocoder.isPresent()) {
                try {
                    // Adds at most 10 matches, and may add none.
                    list.addAll(geocoder.getFromLocationName(text, 10));
                } catch (IOException e) {
                    // When the lookup fails, the typed text is still offered as a choice.
                    list.add(typedPlace(text));
                }
            } else {
                list.add(typedPlace(text));
            }
        }
        return list;
    }

    /**
     * 输入的文字，坐标用当前位置（没有定位时为空）
     */
    private Address typedPlace(String text) {
        Address place = newPlace(text);
        if (location != null) {
            place.setLatitude(location.getLatitude());
            place.setLongitude(location.getLongitude());
        }
        return place;
    }

    private Address newPlace(String name) {
        Address place = new Address(Locale.getDefault());
        place.setFeatureName(name);
        return place;
    }

    private String getName(Address place) {
        // getMaxAddressLineIndex is -1 when there are no address lines, and then the feature name
        // is used. This is how the placeholders created by newPlace get their labels.
        return place.getMaxAddressLineIndex() >= 0 ? place.getAddressLine(0) : place.getFeatureName();
    }
}
