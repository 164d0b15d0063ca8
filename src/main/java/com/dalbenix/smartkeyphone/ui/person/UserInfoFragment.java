/*
 * Shows the current user's profile and lets each field be edited. initViews fills the views from
 * the user held by UserDataManager. A row click opens an editing fragment or the birthday picker,
 * and the avatar row goes camera or album, then crop, then upload. Edits made elsewhere come back
 * as UserInfoUpdateEvent posts on EventBus, and onUserEvent turns them into presenter calls. The
 * presenter answers through the view callbacks, which update the same user object, save it and
 * refresh the matching view.
 */
package com.dalbenix.smartkeyphone.ui.person;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.hyphenate.easeui.domain.EaseUser;
import com.kevin.crop.ImageCropper;
import com.renvafen.pickerview.TimePickerView;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.LogUtil2;
import com.renvafen.widget.ActionSheetDialog;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.event.UserInfoUpdateEvent;
import com.dalbenix.smartkeyphone.ui.CropAvatarActivity;
import com.dalbenix.smartkeyphone.ui.key.UpdateRoomRemarkFragment;
import com.dalbenix.smartkeyphone.util.DateUtil;
import com.dalbenix.smartkeyphone.util.IDCardUtil;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能: 设置个人的信息
 */
public class UserInfoFragment extends MVPBaseFragment implements UserInfoContract.UserInfoView {
    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.iv_user_avatar)
    ImageView ivUserAvatar;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.tv_user_nickname)
    TextView tvNickName;
    @Bind(R.id.tv_user_phone)
    TextView tvUserPhone;
    @Bind(R.id.tv_user_sex)
    TextView tvUserSex;
    @Bind(R.id.tv_user_birthday)
    TextView tvUserBirthday;
    @Bind(R.id.tv_user_identify)
    TextView tvUserIdentify;

    /**
     * The one copy of the profile this screen edits. Every success callback sets a field on it and
     * passes it to UserDataManager.saveUser, which keeps the screen and the saved data in step. It
     * is read in initViews, so it must not be used before that.
     */
    private EaseUser user;
    /**
     * Set from the camera or album choice, then overwritten by the crop output in
     * handleCropResult. onUpdateSuccess later stores whatever path it holds as the new avatar, so
     * nothing may change it between the upload and that callback.
     */
    private String photoPath = null;//存储裁切后图片的本地路径
    /**
     * Created on the first birthday click and reused afterwards, which is why onBackPressedSupport
     * checks it for null.
     */
    private TimePickerView birthdayPicker = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_info;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        // Paired with the unregister in onDestroyView, because EventBus rejects a second register
        // of the same subscriber.
        EventBus.getDefault().register(this);
        titleBar.setLeftLayoutClickListener(v -> onBackClick(v));
        user = UserDataManager.getCurrentUser();
        //显示用户信息
        ActivityHelper.loadRoundImage(activity, ivUserAvatar, user.getPhotoUrl(), R.drawable
                .default_icon, 10);
        tvUserName.setText(user.getName());
        tvUserIdentify.setText(user.getIdentityCard());
        tvNickName.setText(user.getNickName());
        tvUserPhone.setText(user.getPhone());
        String sex = user.getSex();
        // Sex codes are strings: "1" shows 男, "2" shows 女, and anything else, including null,
        // shows 未设置. equals is called on the literal, so a null sex needs no check.
        tvUserSex.setText("1".equals(sex) ? "男" : "2".equals(sex) ? "女" : "未设置");
        tvUserBirthday.setText(user.getBirthDay());
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
                                 final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Three request codes are handled: 2 after the camera, 3 after the album and 69 for the
        // crop, and any other code does nothing. A cancelled camera or album result stops here, so
        // no crop starts.
        switch (requestCode) {
            case 2://从相机返回正常状态
                if (resultCode != Activity.RESULT_OK) {
                    break;
                }
                // Only an existing captured file replaces photoPath. Otherwise startCrop runs with
                // the previous path, or does nothing when there is none.
                if (photoFile != null && photoFile.exists()) {
                    photoPath = photoFile.getAbsolutePath();
                    LogUtil2.log("相机拍摄图片路径>>>" + photoPath);
                }
                this.startCrop();
                break;
            case 3://从相册返回的 data
                if (resultCode != Activity.RESULT_OK) {
                    break;
                }
                if (data != null) {
                    ArrayList<String> paths = data.getStringArrayListExtra
                            ("select_result");
                    // Each selected path overwrites photoPath, so with several paths the last one
                    // is cropped.
                    for (String p : paths) {
                        LogUtil2.log("从相册选的路径>>>>>>>" + p);
                        photoPath = p;
                    }
                }
                this.startCrop();
                break;
            case 69://裁剪返回
                handleCropResult(data);
                break;
        }
    }//相册返回处理结束

    /**
     * Sends photoPath to the crop screen with a 1:1 ratio. The output goes to a new cache file
     * whose name has a random UUID, so one crop never overwrites another's output. The result
     * comes back through this fragment's onActivityResult, and a null photoPath starts nothing.
     */
    private void startCrop() {//开始裁剪
        if (photoPath != null) {
            ImageCropper.of(Uri.fromFile(new File(photoPath)),//源图片
                    Uri.fromFile(new File(activity.getCacheDir(), //裁剪后的目标图片
                            "avatar_crop_image_" + UUID.randomUUID() + "_" + ".jpg")))
                    .withTargetActivity(CropAvatarActivity.class)
                    .withAspectRatio(1.0f, 1.0f)// 1:1 比例
                    .start(activity, this);
        }
    }

    /**
     * 处理裁剪图片的结果
     */
    private void handleCropResult(final Intent result) {
        if (result == null) {
            return;
        }
        // A null output starts no upload and leaves photoPath as the uncropped source.
        Uri output = ImageCropper.getOutput(result);
        if (output != null) {//裁剪成功后，返回图片的uri
            photoPath = output.getPath();
            LogUtil2.log("上传图片路径: " + photoPath);
            //上传裁剪后的图片
            File upLoadFile = new File(photoPath);
            if (!upLoadFile.exists()) {
                ToastUtil.showToast(activity, "获取图片路径失败了，请重试!");
            } else {
                // The loading dialog shown here is left for a later view callback to dismiss, such
                // as onUpdateSuccess, showMessage or onNetworkFailure.
                loadingDialog.showLoading("更新头像...");
                ((BackgroundConfirmListener) presenter).uploadAvatar(user.getTUserId(), upLoadFile);
            }
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        boolean consumed;
        // A back press is consumed here only when the picker exists and is showing;
        // otherwise the default back handling decides.
        if (birthdayPicker != null && birthdayPicker.isShowing()) {
            birthdayPicker.dismiss();
            consumed = true;
        } else {
            consumed = super.onBackPressedSupport();
        }
        return consumed;
    }

    @OnClick({R.id.rl_set_user_name, R.id.rl_set_user_avatar, R.id.rl_set_user_phone, R.id
            .rl_set_user_sex, R.id.rl_set_user_nickname, R.id.rl_set_user_birthday, R.id
            .rl_set_user_identify, R.id.rl_set_user_qr_code, R.id.rl_set_user_sign, R.id
            .rl_set_user_room_remark})
    public void onClick(View v) {
        // A fresh bundle per click carries the current value to the editing fragment under the key
        // used in each case. The QR code and room remark rows start their fragments without it.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.rl_set_user_avatar://修改头像:从相机或相册
                new ActionSheetDialog(activity)
                        .builder().setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .addSheetItem("拍一张照片",
                                ActionSheetDialog.SheetItemColor.Blue, which -> openCamera(which))
                        .addSheetItem("从相册选一张",
                                ActionSheetDialog.SheetItemColor.Blue, which -> openAlbum(which))
                        .show();
                break;
            case R.id.rl_set_user_name://修改用户名
                bundle.putString("userName", user.getName());
                start(ChangeUserNameFragment.newInstance(bundle));
                break;
            case R.id.rl_set_user_nickname://修改个人昵称
                bundle.putString("nikeName", user.getNickName());
                start(ChangeUserNickNameFragment.newInstance(bundle));
                break;
            case R.id.rl_set_user_phone://修改绑定的手机号
                bundle.putString("userPhone", user.getPhone());
                start(ChangeMobileNumFragment.newInstance(bundle));
                break;
            case R.id.rl_set_user_sex://修改用户性别
                bundle.putString("sex", user.getSex());
                start(ChangeSexFragment.newInstance(bundle));
                break;
            case R.id.rl_set_user_birthday://选择生日日期设置
                // The picker is built once. Its years run from 1900 to the year at first creation,
                // it starts on today's date, and each chosen date goes to updateBirthday. Later
                // clicks only show the same instance, so the range is not recomputed.
                if (birthdayPicker == null) {
                    birthdayPicker = new TimePickerView(activity, TimePickerView.Type
                            .YEAR_MONTH_DAY);
                    birthdayPicker.setCyclic(false);
                    birthdayPicker.setRange(1900, Calendar.getInstance().get(Calendar.YEAR));
                    birthdayPicker.setTime(new Date());
                    birthdayPicker.setCancelable(true);
                    //时间选择后回调
                    birthdayPicker.setOnTimeSelectListener(date -> updateBirthday(date));
                }
                birthdayPicker.show();
                break;
            case R.id.rl_set_user_identify://修改身份证
                bundle.putString("identifyCard", user.getIdentityCard());
                start(ChangeIdentifyCardFragment.newInstance(bundle));
                break;
            case R.id.rl_set_user_qr_code://二维码分享二维码
                start(new UserQRCodeFragment());
                break;
            case R.id.rl_set_user_sign:
                bundle.putString("userSign", user.getSign());
                start(ChangeUserSignFragment.newInstance(bundle));//跳转进修改
                break;
            case R.id.rl_set_user_room_remark://跳转进入修改远程钥匙房号备注
                start(new UpdateRoomRemarkFragment());
                break;
        }
    }

    void onBackClick(View v) {
        pop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null, so anything reaching the fragment later must not
        // touch them. Unregistering right after stops onUserEvent calls.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onNetworkFailure() {
        loadingDialog.dismissLoading();
        ActivityHelper.showNetworkError(activity);
    }

    @Override
    public void onServerFailure() {
        loadingDialog.dismissLoading();
    }

    /**
     * Runs on the main thread for each posted UserInfoUpdateEvent. event.type picks the field: 0
     * name, 1 nickname, 2 sex, 3 identity card, 4 phone, 5 sign. For types 0 to 4, updateUserInfo
     * gets the type plus one non-null value in that field's slot, so for type 1 the nickname is
     * the fourth argument. Any other type does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(final UserInfoUpdateEvent event) {
        if (event != null) {
            LogUtil2.log("接收到消息了.............." + event.toString());
            String userId = user.getTUserId();
            switch (event.type) {
                case 0://修改用户名
                    ((BackgroundConfirmListener) presenter).updateUserInfo(userId, 0,
                            event.name, null, null, null, null);
                    break;
                case 1://修改个人昵称
                    ((BackgroundConfirmListener) presenter).updateUserInfo(userId, 1,
                            null, event.nickname, null, null, null);
                    break;
                case 2://修改性别
                    ((BackgroundConfirmListener) presenter).updateUserInfo(userId, 2, null,
                            null, event.sex, null, null);
                    break;
                case 3://修改用户身份
                    ((BackgroundConfirmListener) presenter).updateUserInfo(userId, 3, null, null, null,
                            event.identityCard, null);
                    break;
                case 4://修改手机号
                    ((BackgroundConfirmListener) presenter).updateUserInfo(userId, 4, null, null, null, null, event.phone);
                    break;
                case 5://修改个性签名
                    loadingDialog.showLoading("更新中...");
                    ((BackgroundConfirmListener) presenter).updateSign(userId, event.sign);//同样是用户修改信息
                    break;
            }
        }
    }

    /**
     * Applies a confirmed change for types 0 to 4: it copies the new value into user, refreshes
     * that field's view and shows a message. saveUser then runs for every non-null event, even one
     * whose type matches no case. A null event only shows the failure toast.
     */
    @Override
    public void onInfoUpdated(UserInfoUpdateEvent event) {
        if (event != null) {
            switch (event.type) {
                case 0:
                    user.setName(event.name);
                    tvUserName.setText(user.getName());
                    ToastUtil.showTip(activity, "更新姓名成功！");
                    break;
                case 1:
                    user.setNickName(event.nickname);
                    tvNickName.setText(user.getNickName());
                    ToastUtil.showTip(activity, "昵称设置成功！");
                    break;
                case 4:
                    user.setPhone(event.phone);
                    tvUserPhone.setText(user.getPhone());
                    ToastUtil.showToast(activity, "手机号更换成功!");
                    break;
                // The identity card is stored and shown after IDCardUtil.formatIdCard, not as it
                // was typed.
                case 3:
                    user.setIdentityCard(IDCardUtil.formatIdCard(event
                            .identityCard));
                    tvUserIdentify.setText(user.getIdentityCard());
                    ToastUtil.showToast(activity, "身份证设置成功！");
                    break;
                case 2:
                    user.setSex(event.sex);
                    // Here any value other than "1" shows 女, including values that initViews would
                    // show as 未设置.
                    if ("1".equals(user.getSex())) {
                        tvUserSex.setText("男");
                    } else {
                        tvUserSex.setText("女");
                    }
                    ToastUtil.showToast(activity, "性别设置成功！");
                    break;
            }
            UserDataManager.saveUser(user);
        } else {
            ToastUtil.showToast(activity, "信息更新失败，请重试！");
        }
    }

    void openCamera(int code) {
        startCamera();//启动相机
    }

    void openAlbum(int code) {
        startAlbum(1, true);//启动相册
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showToast(activity, "信息更新失败，请重试！");
    }

    @Override
    public void showUserError(String msg) {
        loadingDialog.dismissLoading();
        ToastUtil.showToast(activity, msg == null ? "更新失败，请稍后再试" : msg);
    }

    /**
     * Stores the cropped local path as photoUrl, saves the user and draws the avatar from that
     * path, so the new avatar shows without a download.
     */
    @Override
    public void onUpdateSuccess() {
        user.setPhotoUrl(photoPath);
        UserDataManager.saveUser(user);
        //直接给图片空间赋值
        ActivityHelper.loadRoundImage(activity, ivUserAvatar, photoPath, R.drawable
                .default_icon, 10);
        loadingDialog.dismissLoading();
        ToastUtil.showToast(activity, "头像设置成功！");
    }

    /**
     * Treats msg as the new sign: it is saved on user and the sign success toast is shown.
     */
    @Override
    public void showCodeError(String msg) {
        user.setSign(msg);
        UserDataManager.saveUser(user);
        loadingDialog.dismissLoading();
        ToastUtil.showToast(activity, "个性签名设置成功！");
    }

    @Override
    public void showCodeSuccess(String msg) {
        loadingDialog.dismissLoading();
        ToastUtil.showToast(activity, msg == null ? "更新失败，请稍后再试" : msg);
    }

    @Override
    public void showMessage(String msg) {
        loadingDialog.dismissLoading();
        ToastUtil.showToast(activity, msg == null ? "头像更新失败，请稍后再试" : msg);
    }

    /**
     * Only a date more than 86400000 ms (one day) before now is sent. Picking today gives a
     * difference under one day, so it is rejected with a toast. A date two days back passes, is
     * formatted by DateUtil.formatDate and is sent with the current user id.
     */
    void updateBirthday(final Date date) {
        long currentTime = System.currentTimeMillis();
        //过滤一下没有意义的日期呢
        if (currentTime - date.getTime() > 86400000L) {
            loadingDialog.showLoading("更新中...");
            String time = DateUtil.formatDate(date);
            ((BackgroundConfirmListener) presenter).updateBirthday(UserDataManager
                    .getCurrentUserId(), time);
        } else {
            ActivityHelper.showToast(activity, "日期选择无效!");
        }
    }

    /**
     * Receives the saved birthday string, then stores it on user, saves the user, dismisses the
     * dialog from updateBirthday and shows the date.
     */
    @Override
    public void showUpdateError(String time) {
        user.setBirthDay(time);
        UserDataManager.saveUser(user);
        loadingDialog.dismissLoading();
        ToastUtil.showToast(activity, "生日设置成功！");
        tvUserBirthday.setText(time);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * createPresenter returns this, so a subclass can replace the presenter by overriding it.
     * Every presenter call in this class casts to BackgroundConfirmListener, so any replacement
     * must still be one.
     */
    protected BackgroundConfirmListener newPresenter() {
        return new BackgroundConfirmListener(activity, this);
    }
}
