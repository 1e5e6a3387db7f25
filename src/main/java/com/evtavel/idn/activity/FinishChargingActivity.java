/*
 * Shows the result of a finished charging order. onCreate binds the views, reads the order id from
 * the launching Intent, builds the share popup and then requests the order details from the
 * server. The response callback fills every amount, time and unit label, hides the state-of-charge
 * row when the server sends -1, starts the car-and-prompt animation, and only then fills the share
 * title, text, image and link. Taps in the share grid read those fields to start a share through
 * the share SDK, and its listener reports the outcome in a toast. Each time the window gains
 * focus, a FinishActivityEvent is posted and the phone header is resized.
 */
package com.evtavel.idn.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavel.common.activity.BaseActivity;
import com.evtavel.common.security.Base64Utils;
import com.evtavel.common.utils.LogUtils;
import com.evtavel.common.utils.NumberUtils;
import com.evtavel.common.utils.ToastUtil;
import com.evtavel.idn.R;
import com.evtavel.idn.adapter.ShareAdapter;
import com.evtavel.idn.event.FinishActivityEvent;
import com.evtavel.idn.logic.AbstractResponseCallBack;
import com.evtavel.idn.logic.HttpLogic;
import com.evtavel.idn.util.UserParams;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充电结束页面
 */
public class FinishChargingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Phone illustration container; its measured height sets the header height in
     * onWindowFocusChanged.
     */
    private RelativeLayout layout_phone;
    private ImageView img_phone;
    private View phone_head;

    /**
     * Animated pieces: the car slides in horizontally, then the prompt block rises into view.
     */
    private ImageView img_road;
    private ImageView img_car;
    private LinearLayout layout_prompt;
    /**
     * Summary labels, all filled in the response callback of connectToServer.
     */
    private TextView tv_charge_fee;
    private TextView tv_charge_total;
    private TextView tv_charge_duration;
    private TextView tv_reback_money;
    private TextView tv_charge_finish_time;
    private TextView tv_charge_soc;
    private TextView tv_gift_money;

    /**
     * Unit prices, derived figures and the charging pile number, also filled from the response.
     */
    private TextView tv_charging_fee;
    private TextView tv_service_fee;
    private TextView tv_gasoline;
    private TextView tv_co2;
    private TextView tv_terminal_no;

    private LinearLayout layout_home;
    private LinearLayout layout_comment;
    private TextView btn_share;


    /**
     * Order id from the launching Intent; it is sent in the detail request and passed on to the
     * comment screen.
     */
    private String charge_order_id;

    /**
     * Share payload, unset until setShareContent runs after the order details arrive; ele_price
     * and elec_quality are captured from the response to build the share link.
     */
    private String title;
    private String text;
    private UMImage image;
    private String url;
    private String ele_price;
    private String elec_quality;

    /**
     * Row holding the state-of-charge label; hidden when the server sends -1 for charge_soc.
     */
    private View tr_soc;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_finish_charging);
        // Views are bound and the order id is read before the request is sent, because the
        // response callback writes straight into these views and the request body needs
        // charge_order_id.
        initViews();
        initData();
        // The popup exists before any tap, but its share fields stay unset until the server
        // response fills them.
        initSharePopupWindow();
        connectToServer();
    }


    /**
     * Requests the order details with request code E102 for charge_order_id, using the user id and
     * session token held in UserParams.
     */
    private void connectToServer() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("req_code", "E102");
            jsonObject.put("out_trade_no", charge_order_id);
            jsonObject.put("user_id", UserParams.INSTANCE.getUser_id());
            jsonObject.put("s_token", UserParams.INSTANCE.getS_token());
        } catch (JSONException e) {
            // A JSONException is only logged, and the request is still sent with whatever fields
            // were added.
            e.printStackTrace();
        }

        HttpLogic httpLogic = new HttpLogic(this);
        // The callback requires every key it reads to be present, because toString is called on
        // each value with no null check.
        httpLogic.sendRequest("http://203.0.113.10:8844/mobi", jsonObject, true, true, "rotate", new AbstractResponseCallBack() {
            @Override
            public void onResponse(Map<String, Object> map, String tag) {
                // The raw quantity string is kept for the share link.
                elec_quality = map.get("total_charge_quantity").toString();
                // Per-unit price for the share link is ele_fee plus service_fee, rounded to two
                // places; for example, 1.25 plus 0.5 gives 1.75.
                ele_price = NumberUtils.getRoundNumber(String.valueOf(
                        Double.valueOf(map.get("ele_fee").toString()) + Double.valueOf(map.get("service_fee").toString())), 2);
                tv_charge_fee.setText(map.get("total_charge_money").toString() + "元");
                tv_charge_total.setText(map.get("total_charge_quantity").toString() + "度");

                // total_charge_times is read as a six-digit hhmmss string, so 013005 is shown as
                // 01:30:05; a shorter string makes substring throw.
                String time = map.get("total_charge_times").toString();
                tv_charge_duration.setText(time.substring(0, 2) + ":" + time.substring(2, 4) + ":" + time.substring(4, 6));
                // Refund is pay_money minus total_charge_money, computed in floats and rounded to
                // two places; paying 50 and being charged 32.5 gives 17.5.
                tv_reback_money.setText(NumberUtils.getRoundNumber(String.valueOf(
                        Float.valueOf(map.get("pay_money").toString()) - Float.valueOf(map.get("total_charge_money").toString()))
                        , 2) + "元");

                // The finish clock is the last six characters of start_charge_time, read as
                // hhmmss, plus the duration via timePlusTime; a start ending in 153000 with
                // duration 013005 shows 17:00:05.
                tv_charge_finish_time.setText(timePlusTime(
                        map.get("start_charge_time").toString().substring(
                                map.get("start_charge_time").toString().length() - 6,
                                map.get("start_charge_time").toString().length()
                        ),
                        map.get("total_charge_times").toString()));

                // Gift amount is the service discount plus the charge discount, rounded to two
                // places.
                tv_gift_money.setText(NumberUtils.getRoundNumber(String.valueOf(
                        Float.valueOf(map.get("service_discount_money").toString()) + Float.valueOf(map.get("charge_discount_money").toString()))
                        , 2) + "元");

                // The string -1 hides the whole row; any other value is shown with a percent sign.
                if(!map.get("charge_soc").toString().equals("-1")) {
                    tv_charge_soc.setText(map.get("charge_soc").toString() + "%");
                }else {
                    tr_soc.setVisibility(View.GONE);
                }

                tv_charging_fee.setText(map.get("ele_fee").toString() + "元/度");
                tv_service_fee.setText(map.get("service_fee").toString() + "元/度");
                // The quantity is scaled by the fixed factors 0.5 and 1.11 and rounded to two
                // places, so a quantity of 10 shows 5.0L and 11.1kg.
                double d_charge_total = Double.valueOf(map.get("total_charge_quantity").toString());
                double d_gasoline = NumberUtils.getRoundNumber(d_charge_total * 0.5, 2);
                double d_co2 = NumberUtils.getRoundNumber(d_charge_total * 1.11, 2);

                tv_gasoline.setText(String.valueOf(d_gasoline) + "L");
                tv_co2.setText(String.valueOf(d_co2) + "kg");
                tv_terminal_no.setText(map.get("charge_pile_num").toString());

                // The animation starts only after every label has been filled.
                startAnim(d_charge_total == 0);

                // Share content is built last, once elec_quality and ele_price hold the response
                // values that it encodes into the link.
                setShareContent();
            }
        });
    }


    /**
     * Adds two hhmmss strings as clock times, carrying seconds into minutes and minutes into
     * hours, and wraps hours at 24; 235530 plus 001045 gives seconds 75 → 15 with a carry, minutes
     * 66 → 06 with a carry, and hour 24 → 00, so the result is 00:06:15.
     */
    private String timePlusTime(String time1, String time2) {
        int h1 = Integer.parseInt(time1.substring(0, 2));
        int m1 = Integer.parseInt(time1.substring(2, 4));
        int s1 = Integer.parseInt(time1.substring(4, 6));

        int h2 = Integer.parseInt(time2.substring(0, 2));
        int m2 = Integer.parseInt(time2.substring(2, 4));
        int s2 = Integer.parseInt(time2.substring(4, 6));

        int h_ = 0;
        int m_ = 0;

        // Each part is under 60, so any sum is under 120 and at most one carry is needed.
        int s = s1 + s2;
        if (s >= 60) ++m_;
        s %= 60;

        int m = m1 + m2 + m_;
        if (m >= 60) ++h_;
        m %= 60;

        // Hours wrap past midnight, and the change of day itself is dropped.
        int h = (h1 + h2 + h_) % 24;

                /*给个位数的前面加零*/
        String s_h;
        String s_m;
        String s_s;
        // Single-digit parts get a leading zero, so 5 becomes 05.
        if (String.valueOf(h).length() == 2) {
            s_h = String.valueOf(h);
        } else {
            s_h = "0" + String.valueOf(h);
        }

        if (String.valueOf(m).length() == 2) {
            s_m = String.valueOf(m);
        } else {
            s_m = "0" + String.valueOf(m);
        }

        if (String.valueOf(s).length() == 2) {
            s_s = String.valueOf(s);
        } else {
            s_s = "0" + String.valueOf(s);
        }

        return s_h + ":" + s_m + ":" + s_s;
    }

    private void initData() {
        // If the extra is missing, the request carries no out_trade_no key, because JSONObject.put
        // with a null value removes the key.
        charge_order_id = getIntent().getStringExtra("charge_order_id");
    }

    private boolean isOnCreate = true;
    /**
     * Slides the car 200 px in from the left over one second; when that ends, the prompt block is
     * made visible and rises 300 px into place over half a second.
     */
    private void startAnim(boolean showDialog) {
        float curTranslationX = img_car.getTranslationX();
        ObjectAnimator oaX = ObjectAnimator.ofFloat(img_car, "translationX",
                curTranslationX - 200, curTranslationX);
        oaX.setDuration(1000);

        // The prompt is hidden first so it does not show before the car arrives.
        layout_prompt.setVisibility(View.GONE);
        // The prompt's start and end positions are based on the road image's current vertical
        // offset.
        float curTranslationY1 = img_road.getTranslationY();
        final ObjectAnimator oaY1 = ObjectAnimator.ofFloat(layout_prompt, "translationY",
                curTranslationY1 + 300, curTranslationY1);
        oaY1.setDuration(500);


        oaX.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Starting the rise here keeps it strictly after the car's slide has finished.
                layout_prompt.setVisibility(View.VISIBLE);
                oaY1.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        oaX.start();
    }


    private void initViews() {
        layout_home = (LinearLayout) findViewById(R.id.layout_home);
        // Home simply closes this screen.
        layout_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        layout_comment = (LinearLayout) findViewById(R.id.layout_comment);
        // Comment and share taps go to onClick below and are told apart by view id.
        layout_comment.setOnClickListener(this);

        btn_share = (TextView) findViewById(R.id.btn_share);
        btn_share.setOnClickListener(this);

        layout_phone = (RelativeLayout) findViewById(R.id.layout_phone);
        img_phone = (ImageView) findViewById(R.id.img_phone);
        phone_head = findViewById(R.id.phone_head);

        img_road = (ImageView) findViewById(R.id.img_road);
        img_car = (ImageView) findViewById(R.id.img_car);
        layout_prompt = (LinearLayout) findViewById(R.id.layout_prompt);

        tv_charge_fee = (TextView) findViewById(R.id.tv_charge_fee);
        tv_charge_total = (TextView) findViewById(R.id.tv_charge_total);
        tv_charge_duration = (TextView) findViewById(R.id.tv_charge_duration);
        tv_reback_money = (TextView) findViewById(R.id.tv_reback_money);
        tv_charge_finish_time = (TextView) findViewById(R.id.tv_charge_finish_time);
        tv_charge_soc = (TextView) findViewById(R.id.tv_charge_soc);
        tv_gift_money = (TextView) findViewById(R.id.tv_gift_money);

        tv_charging_fee = (TextView) findViewById(R.id.tv_charging_fee);
        tv_service_fee = (TextView) findViewById(R.id.tv_service_fee);
        tv_terminal_no = (TextView) findViewById(R.id.tv_terminal_no);

        tv_gasoline = (TextView) findViewById(R.id.tv_gasoline);
        tv_co2 = (TextView) findViewById(R.id.tv_co2);

        tr_soc = findViewById(R.id.tr_soc);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // This runs on every focus gain, not just the first, so the event is posted and the header
        // resized again each time the screen regains focus.
        if(hasFocus) {
            EventBus.getDefault().post(new FinishActivityEvent());
            // The header takes about 29% of the phone container's height, read here after layout
            // when getHeight is no longer zero; integer division comes first, so a 1005 px
            // container gives 100 * 2.9 = 290 px.
            phone_head.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (layout_phone.getHeight() / 10 * 2.9)));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_comment:
                // The comment screen gets the order id and the station id passed through from this
                // screen's own Intent.
                Intent i = new Intent(this, CommentActivity.class);

                i.putExtra("charge_order_id", charge_order_id);
                i.putExtra("station_id", getIntent().getStringExtra("station_id"));


                startActivity(i);
                break;
            case R.id.btn_share:
                // Shown at the bottom of the root layout, using the slide animation style set in
                // initSharePopupWindow.
                sharePopupWindow.showAtLocation(findViewById(R.id.layout_main), Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    private PopupWindow sharePopupWindow;
    /**
     * Builds the share popup: a grid of share targets from ShareAdapter whose taps start a share
     * through the share SDK and then dismiss the popup.
     */
    private void initSharePopupWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_share, null);

        GridView gridView = (GridView) contentView.findViewById(R.id.gridView);
        gridView.setAdapter(new ShareAdapter(this));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtils.d("onItemClick");
                // Positions 0 to 4 map to WEIXIN, QQ, QZONE, SINA and WEIXIN_CIRCLE, and the SINA
                // share sets no title; any other position only dismisses the popup.
                switch (position) {
                    case 0:
                        new ShareAction(FinishChargingActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                .setCallback(umShareListener)
                                .withText(text)
                                .withMedia(image)
                                .withTargetUrl(url)
                                .withTitle(title)
                                .share();
                        break;
                    case 1:
                        new ShareAction(FinishChargingActivity.this).setPlatform(SHARE_MEDIA.QQ)
                                .setCallback(umShareListener)
                                .withText(text)
                                .withMedia(image)
                                .withTitle(title)
                                .withTargetUrl(url)
                                .share();
                        break;
                    case 2:
                        new ShareAction(FinishChargingActivity.this).setPlatform(SHARE_MEDIA.QZONE)
                                .setCallback(umShareListener)
                                .withText(text)
                                .withMedia(image)
                                .withTargetUrl(url)
                                .withTitle(title)
                                .share();
                        break;
                    case 3:
                        new ShareAction(FinishChargingActivity.this).setPlatform(SHARE_MEDIA.SINA)
                                .setCallback(umShareListener)
                                .withText(text)
                                .withMedia(image)
                                .withTargetUrl(url)
                                .share();
                        break;
                    case 4:
                        new ShareAction(FinishChargingActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .setCallback(umShareListener)
                                .withText(text)
                                .withMedia(image)
                                .withTargetUrl(url)
                                .withTitle(title)
                                .share();
                        break;
                }
                sharePopupWindow.dismiss();
            }
        });

        // The last argument makes the popup focusable; it spans the full width and wraps its
        // content height.
        sharePopupWindow = new PopupWindow(contentView, RelativeLayout.LayoutParams.MATCH_PARENT,
                ListView.LayoutParams.WRAP_CONTENT, true);
        sharePopupWindow.setTouchable(true);
        // The interceptor returns false, so every touch passes on to the popup's normal handling.
        sharePopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        sharePopupWindow.setBackgroundDrawable(ContextCompat.getDrawable(this,R.color.bg_white));
        sharePopupWindow.setAnimationStyle(R.style.Popup_Anim_Bottom);
    }

    /**
     * Fills the share title, text, logo image and link; the link carries the Base64-encoded
     * quantity and unit price, each trimmed of surrounding whitespace.
     */
    private void setShareContent() {
        title = "新能源风暴来袭，一大波二氧化碳嗖嗖地就被卷走了！";
        text = "点击查看详情。";
        image = new UMImage(FinishChargingActivity.this, R.mipmap.ic_share_logo);
        try {
            url = "http://wx.chargeshare.example/share/show" + "?ele_quality=" + Base64Utils.encoded(
                    elec_quality).trim() + "&ele_price=" + Base64Utils.encoded(ele_price).trim();
        } catch (Exception e) {
            // If encoding throws, a fixed fallback link is used instead.
            url = "http://www.chargeshare.example/";
        }
    }



    /**
     * Reports share success or failure in a toast that names the platform; a cancelled share shows
     * nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.showToast(platform + "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.showToast(platform + "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

}
