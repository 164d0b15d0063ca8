/*
 * Shows and edits the user's notification, chat, call and shake-to-open settings. initData reads
 * each stored value from AppSettings into its switch, and onClick flips a switch and writes the
 * new value back; for group and call options it also pushes that value to the chat client. The
 * go-home notification is the exception: it is changed on the server, and its switch follows only
 * a successful answer. Cache size is summed off the main thread by calculateCacheSize, which the
 * clear-cache action also calls after deleting files.
 */
package com.dalbenix.smartkeyphone.ui.system;

import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.chatui.messaging.AppSettings;
import com.hyphenate.chatui.ui.BlacklistFragment;
import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.ConnectivityUtil;
import com.renvafen.utils.LogUtil2;
import com.renvafen.widget.AlertDialogBuilder;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.util.BitmapUtil;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

import org.reactivestreams.Publisher;

/**
 * 系统设置
 */
public class SystemSettingFragment extends BaseFragment {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;

    /**
     * 推送通知
     */
    @Bind(R.id.switch_notification)
    EaseSwitchButton notifySwitch;

    /**
     * 到家后接收通知
     */
    @Bind(R.id.switch_notification_go_home)
    EaseSwitchButton notifyGoHomeSwitch;

    /**
     * 声音提醒
     */
    @Bind(R.id.switch_sound)
    EaseSwitchButton soundSwitch;

    /**
     * Kept as a field so its visibility can follow the notification switch: it is hidden whenever
     * notifications are off.
     */
    @Bind(R.id.rl_switch_sound)
    RelativeLayout rl_switch_sound;

    /**
     * 振动提醒
     */
    @Bind(R.id.switch_vibrate)
    EaseSwitchButton vibrateSwitch;

    /**
     * Hidden and shown together with the sound row, for the same reason.
     */
    @Bind(R.id.rl_switch_vibrate)
    RelativeLayout rl_switch_vibrate;

    /**
     * 扬声器播放语音
     */
    @Bind(R.id.switch_speaker)
    EaseSwitchButton speakerSwitch;

    /**
     * 缓存大小
     */
    @Bind(R.id.tv_cache_size)
    TextView tvCacheSize;

    //群组设置
    @Bind(R.id.switch_delete_msg_when_exit_group)
    EaseSwitchButton switch_delete_msg_when_exit_group;
    @Bind(R.id.switch_auto_accept_group_invitation)
    EaseSwitchButton switch_auto_accept_group_invitation;

    //高级设置
    @Bind(R.id.switch_adaptive_video_encode)
    EaseSwitchButton switch_adaptive_video_encode;
    @Bind(R.id.switch_offline_call_push)
    EaseSwitchButton switch_offline_call_push;

    /** 摇一摇开门 */
    @Bind(R.id.switch_shake_open_door)
    EaseSwitchButton switchShakeOpenDoor;

    /**
     * Its progress is stored inverted and scaled: sensitivity = (125 - progress) / 5 when the user
     * drags it, and progress = (25 - sensitivity) * 5 on load.
     */
    @Bind(R.id.sb_shake_unlock)
    SeekBar sbShakeUnlock;

    /**
     * Assigned in initView and used by the seek bar listener, initData and onClick, none of which
     * assign it, so all of them depend on initView having run first.
     */
    private AppSettings settingsHelper;
    /**
     * Fetched once in initData and kept, so the two group switches in onClick change the same
     * options object.
     */
    private EMOptions chatOptions;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_system_settings;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarColor(R.color.title_bar_color);
        // The title bar's left area pops this fragment off the stack through goBack.
        titleBar.setLeftLayoutClickListener(this::goBack);
        settingsHelper = AppSettings.getInstance();

        sbShakeUnlock.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are saved. The setProgress call in initData reaches this
                // listener with fromUser false, so loading the value does not write it straight
                // back.
                if(fromUser){
                    // Integer division: progress 50 gives (125 - 50) / 5 = 15, while 52 gives 73 /
                    // 5 = 14. On the next load 14 is shown as (25 - 14) * 5 = 55, so the thumb
                    // lands on a multiple of 5.
                    settingsHelper.setShakeSensibility((125 - progress) / 5);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clears the bound fields once the views are destroyed. Callbacks that can arrive later,
        // showCacheSize and setNotifyGoHome's onSuccess, therefore check their view for null.
        ButterKnife.unbind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // onClick writes the group options into this object, so it must be set before any group
        // row is clicked.
        chatOptions = EMClient.getInstance().getOptions();

        String userId = UserDataManager.getCurrentUserId();
        // The go-home flag is stored per user id; every other setting on this page is read from
        // AppSettings without a user.
        if(AppSettings.getInstance().isNotificationGoHome(userId)){
            notifyGoHomeSwitch.openSwitch();
        }else {
            notifyGoHomeSwitch.closeSwitch();
        }

        // 页面数据初始化：设置开关状态
        if(settingsHelper.isNotificationEnabled()){
            notifySwitch.openSwitch();
        }else{
            // Hiding the sound and vibrate rows matches what onClick does when notifications are
            // turned off. Only the off case is handled here, so with notifications on the rows
            // stay as the layout defines them.
            notifySwitch.closeSwitch();
            rl_switch_sound.setVisibility(View.GONE);
            rl_switch_vibrate.setVisibility(View.GONE);
        }

        if (settingsHelper.isSound()) {
            soundSwitch.openSwitch();
        } else {
            soundSwitch.closeSwitch();
        }

        if(settingsHelper.isVibrate()){
            vibrateSwitch.openSwitch();
        }else{
            vibrateSwitch.closeSwitch();
        }

        if(settingsHelper.isSpeaker()){
            speakerSwitch.openSwitch();
        }else{
            speakerSwitch.closeSwitch();
        }

        if(settingsHelper.isDeleteMessagesWhenExitGroup()) {
            switch_delete_msg_when_exit_group.openSwitch();
        } else {
            switch_delete_msg_when_exit_group.closeSwitch();
        }

        if(settingsHelper.isAutoAcceptGroupInvitation()) {
            switch_auto_accept_group_invitation.openSwitch();
        } else {
            switch_auto_accept_group_invitation.closeSwitch();
        }

        if(settingsHelper.isAdaptiveVideoEncode()) {
            switch_adaptive_video_encode.openSwitch();
            // The stored flag and the call option are inverse: adaptive encoding on means fixed
            // resolution off. Unlike the two group switches, this switch and the offline push
            // switch also push their stored values into the call options on every load.
            EMClient.getInstance().callManager().getCallOptions().enableFixedVideoResolution(false);
        } else {
            switch_adaptive_video_encode.closeSwitch();
            EMClient.getInstance().callManager().getCallOptions().enableFixedVideoResolution(true);
        }

        if(settingsHelper.isOfflinePushCall()) {
            switch_offline_call_push.openSwitch();
            EMClient.getInstance().callManager().getCallOptions().setIsSendPushIfOffline(true);
        } else {
            switch_offline_call_push.closeSwitch();
            EMClient.getInstance().callManager().getCallOptions().setIsSendPushIfOffline(false);
        }

        if(settingsHelper.isShakeOpenDoor()) {
            switchShakeOpenDoor.openSwitch();
        } else {
            switchShakeOpenDoor.closeSwitch();
        }

        //设置seekBar的进度 = (25-灵敏度)*5
        sbShakeUnlock.setProgress((25 - settingsHelper.getShakeSensibility()) * 5);

        // 计算并显示缓存大小
        calculateCacheSize();
    }

    /**
     * Each id listed here is wired by the view binder to this one method, and the switch on getId
     * picks the action. A new row needs both an id here and a case below.
     */
    @OnClick({R.id.tv_clear_chat_record, R.id.rl_switch_notification,
            R.id.rl_switch_sound, R.id.rl_switch_vibrate,
            R.id.rl_switch_speaker, R.id.ll_black_list,
            R.id.rl_switch_adaptive_video_encode, R.id.rl_switch_auto_accept_group_invitation,
            R.id.rl_switch_delete_msg_when_exit_group, R.id.rl_switch_offline_call_push,
            R.id.ll_clear_cache, R.id.rl_switch_notification_go_home, R.id.rl_switch_shake_open_door,
            R.id.ll_set_wake_service})
    public void onClick(View view) {
        switch (view.getId()) {
            // The sound and vibrate rows are hidden and shown together with this switch, the same
            // rule initData applies on load; the switch is flipped before the new value is saved.
            case R.id.rl_switch_notification:
                //开启或关闭推送消息通知
                if (notifySwitch.isSwitchOpen()) {
                    notifySwitch.closeSwitch();
                    rl_switch_sound.setVisibility(View.GONE);
                    rl_switch_vibrate.setVisibility(View.GONE);
                    settingsHelper.setNotificationEnabled(false);
                } else {
                    notifySwitch.openSwitch();
                    rl_switch_sound.setVisibility(View.VISIBLE);
                    rl_switch_vibrate.setVisibility(View.VISIBLE);
                    settingsHelper.setNotificationEnabled(true);
                }
                break;
            case R.id.rl_switch_notification_go_home:
                //到家后是否接收通知
                String user = UserDataManager.getCurrentUserId();
                // The switch is not flipped here. It changes only in setNotifyGoHome's onSuccess,
                // so a failed request leaves it as it was. Status 0 is sent when the switch is open, and
                // 1 otherwise.
                if(notifyGoHomeSwitch.isSwitchOpen()) {
                    setNotifyGoHome(user, 0);
                }else {
                    setNotifyGoHome(user, 1);
                }
                break;
            case R.id.rl_switch_sound:
                //开启或关闭声音
                if (soundSwitch.isSwitchOpen()) {
                    soundSwitch.closeSwitch();
                    settingsHelper.setSound(false);
                } else {
                    soundSwitch.openSwitch();
                    settingsHelper.setSound(true);
                }
                break;
            case R.id.rl_switch_vibrate:
                //Vibrate
                if (vibrateSwitch.isSwitchOpen()) {
                    vibrateSwitch.closeSwitch();
                    settingsHelper.setVibrate(false);
                } else {
                    vibrateSwitch.openSwitch();
                    settingsHelper.setVibrate(true);
                }
                break;
            case R.id.rl_switch_speaker:
                //Speaker
                if (speakerSwitch.isSwitchOpen()) {
                    speakerSwitch.closeSwitch();
                    settingsHelper.setSpeaker(false);
                } else {
                    speakerSwitch.openSwitch();
                    settingsHelper.setSpeaker(true);
                }
                break;
            case R.id.ll_set_wake_service:
                // Pushes the wake service page on top of this one through the fragment stack.
                start(new WakeServiceFragment());
                break;
            case R.id.rl_switch_shake_open_door:
                if (switchShakeOpenDoor.isSwitchOpen()) {
                    switchShakeOpenDoor.closeSwitch();
                    settingsHelper.setShakeOpenDoor(false);
                } else {
                    switchShakeOpenDoor.openSwitch();
                    settingsHelper.setShakeOpenDoor(true);
                }
                break;
            case R.id.rl_switch_delete_msg_when_exit_group: //退群时删除聊天记录
                // Besides saving the choice in AppSettings, both group switches write the same
                // value into chatOptions, the options object fetched in initData.
                if(switch_delete_msg_when_exit_group.isSwitchOpen()) {
                    switch_delete_msg_when_exit_group.closeSwitch();
                    settingsHelper.setDeleteMessagesWhenExitGroup(false);
                    chatOptions.setDeleteMessagesAsExitGroup(false);
                } else {
                    switch_delete_msg_when_exit_group.openSwitch();
                    settingsHelper.setDeleteMessagesWhenExitGroup(true);
                    chatOptions.setDeleteMessagesAsExitGroup(true);
                }
                break;
            case R.id.rl_switch_auto_accept_group_invitation://同意被邀请进群
                if(switch_auto_accept_group_invitation.isSwitchOpen()) {
                    switch_auto_accept_group_invitation.closeSwitch();
                    settingsHelper.setAutoAcceptGroupInvitation(false);
                    chatOptions.setAutoAcceptGroupInvitation(false);
                } else {
                    switch_auto_accept_group_invitation.openSwitch();
                    settingsHelper.setAutoAcceptGroupInvitation(true);
                    chatOptions.setAutoAcceptGroupInvitation(true);
                }
                break;
            case R.id.rl_switch_adaptive_video_encode: //自适应视频编码
                // As on load, the call option is the inverse of the switch: turning adaptive
                // encoding off enables fixed resolution.
                if(switch_adaptive_video_encode.isSwitchOpen()) {
                    switch_adaptive_video_encode.closeSwitch();
                    settingsHelper.setAdaptiveVideoEncode(false);
                    EMClient.getInstance().callManager().getCallOptions().enableFixedVideoResolution(true);
                } else {
                    switch_adaptive_video_encode.openSwitch();
                    settingsHelper.setAdaptiveVideoEncode(true);
                    EMClient.getInstance().callManager().getCallOptions().enableFixedVideoResolution(false);
                }
                break;
            case R.id.rl_switch_offline_call_push: //离线推送入呼叫
                if(switch_offline_call_push.isSwitchOpen()) {
                    switch_offline_call_push.closeSwitch();
                    settingsHelper.setOfflinePushCall(false);
                    EMClient.getInstance().callManager().getCallOptions().setIsSendPushIfOffline(false);
                } else {
                    switch_offline_call_push.openSwitch();
                    settingsHelper.setOfflinePushCall(true);
                    EMClient.getInstance().callManager().getCallOptions().setIsSendPushIfOffline(true);
                }
                break;
            case R.id.ll_black_list:
                //黑名单
                start(new BlacklistFragment());
                break;
            case R.id.ll_clear_cache:
                // 清理缓存
                loadingDialog.show("正在清理...");

                // 清理保存的图片
                BitmapUtil.clearTempImages();

                // 删除缓存目录中的文件
                final Flowable<File> cacheFileFlowable = Flowable.just(new File(context.getCacheDir().getPath()))
                        .map(dir -> dir.listFiles())
                        .flatMap(new Function<File[], Publisher<File>>() {
                            @Override
                            public Publisher<File> apply(File[] files) throws Exception {
                                return Flowable.fromArray(files);
                            }
                        })
                        .flatMap(new Function<File, Publisher<File>>() {
                            @Override
                            public Publisher<File> apply(File file) throws Exception {
                                // listFiles is called before the directory check, and its result
                                // is used only in the directory branch.
                                File[] files = file.listFiles();
                                Flowable<File> fileFlowable;
                                if (file.isDirectory()) {
                                    //判断是否是文件夹，是则返回新的流，继续遍历文件
                                    fileFlowable = Flowable.fromArray(files);
                                } else {
                                    fileFlowable = Flowable.just(file);
                                }
                                return fileFlowable;
                            }
                        });

                // No scheduler is set, so the walk and the deletes run synchronously on this
                // click's thread and have finished before calculateCacheSize starts its own walk.
                // The results of delete are not checked.
                cacheFileFlowable.subscribe(file -> file.delete());

                // The recount runs on the io scheduler, so the size text shows its placeholder
                // until showCacheSize delivers the new total.
                calculateCacheSize();

                // Glide requires clearMemory to run on the main thread, which is the thread this
                // click handler runs on.
                Glide.get(context).clearMemory();

                // Dismissed right after the synchronous deletes, while the size text may still be
                // recalculating.
                loadingDialog.dismiss();

                ToastUtil.show(context, "清理缓存成功!");
                break;
            case R.id.tv_clear_chat_record:
                // Confirming runs clearChatRecords; cancelling is handled by
                // SystemSettingClickListener's shared instance.
                new AlertDialogBuilder(context).create().setTitle("提示").setMessage("是否清空所有聊天记录")
                        .setPositiveButton(getString(R.string.confirm), this::clearChatRecords)
                        .setNegativeButton(getString(R.string.cancel), SystemSettingClickListener.getInstance())
                        .show();
                break;
            default:
                break;
        }
    }

    /**
     * 清除所有聊天记录
     */
    void clearChatRecords(View view) {
        // Showing, deleting and dismissing all happen synchronously in one call. The loop walks a
        // copy of the conversation ids, so deleteConversation does not change the collection being
        // iterated.
        loadingDialog.show("清除中...");
        // The second argument asks the SDK to remove each conversation's stored messages too, not
        // just the conversation entry.
        for (String conversationId : new ArrayList<>(EMClient.getInstance().chatManager().getAllConversations().keySet())) {
            EMClient.getInstance().chatManager().deleteConversation(conversationId, true);
        }

        loadingDialog.dismiss();
    }

    void goBack(View view) {
        // Leaves this page by popping it from the fragment stack; this is the title bar's back
        // action.
        pop();
    }

    /**
     * Sums file.length() over every entry the same two-level walk as the clear-cache action emits.
     * The walk runs on the io scheduler and the total arrives on the main thread; with an empty
     * cache, reduce emits its seed 0, so the text shows a zero size.
     */
    private void calculateCacheSize() {
        tvCacheSize.setText("正在计算...");

        Flowable.just(new File(context.getCacheDir().getPath()))
                .map(dir -> dir.listFiles())
                .flatMap(new Function<File[], Publisher<File>>() {
                    @Override
                    public Publisher<File> apply(File[] files) throws Exception {
                        return Flowable.fromArray(files);
                    }
                })
                .flatMap(new Function<File, Publisher<File>>() {
                    @Override
                    public Publisher<File> apply(File file) throws Exception {
                        File[] files = file.listFiles();
                        Flowable<File> fileFlowable;
                        if (file.isDirectory()) {
                            //判断是否是文件夹，是则返回新的流，继续遍历文件
                            fileFlowable = Flowable.fromArray(files);
                        } else {
                            fileFlowable = Flowable.just(file);
                        }

                        return fileFlowable;
                    }
                })
                .map(file -> file.length())
                .reduce(0L, (total, size) -> total + size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showCacheSize);
    }

    /**
     * The null check covers a total arriving after onDestroyView's unbind has cleared the field.
     * formatFileSize turns the byte count into a localized size string with a unit.
     */
    void showCacheSize(final Long cacheSize) throws Exception {
        if (tvCacheSize != null) {
            String cacheText = Formatter.formatFileSize(context, cacheSize);
            tvCacheSize.setText(cacheText);
        }
    }

    /**
     * Sends the requested status to the server: onSuccess treats 1 as turning go-home notification
     * on and 0 as turning it off. The switch and the per-user AppSettings flag change only on
     * success. onFailure only logs; handleError shows a server message when a network is available
     * and otherwise opens the network settings.
     */
    private void setNotifyGoHome(final String userId, final int status) {
        LogUtil2.debug("用户id: " + userId);
        RetrofitClient.getCloudApi().shouldNoticeMyFamilyWhenIGoHome(userId, status)
            .compose(RxSchedulers.<Object>ioMainSingle())
                .subscribeWith(new HttpResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        // 修改开关状态
                        if(status == 0){
                            // Null when the answer arrives after the views were unbound; the
                            // stored flag below is updated either way.
                            if (notifyGoHomeSwitch != null) {
                                notifyGoHomeSwitch.closeSwitch();
                            }
                            AppSettings.getInstance().setNotificationGoHome(userId, false);
                        }else {
                            if (notifyGoHomeSwitch != null) {
                                notifyGoHomeSwitch.openSwitch();
                            }
                            AppSettings.getInstance().setNotificationGoHome(userId, true);
                        }
                    }
                    @Override
                    public void onFailure(String msg, String status) {
                        LogUtil2.error("开启或取消通知他回家失败>>>"+ msg);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        if(ConnectivityUtil.isNetworkAvailable(context)) {
                            ToastUtil.show(context, getString(R.string.message_server_unavailable));
                        } else {
                            ActivityHelper.openNetworkSettings(context);
                        }
                    }
                });
    }
}
