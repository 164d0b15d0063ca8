/*
 * Checks the user's saved gesture pattern. On success it either reports the result to another
 * screen or moves on to setting a new pattern. initView reads four mode flags from the arguments,
 * builds a GestureLockController over the saved pattern, and attaches it to the container; the
 * controller then calls back with each outcome. Wrong patterns are counted, and after too many a
 * dialog offers identity verification or a lockout whose start time is saved in user settings.
 * Entering within ten minutes of that time shows a dialog whose only button closes the screen.
 */
package com.dalbenix.smartkeyphone.ui.system;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.hyphenate.chatui.messaging.AppSettings;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.LogUtil2;
import com.renvafen.widget.AlertDialogBuilder;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.widget.gesturePwd.widget.GestureDrawView.GestureCallback;
import com.dalbenix.smartkeyphone.widget.gesturePwd.widget.GestureLockController;
import com.dalbenix.smartkeyphone.widget.gesturePwd.widget.LockIndicator;

import org.greenrobot.eventbus.EventBus;

public class ChangeGesturePwdFragment extends BaseFragment {
    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.lock_indicator)
    LockIndicator mLockIndicator;
    @Bind(R.id.text_tip)
    TextView mTextTip;
    @Bind(R.id.gesture_tip_layout)
    LinearLayout gestureTipLayout;
    @Bind(R.id.gesture_container)
    FrameLayout mGestureContainer;
    @Bind(R.id.tv_gesture_pwd_forget)
    TextView tvGesturePwdForget;
    /**
     * Created in initView. Its callbacks report each drawn pattern, and the fragment resets it
     * after every outcome.
     */
    private GestureLockController gestureController;
    //错误次数记录
    private int failCount = 0;
    //是否钥匙进行二次身份认证
    private boolean isKeyVerifyPwd = false;
    //是否密码开门
    private boolean isPwdOpenDoor = false;
    //是否关闭手势密码
    private boolean isCloseGesturePwd = false;
    //是否解锁钥匙进行二次身份认证
    private boolean isTTLockVerify = false;

    /**
     * 判断手势密码是否合法
     *
     * @return true合法, false不合法
     */
    private boolean isValidGesture(String gesturePwd) {
        // TextUtils.isEmpty is true for both null and the empty string, so null is rejected before
        // length() is called. A string of length 3 fails this check and one of length 4 passes.
        if (TextUtils.isEmpty(gesturePwd) || gesturePwd.length() < 4) {
            return false;
        }

        return true;
    }

    /**
     * Callers must supply arguments, because initView reads the mode flags through getArguments()
     * without a null check.
     */
    public static ChangeGesturePwdFragment newInstance(Bundle args) {
        ChangeGesturePwdFragment fragment = new ChangeGesturePwdFragment();
        //传递标识
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * An empty path clears the indicator. It is cleared on entry, on pause, on destroy and when
     * the lockout dialog opens, so no old pattern stays visible.
     */
    private void showGesturePath(String path) {
        mLockIndicator.setPath(path);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_gesture_pwd;
    }

    @OnClick(R.id.tv_gesture_pwd_forget)
    public void onClick() {
        //跳转忘记手势密码页面
        start(new VerifyIdentityFragment()
                .transaction()
                .setRequestCode(20)
                .setAddToBack(true)
                .build());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        showGesturePath("");
        // Resetting the count here means a newly created view starts with the full number of
        // tries.
        failCount = 0;
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        showGesturePath("");
    }

    /**
     * Used by the dialog shown on entry during the lockout. Its only button closes this fragment.
     */
    void onForgetPwdClick(View v) {
        pop();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(this::onTitleBarBack);
        isKeyVerifyPwd = getArguments().getBoolean("isKeyVerifyPwd", false);
        isPwdOpenDoor = getArguments().getBoolean("isPwdOpenDoor", false);
        // This key starts with a capital I, unlike the other three, so callers must use exactly
        // this spelling.
        isCloseGesturePwd = getArguments().getBoolean("IsCloseGesturePwd", false);
        isTTLockVerify = getArguments().getBoolean("isTTLockVerify", false);
        String gesturePwd = AppSettings.getInstance().getUserString("GesturePassword");
        // The controller compares drawings against the pattern saved under GesturePassword in user
        // settings.
        gestureController = new GestureLockController(context, true, gesturePwd, new GestureCallback() {

            @Override
            public void onGestureComplete(String pwd) {

                LogUtil2.debug("手势密码已输入");


                // Patterns of fewer than 4 points get a tip and are cleared at once. This callback
                // does nothing more for longer ones.
                if (!isValidGesture(pwd)) {
                    mTextTip.setText(Html.fromHtml("<font color='#ff350d'>最少链接4个点, 请重新输入</font>"));
                    gestureController.reset(0L);
                }
            }

            @Override
            public void onGestureError() {
                // Trace: errors 1, 2 and 3 toast 3, 2 and 1 remaining tries and raise failCount to
                // 3. The fourth error finds failCount == 3 and shows the dialog. failCount is not
                // raised in this branch, so every later error shows the dialog again.
                if (failCount == 3) {
                    showGesturePath("");

                    new AlertDialogBuilder(context)
                            .builder()
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(false)
                            .setTitle("温馨提示")
                            .setMessage("手势密码错误次数太多哦！")
                            .setNegativeButton("忘记手势密码", this::onForgetPwdClick)
                            .setPositiveButton("10分钟后再试", this::onRetryLaterClick)
                            .show();
                } else {
                    // The reset waits 1300 ms here, while success and too-short patterns reset
                    // after 0 ms.
                    gestureController.reset(1300L);
                    mTextTip.setVisibility(View.VISIBLE);
                    mTextTip.setText(Html.fromHtml("<font color='#ff350d'>密码错误</font>"));
                    Animation shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.shake);
                    mTextTip.startAnimation(shakeAnimation);
                    //记录输入手势密码次数
                    int remainTime = 3 - failCount;
                    failCount++;
                    ActivityHelper.showToast(context, "您还剩余" + remainTime + "次开锁机会哦!");
                }
            }

            @Override
            public void onGestureSuccess() {
                gestureController.reset(0L);
                // The flags are checked in this order, so if several are set only the first true
                // one sends its event. With none set, the user goes on to draw a new pattern.
                if (isKeyVerifyPwd) {
                    EventBus.getDefault().post("isKeyVerifyPwdSuccess");
                    pop();
                } else if (isPwdOpenDoor) {
                    EventBus.getDefault().post("isPwdOpenDoorSuccess");
                    pop();
                } else if (isCloseGesturePwd) {//选择关闭手势密码且密码输入成功
                    EventBus.getDefault().post("isCloseGesturePwdSuccess");
                    pop();
                } else if (isTTLockVerify) {
                    EventBus.getDefault().post("TTLockGesturePwdCheckSuccess");
                    pop();
                } else {
                    //启动手势密码设置界面
                    start(new GenerateGesturePwdFragment()
                            .transaction()
                            .setRequestCode(50)
                            .setAddToBack(true)
                            .build());
                }
            }

            // Pops this screen, then asks for identity verification with request code 20.
            void onForgetPwdClick(View v) {
                pop();
                startForResult(new VerifyIdentityFragment(), 20);
            }

            void onRetryLaterClick(View v) {
                //记录一下出错时间
                AppSettings.getInstance().setUserLong("ErrorCheckGestureTime", System.currentTimeMillis());
                pop();
            }
        });
        gestureController.setParentView(mGestureContainer);

        //每次进来清空一遍指示器
        showGesturePath("");

        //10分钟内限制点击
        long duringTime = System.currentTimeMillis() - AppSettings.getInstance().getUserLong("ErrorCheckGestureTime");
        if (duringTime < 600000) {
            //十分钟内提示不能点击
            new AlertDialogBuilder(context)
                    .builder()
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setMessage("还没到解除错误时间哦，不能进入")
                    .setPositiveButton(getString(R.string.confirm), this::onForgetPwdClick)
                    .show();
        }
    }

    /**
     * Set as the title bar's back listener. pop returns to the previous fragment.
     */
    void onTitleBarBack(View v) {
        pop();
    }


}
