/*
 * Runs the car-sharing map screen. It locates the user with the AMap location client, loads nearby
 * stations as numbered markers, lists the cars near a tapped station in a bottom popup, and
 * manages the reservation and in-use order popups whose buttons send car commands to the backend.
 * Location starts when setUpMap enables the location layer, which makes AMap call activate.
 * onLocationChanged then stores curLat/curLon and calls requestStation, whose markers lead into
 * onMarkerClick, openMarker and requestCars. The shared field statu (-1 no order, 0 reserved, 1 in
 * use) is set by requestDoing and requestCancle; it decides whether a marker tap may list cars and
 * which order popup initOrderStatu shows. onResume re-reads the saved order preferences and calls
 * requestDoing, and onStop dismisses both popups, so a popup is rebuilt from server state whenever
 * the screen resumes with an open order.
 */
package com.evtavel.idn.activity;

import android.Manifest;
import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.RouteOverLay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import de.hdodenhof.circleimageview.CircleImageView;
import com.evtavel.common.utils.LogUtils;
import com.evtavel.common.utils.NetworkUtils;
import com.evtavel.common.utils.StringUtil;
import com.evtavel.common.utils.ToastUtil;
import com.evtavel.idn.R;
import com.evtavel.idn.adapter.CarItemPagerAdapter;
import com.evtavel.idn.adapter.RequestCarListAdapter;
import com.evtavel.idn.carshare.CarShareMapPreActivity;
import com.evtavel.idn.carshare.CarSlidePopupHelper;
import com.evtavel.idn.carshare.MapPopupHelper;
import com.evtavel.idn.carshare.Message;
import com.evtavel.idn.carshare.PopupHelper;
import com.evtavel.idn.carshare.utils.FlatFunction;
import com.evtavel.idn.carshare.utils.MyMessageUtils;
import com.evtavel.idn.carshare.utils.ResultSubscriber;
import com.evtavel.idn.carshare.utils.RxNetHelper;
import com.evtavel.idn.event.CarMapEvent;
import com.evtavel.idn.event.RentCarEvent;
import com.evtavel.idn.logic.AbstractResponseCallBack;
import com.evtavel.idn.logic.HttpLogic;
import com.evtavel.idn.model.CarBean;
import com.evtavel.idn.model.CarNowOrderBean;
import com.evtavel.idn.model.CarOrderBean;
import com.evtavel.idn.model.CarOrderInfoBean;
import com.evtavel.idn.model.CarRentBean;
import com.evtavel.idn.model.DoingBean;
import com.evtavel.idn.model.DriverInfoBean;
import com.evtavel.idn.model.NewPositionBean;
import com.evtavel.idn.model.PositionBean;
import com.evtavel.idn.network.MyNetwork;
import com.evtavel.idn.util.ActivityUtil;
import com.evtavel.idn.util.DialogHelper;
import com.evtavel.idn.util.PermissionUtil;
import com.evtavel.idn.util.PhotoDialogHelper;
import com.evtavel.idn.util.PrefUtil;
import com.evtavel.idn.util.UserParams;
import com.evtavel.idn.widget.AlertDialog;
import com.evtavel.idn.widget.AlertPhotoDialog;
import com.evtavel.idn.widget.LoadingDialog;
import com.evtavel.idn.widget.MyRadioGroup;
import com.evtavel.idn.widget.OrderDoingPopWindow;
import com.evtavel.idn.widget.OrderPopupWindow;
import com.evtavel.idn.widget.RequestCarPopwindow;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分时租车主界面
 */
public class CarShareMapActivity extends CarShareMapPreActivity implements RequestCarListAdapter.Callback, MapPopupHelper.Callback {


    @BindView(R.id.img_title_left)
    ImageView img_title_left;

    @BindView(R.id.tv_title)
    TextView title;


    @BindView(R.id.btn_title_left)
    Button btnTitleLeft;


    @BindView(R.id.img_title_right)
    ImageView right_btn;

    @BindView(R.id.img_title_right2)
    ImageView right_btn2;

    @BindView(R.id.radio_group)
    MyRadioGroup radio_group;

    @BindView(R.id.title)
    RelativeLayout tv_title;

    @BindView(R.id.map_view)
    MapView map_view;

    @BindView(R.id.layout_main)
    RelativeLayout layout_main;

    @BindView(R.id.layout_map)
    RelativeLayout layout_map;

    @BindView(R.id.btn_map_charging)
    RelativeLayout btnMapCharging;

    @BindView(R.id.btn_title_right)
    Button btnTitleRight;

    @BindView(R.id.rb_all_car)
    RadioButton rbAllCar;

    @BindView(R.id.rb_two_site_car)
    RadioButton rbTwoSiteCar;

    @BindView(R.id.rb_five_site_car)
    RadioButton rbFiveSiteCar;


    @BindView(R.id.tv_map_address)
    TextView tvMapAddress;

    @BindView(R.id.tv_map_charging)
    ImageView tvMapCharging;

    @BindView(R.id.img_use_car)
    ImageView imgUseCar;

    @BindView(R.id.img_navi)
    ImageView imgNavi;

    @BindView(R.id.img_location)
    ImageView imgLocation;



    /**
     * 预约倒计时
     */
    @BindView(R.id.cv_time)
    CountdownView cvTime;

    @BindView(R.id.p_station_window)
    LinearLayout pStationWindow;


    @BindView(R.id.rl_book_car)
    RelativeLayout rlBookCar;


    /**底部车辆中选项 顶端*/
    @BindView(R.id.img_item_car)
    ImageView imgItemCar;

    @BindView(R.id.tv_item_car_name)
    TextView tvItemCarName;

    @BindView(R.id.tv_item_car_num)
    TextView tvItemCarNum;

    @BindView(R.id.tv_item_car_type)
    TextView tvItemCarType;

    @BindView(R.id.tv_item_car_mile)
    TextView tvItemCarMile;

    @BindView(R.id.tv_item_car_power)
    TextView tvItemCarPower;



    /**底部按时计费布局*/
    @BindView(R.id.ll_car_by_time)
    LinearLayout llCarByTime;

    @BindView(R.id.tv_time_use_money)
    TextView tvTimeUseMoney;

    @BindView(R.id.cv_time_use)
    CountdownView cvTimeUse;

    @BindView(R.id.tv_use_time)
    TextView tvUseTime;



    /**底部预约*/
    @BindView(R.id.ll_item_car_book)
    LinearLayout llItemCarBook;

    @BindView(R.id.ll_car_book)
    LinearLayout llCarBook;

    @BindView(R.id.ll_car_cancel_book)
    LinearLayout llCarCancelBook;




    /**底部正在使用的状态*/
    @BindView(R.id.ll_item_car_use)
    LinearLayout llItemCarUse;

    @BindView(R.id.ll_car_order)
    LinearLayout llCarOrder;

    @BindView(R.id.ll_car_order_bee)
    LinearLayout llCarOrderBee;

    @BindView(R.id.ll_car_order_back)
    LinearLayout llCarOrderBack;



    /**底部行驶时的操作*/
    @BindView(R.id.ll_car_get)
    LinearLayout llCarGet;

    @BindView(R.id.ll_car_bee)
    LinearLayout llCarBee;


    @BindView(R.id.ll_car_order_open)
    LinearLayout llCarOrderOpen;

    @BindView(R.id.ll_car_order_close)
    LinearLayout llCarOrderClose;





    /**
     * 底部司机信息
     */
    @BindView(R.id.ll_item_driver)
    LinearLayout llItemDriver;

    @BindView(R.id.img_car_driver)
    CircleImageView imgCarDriver;

    @BindView(R.id.img_car_driver_message)
    ImageView imgCarDriverMessage;

    @BindView(R.id.img_car_driver_call)
    ImageView imgCarDriverCall;



    @BindView(R.id.tv_car_driver_name)
    TextView tvCarDriverName;

    @BindView(R.id.tv_car_driver_star_num)
    TextView tvCarDriverStarNum;

    @BindView(R.id.tv_car_driver_years)
    TextView tvCarDriverYears;


    @BindView(R.id.ll_driver_tip)
    LinearLayout llDriverTip;

    @BindView(R.id.cv_driver_time_use)
    CountdownView cvDriverTimeUse;

    @BindView(R.id.tv_driver_money)
    TextView tvDriverMoney;

    @BindView(R.id.tv_driver_time_money)
    TextView tvDriverTimeMoney;


    private Animator mRightOutSet;
    private Animator mLeftInSet;

    private boolean isFirst = true;
    /**
     * Toggled by showOrHideList; in the shown code it changes only the title text and the
     * right-hand icon.
     */
    private boolean isShowList = false;  //是否展开list
    private RouteOverLay routeOverLay;
    private boolean refreshFlag = true;  // 是否刷新列表

    /**
     * The most recently tapped station marker, set in onMarkerClick; the request-1008 branch of
     * onActivityResult writes its object back onto it.
     */
    private Marker curMarker;  //选中的station
    private String area_code = "5810";
    private String station_id;
    private String station_name;
    private PopupHelper popupHelper;
    private CarSlidePopupHelper carSlidePopupHelper;
    private MapPopupHelper mapPopupHelper;
    /**
     * 选中的充电站数据
     */
    private NewPositionBean curMarkerData;
    /**
     * Read from the "carCode" preference by readPreferences; clearPreference stores -1 there after
     * a cancelled reservation.
     */
    private int carCode;
    private Context mContext;
    private LoadingDialog dialog;

    /**
     * 收藏标志
     */
    private boolean favorFlag = false;
    /**
     * Filter values last used for the station list; onActivityResult compares them key by key with
     * the filter page's result and swaps in the new map on the first difference.
     */
    private Map<String, String> filterMap;
    /**
     * Set in activate and cleared in deactivate; onLocationChanged forwards to the blue location
     * dot only while this is non-null, so a result arriving after deactivate is dropped.
     */
    private LocationSource.OnLocationChangedListener mListener;
    /**
     * Created lazily in activate and destroyed and nulled in deactivate; img_location depends on
     * it being non-null.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private AMap aMap;
    private List<PositionBean> list;
    private String charge_interface;
    private String charge_carr;
    private String charge_method;
    private String charge_pile_bel;
    private String parking_free;
    private String service_time;
    /**
     * Empty until the first successful location result, then holds that result's city code; a
     * later result with a different code triggers a station reload.
     */
    private String cityCode = "";
    /**
     * Last successful position, 0.0 until the first result; requestCars, requestStation and
     * drawCalculateLine send whatever values are stored here.
     */
    private double curLat;
    private double curLon;
    private GeocodeSearch geocoderSearch;
    private double latitude_end;
    private double longitude_end;
    private double latitude_start;
    private double longitude_start;
    private NaviLatLng endLatlng = new NaviLatLng(39.955846, 116.352765);
    private NaviLatLng startLatlng = new NaviLatLng(39.925041, 113.355642);
    private List<NaviLatLng> startList = new ArrayList<>();
    /**
     * Order state: -1 no open order, 0 reserved and waiting for pickup, 1 in use. requestDoing
     * sets it from the server and requestCancle resets it to -1; openMarker refuses to list cars
     * while it is 0 or 1.
     */
    private int statu = -1;
    private List<NaviLatLng> wayList = new ArrayList<>();
    private List<NaviLatLng> endList = new ArrayList<>();
    private AMapNavi mAMapNavi;

    /**
     * Becomes true when a location callback arrives, whether it succeeded or failed; the
     * img_location button sets it false before starting a new request so a second tap is ignored
     * while one is pending.
     */
    private boolean finishLocation = false; //是否完成 定位
    private double markerLat, markerLon; //标注点位置
    /**
     * Tracks whether a finger is on the map, from ACTION_DOWN until ACTION_UP in onTouch.
     */
    private boolean isTouch = false;   //地图是否滑动
    /**
     * Route overlays keyed by route id; onCalculateRouteSuccess clears it before drawRoutes stores
     * the new route under key 0.
     */
    private SparseArray<RouteOverLay> routeOverlays = new SparseArray<RouteOverLay>();
    private String testLng = "114.1144306149";
    private String testLat = "22.5640882213";
    /**
     * Station markers in the order they were added from posList; cleared together with the map
     * before redrawing, and scanned by requestCars for a marker sharing a car's coordinates.
     */
    List<Marker> markerList = new ArrayList<>();
    /**
     * Charge-type codes compared in getMarkerViewBig; a type other than "2" or "1", TYPE_MIX
     * included, falls through to the third icon.
     */
    public static final String TYPE_FAST = "2";
    public static final String TYPE_SLOW = "1";
    public static final String TYPE_MIX = "3";

    private RequestCarPopwindow requestCarPopwindow;
    /**
     * 30 * 60 * 1000 = 1,800,000 milliseconds, which is 30 minutes.
     */
    private final int TIME_LAST = 30 * 60 * 1000;
    private OrderPopupWindow orderPopupWindow;
    private OrderDoingPopWindow orderDoingPopWindow;
    private CarItemPagerAdapter mAdapter;
    private View p_station_window;
    /**
     * Gate for the per-second timer task: the TIME_SECOND event is posted only while this is true.
     */
    private boolean isUsingCar = false;
    /**
     * Car and order of the current reservation or trip. It is set by RentCarEvent and replaced by
     * requestDoing, and it is read by the cancel, horn, door and navigation actions, so those
     * actions need it to be non-null.
     */
    private CarRentBean carRentBean;
    private final String TIME_SECOND = "timeSecond";
    /**
     * Owns one background thread started in initView and cancelled in onDestroy, after which the
     * task no longer runs.
     */
    private final Timer timer = new Timer();
    private String driverType;
    private String orderCode;
    private RelativeLayout.LayoutParams lp;
    private String driverPhone;
    private int counter = 0;
    /**
     * Runs once a second on the Timer's own thread, not the UI thread; EventBus hands the event to
     * MAIN-mode subscribers on the main thread.
     */
    private TimerTask task = new TimerTask() {
        @Override
        public void run() {

            if (isUsingCar){
                EventBus.getDefault().post(new CarMapEvent(TIME_SECOND));
            }
        }
    };
    /**
     * Re-entry guard: true only while requestCars calls onMarkerClick for a marker that matches a
     * car, so openMarker does not start another requestCars from inside the response.
     */
    boolean isMatchStation = false;
    /**
     * Cars parsed by requestCars. It is cleared only when the car popup is dismissed, so a second
     * response arriving before dismissal is appended to the same list.
     */
    private List<CarBean> carlist = new ArrayList<>();
    /**
     * Stations from the last successful station request; cleared before each new parse and then
     * drawn by setMarkerToMap.
     */
    private List<NewPositionBean> posList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_car_share_map);
        mContext = this;
        readPreferences();
        initView();
        initMap(savedInstanceState);

        EventBus.getDefault().register(this);
    }

    /**
     * Loads the order-related preferences. It runs in onCreate and again in onResume, so values
     * that clearPreference wrote while another screen was open are picked up on return.
     */
    private void readPreferences() {
        carCode = PrefUtil.getInt(mContext, "carCode");
        orderCode = PrefUtil.getString(mContext, "orderCode");
        driverType = PrefUtil.getString(mContext, "driverType");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        requestDoing();
    }

    /**
     * map_view.onCreate must get the saved state before getMap is used. The geocoder reports to
     * this activity's onRegeocodeSearched, rotation gestures are turned off, and then setUpMap and
     * setUpMapNavi wire the map and routing callbacks.
     */
    private void initMap(Bundle savedInstanceState) {
        map_view = (MapView) findViewById(R.id.map_view);
        map_view.onCreate(savedInstanceState);// 此方法必须重写
        if (aMap == null) {
            aMap = map_view.getMap();
        }
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        setUpMap();
        setUpMapNavi();
    }

    private void setUpMapNavi() {
        // AMapNavi is obtained with the application context; the listener added on the next line
        // is removed again in onDestroy, and route results come back through
        // onCalculateRouteSuccess.
        mAMapNavi = AMapNavi.getInstance(getApplicationContext());
        mAMapNavi.addAMapNaviListener(this);
        // MapPopupHelper reports button taps to mapClick, since this activity is passed as its
        // callback.
        mapPopupHelper = MapPopupHelper.of(this, this);
    }

    private void initView() {
        radio_group = (MyRadioGroup) findViewById(R.id.radio_group);
        // Selecting the default button without notifying keeps the listener below from firing a
        // toast at startup.
        radio_group.setCheckWithoutNotif(R.id.rb_all_car);

        // The seat filters currently respond only with a toast naming the selection; no request is
        // made from here.
        radio_group.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_all_car:
                        ToastUtil.showToast("All");
                        break;
                    case R.id.rb_two_site_car:
                        ToastUtil.showToast("Two");
                        break;
                    case R.id.rb_five_site_car:
                        ToastUtil.showToast("Five");
                        break;
                }
            }
        });

        initTitleBar();
        // First run immediately, then every 1000 ms at a fixed rate, for the life of the activity.
        timer.scheduleAtFixedRate(task, 0, 1000);
        popupHelper = PopupHelper.of(this);
        carSlidePopupHelper = CarSlidePopupHelper.of(this);
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        title.setText("共享汽车");
        img_title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        right_btn.setImageResource(R.mipmap.ic_station_list);
        right_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showOrHideList();
            }
        });
    }

    /**
     * Reads isShowList before flipping it: from map mode (false) the title and icon switch to the
     * list versions and the flag becomes true; the next call switches back.
     */
    private void showOrHideList() {
        if (!isShowList) {    // 地图状态
            title.setText(getResources().getString(R.string.station_list_title));
            right_btn.setImageResource(R.mipmap.ic_station_map);
        } else {               // 列表状态
            title.setText(getResources().getString(R.string.station_map_title));
            right_btn.setImageResource(R.mipmap.ic_station_list);
        }
        LogUtils.e(layout_map.getHeight() + "height");
        isShowList = !isShowList;
    }

    private void setCameraDistance() {
        // Scaled by screen density before use; for example density 3.0 gives 3.0 * 16000 = 48000
        // as the camera distance of layout_map.
        int distance = 16000;
        float scale = getResources().getDisplayMetrics().density * distance;
        layout_map.setCameraDistance(scale);
    }

    /**
     * 收到事件总线信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RentCarEventBus(RentCarEvent event) {
        carRentBean = event.carRentBean;
    }

    @Override
    protected void onResume() {
        super.onResume();
        readPreferences();
        map_view.onResume();
        if (carRentBean != null) {
            Log.d("tag","toString----------------------------------------"+carRentBean.toString());
            initPopupWindow(carRentBean);
        }
        requestDoing();
    }

    /**
     * 获得预定倒计时时间
     */
    private void requestLeftTime() {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("reqCode", "A213");
            jsonObject.put("userId", UserParams.INSTANCE.getUser_id());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new HttpLogic(this).sendRequest("http://203.0.113.10:10011/mobi", jsonObject, true, "rotate", new AbstractResponseCallBack() {

            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public void onResponse(Map<String, Object> map, String tag) {
                if ((int) map.get("code") != 200) {
                    ToastUtil.longToast("数据异常");
                } else {
                    long leftTime = Long.parseLong(map.get("data").toString());
                    if (leftTime <= 0) {
                        requestCancle(carRentBean);
                    } else {
                        cvTime.start(leftTime);
                    }
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (orderPopupWindow != null) {
            orderPopupWindow.dismiss();
            orderPopupWindow = null;
        }
        if (orderDoingPopWindow != null) {
            orderDoingPopWindow.dismiss();
            orderDoingPopWindow = null;
        }
    }

    /**
     * 请求是否有正在进行中的订单
     */
    private void requestDoing() {
        if (!TextUtils.isEmpty(UserParams.INSTANCE.getUser_id())) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("reqCode", "A212");
                jsonObject.put("userId", UserParams.INSTANCE.getUser_id());
                jsonObject.put("status", "0,1");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            new HttpLogic(this).sendRequest("http://203.0.113.10:10011/mobi", jsonObject, true, "rotate", new AbstractResponseCallBack() {

                @Override
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                public void onResponse(Map<String, Object> map, String tag) {

                    try {
                        // A non-200 reply is treated as "no open order": statu returns to -1 and
                        // both popups are dismissed, though their references are kept.
                        if ((int) map.get("code") != 200) {
                            statu = -1;
                            if (orderDoingPopWindow != null) {
                                orderDoingPopWindow.dismiss();
                            }
                            if (orderPopupWindow != null) {
                                orderPopupWindow.dismiss();
                            }
                        } else {
                            Log.d("tag","requestdoing-----------------------------------------"+map.toString());
                            // The "data" value carries nested "order" and "car" objects, each
                            // converted to text and parsed again.
                            JSONObject objData = new JSONObject(map.get("data").toString());
                            JSONObject objOrder = new JSONObject(objData.get("order").toString());
                            // 订单状态 0-待用车，1-使用中
                            statu = objOrder.getInt("orderStatus");

                            CarOrderInfoBean carOrderInfoBean = new CarOrderInfoBean();
                            carOrderInfoBean.boxSn = objOrder.getString("boxSn");
                            carOrderInfoBean.carOrderId = objOrder.getString("carOrderId");
                            carOrderInfoBean.orderMoney = objOrder.getInt("orderMoney");
                            carOrderInfoBean.durationMoney = objOrder.getString("durationMoney");

                            // usedTime is read only for an in-use order; getInt throws
                            // JSONException when a key is absent, which skips the rest of this
                            // update.
                            if (statu == 1) {
                                carOrderInfoBean.usedTime = objOrder.getInt("usedTime");
                            }

                            // orderId and boxSn are persisted so they outlive this activity.
                            PrefUtil.saveString(CarShareMapActivity.this, "orderId", carOrderInfoBean.carOrderId);
                            PrefUtil.saveString(CarShareMapActivity.this, "boxSn", carOrderInfoBean.boxSn);

                            JSONObject objCar = new JSONObject(objData.get("car").toString());

                            // The field is replaced, so later door, horn and cancel actions use
                            // the values from this reply.
                            carRentBean = new CarRentBean();
                            carRentBean.boxSn = carOrderInfoBean.boxSn;
                            carRentBean.carOrderId = carOrderInfoBean.carOrderId;
                            carRentBean.stationName = objCar.getString("stationName");
                            carRentBean.carNumber = objCar.getString("carNumber");
                            carRentBean.carModel = objCar.getString("carModel");
                            carRentBean.carSeatNum = objCar.getString("carSeatNum");
                            carRentBean.carImgPath = objCar.getString("carImgPath");
                            carRentBean.carLatitude = objCar.getString("carLatitude");
                            carRentBean.carLongitude = objCar.getString("carLongitude");
                            carRentBean.carElectricity = objCar.getString("carElectricity");
                            carRentBean.rechargeMileage = objCar.getString("rechargeMileage");
                            carRentBean.carCode = objCar.getInt("carCode");
                            carRentBean.stationId = objCar.getInt("stationId");



                            carRentBean.distance = objCar.getInt("distance");



                            PrefUtil.saveString(CarShareMapActivity.this,"boxSn",carRentBean.boxSn);

                            Log.d("tag","requestdoing-----------------------------------------11"+map.toString());
                            // Reached only after every field above parsed; a JSONException midway
                            // leaves statu updated while the popups keep their earlier state.
                            initOrderStatu(statu, carRentBean,carOrderInfoBean);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 初始化行程状态弹窗
     */
    private void initOrderStatu(int statu, CarRentBean carRentBean,CarOrderInfoBean carOrderInfoBean) {
        if (statu == 0) {
            if (orderDoingPopWindow != null) {
                orderDoingPopWindow.dismiss();
            }
            initPopupWindow(carRentBean);
        } else if (statu == 1) {
            if (orderPopupWindow != null) {
                orderPopupWindow.dismiss();
            }

            initOrderDoingPop(carRentBean,carOrderInfoBean);
        }
    }

    /**
     * 设置司机状态
     */
    private void setDriverView(DoingBean doingBean) {
        // Requires orderList to have at least one entry. The elapsed time is now minus
        // borrowTimeLong, e.g. a borrow time 300000 ms in the past shows 300000 ms (5 minutes);
        // the view is updated only when this is positive.
        DriverInfoBean driverInfo = doingBean.driverInfo;
        CarNowOrderBean carNowOrderBean = doingBean.orderList.get(0);
        long leftTime = System.currentTimeMillis() - carNowOrderBean.borrowTimeLong;


        if (leftTime > 0) {
            cvDriverTimeUse.updateShow(leftTime);
            // Without driver info the waiting tip is shown; otherwise the tip is hidden and the
            // driver's photo, name, level and years fill the card, and the phone is kept for the
            // message and call buttons.
            if (driverInfo == null) {
                llDriverTip.setVisibility(View.VISIBLE);
            } else {
                llDriverTip.setVisibility(View.GONE);
                Picasso.with(mContext).load(StringUtil.addImageHost(driverInfo.picture)).into(imgCarDriver);
                tvCarDriverName.setText(driverInfo.relName + "(代驾)");
                tvCarDriverStarNum.setText(driverInfo.driverLevel);
                tvCarDriverYears.setText("车龄:" + driverInfo.driverAge + "年");
                driverPhone = driverInfo.mobileNo;
            }
        }


    }

    private void setDoingView(CarNowOrderBean bean) {

    }


    /**
     * 请求订单状态
     */
    private void requestOrderState() {
        String url = "api/tss/order/query";
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderCode", orderCode);
        map.put("userCode", UserParams.INSTANCE.getUser_id());
        map.put("driverType", driverType);
        MyNetwork.getMyApi().carRequest(url, MyMessageUtils.addBody(map))
                .map(new FlatFunction<>(CarOrderBean.class))
                .compose(RxNetHelper.<CarOrderBean>io_main())
                .subscribe(new ResultSubscriber<CarOrderBean>() {

                    @Override
                    public void onFail(Message<CarOrderBean> bean) {
                    }

                    @Override
                    public void onSuccess(CarOrderBean bean) {
                    }
                });
    }

    /**
     * @param state 0-已预约，1-使用中，-1 默认
     */
    private void orderVisable(int state) {
        switch (state) {
            case -1:
                rlBookCar.setVisibility(View.GONE);
                right_btn.setVisibility(View.VISIBLE);
                llItemDriver.setVisibility(View.GONE);
                break;
            case 0:
                rlBookCar.setVisibility(View.VISIBLE);
                right_btn.setVisibility(View.GONE);
                llItemCarBook.setVisibility(View.VISIBLE);
                llItemCarUse.setVisibility(View.GONE);
                btnMapCharging.setVisibility(View.INVISIBLE);
                llCarByTime.setVisibility(View.GONE);
                llCarBook.setVisibility(View.VISIBLE);
                llCarOrder.setVisibility(View.GONE);
                break;
            case 1:
                rlBookCar.setVisibility(View.VISIBLE);
                right_btn.setVisibility(View.GONE);
                llItemCarBook.setVisibility(View.GONE);
                llItemCarUse.setVisibility(View.VISIBLE);
                btnMapCharging.setVisibility(View.VISIBLE);
                llCarByTime.setVisibility(View.VISIBLE);
                llCarBook.setVisibility(View.GONE);
                llCarOrder.setVisibility(View.VISIBLE);
                break;

        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        map_view.onPause();
        deactivate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        map_view.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {

        EventBus.getDefault().unregister(this);
        mAMapNavi.removeAMapNaviListener(this);
        super.onDestroy();
        map_view.onDestroy();
        timer.cancel();

    }



    /**
     * 初始化
     */
    private void setUpMap() {
        // 定位等待弹窗
        dialog = DialogHelper.loadingDialog(this, getString(R.string.dialog_map_location));
        // 自定义系统定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // 自定义定位蓝点图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.
                fromResource(R.drawable.img_pointer));
        // 自定义精度范围的圆形边框颜色
        myLocationStyle.strokeColor(android.R.color.transparent);
        // 设置圆形的填充颜色
        myLocationStyle.radiusFillColor(Color.argb(100, 55, 115, 203));
        // Anchoring at (0.5, 0.5) centres the pointer image on the user's position instead of
        // placing its bottom edge there.
        myLocationStyle.anchor(0.5f, 0.5f);
        // 将自定义的 myLocationStyle 对象添加到地图上
        aMap.setMyLocationStyle(myLocationStyle);

        // 设置定位监听
        aMap.setLocationSource(this);
        // 设置默认定位按钮是否显示
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        // 设置默认缩放按钮是否显示
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setMyLocationEnabled(true);
        // This activity handles marker taps, camera changes and map touches; onMarkerClick and
        // onTouch are shown below.
        aMap.setOnMarkerClickListener(this);
        aMap.setOnCameraChangeListener(this);
        aMap.setOnMapTouchListener(this);

        CameraPosition.Builder bd = CameraPosition.builder();

        // Starting camera at zoom 10, used until the first successful location moves it to the
        // user at zoom 15.
        bd.target(new LatLng(23.117055306224895, 113.2759952545166));
        bd.zoom(10);
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(bd.build()));
        list = new ArrayList<>();
    }

    /**
     * 生成测试用的站点列表数据
     */
    @NonNull
    private List<Map<String, Object>> getData() {
        // Builds two sample station maps. The fast and slow free-pile counts are random from 1 to
        // 6 and "total" is their sum (3 and 5 give "8"); charge_method is random from 1 to 3, and
        // each coordinate adds a random offset below 1/30 of a degree.
        List<Map<String, Object>> l = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            Map<String, Object> m = new HashMap<>();
            m.put("station_name", "海心沙广场" + i);
            m.put("charge_fee_per", "2.4");
            m.put("pile_fast_num_free", String.valueOf(new Random().nextInt(6) + 1));
            m.put("pile_slow_num_free", String.valueOf(new Random().nextInt(6) + 1));
            m.put("total", String.valueOf(Integer.parseInt(m.get("pile_fast_num_free").toString()) +
                    Integer.parseInt(m.get("pile_slow_num_free").toString())));
            m.put("charge_method", String.valueOf(new Random().nextInt(3) + 1));
            m.put("charge_distance", "1.6");
            m.put("charge_address", "定位中...");
            m.put("latitude", String.valueOf(23.11 + Math.random() * 1.0 / 30));
            m.put("longitude", String.valueOf(113.32 + Math.random() * 1.0 / 30));
            l.add(m);
        }
        return l;
    }

    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // The dialog closes and finishLocation becomes true before the checks, so a failed or
        // ignored result still unblocks the location button.
        dialog.cancel();
        String curCityCode;
        finishLocation = true;
        if (mListener != null && aMapLocation != null) {
            // AMap reports success with error code 0; anything else goes to the failure branch
            // below.
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
                curLat = aMapLocation.getLatitude();//获取纬度
                curLon = aMapLocation.getLongitude();//获取经度
                curCityCode = aMapLocation.getCityCode();
                // Zoom is set first and the centre second, so the camera ends on the user at zoom
                // 15.
                aMap.moveCamera(CameraUpdateFactory.zoomTo(15));// 设置zoom级别，
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(curLat, curLon)));
                // Stations load on the first result and on a city change: with cityCode "" and a
                // result code of "A", cityCode becomes "A" and stations load; a later "A" does
                // nothing, and "B" reloads and stores "B".
                if (cityCode.equals("")) {
                    cityCode = curCityCode;
                    requestStation();
                } else {
                    if (!cityCode.equals(curCityCode)) {
                        requestStation();
                        cityCode = curCityCode;
                    }
                }

            } else {
                // Failures are logged always but toasted only when the network is connected; error
                // code 12 gets the location-permission message and other codes get the generic
                // message plus the SDK's error text.
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                LogUtils.e(errText);
                if (NetworkUtils.isConnected(this)) {
                    if (aMapLocation.getErrorCode() == 12) {
                        ToastUtil.showToast(R.string.toast_permission_location);
                    } else {
                        ToastUtil.showToast(getString(R.string.toast_map_location_failed) + aMapLocation.getErrorInfo());
                    }
                }
            }
        }
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {

        // The client and its options are built once and reused until deactivate nulls the client;
        // every activate call starts a new location request.
        mListener = onLocationChangedListener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // 设置为单次定位，定位无论成功与否，定位sdk内部都会移除请求
            mLocationOption.setOnceLocation(true);
        }
        // 启动定位
        mlocationClient.startLocation();
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Clearing mListener first means a result delivered while stopping is ignored by
        // onLocationChanged.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }


    /**
     * 向地图添加标注
     */
    private void setMarkerToMap(List<NewPositionBean> list) {
        // clear(true) removes the markers but keeps the user's location layer; markerList is
        // emptied to match. The station coordinates are parsed with Double.valueOf, so a
        // non-numeric value throws NumberFormatException.
        aMap.clear(true);
        markerList.clear();
        for (int i = 0; i < list.size(); i++) {
            NewPositionBean station = list.get(i);
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(new LatLng(Double.valueOf(station.latitude),
                    Double.valueOf(station.longitude)));
            // The bubble label is the station's rentalAmount, shown as text.
            markerOption.icon(getBitmapDscriptor("" + station.rentalAmount));
            Marker marker = aMap.addMarker(markerOption);
            // The station bean is attached to the marker so the tap handlers can cast it back to
            // NewPositionBean.
            marker.setObject(station);
            markerList.add(marker);
        }
    }

    /**
     * 获得标注点marker
     */
    private BitmapDescriptor getBitmapDscriptor(String count) {
        // A new marker view is inflated and turned into a bitmap on every call; no descriptor is
        // cached.
        return BitmapDescriptorFactory.fromView(getMarkerView(count));
    }

    /**
     * 绘制气泡marker
     */
    private View getMarkerView(String count) {
        View view = View.inflate(this, R.layout.marker_cs_item, null);
        TextView tv_marker_num = (TextView) view.findViewById(R.id.tv_marker_num);
        tv_marker_num.setText(count);
        return view;
    }

    private View getMarkerViewBig(String type, String count) {
        // Picks the icon by charge type against TYPE_FAST and TYPE_SLOW, with every other type
        // using the third icon, and sets the count label.
        View view = View.inflate(this, R.layout.marker_item_big, null);
        ImageView iv_marker_icon = (ImageView) view.findViewById(R.id.iv_marker_icon);
        if (type.equals(TYPE_FAST)) {
            iv_marker_icon.setImageResource(R.mipmap.img_dingwei_bule);
        } else if (type.equals(TYPE_SLOW)) {
            iv_marker_icon.setImageResource(R.mipmap.img_dingwei_05);
        } else { //Type_mix
            iv_marker_icon.setImageResource(R.mipmap.img_dingwei_04);
        }
        TextView tv_marker_num = (TextView) view.findViewById(R.id.tv_marker_num);
        tv_marker_num.setText(count);
        return view;
    }


    /**
     * 根据经纬度 获取地址
     */
    public void getAddress(final LatLonPoint latLonPoint) {
        // Search radius 200 metres in AMap's coordinate system; the call is asynchronous and its
        // result arrives in onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);// 异步逆地理编码请求
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // 1000 is the search service's success code; a failed code or a result without a formatted
        // address shows the same no-data toast, and the failure code is also logged.
        if (rCode == 1000) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                float distance = AMapUtils.calculateLineDistance(
                        new LatLng(curLat, curLon),
                        new LatLng(markerLat, markerLon)) / 1000;
                DecimalFormat df = new DecimalFormat("##0.0");
            } else {
                ToastUtil.showToast(R.string.toast_map_regeocode_no_data);
            }
        } else {
            ToastUtil.showToast(R.string.toast_map_regeocode_no_data);
            LogUtils.d("获取地址失败，错误码：" + String.valueOf(rCode));
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
    }//地理编码查询回调

    /**
     * 当选中地图上的某个标注点时的响应函数
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Fills the popup and may load cars before recording the marker, then animates over 500 ms
        // to zoom 25 centred on it; returning true marks the tap as handled.
        refreshFlag = false;
        openMarker(marker);
        curMarker = marker;
        curMarkerData = (NewPositionBean) marker.getObject();
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 25), 500, new AMap.CancelableCallback() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onCancel() {
            }
        });
        markerLat = marker.getPosition().latitude;
        markerLon = marker.getPosition().longitude;
        return true;
    }

    /**
     * @param marker marker
     */
    private void openMarker(Marker marker) {
        NewPositionBean station = (NewPositionBean) marker.getObject();
        // rentalAmount must be an integer string; otherwise parseInt throws NumberFormatException.
        // The icon is redrawn with the same count.
        int count = Integer.parseInt(station.rentalAmount);
        marker.setIcon(getBitmapDscriptor("" + count));
        if (!TextUtils.isEmpty(station.stationName))
            carSlidePopupHelper.setStationName(station.stationName);
        Log.d("tag", "statu----------------------------------------" + statu);
        // While a reservation or trip is open the car list is blocked with a toast; when called
        // from requestCars' own matching loop, isMatchStation is true and no new request is made.
        if (statu == 0 || statu == 1) {

            ToastUtil.showToast("当前已有订单存在");

        } else if (!isMatchStation) {

            requestCars();

        }


    }

    /**
     * @param marker 闭合后得marker恢复原来的样子
     */
    private void closeMarker(Marker marker) {
        // Restores the marker's icon from the station's rentalAmount.
        NewPositionBean station = (NewPositionBean) marker.getObject();
        marker.setIcon(getBitmapDscriptor("" + station.rentalAmount));
    }

    /**
     * 跳转到站点找车页面
     */
    private void intoDetail() {
        // Request code 1008 pairs with the result code 2010 checked in onActivityResult.
        Intent intent = new Intent(this, CarShareFindCarActivity.class);
        intent.putExtra("station_id", station_id);
        intent.putExtra("station_name", station_name);
        startActivityForResult(intent, 1008);
    }

    private void onPopViewClicked(View view) {
        // Only the charging button is handled; it opens the confirm screen.
        switch (view.getId()) {
            case R.id.btn_map_charging:
                Intent intent = new Intent(this, CarShareConfirmActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 规划路径
     */
    private void drawCalculateLine(NaviLatLng endLat) {
        // The three shared lists are cleared and refilled on each call: one start at the current
        // position, one end, no waypoints. The route strategy is passed as 2, and the result
        // arrives in onCalculateRouteSuccess.
        NaviLatLng startLat = new NaviLatLng(curLat, curLon);
        startList.clear();
        startList.add(startLat);
        endList.clear();
        endList.add(endLat);
        wayList.clear();
        mAMapNavi.calculateDriveRoute(startList, endList, wayList, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Filter page result. A null value on either side counts as "". With filterMap
        // {charge_method: "1"} and a result {charge_method: "2"}, the maps differ, so filterMap is
        // replaced and stations reload once before the loop stops. If every value matches, or
        // filterMap is empty so the loop body never runs, nothing reloads.
        if (requestCode == 1007 && resultCode == 2009) {
            // 获取列表条件
            LogUtils.d(data.getSerializableExtra("filter").toString());
            HashMap<String, String> map = (HashMap) data.getSerializableExtra("filter");
            charge_interface = map.get("charge_interface");
            charge_carr = map.get("charge_carr");
            charge_method = map.get("charge_method");
            charge_pile_bel = map.get("charge_pile_bel");
            parking_free = map.get("parking_free");
            service_time = map.get("service_time");
            for (Map.Entry<String, String> entry : filterMap.entrySet()) {
                String currentValue = entry.getValue() == null ? "" : entry.getValue();
                String newValue = map.get(entry.getKey()) == null ? "" : map.get(entry.getKey());
                if (!currentValue.equals(newValue)) {
                    filterMap.clear();
                    filterMap = map;
                    requestStation();
                    break;
                }
            }
            return;
        }
        if (requestCode == 1008 && resultCode == 2010) {
            if (data != null && curMarker != null) {
                PositionBean m = (PositionBean) curMarker.getObject();
                data.getBooleanExtra("is_favor", false);
                curMarker.setObject(m);
            }
        }
    }

    /**
     * 获取视野范围
     */
    private LatLngBounds getRange(CameraPosition cameraPosition) {
        // Asks the map projection for the visible bounds at the given target and zoom, without
        // moving the camera.
        Projection projection = aMap.getProjection();
        return projection.getMapBounds(cameraPosition.target, cameraPosition.zoom);
    }

    /**
     * Sends request code A202 with the order id and box serial. Success is detected from msg equal
     * to "succeed", not from the code; it then hides the reservation popup, sets statu to -1 so
     * marker taps list cars again, and clears the saved order preferences.
     */
    private void requestCancle(CarRentBean carRentBean) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("reqCode", "A202");
            jsonObject.put("carOrderId", carRentBean.carOrderId);
            jsonObject.put("userId", UserParams.INSTANCE.getUser_id());
            jsonObject.put("boxSN", carRentBean.boxSn);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new HttpLogic(this).sendRequest("http://203.0.113.10:10011/mobi", jsonObject, true, "rotate", new AbstractResponseCallBack() {

            @Override
            public void onResponse(Map<String, Object> map, String tag) {
                Log.e("test", map.toString());
                if ("succeed".equals(map.get("msg"))) {
                    ToastUtil.showToast("取消预约成功");
                    if (orderPopupWindow != null) {
                        orderPopupWindow.dismiss();
                    }
                    statu = -1;
                    clearPreference();
                }
            }

            @Override
            public void onError(String tag) {


            }
        });

    }

    /**
     * Clears orderCode and stores carCode -1; readPreferences reads these back on the next resume.
     */
    private void clearPreference() {
        PrefUtil.saveString(mContext, "orderCode", "");
        PrefUtil.saveInt(mContext, "carCode", -1);
    }

    /**
     * 取车
     *
     * @param carRentBean
     */
    private void requestGetCar(CarRentBean carRentBean) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("reqCode", "FC");
            jsonObject.put("boxSN", carRentBean.boxSn);
            jsonObject.put("carCode", carRentBean.carCode);
            jsonObject.put("carOrderId", carRentBean.carOrderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new HttpLogic(this).sendRequest("http://203.0.113.10:10011/mobi", jsonObject, true, "rotate", new AbstractResponseCallBack() {

            @Override
            public void onResponse(Map<String, Object> map, String tag) {

                if ("succeed".equals(map.get("msg"))) {
                    ToastUtil.showToast("取车成功");
                    orderPopupWindow.dismiss();

                    requestDoing();
                }
                Log.e("test", map.toString());
            }

            @Override
            public void onError(String tag) {


            }
        });
    }

    /**
     * 关门
     *
     * @param carRentBean
     */
    private void requestCloseDoor(CarRentBean carRentBean) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("reqCode", "FC3A");
            jsonObject.put("boxSN", carRentBean.boxSn);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new HttpLogic(this).sendRequest("http://203.0.113.10:10011/mobi", jsonObject, true, "rotate", new AbstractResponseCallBack() {

            @Override
            public void onResponse(Map<String, Object> map, String tag) {

                if ("succeed".equals(map.get("msg"))) {
                    ToastUtil.showToast("关门成功");
                }
                Log.e("test", map.toString());
            }

            @Override
            public void onError(String tag) {


            }
        });
    }

    /**
     * 开门
     *
     * @param carRentBean
     */
    private void requestOpenDoor(CarRentBean carRentBean) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("reqCode", "FC35");
            jsonObject.put("boxSN", carRentBean.boxSn);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new HttpLogic(this).sendRequest("http://203.0.113.10:10011/mobi", jsonObject, true, "rotate", new AbstractResponseCallBack() {

            @Override
            public void onResponse(Map<String, Object> map, String tag) {

                if ("succeed".equals(map.get("msg"))) {
                    ToastUtil.showToast("打开车门成功");
                }
                Log.e("test", map.toString());
            }

            @Override
            public void onError(String tag) {


            }
        });
    }

    /**
     * 鸣笛
     *
     * @param carRentBean
     */
    private void requestBee(CarRentBean carRentBean) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("reqCode", "FC8");
            jsonObject.put("boxSN", carRentBean.boxSn);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new HttpLogic(this).sendRequest("http://203.0.113.10:10011/mobi", jsonObject, true, "rotate", new AbstractResponseCallBack() {

            @Override
            public void onResponse(Map<String, Object> map, String tag) {

                if ("succeed".equals(map.get("msg"))) {
                    ToastUtil.showToast("鸣笛成功");
                }
                Log.e("test", map.toString());
            }

            @Override
            public void onError(String tag) {


            }
        });
    }
    /*
    启动
     */

    private void ignition(CarRentBean carRent){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("reqCode", "FC15");
            jsonObject.put("boxSN", carRent.boxSn);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new HttpLogic(this).sendRequest("http://203.0.113.10:10011/mobi", jsonObject, true, "rotate", new AbstractResponseCallBack() {

            @Override
            public void onResponse(Map<String, Object> map, String tag) {

                if ("succeed".equals(map.get("msg"))) {
                    ToastUtil.showToast("启动成功");
                }
                Log.e("test", map.toString());
            }

            @Override
            public void onError(String tag) {


            }
        });

    }
    /*
    熄火
     */
    private void flameout(CarRentBean carRent){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("reqCode", "FC1A");
            jsonObject.put("boxSN", carRent.boxSn);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new HttpLogic(this).sendRequest("http://203.0.113.10:10011/mobi", jsonObject, true, "rotate", new AbstractResponseCallBack() {

            @Override
            public void onResponse(Map<String, Object> map, String tag) {

                if ("succeed".equals(map.get("msg"))) {
                    ToastUtil.showToast("熄火成功");
                }
                Log.e("test", map.toString());
            }

            @Override
            public void onError(String tag) {


            }
        });
    }

    /**
     * 请求附近车辆数据
     */
    private void requestCars() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("reqCode", "B210");
            jsonObject.put("carLongitude", String.valueOf(curLon));
            jsonObject.put("carLatitude", String.valueOf(curLat));
            jsonObject.put("distance", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new HttpLogic(this).sendRequest("http://203.0.113.10:10011/mobi", jsonObject, true, "rotate", new AbstractResponseCallBack() {

            @Override
            public void onResponse(Map<String, Object> map, String tag) {

                int code = (int) map.get("code");
                try {
                    if (code != 200) {
                        ToastUtil.showToast((String) map.get("msg"));
                    } else {
                        JSONArray jsonArray = new JSONArray(map.get("data").toString());

                        for (int i = 0; i < jsonArray.length(); i++) {

                            Log.d("tag","---------------"+jsonArray.get(i).toString());
                            CarBean newCarBean = new CarBean();
                            JSONObject object = new JSONObject(jsonArray.get(i).toString());
                            newCarBean.brandName = object.getString("brandName");
                            newCarBean.carCode = object.getString("carCode");
                            newCarBean.status = object.getString("carStatus");
                            newCarBean.carSeatNum = object.getString("carSeatNum");
                            newCarBean.carImgPath = object.getString("carImgPath");
                            newCarBean.stationName = object.getString("stationName");
                            newCarBean.plateNumber = object.getString("carNumber");
                            newCarBean.oddMileage = object.getString("rechargeMileage");
                            newCarBean.oddPower = object.getString("carElectricity");
                            newCarBean.latitude = object.getString("carLatitude");
                            newCarBean.longitude = object.getString("carLongitude");
                            newCarBean.brandCode = object.getString("carModel");
                            newCarBean.carColour = object.getString("carColour");
                            // The server distance is multiplied by 1000, e.g. "0.35" becomes
                            // 350.0.
                            newCarBean.distance = Double.parseDouble(object.getString("distance"))*1000;

                            carlist.add(newCarBean);
                            // 处理marker
                            for (Marker marker : markerList) {
                                LatLng latLng = marker.getPosition();
                                LatLng passLatLng = new LatLng(Double.valueOf(newCarBean.latitude),Double.valueOf(newCarBean.longitude));
                                if (latLng.equals(passLatLng)){
                                    isMatchStation = true;
                                    onMarkerClick(marker);
                                    isMatchStation = false;
                                }
                            }
                        }

                        // A new popup is built for each successful reply and shown at the bottom
                        // of layout_main with the accumulated carlist.
                        requestCarPopwindow = new RequestCarPopwindow(CarShareMapActivity.this, carlist, curLat, curLon, statu);
                        requestCarPopwindow.setNewData(carlist);
                        requestCarPopwindow.showAtLocation(findViewById(R.id.layout_main), Gravity.BOTTOM, 0, 0);
                        // Dismissing the popup empties carlist, so the next response starts from
                        // an empty list.
                        requestCarPopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                carlist.clear();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends request code B207 around the current position with distance "0.9". A non-200 reply
     * changes nothing; a 200 reply rebuilds posList and the markers.
     */
    private void requestStation() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("reqCode", "B207");
            jsonObject.put("longitude", String.valueOf(curLon));
            jsonObject.put("latitude", String.valueOf(curLat));
            jsonObject.put("distance", "0.9");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new HttpLogic(this).sendRequest("http://203.0.113.10:10011/mobi", jsonObject, true, "rotate", new AbstractResponseCallBack() {

            @Override
            public void onResponse(Map<String, Object> map, String tag) {

                Log.e("CarShareMapActivity", "B207-----------------------" + map.toString());
                int code = (int) map.get("code");
                try {
                    if (code == 200) {
                        JSONArray jsonArray = new JSONArray(map.get("data").toString());
                        posList.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {

                            NewPositionBean newPositionBean = new NewPositionBean();
                            JSONObject jb = new JSONObject(jsonArray.get(i).toString());
                            newPositionBean.address = jb.getString("address");
                            newPositionBean.canUse = jb.getString("canUse");
                            newPositionBean.city = jb.getString("city");
                            newPositionBean.createTime = jb.getString("createTime");
                            newPositionBean.distance = jb.getInt("distance");
                            newPositionBean.district = jb.getString("district");
                            newPositionBean.franchiseeId = jb.getInt("franchiseeId");
                            newPositionBean.stationId = jb.getInt("stationId");
                            newPositionBean.latitude = jb.getString("latitude");
                            newPositionBean.longitude = jb.getString("longitude");
                            newPositionBean.parkingAmount = jb.getString("parkingAmount");
                            newPositionBean.province = jb.getString("province");
                            newPositionBean.provincesNum = jb.getString("provincesNum");
                            newPositionBean.rentalAmount = jb.getString("rentalAmount");
                            newPositionBean.stationName = jb.getString("stationName");
                            newPositionBean.usedAmount = jb.getString("usedAmount");

                            posList.add(newPositionBean);
                        }
                        // The map is cleared before the empty check, so a reply with no stations
                        // removes the old markers and then shows the no-data dialog.
                        aMap.clear(true);
                        markerList.clear();
                        int count = posList.size();
                        if (count == 0) {
                            DialogHelper.alertDialog(CarShareMapActivity.this,
                                    getString(R.string.dialog_D101_no_data));
                        } else {

                            setMarkerToMap(posList);
                            for (NewPositionBean bean : posList) {
                                Log.e("CarShareMapActivity", bean.stationName);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });


    }

    private void requestReturnCar(CarOrderInfoBean carOrderInfoBean) {
        //还车的

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("reqCode", "CRT");
            jsonObject.put("boxSN", "E61800400132");
            jsonObject.put("carOrderId", carOrderInfoBean.carOrderId);
            jsonObject.put("returnStationId", carOrderInfoBean.stationId);
            jsonObject.put("returnStationName", carOrderInfoBean.takeStationName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new HttpLogic(this).sendRequest("http://203.0.113.10:10011/mobi", jsonObject, true, "rotate", new AbstractResponseCallBack() {
            @Override
            public void onResponse(Map<String, Object> map, String tag) {
                Log.e("CarShareMapActivity", "CRT-----------------------" + map.toString());
                int code = (int) map.get("code");
                if (code == 200) {

                }
            }
        });
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            isTouch = true;
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            isTouch = false;
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // isFirst goes from true to false on the first focus change and stays false afterwards.
        if (isFirst) {
            isFirst = !isFirst;
        }
    }

    @Override
    public void onCalculateRouteSuccess() {
        routeOverlays.clear();
        AMapNaviPath path = mAMapNavi.getNaviPath();
        drawRoutes(0, path);
    }

    /**
     * 绘制路径
     *
     * @param routeId
     * @param path
     */
    private void drawRoutes(int routeId, AMapNaviPath path) {
        // Tilt is reset to 0 so the route is drawn on a flat map. The overlay uses the same marker
        // image for start and end and no traffic colouring. With routeId 0, keyAt(0) is also 0, so
        // the overlay just added is made 40% transparent and selected in AMapNavi.
        aMap.moveCamera(CameraUpdateFactory.changeTilt(0));
        RouteOverLay routeOverLay = new RouteOverLay(aMap, path, this);
        routeOverLay.setStartPointBitmap(BitmapFactory.decodeResource(
                this.getResources(), R.drawable.location_marker));
        routeOverLay.setEndPointBitmap(BitmapFactory.decodeResource(
                this.getResources(), R.drawable.location_marker));
        routeOverLay.setTrafficLine(false);
        routeOverLay.addToMap();
        routeOverlays.put(routeId, routeOverLay);
        int routeID = routeOverlays.keyAt(routeId);
        routeOverlays.get(routeID).setTransparency(0.4f);
        mAMapNavi.selectRouteId(routeID);

    }

    private void initPopupWindow(final CarRentBean bean) {

        // Any earlier reservation popup is dismissed first so two never stack.
        if (orderPopupWindow != null) {
            orderPopupWindow.dismiss();
            orderPopupWindow = null;
        }

        orderPopupWindow = new OrderPopupWindow(this, bean);

        Log.d("-----------","initPopupWindow---------------------------setPopupWindow");
        // The charging and take-car buttons show the same plug-check dialog, which leads to the
        // vehicle-check dialog and then pickup; cancel asks for confirmation before requestCancle;
        // find-car sounds the horn; navigation opens the map chooser.
        orderPopupWindow.setOnItemClickListener(new OrderPopupWindow.OnItemClickListener() {
            @Override
            public void setOnItemClick(View view) {

                switch (view.getId()) {
                    // 充电枪已拔出
                    case R.id.btn_map_charging:

                        PhotoDialogHelper.alertPhotoDialog(mContext, "充电枪已拔出", "取消", "开车前请确保充电枪已拔出", "取车后将开始计费",
                                R.mipmap.cs_car_inject, new AlertPhotoDialog.OnDialogButtonClickListener() {
                                    @Override
                                    public void onConfirm() {

                                        initAlertPhotoDialog(bean);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                        break;
                    case R.id.tv_takecar:
                        PhotoDialogHelper.alertPhotoDialog(mContext, "充电枪已拔出", "取消", "开车前请确保充电枪已拔出", "取车后将开始计费",
                                R.mipmap.cs_car_inject, new AlertPhotoDialog.OnDialogButtonClickListener() {
                                    @Override
                                    public void onConfirm() {

                                        initAlertPhotoDialog(bean);

                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });

                        break;
                    case R.id.tv_order_cancel:
                        DialogHelper.confirmDialog(mContext, "每天最多可以取消3次，确定取消么？", new AlertDialog.OnDialogButtonClickListener() {
                            @Override
                            public void onConfirm() {

                                requestCancle(bean);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        break;
                    case R.id.tv_findcar:
                        requestBee(bean);
                        break;

                    case R.id.tv_navi:

                        mapPopupHelper.show();
                        break;
                }

            }
        });
        // Showing is posted to the main looper so it runs after the current callback, by which
        // time the activity window can host the popup.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                orderPopupWindow.showAtLocation(findViewById(R.id.layout_main), Gravity.BOTTOM, 0, 0);
            }
        });
    }


    @Override
    public void mapClick(View view) {

        markerLat = Double.parseDouble(carRentBean.carLatitude);
        markerLon = Double.parseDouble(carRentBean.carLongitude);

        switch (view.getId()) {
            case R.id.tv_start_navi: //起点与终点
                Intent intent = new Intent(this, NaviActivity.class);
                intent.putExtra("current", new NaviLatLng(curLat, curLon));
                intent.putExtra("target", new NaviLatLng(markerLat, markerLon));
                startActivity(intent);
                mapPopupHelper.dismiss();
                break;
            case R.id.tv_amap:
                mapPopupHelper.dismiss();

                mapPopupHelper.openAMapNavi(markerLat, markerLon);
                break;

            case R.id.tv_baidu:
                mapPopupHelper.dismiss();
                mapPopupHelper.openBaiduMapNavi(markerLat, markerLon);
                break;

        }

    }

    /**
     * onConfirm opens the damage-report screen and onCancel requests pickup for the bean.
     */
    private void initAlertPhotoDialog(final CarRentBean bean) {

        PhotoDialogHelper.alertTwoConfirmDialog(mContext, "发现问题，立即报备", "车况完好，立即开门",
                "开车前，请环绕车身检查外观、轮胎、反光镜和周围路况。", R.mipmap.cs_car_yellow, new AlertPhotoDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onConfirm() {
                        ActivityUtil.startActivity(mContext, CarShareReportBadActivity.class);
                    }

                    @Override
                    public void onCancel() {
                        requestGetCar(bean);
                    }
                });
    }

    @OnClick({R.id.img_location, R.id.img_use_car,
            R.id.img_navi, R.id.btn_map_charging,
            R.id.ll_car_cancel_book, R.id.ll_car_get,
            R.id.ll_car_bee, R.id.ll_car_order_bee,
            R.id.ll_car_order_open, R.id.ll_car_order_close,
            R.id.ll_car_order_back, R.id.img_car_driver_message,
            R.id.img_car_driver_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.img_location:    // 定位按钮

                // Re-locates only when a client exists and the previous request has finished; the
                // dialog stays up until onLocationChanged cancels it.
                if (mlocationClient != null && finishLocation) {
                    dialog.show();
                    finishLocation = false;
                    mlocationClient.startLocation();
                }

                break;

            case R.id.img_use_car:
                final NaviLatLng naviLatLng = new NaviLatLng(curLat + 0.022226, curLon + 0.022226);
                // Loads cars near the current position, the same request a station tap makes.
                requestCars();
                break;

            case R.id.img_navi:
                // Posts the button's view id in a CarMapEvent; this class has no subscriber for
                // that event.
                EventBus.getDefault().post(new CarMapEvent(view.getId(), 0));
                break;
            case R.id.btn_map_charging:

                ActivityUtil.startActivity(mContext, CarShareReturnCarActivity.class);
                break;

            case R.id.ll_car_cancel_book:

                DialogHelper.confirmDialog(mContext, "每天最多可以取消8次，确定取消么？", new AlertDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onConfirm() {

                        requestCancle(carRentBean);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;

            case R.id.ll_car_get:
                // Here onConfirm requests pickup directly, without the vehicle-check dialog used
                // by the popup path.
                PhotoDialogHelper.alertPhotoDialog(mContext, "充电枪已拔出", "取消", "开车前请确保充电枪已拔出", "取车后将开始计费",
                        R.mipmap.cs_car_inject, new AlertPhotoDialog.OnDialogButtonClickListener() {
                            @Override
                            public void onConfirm() {

                                requestGetCar(carRentBean);

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                break;
            case R.id.ll_car_bee:
                requestBee(carRentBean);
                break;

            case R.id.ll_car_order_bee:
                requestBee(carRentBean);
                break;

            case R.id.ll_car_order_open:
                // Callbacks are the reverse of initAlertPhotoDialog: onConfirm opens the door and
                // onCancel opens the damage-report screen.
                PhotoDialogHelper.alertTwoConfirmDialog(mContext, "车况完好，立即开门", "发现问题，立即报备",
                        "开车前，请环绕车身检查外观、轮胎、反光镜和周围路况。", R.mipmap.cs_car_yellow, new AlertPhotoDialog.OnDialogButtonClickListener() {
                            @Override
                            public void onConfirm() {

                                requestOpenDoor(carRentBean);
                            }

                            @Override
                            public void onCancel() {
                                ActivityUtil.startActivity(mContext, CarShareReportBadActivity.class);
                            }
                        });

                break;

            case R.id.ll_car_order_close:

                requestCloseDoor(carRentBean);
                break;

            case R.id.ll_car_order_back:

                ActivityUtil.startActivity(mContext, CarShareReturnCarActivity.class);
                break;

            case R.id.img_car_driver_message:

                // An empty driver phone stops here with a toast, before any dialog.
                if (TextUtils.isEmpty(driverPhone)) {
                    ToastUtil.showToast("手机号码为空");
                    break;
                }

                DialogHelper.confirmDialog(mContext, "是否给 " + driverPhone + "发短信？", new AlertDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onConfirm() {

                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

                        } else if (PermissionUtil.checkPermission(CarShareMapActivity.this, 104, Manifest.permission.SEND_SMS)) {


                        }

                        // Opens the messaging app addressed to the driver with an empty body; any
                        // exception while starting it shows the permission toast.
                        try {
                            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + driverPhone));
                            intent.putExtra("sms_body", "");
                            startActivity(intent);
                        } catch (Exception e) {
                            ToastUtil.showToast("发送短信权限受限，请在权限设置中打开该权限");
                        }

                    }

                    @Override
                    public void onCancel() {

                    }
                });


                break;

            case R.id.img_car_driver_call:
                if (TextUtils.isEmpty(driverPhone)) {
                    ToastUtil.showToast("手机号码为空");
                    break;
                }

                DialogHelper.confirmDialog(mContext, "是否呼叫 " + driverPhone + "？", new AlertDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onConfirm() {

                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {


                        } else if (PermissionUtil.checkPermission(CarShareMapActivity.this, 103, Manifest.permission.CALL_PHONE)) {

                        }

                        // ACTION_CALL dials directly and needs the call permission; a
                        // SecurityException without it is caught by the generic catch and shown as
                        // the permission toast.
                        try {
                            Intent i = new Intent();
                            i.setAction(Intent.ACTION_CALL);
                            i.setData(Uri.parse("tel:" + driverPhone));
                            startActivity(i);
                        } catch (Exception e) {
                            ToastUtil.showToast("拨打电话权限受限，请在权限设置中打开该权限");
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });

                break;
        }
    }

    private void initOrderDoingPop(CarRentBean carRentBean,CarOrderInfoBean carOrderInfoBean) {
        // Any earlier trip popup is dismissed first; its buttons send return, door, ignition,
        // engine-off and horn actions for this car.
        if (orderDoingPopWindow != null) {
            orderDoingPopWindow.dismiss();
            orderDoingPopWindow = null;
        }

        orderDoingPopWindow = new OrderDoingPopWindow(this, carRentBean,carOrderInfoBean);
        orderDoingPopWindow.setOnItemClickListener(new OrderDoingPopWindow.OnItemClickListener() {
            @Override
            public void setOnItemClick(View view) {

                switch (view.getId()) {
                    //还车
                    case R.id.tv_return_car:
                        // Opens the return-point screen, passing the car's latitude and longitude.
                        ActivityUtil.startActivityWithMulti(mContext, CarShareRecommendPointActivity.class, carRentBean.carLatitude, carRentBean.carLongitude);
                        break;
                    case R.id.btn_map_charging:

                        ActivityUtil.startActivity(mContext, CarShareReturnCarActivity.class);

                        break;
                    //打开车门
                    case R.id.tv_open_door:

                        requestOpenDoor(carRentBean);
                        break;
                    //启动
                    case R.id.tv_qidong:
                        ignition(carRentBean);
                        break;
                    //熄火
                    case R.id.tv_linting:
                        flameout(carRentBean);
                        break;

                    case R.id.tv_close_door:
                        requestCloseDoor(carRentBean);
                        break;
                    case R.id.tv_findcar:
                        requestBee(carRentBean);
                        break;
                }

            }
        });
        // Shown through a posted runnable, like the reservation popup, so it appears after the
        // current callback.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                orderDoingPopWindow.showAtLocation(findViewById(R.id.layout_main), Gravity.BOTTOM, 0, 0);
            }
        });
    }

    @Override
    public void click(View view) {

        switch (view.getId()) {
            case R.id.tv_map_charging:
                ToastUtil.showToast("tv_map_charging");
                break;

            case R.id.tv_navi:
                ToastUtil.showToast("img_navi");
                break;
        }
    }


}
