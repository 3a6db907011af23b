/*
 * Collects the device location and stores the province, city and "longitude;latitude" through
 * AccountUtils. start prefers the network provider over GPS, uses the last known fix if there is
 * one, and registers for updates. Each fix sets the shared coordinate fields and queues run on a
 * single-thread executor. run reverse-geocodes with a Chinese locale and saves the result; stop
 * unregisters the listener.
 */
package com.zenvetia.core.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LocationHelper implements Runnable {
    private static LocationHelper instance;
    private static final String tag = LocationHelper.class.getSimpleName();

    private Context context;
    public boolean hasLocationProvider = false;
    private LocationManager locationManager;
    private String provider;
    private double latitude;
    private double longitude;

    private Geocoder geocoder;
    private String adminArea;
    private String locality;

    private LocationHelper() {

    }

    /**
     * Lazily creates the single shared instance on the first call.
     */
    public static LocationHelper getInstance() {
        if (instance == null) {
            instance = new LocationHelper();
        }

        return instance;
    }

    private void saveLocation() {
        if (context == null) {
            return;
        }
        // Province and city fall back to a fixed default name when the geocoder gives no admin
        // area or locality.
        String provinceName = "海外";
        String cityName = "海外";
        if (AppUtils.isNotEmpty(adminArea)) {
            provinceName = adminArea;
        }
        if (AppUtils.isNotEmpty(locality)) {
            cityName = locality;
        }
        AccountUtils.setProvinceName(context, provinceName);
        AccountUtils.setCityName(context, cityName);
        // Longitude comes first; for example, 116.4 and 39.9 are stored as "116.4;39.9".
        AccountUtils.setLatLng(context, longitude + ";" + latitude);
    }

    @Override
    public void run() {
        try {
            // Does nothing until start has created the geocoder.
            if (this.geocoder == null) {
                return;
            }
            // Asks for at most one address, using the coordinates last written by
            // updateCoordinates.
            List<Address> places = this.geocoder.getFromLocation(latitude, longitude, 1);
            if (places != null && places.size() > 0) {
                for (int i = 0; i < places.size(); i++) {
                    Address address = places.get(i);
                    this.adminArea = address.getAdminArea();
                    this.locality = address.getLocality();
                }
                saveLocation();
            }
        } catch (Exception e) {
            // A geocoder failure is only printed, and nothing is saved for that fix.
            e.printStackTrace();
        }
    }

    public void start(Context context) {
        try {
            // The context is stored before the null check, so saveLocation also returns early when
            // it is null.
            this.context = context;
            if (context == null) {
                return;
            }
            this.geocoder = new Geocoder(context, Locale.CHINA);
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager == null) {
                return;
            }
            boolean isGPSProviderEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean isNetworkProviderEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            // The public flag stays false when neither GPS nor the network provider is enabled,
            // and start then returns without registering.
            hasLocationProvider = isGPSProviderEnabled || isNetworkProviderEnabled;
            if (!hasLocationProvider) {
                return;
            }
            List<String> providers = locationManager.getProviders(true);
            // The network provider is chosen over GPS when both are enabled.
            if (providers != null && providers.contains(LocationManager.NETWORK_PROVIDER)) {
                provider = LocationManager.NETWORK_PROVIDER;
            } else if (providers != null && providers.contains(LocationManager.GPS_PROVIDER)) {
                provider = LocationManager.GPS_PROVIDER;
            } else {
                return;
            }
            // Seeds the coordinates from a cached fix, so a location can be saved before the first
            // update arrives.
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null) {
                updateCoordinates(location);
            }

            // Updates arrive at most every 30000 ms and after 100 m of movement. A
            // SecurityException from missing permission is caught below and only printed.
            locationManager.requestLocationUpdates(provider, 30000, 100, locationListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only onLocationChanged acts; the provider status callbacks are empty.
     */
    LocationListener locationListener = new LocationListener() {

        // Provider的状态在可用、暂时不可用和无服务三个状态直接切换时触发此函数
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {}

        // Provider被enable时触发此函数，比如GPS被打开
        @Override
        public void onProviderEnabled(String provider) {}

        // Provider被disable时触发此函数，比如GPS被关闭
        @Override
        public void onProviderDisabled(String provider) {}

        // 当坐标改变时触发函数
        @Override
        public void onLocationChanged(Location location) {
            LogUtils.log(tag, "onLocationChanged: " + location.getLongitude() + " ; "
                    + location.getLatitude());
            if (location != null) {
                updateCoordinates(location);
            }
        }
    };

    private void updateCoordinates(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();

        // Each fix queues one geocode task, and the single worker thread runs them one at a time
        // in order.
        executor.execute(this);
    }

    private ExecutorService executor = Executors.newSingleThreadExecutor();

    public void stop() {
        // Does nothing if start never obtained a LocationManager.
        if (this.locationManager != null) {
            this.locationManager.removeUpdates(locationListener);
        }
    }
}
