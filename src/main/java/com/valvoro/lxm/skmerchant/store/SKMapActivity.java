/*
 * Shows a map centred on the device's position. onCreate inflates the layout, passes the saved
 * state to the MapView, styles the map and starts a location client that asks for a high-accuracy
 * fix every 2000 ms. The first non-null fix moves the camera there at zoom 16, stops the client
 * and adds a draggable marker, so one start handles one fix. The activity registers itself both as
 * the map's location source and as the client's listener.
 */
package com.valvoro.lxm.skmerchant.store;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.CompoundButton;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.valvoro.lxm.skmerchant.R;
import com.valvoro.lxm.util.own.SKBaseActivity;

public class SKMapActivity extends SKBaseActivity implements CompoundButton.OnCheckedChangeListener,
        AMapLocationListener, LocationSource {

    MapView mapView = null;
    private AMap aMap;
    private AMapLocation currentLocation;
    AMapLocationClient client;
    private UiSettings uiSettings;

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_skmap);
        // Must run after setContentView, because it looks up the map view in the inflated layout.
        initMapAndLocation(b);
        initTitleBar(findViewById(android.R.id.content), R.mipmap.order_black, "高德地图", null);
    }

    /**
     * 激活定位----地图初始化
     */
    private void initMapAndLocation(Bundle b) {
        //获取控件
        mapView = (MapView) findViewById(R.id.map);
        // The MapView gets the saved state before configureMap calls getMap on it.
        mapView.onCreate(b);
        configureMap();

        client = new AMapLocationClient(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        // The listener is set before startLocation, so fixes from the start reach
        // onLocationChanged.
        client.setLocationListener(this);
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Requests a fix every 2000 ms, but onLocationChanged stops the client after the first
        // usable one.
        option.setInterval(2000L);
        client.setLocationOption(option);
        client.startLocation();
    }

    /**
     * 配置地图属性
     */
    private void configureMap() {
        // The map and its UI settings are fetched once; later calls reuse the stored references.
        if (aMap == null) {
            aMap = mapView.getMap();
            uiSettings = aMap.getUiSettings();
        }

        // 设置“我的位置”Bitmap描述符
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_launcher));
        // Alpha 0 on the stroke and fill, plus a stroke width of 0, leaves only the icon visible
        // with no accuracy circle.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.strokeWidth(0.0f);
        aMap.setMyLocationStyle(myLocationStyle);

        aMap.setMyLocationRotateAngle(180.0f);
        aMap.setLocationSource(this);

        uiSettings.c(false);

        aMap.setMyLocationEnabled(true);
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);

        uiSettings.d(false);
        uiSettings.a(true);
        uiSettings.b(false);
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // A null fix is ignored, and the client keeps running until a real one arrives.
        if (location != null) {
            this.currentLocation = location;
            aMap.moveCamera(CameraUpdateFactory
                    .changeLatLng(new LatLng(location.getLatitude(),
                            location.getLongitude())));
            aMap.moveCamera(CameraUpdateFactory.zoomTo(16f));
            // Stopping here means later fixes no longer move the camera or add more markers.
            client.stopLocation();

            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(new LatLng(location.getLatitude(), location.getLongitude()));
            markerOption.title("上海市").snippet("上海：34.341568, 108.940174");
            markerOption.draggable(true);
            Marker locationMarker = aMap.addMarker(markerOption);
            locationMarker.setObject("11");
        }
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {

    }

    @Override
    public void deactivate() {

    }

    /** Stops the location updates, so no fix reaches the screen after it has gone. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        client.stopLocation();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

    }
}
