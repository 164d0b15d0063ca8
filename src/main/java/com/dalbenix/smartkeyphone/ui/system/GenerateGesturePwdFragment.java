/*
 * Sets up a door gesture password by asking the user to draw the same pattern twice.
 * GestureLockController reports each finished drawing to onComplete. onComplete keeps the first
 * valid pattern in firstPassword, shows it on the LockIndicator, and then compares the second
 * drawing against it. On a match, the pattern and an enabled flag are stored in AppSettings,
 * "isOpenGesturePwdSuccess" is posted on EventBus and the fragment closes. The title bar's right
 * button restarts from the first step.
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

import com.baideshi.community.R;
import com.hyphenate.chatui.messaging.AppSettings;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.utils.LogUtil2;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.widget.gesturePwd.widget.GestureDrawer;
import com.dalbenix.smartkeyphone.widget.gesturePwd.widget.GestureLockController;
import com.dalbenix.smartkeyphone.widget.gesturePwd.widget.LockIndicator;

import org.greenrobot.eventbus.EventBus;

public class GenerateGesturePwdFragment extends BaseFragment {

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

    // 是否首次输入
    private boolean isFirstInput = true;

    // 第一次输入保存的密码
    private String firstPassword = null;

    private GestureLockController gesturePwdView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_generate_gesture_pwd;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(this::onBackClick);
        titleBar.setRightTitleClickListener(this::onResetClick);

        // The controller is attached to mGestureContainer below. Its onComplete callback runs the
        // two-step flow, and onStart and onEnd are left empty.
        gesturePwdView = new GestureLockController(context, false, "", new GestureDrawer.GestureCallback() {

            @Override
            public void onStart() {
            }

            @Override
            public void onEnd() {
            }

            @Override
            public void onComplete(String password) {

                LogUtil2.i("手势密码为: " + password);

                // A pattern shorter than four characters is rejected without moving on a step,
                // because the early return skips isFirstInput = false; "123" fails, "1234" passes.
                if (!isValidPassword(password)) {
                    mTextTip.setText(Html.fromHtml("<font color='#ff350d'>" + "最少链接4个点, 请重新输入" + "</font>"));
                    gesturePwdView.clearPath(0L);
                    return;
                }

                if (isFirstInput) {
                    firstPassword = password;
                    showIndicatorPath(password);
                    // clearPath(0L) wipes the drawn path at once so the second attempt starts on
                    // an empty grid, while the indicator keeps showing the first pattern.
                    gesturePwdView.clearPath(0L);
                    ToastUtil.showToast(context, "请再设置一次!");
                } else {
                    if (password.equals(firstPassword)) {
                        ToastUtil.showToast(context, "设置成功!");
                        gesturePwdView.clearPath(0L);
                        AppSettings.getInstance().setUserFlag("IsOpenDoorGesturePwd", true);
                        AppSettings.getInstance().setUserString("GesturePassword", password);
                        EventBus.getDefault().post("isOpenGesturePwdSuccess");
                        pop();
                    } else {
                        mTextTip.setText(Html.fromHtml("<font color='#ff350d'>" + "与上一次绘制不一致，请重新绘制" + "</font>"));
                        Animation shakeAnim = AnimationUtils.loadAnimation(context, R.anim.shake);
                        mTextTip.startAnimation(shakeAnim);
                        // After a mismatch the flow stays on the second step, so the user retries
                        // against the same first pattern. The wrong drawing stays visible for 1300
                        // ms while the tip shakes.
                        gesturePwdView.clearPath(1300L);
                    }
                }
                // This runs after every valid drawing, so each valid pattern after the first is
                // treated as a confirmation until the user resets.
                isFirstInput = false;
            }
        });
        gesturePwdView.setParentView(mGestureContainer);
        showIndicatorPath("");
    }

    private boolean isValidPassword(String password) {
        return !TextUtils.isEmpty(password) && password.length() >= 4;
    }

    void onBackClick(View view) {
        pop();
    }

    void onResetClick(View view) {
        // firstPassword is not cleared here. The next valid drawing overwrites it, since it again
        // counts as the first.
        showIndicatorPath("");
        isFirstInput = true;
    }

    private void showIndicatorPath(String path) {
        mLockIndicator.setPath(path);
    }
}
