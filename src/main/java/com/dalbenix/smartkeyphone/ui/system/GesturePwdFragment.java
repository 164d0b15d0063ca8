/*
 * Shows whether the door gesture password is enabled and opens the screens that turn it on, turn
 * it off or change it. The switch and the change-password row follow the "IsOpenDoorGesturePwd"
 * flag in AppSettings through refreshSwitchState. The fragment is registered on EventBus from
 * initView until onDestroyView. When a close or open success string arrives, it stores the new
 * flag, redraws, and posts "updateGesturePwdOpenState" for other listeners.
 */
package com.dalbenix.smartkeyphone.ui.system;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.hyphenate.chatui.messaging.AppSettings;
import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.utils.LogUtil2;
import com.renvafen.widget.AppTitleBar;
import com.renvafen.widget.DividerLine;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GesturePwdFragment extends BaseFragment {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.switch_gesture_pwd)
    EaseSwitchButton switchGesturePwd;
    @Bind(R.id.rl_switch_gesture_pwd)
    RelativeLayout rlSwitchGesturePwd;
    @Bind(R.id.setting_change_gesture_pwd)
    LinearLayout settingChangeGesturePwd;
    @Bind(R.id.dl_line)
    DividerLine dlLine;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gesture_pwd;
    }

    @OnClick({R.id.rl_switch_gesture_pwd, R.id.setting_change_gesture_pwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_switch_gesture_pwd:
                // The switch's current state picks the target. When it is on, the change screen
                // opens with IsCloseGesturePwd set, to turn the password off. When it is off, a
                // creation screen is started for result code 10.
                if (switchGesturePwd.isSwitchOpen()) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("IsCloseGesturePwd", true);
                    start(ChangeGesturePwdFragment.newInstance(bundle));
                } else {
                    CreateGesturePwdFragment createGesturePwdFragment = new CreateGesturePwdFragment();
                    startForResult(createGesturePwdFragment, 10);
                }
                break;
            case R.id.setting_change_gesture_pwd:
                // An empty bundle, with no IsCloseGesturePwd, opens the same screen for changing
                // the pattern, with result code 30.
                Bundle bundle = new Bundle();
                ChangeGesturePwdFragment changeGesturePwdFragment = ChangeGesturePwdFragment.newInstance(bundle);
                startForResult(changeGesturePwdFragment, 30);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // This pairs with register in initView, so a recreated view does not register the fragment
        // a second time, which EventBus rejects.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAction(String action) {
        LogUtil2.i("接收到消息了.............." + action);
        // Every String posted on the bus reaches this method. Unmatched values fall through the
        // switch and are ignored, including the "updateGesturePwdOpenState" this method posts
        // itself. "isOpenGesturePwdSuccess" is what GenerateGesturePwdFragment posts after a
        // confirmed pattern.
        switch (action) {
            case "isCloseGesturePwdSuccess":
                AppSettings.getInstance().setUserFlag("IsOpenDoorGesturePwd", false);
                refreshSwitchState();
                EventBus.getDefault().post("updateGesturePwdOpenState");
                break;

            case "isOpenGesturePwdSuccess":
                AppSettings.getInstance().setUserFlag("IsOpenDoorGesturePwd", true);
                refreshSwitchState();
                EventBus.getDefault().post("updateGesturePwdOpenState");
                break;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        EventBus.getDefault().register(this);
        titleBar.setLeftLayoutClickListener(this::onBackClick);
        refreshSwitchState();
    }

    private void refreshSwitchState() {
        // The change row and its divider are hidden together while the flag is off, so there is no
        // change option for a pattern that is not enabled.
        if (AppSettings.getInstance().getUserFlag("IsOpenDoorGesturePwd")) {
            switchGesturePwd.openSwitch();
            settingChangeGesturePwd.setVisibility(View.VISIBLE);
            dlLine.setVisibility(View.VISIBLE);
        } else {
            switchGesturePwd.closeSwitch();
            settingChangeGesturePwd.setVisibility(View.GONE);
            dlLine.setVisibility(View.GONE);
        }
    }

    void onBackClick(View view) {
        pop();
    }
}
