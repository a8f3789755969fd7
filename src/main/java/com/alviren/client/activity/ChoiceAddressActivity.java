/*
 * Lets the user pick an address on an AMap map and returns it to the calling activity. A
 * single-shot location fix centres the map. Each time the camera stops moving, the point under the
 * fixed centre pin is reverse-geocoded, and that result starts a 1000 m nearby POI search. The
 * list shows the centre point followed by the POIs, and tapping a row returns its title, address,
 * city and coordinates. Typing shows input tips, and picking one moves the map and searches around
 * the tip. The suppressGeocode and skipCameraCallback flags stop that camera move from running a
 * reverse geocode.
 */
package com.alviren.client.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.alviren.client.R;
import com.alviren.client.search.PoiResultAdapter;
import com.alviren.client.base.BaseActivity;
import com.alviren.client.trace.LogUtil;
import com.alviren.client.trace.LoadingDialog;
import com.alviren.client.trace.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ChoiceAddressActivity extends BaseActivity implements
        AMapLocationListener, LocationSource,
        GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener {
    private Context context;
    private AMap aMap;
    private MapView mapView;
    private OnLocationChangedListener locationListener;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    private Marker centerMarker;
    private GeocodeSearch geocodeSearch;
    private LatLonPoint centerPoint;
    private PoiResultAdapter poiAdapter;
    private ListView listView;
    private ProgressDialog progressDialog = null;
    /**
     * Page index for the POI query; searchPois always resets it to 0, so only the first page of
     * results is ever requested.
     */
    private int pageNum = 0;// 第一页
    private String keyword = "";
    /**
     * POI type filter passed to every nearby search, combined with the keyword field, which is
     * never changed from empty here.
     */
    private String searchCategory = "住宅区";
    private String city = null;
    private PoiSearch.Query poiQuery;// Poi查询条件类
    private PoiSearch poiSearch;// POI搜索
    private List<PoiItem> searchResults;// POI搜索结果
    private LoadingDialog loader = new LoadingDialog();

    // 以下控制地址补全
    private AutoCompleteTextView searchInput;
    private String tipName;
    private PoiItem centerPoiItem; // 当前地图中心，或当前定位，或tip选择的地址点
    private List<PoiItem> displayItems; // 用于显示的poi数据列表

    /**
     * Set by onTipSelected so that the camera move it triggers keeps the tip's point instead of
     * reverse-geocoding the map centre; cleared again in onCameraChangeFinish and
     * onLocationChanged.
     */
    private boolean suppressGeocode;
    /**
     * Set just before a list-item camera move; onCameraChangeFinish skips the reverse geocode once
     * and then resets it, so each set covers exactly one camera callback.
     */
    private boolean skipCameraCallback;
    /**
     * Only the first successful tip response opens the drop-down explicitly; later responses just
     * replace the adapter.
     */
    private boolean firstTipLoad = true;


    /**
     * 点击搜索POI列表Item的监听
     */
    AdapterView.OnItemClickListener poiItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // 不重复处理当前选中的条目
            if (position != poiAdapter.getSelectedIndex()) {
                // The adapter holds displayItems, so position 0 is centerPoiItem and later
                // positions are the nearby POIs.
                PoiItem poiItem = (PoiItem) poiAdapter.getItem(position);


                // 更新地图中心点，移动镜头
               final LatLng latLng = new LatLng(poiItem.getLatLonPoint().getLatitude(),
                        poiItem.getLatLonPoint().getLongitude());
                skipCameraCallback = true; // 首先开启跳过地图移动回调，否则会有逆地址编码的查询
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));

                // 更新列表选中item，刷新adapter
                poiAdapter.setSelectedIndex(position);
                poiAdapter.notifyDataSetChanged();
                // The address is built by plain concatenation, skipping a null city or district,
                // e.g. city "A", district "B", snippet "C", title "D" gives "ABCD".
                String address = "";
                if (poiItem.getCityName() != null) {
                    address += poiItem.getCityName();
                }
                if (poiItem.getAdName() != null) {
                    address += poiItem.getAdName();
                }
                address += poiItem.getSnippet() + poiItem.getTitle();
                // 返回结果
                returnResult(
                        poiItem.getTitle(),
                        address,
                        poiItem.getCityName(),
                        latLng.longitude,
                        latLng.latitude
                );
            }
        }

    };
    /**
     * Tip objects from the latest successful input-tip response, kept in the same order as the
     * drop-down strings so a drop-down position indexes straight into this list.
     */
    private List<Tip> tips;

    private void hideKeyboard(View input) {
        InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(input, InputMethodManager.SHOW_FORCED);
        inputManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
    }


    /**
     * 输入提示查询回调
     */
    Inputtips.InputtipsListener inputTipsListener = new Inputtips.InputtipsListener() {
        @Override
        public void onGetInputtips(List<Tip> list, int rCode) {
            if (rCode == AMapException.CODE_AMAP_SUCCESS) { // 正确返回
                // Replacing tips and the adapter together keeps drop-down positions and tips
                // aligned for the item-click handler.
                tips = list;
                List<String> listString = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    listString.add(list.get(i).getName());
                }
                ArrayAdapter<String> aAdapter = new ArrayAdapter<>(
                        getApplicationContext(),
                        R.layout.route_inputs, listString);
                searchInput.setAdapter(aAdapter);
                aAdapter.notifyDataSetChanged();
                if (firstTipLoad) {
                    firstTipLoad = false;
                    searchInput.showDropDown();
                }
            } else {
                // Any non-success code is only reported as a toast; the previous tips and adapter
                // stay in place.
                ToastUtils.show(context,"erroCode " + rCode);
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_address);
        context = this;
        mapView = (MapView) findViewById(R.id.map);
        // 此方法必须重写
        mapView.onCreate(savedInstanceState);

        initMap();
        initViews();
        loadData();

        // displayItems is read by showPoiResults and onTipSelected, which run from later search
        // and click callbacks.
        displayItems = new ArrayList<>();
    }

    /**
     * 初始化地图，处理地图移动回调、当前位置、位置改变动画等
     */
    private void initMap() {
        // getMap and the UI setup run only once per activity instance; the listeners below are
        // attached each time initMap is called.
        if (aMap == null) {
            aMap = mapView.getMap();
            setupMapUi();
        }
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {


                // 在下列情况下，地图镜头变化，不进行逆地址编码查询：
                // 1.查询tip之后
                // 2.用户选择了地址列表中的地址条目之后
                if (!skipCameraCallback && !suppressGeocode) {
                    // The new centre comes from the camera target, which is also where the
                    // screen-pinned marker sits.
                    centerPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
                    searchAddressAtCenter();
                    animateScreenMarker();
                }

                // onCameraChangeFinish中将标记还原
                suppressGeocode = false;
                // Both flags are cleared after every finished camera move, whether or not the
                // geocode was skipped.
                skipCameraCallback = false;

            }
        });

        // 地图加载完成后创建中心图标
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                // The marker is pinned by screen pixels, so it needs the map loaded and projection
                // ready, hence creation here rather than in onCreate.
                addCenterMarker(null);
            }
        });
    }

    @Override
    protected void initViews() {
        setupTitleBar(this, "选择地址", true);
        listView = (ListView) findViewById(R.id.listview);
        // The POI list is populated later by showPoiResults; until then it is empty.
        poiAdapter = new PoiResultAdapter(ChoiceAddressActivity.this);
        listView.setAdapter(poiAdapter);
        listView.setOnItemClickListener(poiItemClickListener);

        // 输入提示
        searchInput = (AutoCompleteTextView) findViewById(R.id.keyWord);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String newText = s.toString().trim();
                // Empty or whitespace-only text sends no request, so clearing the box (as
                // searchAddressAtCenter and onLocationChanged do) leaves the old tips in place.
                if (newText.length() > 0) {
                    InputtipsQuery inputQuery = new InputtipsQuery(newText, city);
                    Inputtips inputTips = new Inputtips(context, inputQuery);
                    inputQuery.setCityLimit(true);
                    inputTips.setInputtipsListener(inputTipsListener);
                    inputTips.requestInputtipsAsyn();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        searchInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtil.debug("MY","setOnItemClickListener");
                // Guards against a click on a stale drop-down row whose index is beyond the
                // current tip list.
                if (tips != null && tips.size() > position) {
                    Tip tip = tips.get(position);
                    onTipSelected(tip);
                }
            }
        });

        // The listener is this activity, so reverse-geocode results arrive in onRegeocodeSearched.
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);

        // Must exist before the first camera callback, because showLoading and hideLoading use it
        // without creating it.
        progressDialog = new ProgressDialog(this);
        hideKeyboard(searchInput);
    }



    @Override
    protected void loadData() {
        // This loader stays up until the first location fails or the first reverse geocode or
        // nearby search answers.
        loader.showLoading(context, true);
    }

    /**
     * 对地图进一步处理
     */
    private void setupMapUi() {
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // 设置定位监听
        aMap.setLocationSource(this);
        // 设置默认定位按钮是否显示
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true);
        // LOCATE mode performs a single location and moves the map to it.
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 此方法必须重写
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 此方法必须重写
        mapView.onPause();
        // Stopping here destroys the location client and nulls it, so a later activate call builds
        // a fresh single-shot client.
        deactivate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 此方法必须重写
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 此方法必须重写
        mapView.onDestroy();
        // After onPause has run, deactivate has already nulled the client, so this check usually
        // finds nothing to destroy.
        if (null != locationClient) {
            locationClient.onDestroy();
        }
    }

    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {

        // Without a listener the map has deactivated the source, so the fix is ignored entirely.
        if (this.locationListener != null && amapLocation != null) {

            // An error code of 0 means the fix is usable; any other code is only logged.
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                // display to current location in the map
                this.locationListener.onLocationChanged(amapLocation);
                // 将地图移动到定位点

                LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                centerPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
                // Clearing the flag lets the camera-finish callback from this move reverse-geocode
                // the located point, unless a list-item move has set skipCameraCallback.
                suppressGeocode = false;
                // Clears any typed search; empty text sends no new tip request.
                searchInput.setText("");

            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                LogUtil.error("AmapErr",errText);
                loader.dismissLoading();
            }

        }
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        locationListener = listener;
        // A client is created only when none exists, so repeated activate calls keep one running
        // request.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            locationOption = new AMapLocationClientOption();
            // 设置定位监听
            locationClient.setLocationListener(this);
            // 只是为了获取当前位置，所以设置为单次定位
            locationOption.setOnceLocation(true);
            // 设置为高精度定位模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

            // 设置定位参数
            locationClient.setLocationOption(locationOption);
            // 开始定位
            locationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        locationListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        // Nulling the client lets the next activate create a new one instead of reusing the
        // destroyed instance.
        locationClient = null;
    }

    /**
     * 搜索当前地理位置地址/取得地址
     */
    public void searchAddressAtCenter() {
        // The spinner is dismissed in onRegeocodeSearched; when centerPoint is null no request is
        // sent and the spinner stays open.
        showLoading();
        searchInput.setText("");
        if (centerPoint != null) {
            // Reverse geocode within 200 m of the centre, with coordinates in the AMap system; the
            // result goes to onRegeocodeSearched.
            RegeocodeQuery query = new RegeocodeQuery(centerPoint, 200, GeocodeSearch.AMAP);
            geocodeSearch.getFromLocationAsyn(query);// 异步逆地理编码请求
        }
    }

    /**
     * 搜索这个位置附近POI
     */
    protected void searchPois() {
        // The query object is stored before the null check so onPoiSearched can compare incoming
        // results against the latest query.
        pageNum = 0;
        // 第一个参数表示搜索字符串，第二个参数表示POI搜索类型，第三个参数表示POI搜索区域（空字符串代表全国）
        poiQuery = new PoiSearch.Query(keyword, searchCategory, "");
        poiQuery.setCityLimit(true);// 限制在当前城市
        poiQuery.setPageSize(20);// 设置每页最多返回多少条poiitem
        poiQuery.setPageNum(pageNum);// 设置查询页码
        // No centre means no search, and the list keeps its previous contents.
        if (centerPoint != null) {
            poiSearch = new PoiSearch(this, poiQuery);
            poiSearch.setOnPoiSearchListener(this);
            // Circular bound of 1000 m around the centre, with results ordered by distance (the
            // true flag).
            poiSearch.setBound(new PoiSearch.SearchBound(centerPoint, 1000, true));// 设置周边搜索的中心点以及区域
            poiSearch.searchPOIAsyn();// 异步搜索
        }
    }

    /**
     * 逆地址编码回调
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // The spinners close on every result code before it is examined; a usable result opens the
        // nearby search, whose answer fills the list.
        hideLoading();
        loader.dismissLoading();
        if (rCode == AMapException.CODE_AMAP_SUCCESS) { // 正确返回

            if (regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null
                    || regeocodeResult.getRegeocodeAddress().getFormatAddress() == null) {
            } else {
                RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                List<PoiItem> listPois = regeocodeAddress.getPois();
                // With no POIs nearby, a "regeo" item is built whose title joins province, city,
                // district and township and whose snippet is the formatted address.
                if (listPois.size() == 0) {
                    String address =regeocodeAddress.getProvince() + regeocodeAddress.getCity()+
                            regeocodeAddress.getDistrict() + regeocodeAddress.getTownship();
                    centerPoiItem = new PoiItem("regeo", centerPoint, address, regeocodeAddress.getFormatAddress());
                } else {
                    // The nearest POI becomes the centre item; city and district are added so a
                    // list click can build its full address.
                    centerPoiItem = listPois.get(0);
                    centerPoiItem.setCityName(regeocodeAddress.getCity());
                    centerPoiItem.setAdName(regeocodeAddress.getDistrict());
                }
                // The nearby search runs only after a usable reverse-geocode result, so
                // centerPoiItem is set before showPoiResults puts it first.
                searchPois();
            }
        } else if (rCode == 27) {
            ToastUtils.show(context,"error code is " + rCode);
        } else if (rCode == 32) {
            ToastUtils.show(context,"error code is " + rCode);
        } else {
            ToastUtils.show(context,"error code is " + rCode);
        }
    }

    /**
     * 地理编码回调
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

    }

    /**
     * POI信息查询回调方法
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        loader.dismissLoading();
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // Responses for older queries are dropped, so a slow earlier search cannot
                // overwrite the current list.
                if (result.getQuery().equals(poiQuery)) {// 是否是同一条
                    searchResults = result.getPois();// 取得搜索到的poiitems
                    if (searchResults != null && searchResults.size() > 0) {
                        showPoiResults(searchResults);
                    } else {
                        ToastUtils.show(context,"无搜索结果");
                    }
                }
            } else {
                ToastUtils.show(context,"无搜索结果");
            }

        } else {
            ToastUtils.show(context,"error code is " + rCode);
        }
    }


    private void showPoiResults(List<PoiItem> results) {
        displayItems.clear();
        // The centre item always occupies row 0; if it is null the adapter receives a null first
        // row.
        displayItems.add(centerPoiItem);
        displayItems.addAll(results);
        poiAdapter.setItems(displayItems);
        poiAdapter.notifyDataSetChanged();
    }

    /**
     * POI信息查询回调方法
     */
    @Override
    public void onPoiItemSearched(PoiItem item, int rCode) {
    }

    /**
     * 返回Activity回传的数据
     */
    private void returnResult(String addressTitle, String address, String city, double longitude, double latitude) {
        if (city != null) {
            // Strips the city suffix, e.g. "YY市" becomes "YY"; a null city is passed through as
            // null.
            city = city.replace("市", "").replace("自治区", "");
        }
        Intent intent = new Intent();
        intent.putExtra("addressTitle", addressTitle);
        intent.putExtra("address", address);
        intent.putExtra("city", city);
        // Coordinates are sent as strings built from the double values, so the receiver must parse
        // them.
        intent.putExtra("longitude", "" + longitude);
        intent.putExtra("latitude", "" + latitude);
        // Result code 1001 is what the caller receives; no other code is set by this activity.
        setResult(1001, intent);
        finish();
    }

    public void showLoading() {
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("正在加载...");
        progressDialog.show();
    }

    public void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * 在地图中心的屏幕位置添加固定的中心图标
     */
    private void addCenterMarker(LatLng latlng) {
        // Reads the current camera target and converts it to screen pixels to find where the pin
        // belongs.
        LatLng latLng = aMap.getCameraPosition().target;// 获取当前屏幕的中心Latlng
        Point screenPosition = aMap.getProjection().toScreenLocation(latLng);// 获得当前中心的屏幕位置
        centerMarker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.purple_pin)));

        // Pixel positioning keeps the marker at that screen point while the map pans under it.
        centerMarker.setPositionByPixels(screenPosition.x, screenPosition.y); // 固定在屏幕位置
        // The z-index keeps the pin drawn above other markers.
        centerMarker.setZIndex(1.0f);
    }

    /**
     * 屏幕中心图标的跳动动画
     */
    public void animateScreenMarker() {
        if (centerMarker != null) {
            // The marker's position follows the map point currently under its screen location.
            final LatLng latLng = centerMarker.getPosition();
            Point point = aMap.getProjection().toScreenLocation(latLng);
            // The jump target is 125 dp above the pin on screen, converted back to a map point so
            // the animation can use it.
            point.y -= dpToPx(this, 125);
            LatLng target = aMap.getProjection().fromScreenLocation(point);
            TranslateAnimation translateAnimation = new TranslateAnimation(target);

            translateAnimation.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float input) {

                    // 模拟重加速度的interpolator
                    if (input <= 0.5) {
                        // Rising half: at input 0 this gives 0.5 - 2 × 0.25 = 0, and at input 0.5
                        // it gives 0.5, the top of the jump.
                        return (float) (0.5f - 2 * (0.5 - input) * (0.5 - input));
                    } else {
                        // Falling half: at 0.5 it gives 0.5 - √(0 × 1) = 0.5, and at 1 it gives
                        // 0.5 - √(0.5 × 0.5) = 0, so the pin ends back where it started.
                        return (float) (0.5f - Math.sqrt((input - 0.5f) * (1.5f - input)));
                    }
                }
            });
            // One full up-and-down jump takes 600 ms.
            translateAnimation.setDuration(600);

            centerMarker.setAnimation(translateAnimation);
            centerMarker.startAnimation();
        } else {
            LogUtil.error("ama", "screenMarker is null");
        }
    }

    private static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel, e.g. 125 dp at density 3.0 gives 375 + 0.5 = 375.5,
        // truncated to 375.
        return (int) (dp * scale + 0.5f);
    }

    private void onTipSelected(Tip tip) {
        // 数据不全时提示选择其他地址
        if (tip.getName().isEmpty() || tip.getPoint() == null || tip.getAddress().isEmpty() || tip.getDistrict().isEmpty()) {
            ToastUtils.show(context,"地图地址数据有误，请选择其他地址");
        } else {
            // Set before moveCamera so the resulting camera callback does not replace the tip's
            // point with a reverse geocode.
            suppressGeocode = true;
            tipName = tip.getName();
            centerPoint = tip.getPoint();
            // The tip becomes row 0 of the list, with the tip name as title and its address as
            // snippet.
            centerPoiItem = new PoiItem("tip", centerPoint, tipName, tip.getAddress());
            String district = tip.getDistrict();
            String city = "";
            // Province form: for "XX省YY市ZZ区" the text between 省 and 市 gives "YY".
            if (district.contains("省") && district.contains("市")) {
                city = district.substring(district.indexOf("省") + 1, district.indexOf("市"));
            } else if (district.contains("自治区") && district.contains("市")) {
                // The offset of 3 skips the three characters of 自治区, so "XX自治区YY市" gives "YY".
                city = district.substring(district.indexOf("自治区") + 3, district.indexOf("市"));
            } else if (district.contains("特别行政区")) {
                // For "XX特别行政区…" everything before 特别行政区 is taken, giving "XX".
                city = district.substring(0, district.indexOf("特别行政区"));
            } else if (!district.contains("省") && district.contains("市")) {
                // A municipality like "YY市ZZ区" gives "YY"; a district matching none of these cases,
                // such as "XX自治区YY盟", leaves city as "".
                city = district.substring(0, district.indexOf("市"));
            }
            centerPoiItem.setCityName(city);
            // The district is cleared so a list click builds the address from city, snippet and
            // title only.
            centerPoiItem.setAdName("");
            displayItems.clear();
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(centerPoint.getLatitude(), centerPoint.getLongitude()), 16)); // 触发事件
            hideKeyboard(searchInput);
            // Searches around the tip's point at once instead of waiting for a reverse geocode.
            searchPois();
        }
    }
}
