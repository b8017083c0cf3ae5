package com.ixtelio.ui.punch;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.ixtelio.bean.event.LocationEvent;
import com.ixtelio.utils.ILog;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Locale;

/**
 * The punch screen's location client: reads the device's location through LocationManager, looks
 * its address up with Geocoder (off the main thread) and posts a LocationEvent.
 */
public class LocationClient implements LocationListener {
    private final LocationManager manager;
    private final Geocoder geocoder;

    public LocationClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        geocoder = new Geocoder(context, Locale.CHINA);
    }

    /**
     * Drops the running request and asks again; the last known fix, if any, is posted at once.
     */
    public void restart() {
        stop();
        try {
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null) {
                    onLocationChanged(last);
                }
                manager.requestLocationUpdates(provider, 0, 0, this, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            ILog.e(e.getMessage());
        }
    }

    public void stop() {
        manager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(@NonNull Location location) {
        new Thread(() -> {
            // Without an address found for the place, the coordinates stand for it.
            String address = String.format(Locale.ROOT, "%.6f,%.6f", location.getLatitude(), location.getLongitude());
            try {
                List<Address> list = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (list != null && !list.isEmpty()) {
                    address = list.get(0).getAddressLine(0);
                }
            } catch (Exception e) {
                ILog.e(e.getMessage());
            }
            EventBus.getDefault().post(new LocationEvent(new LocationEvent.Location(address, location.getLatitude(), location.getLongitude())));
        }).start();
    }
}
