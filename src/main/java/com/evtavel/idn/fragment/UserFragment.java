/*
 * Builds the user account page as a fragment: it inflates the layout, looks up each view by id,
 * and sends taps on the rows to account, billing, trip and verification screens, most of them
 * behind a login check on the shared UserParams singleton. Balance and membership come from a JSON
 * request with code F103. That request is sent on creation, when the fragment is shown again, and
 * on payment or login events, and its response updates both UserParams and the balance and level
 * labels. Verification state comes from a separate call to the auth info endpoint, whose result
 * sets identityState; the identity label's tap handler reads that field to pick the next screen.
 * onResume redraws the name, portrait and member views from the "user" preferences and UserParams,
 * then repeats the verification request.
 */
package com.evtavel.idn.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import de.hdodenhof.circleimageview.CircleImageView;
import com.evtavel.common.utils.LogUtils;
import com.evtavel.common.utils.ToastUtil;
import com.evtavel.common.utils.VersionUtils;
import com.evtavel.idn.R;
import com.evtavel.idn.activity.AnnualFeeActivity;
import com.evtavel.idn.activity.BillActivity;
import com.evtavel.idn.activity.CarRentFlowActivity;
import com.evtavel.idn.activity.CarShareConfirmDriverActivity;
import com.evtavel.idn.activity.CarShareConfirmIdentityActivity;
import com.evtavel.idn.activity.CarSharePocketActivity;
import com.evtavel.idn.activity.CarShareTravelActivity;
import com.evtavel.idn.activity.ChargingInfoActivity;
import com.evtavel.idn.activity.MyPeccancyActivity;
import com.evtavel.idn.activity.NotificationActivity;
import com.evtavel.idn.activity.OperationFlowActivity;
import com.evtavel.idn.activity.PayByOthersActivity;
import com.evtavel.idn.activity.PersonalInfoActivity;
import com.evtavel.idn.activity.RechargeActivity;
import com.evtavel.idn.activity.SettingActivity;
import com.evtavel.idn.carshare.Message;
import com.evtavel.idn.carshare.utils.FlatFunction;
import com.evtavel.idn.carshare.utils.MyMessageUtils;
import com.evtavel.idn.carshare.utils.ResultSubscriber;
import com.evtavel.idn.carshare.utils.RxNetHelper;
import com.evtavel.idn.event.BaseEvent;
import com.evtavel.idn.event.LoginEvent;
import com.evtavel.idn.event.PaySuccessEvent;
import com.evtavel.idn.logic.AbstractResponseCallBack;
import com.evtavel.idn.logic.HttpLogic;
import com.evtavel.idn.model.CarConfirmBean;
import com.evtavel.idn.network.MyNetwork;
import com.evtavel.idn.util.ActivityUtil;
import com.evtavel.idn.util.GlobalParams;
import com.evtavel.idn.util.Rotate3dAnimation;
import com.evtavel.idn.util.UserParams;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class UserFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Taken from gif_vip in initView and started there; the cast needs the layout to give that
     * view a GifDrawable.
     */
    private GifDrawable gifDrawable;

    private View layout_balance;
    private View layout_recharge;
    private View layout_bill;
    private View layout_my_peccancy;
    private TextView tv_confirm_identity;
    private View layout_pocket;
    private View layout_travel;
    private View ll_confirm_identity;
    private View layout_deposit;
    private View layout_charging_record;
    private View layout_payment_pwd;
    private View layout_operation_flow;
    private View layout_option;
    private View layout_notify;
    private View layoutRentcarFlow;
    private View layout_pay_by_others;
    private View layout_book_tip;
    private CircleImageView img_portrait;
    private TextView tv_alias;
    private TextView tv_balance;
    private TextView tv_user_level;
    private TextView tv_vip_date;
    private TextView tv_open_vip;
    private TextView tv_member_open;
    private GifImageView gif_vip;
    /**
     * Assigned in onResume, so it is null until the fragment first resumes.
     */
    private SharedPreferences sp;

    /**
     * Shared singleton: the balance and VIP flag written by the F103 response are read back
     * through this same instance in onResume and onClick.
     */
    private  UserParams user= UserParams.INSTANCE;

    //-1：未认证身份，-2：身份已认证、驾驶证未认证
    private int identityState = -1;

    /**
     * Holds the ButterKnife binding made in initView; it is released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * A PaySuccessEvent refreshes only the balance. A LoginEvent refreshes both balance and
     * verification state, so the page matches the account now in UserParams. Any other BaseEvent
     * matches neither branch and is ignored.
     */
    @Override
    @Subscribe
    public void onEventMainThread(BaseEvent event) {
        if(event instanceof PaySuccessEvent){
            //充值成功后更新余额
            connToServerF103();
        }
        else if(event instanceof LoginEvent){
            //更新余额
            connToServerF103();
            requestUserConfirm();
        }
    }

    Unbinder unbinder1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // initView also wires the click listeners and sets the identity label from the cached
        // verify flag before any network result arrives.
        View view = initView(inflater, container);
        //获取余额
        if (!TextUtils.isEmpty(user.getUser_id())) {
            // The balance request is skipped while user_id is empty, so a logged-out user keeps
            // the layout's default balance text.
            connToServerF103();
        }
        unbinder1 = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs when a show or hide transaction changes visibility. Only becoming visible with a
        // logged-in user triggers a fresh balance request; hiding does nothing.
        if(!hidden){
            if (!TextUtils.isEmpty(user.getUser_id())) {
                connToServerF103();
            }
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Preferences are reread on every resume, so values saved while another screen was in
        // front appear on return.
        sp = getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        //获取用户头像、用户账号设置
        tv_alias.setText(TextUtils.isEmpty(sp.getString("user_name", ""))?"未登录": sp.getString("user_name", null));
        // "picture" stores an index into GlobalParams.icons, with -1 meaning none chosen; for
        // example, a stored 2 shows icons[2]. Any stored value must be a valid index for that
        // array.
        if (sp.getInt("picture", -1) != -1) {
            img_portrait.setImageResource(GlobalParams.icons[sp.getInt("picture", -1)]);
        } else {
            img_portrait.setImageResource(R.mipmap.ic_user_portrait);
        }
        //判断用户是否会员 从而设置加载不同的数据
        if(user.isVip()) {
            gif_vip.setVisibility(View.VISIBLE);
            tv_vip_date.setVisibility(View.VISIBLE);
            tv_user_level.setText("会员");
            tv_member_open.setVisibility(View.GONE);
        }else {
            //否则显示默认用户状态
            gif_vip.setVisibility(View.GONE);
            tv_vip_date.setVisibility(View.GONE);
            tv_user_level.setText("普通用戶");
            //判断游客状态
            if("游客".equals(user.getCust_alias()))
            {
                tv_member_open.setVisibility(View.VISIBLE);
                tv_member_open.setOnClickListener(this);
            }
            //普通用户状态
            if ("普通用户".equals(user.getCust_alias()))
            {
                tv_member_open.setVisibility(View.GONE);
                tv_user_level.setClickable(true);
                tv_user_level.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The switch only matches tv_user_level, the sole view this listener is
                        // attached to, and opens the annual fee screen.
                        switch (v.getId()) {
                            case R.id.tv_user_level:
                                ActivityUtil.startActivity(UserFragment.this.getContext(), AnnualFeeActivity.class);
                                break;


                        }
                    }
                });
            }
        }

        //获取用户认证信息
        requestUserConfirm();
    }

    /**
     * Inflates with attachToRoot false, because the fragment manager attaches the returned view
     * itself. It then looks up every view, registers this fragment as the click listener, and sets
     * the identity label.
     */
    private View initView(LayoutInflater inflater, ViewGroup container) {

        View view = inflater.inflate(R.layout.fragment_user, container, false);
        unbinder =ButterKnife.bind(this,view);

        /******view******/
        {
            layout_balance = view.findViewById(R.id.layout_balance);
            layout_recharge = view.findViewById(R.id.layout_recharge);
            layout_bill = view.findViewById(R.id.layout_bill);
            layout_my_peccancy = view.findViewById(R.id.layout_my_peccancy);
            tv_confirm_identity = (TextView) view.findViewById(R.id.tv_confirm_identity);
            layout_pocket = view.findViewById(R.id.layout_pocket);
            layout_travel = view.findViewById(R.id.layout_travel);
            ll_confirm_identity = view.findViewById(R.id.ll_confirm_identity);
            layout_deposit = view.findViewById(R.id.layout_deposit);
            layout_charging_record = view.findViewById(R.id.layout_charging_record);
            layout_payment_pwd = view.findViewById(R.id.layout_payment_pwd);
            layout_operation_flow = view.findViewById(R.id.layout_operation_flow);
            layout_option = view.findViewById(R.id.layout_option);
            layout_notify = view.findViewById(R.id.layout_notify);
            layoutRentcarFlow=view.findViewById(R.id.layout_rentcar_flow);
            layout_pay_by_others=view.findViewById(R.id.layout_pay_by_others);
            img_portrait=(CircleImageView)view.findViewById(R.id.img_portrait);
            tv_alias=(TextView)view.findViewById(R.id.tv_alias);
            tv_balance=(TextView)view.findViewById(R.id.tv_balance);
            tv_user_level=(TextView)view.findViewById(R.id.tv_user_level);
            tv_vip_date=(TextView)view.findViewById(R.id.tv_vip_date);
            tv_open_vip=(TextView)view.findViewById(R.id.tv_open_vip);
            tv_member_open=(TextView)view.findViewById(R.id.tv_member_open);
            gif_vip=(GifImageView)view.findViewById(R.id.gif_vip);
            // The GIF is started here even for non-VIP users; onResume and the F103 response only
            // toggle its visibility.
            gifDrawable = (GifDrawable) gif_vip.getDrawable();
            gifDrawable.start() ;
        }

        {
            // Every tap is dispatched by view id in onClick, so a registered view acts only if
            // onClick has a case for its id.
            tv_confirm_identity.setOnClickListener(this);
            layout_pocket.setOnClickListener(this);
            layout_travel.setOnClickListener(this);
            layout_my_peccancy.setOnClickListener(this);
            layout_deposit.setOnClickListener(this);
            layout_balance.setOnClickListener(this);
            layout_recharge.setOnClickListener(this);
            layout_bill.setOnClickListener(this);
            layout_charging_record.setOnClickListener(this);
            layout_payment_pwd.setOnClickListener(this);
            layout_operation_flow.setOnClickListener(this);
            layout_option.setOnClickListener(this);
            layout_notify.setOnClickListener(this);
            layoutRentcarFlow.setOnClickListener(this);
            ll_confirm_identity.setOnClickListener(this);
            layout_pay_by_others.setOnClickListener(this);
            img_portrait.setOnClickListener(this);
            img_portrait.setOnClickListener(this);
            tv_alias.setOnClickListener(this);
        }

        //判断用户身份是否认证
        checkUserVerifyStatu();

        return view;
    }

    private void checkUserVerifyStatu() {
        // Runs after setOnClickListener, which marks a view clickable, so the setClickable(false)
        // here is what disables taps on a verified label.
        if(UserParams.INSTANCE.isVerify()){
            tv_confirm_identity.setText("已认证");
            tv_confirm_identity.setClickable(false);
        }else{
            tv_confirm_identity.setText("未认证");
            tv_confirm_identity.setClickable(true);
        }
    }

    /**
     * 认证信息
     */
    private void requestUserConfirm() {
        // Only runs with a logged-in user. It posts userCode to the auth info endpoint, and the
        // body is parsed into CarConfirmBean by FlatFunction.
        if (!TextUtils.isEmpty(UserParams.INSTANCE.getUser_id())){
            String url="api/auth/info/query";
            HashMap<String, Object> map = new HashMap<>();
            map.put("userCode", UserParams.INSTANCE.getUser_id());
            MyNetwork.getMyApi().carRequest(url, MyMessageUtils.addBody(map)).map(new FlatFunction<CarConfirmBean>(CarConfirmBean.class)).compose(RxNetHelper.<CarConfirmBean>io_main()).subscribe(new ResultSubscriber<CarConfirmBean>() {
                @Override
                public void onSuccess(CarConfirmBean bean) {
                    // Verified only when both flags equal 1. Example: idcardIsAuth 1 with
                    // licenseIsAuth 0 gives verify false, keeps the unverified label, and sets
                    // identityState to -2.
                    UserParams.INSTANCE.setVerify(bean.idcardIsAuth == 1 && bean.licenseIsAuth == 1);
                    // Resetting the label first means only the case where both flags are 1 ends on
                    // the verified text. Clickability is left as checkUserVerifyStatu set it.
                    tv_confirm_identity.setText("未认证");
                    if (bean.idcardIsAuth == 1){
                        if (bean.licenseIsAuth == 1){
                            tv_confirm_identity.setText("已认证");
                            identityState = 0;
                        }else { //已通过身份认证，驾驶证认证未通过
                            identityState = -2;
                        }
                    }else {  //未认证信息
                        identityState = -1;
                    }
                }

                @Override
                public void onFail(Message<CarConfirmBean> bean) {
                    // Only this failure code resets identityState to -1; any other failure keeps
                    // whatever value it had before.
                    if (bean.code == ResultSubscriber.IDENTITY_NOT_CONFIRM){
                        identityState = -1;
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Cases that read account data open their screen only when user.checkLogin(getActivity())
        // returns true. Settings, the two flow guides, violation lookup and notifications open
        // without that check.
        switch (v.getId()) {
            case R.id.img_portrait:
                //判断是否登录
                if(user.checkLogin(getActivity())){
                    startActivity(new Intent(getActivity(),PersonalInfoActivity.class));
                }
                break;
            case R.id.tv_alias:
                //判断是否登录
                if(user.checkLogin(getActivity())){
                    startActivity(new Intent(getActivity(),PersonalInfoActivity.class));
                }
                break;
            case R.id.tv_member_open:
                if(user.checkLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), AnnualFeeActivity.class));
                }
                break;
            case R.id.tv_confirm_identity:
                //判断是否登录
                if(user.checkLogin(getActivity())) {
                    // -1 (also the initial value before any response) opens identity verification,
                    // and -2 opens driver licence verification. Any other value, such as 0 after
                    // both checks pass, shows a toast instead.
                    switch (identityState){
                        case -1:
                            startActivity(new Intent(getActivity(), CarShareConfirmIdentityActivity.class));
                            break;
                        case -2:
                            ActivityUtil.startActivity(getContext(), CarShareConfirmDriverActivity.class);
                            break;
                        default:
                            ToastUtil.showToast("已通过认证");
                            break;
                    }
                }
                break;
            case R.id.layout_option:
                //跳转到设置页面
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                // Started with request code 1002; the onActivityResult override takes no action on
                // any result.
                startActivityForResult(intent, 1002);
                break;
            case R.id.layout_recharge:
                //充值界面
                if(user.checkLogin(getActivity())){
                    startActivity(new Intent(getActivity(), RechargeActivity.class));
                }
                break;
            case R.id.layout_bill:
                //账单
                if(user.checkLogin(getActivity())){
                    startActivity(new Intent(getActivity(), BillActivity.class));
                }
                break;
            case R.id.layout_pocket:
                //我的钱包
                if(user.checkLogin(getActivity())){
                    startActivity(new Intent(getActivity(), CarSharePocketActivity.class));
                }
                break;
            case R.id.layout_deposit:
                //开通缴纳年费APP功能
                if(user.checkLogin(getActivity())){
                    // Reads the VIP flag last written by onResume's source or the F103 response.
                    // Non-members go to the annual fee screen, and members get a toast instead.
                    if (!user.isVip()){
                        startActivity(new Intent(getActivity(), AnnualFeeActivity.class));
                    }else{
                        ToastUtil.showToast("你已是金牌会员");
                    }
                }
                break;
            case R.id.layout_charging_record:
                //充电记录
                if(user.checkLogin(getActivity())){
                    startActivity(new Intent(getActivity(), ChargingInfoActivity.class));
                }
                break;
            case R.id.layout_operation_flow:
                //使用操作流程
                startActivity(new Intent(getActivity(), OperationFlowActivity.class));
                break;

            case R.id.layout_rentcar_flow:
                //租车使用操作流程
                startActivity(new Intent(getActivity(), CarRentFlowActivity.class));
                break;

            case R.id.layout_travel:
                //我的行程
                if(user.checkLogin(getActivity())){
                    startActivity(new Intent(getActivity(), CarShareTravelActivity.class));
                }
                break;
            case R.id.layout_my_peccancy:
                //违章查询
                ActivityUtil.startActivity(getContext(), MyPeccancyActivity.class);
                break;
            case R.id.layout_pay_by_others:
                //代人付款
                if(user.checkLogin(getActivity())){
                    startActivity(new Intent(getActivity(), PayByOthersActivity.class));
                }
                break;
            case R.id.layout_notify:
                startActivity(new Intent(getActivity(),NotificationActivity.class));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
    /**
     * Returns true when the package manager knows the package name, and false when it throws
     * NameNotFoundException. Flags 0 asks only for presence, and getActivity() must be non-null at
     * call time.
     */
    private boolean isInstallByread(String packageName) {
        try {
            getActivity().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    /**
     * First half of a flip of the portrait about its own centre. The centre comes from the current
     * width and height, so before layout both are 0 and the pivot falls at the top-left corner.
     */
    private void applyRotation(float fromDegrees, float toDegrees) {
        // Find the center of image
        final int centerX = img_portrait.getWidth() / 2;
        final int centerY = img_portrait.getHeight() / 2;
        // Create a new 3D rotation with the supplied parameter
        // The animation listener is used to trigger the next animation
        final Rotate3dAnimation rotation =
                new Rotate3dAnimation(fromDegrees, toDegrees, centerX, centerY, 0f, true);
        // 500 ms per half; fillAfter keeps the view at the end angle, so the second half starts
        // from where this one stops.
        rotation.setDuration(500);
        rotation.setFillAfter(true);
        rotation.setInterpolator(new AccelerateInterpolator());
        rotation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The animation has ended, start the second half and swap the portrait image
                img_portrait.post(new SwapViews());
                // Drawables loaded from the same resource share a ConstantState, so equality here
                // means the default portrait is showing; it is then swapped to the launcher icon,
                // and any other image is swapped back to the default.
                if (img_portrait.getDrawable().getConstantState().equals(getResources().getDrawable(R.mipmap.ic_user_portrait).getConstantState())) {
                    img_portrait.setImageResource(R.mipmap.ic_launcher);
                } else {
                    img_portrait.setImageResource(R.mipmap.ic_user_portrait);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        img_portrait.startAnimation(rotation);
    }
    private void connToServerF103() {
        // The request body carries req_code, user_id and s_token; a JSONException from put is only
        // printed, and the request is still sent with whatever fields were added.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("req_code", "F103");
            jsonObject.put("user_id",user.getUser_id());//用户id
            jsonObject.put("s_token",user.getS_token() );//用户会话id
            LogUtils.d(String.valueOf(VersionUtils.getVersionName(getContext())));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpLogic httpLogic = new HttpLogic(getContext());
        // Passes true and the tag "rotate" to HttpLogic.sendRequest; onResponse receives the
        // parsed reply as a map.
        httpLogic.sendRequest("http://203.0.113.10:8844/mobi", jsonObject, true, "rotate", new AbstractResponseCallBack() {

            @Override
            public void onResponse(Map<String, Object> response, String tag) {
                Log.d("tag", "F103--------------------------------------------------------" + response.toString());

                // The balance is stored and shown as the raw string from total_money, with no
                // number formatting.
                String balance = response.get("total_money").toString();
                user.setBalance(balance);
                tv_balance.setText(balance);

                // If user_type is absent, the previous VIP flag stays. "1" makes the user a
                // member, and any other value clears the flag.
                if (response.get("user_type") != null){
                    //查看是否是会员
                    String vip = response.get("user_type").toString();
                    user.setVip( vip.equals("1") );
                }

                // Mirrors onResume's member and non-member setup, but leaves tv_member_open alone
                // and attaches the annual fee listener whatever the alias is.
                if(user.isVip()) {
                    tv_user_level.setText("会员");
                    gif_vip.setVisibility(View.VISIBLE);
                    tv_vip_date.setVisibility(View.VISIBLE);
                }else {
                    //设置普通用户
                    tv_user_level.setText("普通用戶");
                    gif_vip.setVisibility(View.GONE);
                    tv_vip_date.setVisibility(View.GONE);
                    tv_user_level.setClickable(true);
                    tv_user_level.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.tv_user_level:
                                    ActivityUtil.startActivity(UserFragment.this.getContext(), AnnualFeeActivity.class);
                                    break;
                            }
                        }
                    });
                }

            }
        });

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding from initView after the superclass has torn down its view state.
        unbinder.unbind();
    }


    /**
     * Second half of the portrait flip, run through img_portrait.post from applyRotation's end
     * callback.
     */
    private final class SwapViews implements Runnable {


        @Override
        public void run() {
            // The centre is recomputed from the current size rather than reused from the first
            // half.
            final int centerX = img_portrait.getWidth() / 2;
            final int centerY = img_portrait.getHeight() / 2;
            Rotate3dAnimation rotation;
            img_portrait.requestFocus();
            // Turns from 90 to 180 degrees with a decelerating curve, continuing from the edge-on
            // angle where the accelerating first half stopped.
            rotation = new Rotate3dAnimation(90, 180, centerX, centerY, 0f, false);
            rotation.setDuration(500);
            rotation.setFillAfter(true);
            rotation.setInterpolator(new DecelerateInterpolator());
            img_portrait.startAnimation(rotation);
        }

    }
}
