/*
 * Launch screen: sends a first run to WelcomeActivity, otherwise shows the first cached opening ad
 * before moving to MainActivity or LoginActivity. Each step runs as a message on a main-looper
 * Handler: 2 reveals the ad with an animation, 0 ticks a three-step countdown once a second, 1
 * navigates on, and 4 finishes. A failed image load or a missing ad jumps straight to 1. Skip and
 * ad taps first clear pending messages so the countdown cannot also navigate. onDestroy removes
 * whatever is still queued.
 */
package com.dalbenix.smartkeyphone.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.hyphenate.chatui.messaging.AppSettings;
import com.renvafen.utils.LogUtil2;
import com.renvafen.utils.StringUtil;
import com.dalbenix.smartkeyphone.bean.AdvertiseByPosition;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.util.ModulePreference;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import java.util.List;

public class SplashActivity extends Activity {

    @Bind(R.id.iv_splash)
    ImageView ivSplash;
    @Bind(R.id.iv_advertise_img)
    ImageView ivAdvertiseImg;
    @Bind(R.id.iv_advertise_time)
    ImageView ivAdvertiseTime;
    @Bind(R.id.ll_advertise_root)
    LinearLayout llAdvertiseRoot;

    private Context context;
    /**
     * Index into countdownIcons, incremented once per tick from 0 up to 3.
     */
    private int adCountdown = 0;
    /**
     * Shown from index 0 to 2, one per second.
     */
    private int[] countdownIcons = {R.drawable.ic_advertise_time_c,
            R.drawable.ic_advertise_time_b, R.drawable.ic_advertise_time_a};
    /**
     * Cached ad list; only the element at index 0 is ever shown or opened.
     */
    private List<AdvertiseByPosition.Y1Bean> advertiseList;
    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int time;
            switch (msg.what) {
                case 0:
                    // 显示广告时间
                    LogUtil2.d("广告时间>>>>>" + adCountdown);
                    // Example: ticks with adCountdown 0, 1 and 2 show icons 0, 1 and 2 one second
                    // apart. The fourth tick sees 3 and sends message 1, about three seconds after
                    // the ad appears.
                    time = adCountdown;
                    if (time < 3) {
                        ivAdvertiseTime.setImageResource(countdownIcons[adCountdown++]);
                        handler.sendEmptyMessageDelayed(0, 1000);
                    } else {
                        handler.sendEmptyMessage(1);
                    }
                    break;

                case 1:
                    // 进入下一页
                    navigateNext();
                    break;

                case 2:
                    // 显示广告
                    ivSplash.setVisibility(View.GONE);
                    // The ad layout replaces the plain splash image and slides in before the
                    // countdown starts.
                    llAdvertiseRoot.setVisibility(View.VISIBLE);
                    Animation animation = AnimationUtils.loadAnimation(context, R.anim.spalsh_advert_enter_anim);
                    llAdvertiseRoot.startAnimation(animation);
                    animation.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The ad becomes clickable only after the enter animation ends, so a
                            // tap during the animation does nothing; the countdown starts at the
                            // same moment.
                            ivAdvertiseImg.setOnClickListener(SplashClickListener.create(SplashActivity.this));
                            handler.sendEmptyMessage(0);
                        }
                    });
                    break;

                case 4:
                    // 结束
                    finish();
                    break;
            }
        }
    };

    // Only the first ad is used. Message 4 finishes the splash in every case.
    // An ad without a url goes on to main or login as skip does.
    void onAdClick(View view) {
        // 跳至页面
        handler.removeCallbacksAndMessages(null);
        // Message 4 is queued and runs after this method returns, so the new activity is started
        // before the splash finishes.
        handler.sendEmptyMessage(4);
        AdvertiseByPosition.Y1Bean bean = advertiseList.get(0);
        if (StringUtil.isNotEmpty(bean.getUrl())) {
            // Who 4 makes MainActivity open a web view that takes title and url from these extras.
            startActivity(new Intent(context, MainActivity.class)
                    .putExtra("who", 4)
                    .putExtra("title", "广告详情")
                    .putExtra("url", bean.getUrl()));
        } else {
            navigateNext();
        }
    }

    /**
     * Opens the main screen only when auto-login is on and a current user id is stored; otherwise
     * the login screen. Finishing keeps the splash out of the back stack.
     */
    private void navigateNext() {
        if (AppSettings.getInstance().isAutoLogin()) {
            String userId = UserDataManager.getCurrentUserId();
            Class<?> clazz = userId != null ? MainActivity.class : LoginActivity.class;
            startActivity(new Intent(context, clazz));
        } else {
            startActivity(new Intent(context, LoginActivity.class));
        }
        finish();
    }

    /**
     * Back is ignored entirely, so the splash leaves only through skip, the ad, the timer or a
     * load failure.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    @OnClick(R.id.ll_advertise_skip)
    public void onClick(View view) {
        // Skip clears the countdown and any pending reveal, then navigates at once.
        switch (view.getId()) {
            case R.id.ll_advertise_skip:
                // 点击了跳过按钮
                handler.removeCallbacksAndMessages(null);
                handler.sendEmptyMessage(1);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        context = SplashActivity.this;

        // A first run goes to the guide; WelcomeActivity clears the first-run flag when its start
        // button is pressed.
        if (AppSettings.getInstance().isFirstRun()) {
            // 首次启动APP
            startActivity(new Intent(context, WelcomeActivity.class));
            finish();
        } else {
            advertiseList = ModulePreference.getInstance().getAdvertiseY1List();
            // When an ad is cached, navigation waits on the image load; both listener paths end in
            // a handler message.
            if (!CommonUtils.isListEmpty(advertiseList)) {
                String bodyImg = advertiseList.get(0).getBody();
                LogUtil2.d("开屏广告链接>>>>>>>>>>>" + bodyImg);
                Glide.with(context).load(bodyImg).asBitmap()
                        .listener(new RequestListener<String, Bitmap>() {

                            @Override
                            public boolean onException(Exception e,
                                                       String model, Target<Bitmap> target,
                                                       boolean isFirstResource) {
                                // Returning false lets Glide carry on with its default failure
                                // handling on the target, after navigation has been queued.
                                handler.sendEmptyMessage(1);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource,
                                                           String model, Target<Bitmap> target,
                                                           boolean isFromMemoryCache, boolean isFirstResource) {
                                // Returning false also lets Glide set the same bitmap into
                                // ivAdvertiseImg; the reveal waits 300 ms.
                                ivAdvertiseImg.setImageBitmap(resource);
                                handler.sendEmptyMessageDelayed(2, 300);
                                return false;
                            }
                        })
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(ivAdvertiseImg);
            } else {
                // With no ad, the splash stays only about 100 ms before moving on.
                handler.sendEmptyMessageDelayed(1, 100);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        if (handler != null) {
            // Removing queued messages stops a pending countdown or navigation from touching views
            // or starting activities after destruction.
            handler.removeCallbacksAndMessages(null);
        }
        countdownIcons = null;
        advertiseList = null;
    }
}
