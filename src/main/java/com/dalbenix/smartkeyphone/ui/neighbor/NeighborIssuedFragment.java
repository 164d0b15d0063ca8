/*
 * Lets the user write a neighborhood topic, attach photos and publish it, then optionally share it
 * to WeChat Moments and Qzone. Text edits update a remaining-character counter. Camera and album
 * results are compressed, then prepended on the UI thread to pictureList and fileList, which
 * PhotoGridAdapter shows. Submit validates the text and hands fileList to NeighborPostPresenter,
 * whose callbacks start the chosen shares. With no share chosen, the callback posts
 * "RefreshNeighborTopicList" on EventBus and pops. A finished share, through ShareListener or a
 * "TopicShareFinish" event, ends the same way.
 */
package com.dalbenix.smartkeyphone.ui.neighbor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.renvafen.utils.LogUtil2;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.widget.ActionSheetDialog;
import com.renvafen.widget.AppTitleBar;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.dalbenix.smartkeyphone.adapter.PhotoGridAdapter;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.AddCommunityBBS;
import com.dalbenix.smartkeyphone.jni.MyConstant;
import com.dalbenix.smartkeyphone.util.BitmapUtil;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.util.TaskExecutor;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the photo grid's add listener (onAdd) and as the view that NeighborPostPresenter reports
 * publish results to.
 */
public class NeighborIssuedFragment extends MVPBaseFragment implements
        PhotoGridAdapter.PhotoAddListener, NeighborPostContract.PostView {
    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.sv_issued_topic)
    ScrollView svIssuedTopic;
    @Bind(R.id.et_topic_content)
    EditText etTopicContent;//话题内容
    @Bind(R.id.tv_topic_text_count)
    TextView tvTopicTextCount;
    @Bind(R.id.iv_share_Qzone)
    ImageView ivShareQzone;
    @Bind(R.id.rv_select_photo)
    RecyclerView rvSelectPhoto;
    @Bind(R.id.iv_wx_friend_selector)
    ImageView ivWxFriendSelector;
    @Bind(R.id.iv_Qzone_selector)
    ImageView ivQzoneSelector;
    @Bind(R.id.iv_share_wx_friend)
    ImageView ivShareWxFriend;
    /**
     * Holds the paths shown in the grid. setupViews puts the "addPhoto" entry in first and new
     * photos are inserted before it, so it stays last and counts in every size check.
     */
    private List<String> pictureList=new ArrayList<>();//图片列表
    /**
     * Holds the compressed copies that get uploaded. An entry is added only when saving the
     * temporary JPEG returned a file.
     */
    private List<File> fileList=new ArrayList<>();//已选择图片文件列表
    private String boardId;//要发表的板块编号
    private PhotoGridAdapter photoAdapter;
    private String topicContent;
    private String communityId;
    private ArrayList<String> shareImageUrls = new ArrayList<>();
    /**
     * Set by the share toggles in onClick and read once in onAddSuccess to choose which shares to
     * start.
     */
    private boolean shareWxSelected = false;
    private boolean shareQzoneSelected = false;
    private Tencent tencentApi;
    /**
     * Holds the link returned by a successful publish. When it is empty, both share methods fall
     * back to the fixed default URL.
     */
    private String shareUrl;

    /**
     * The bundle should carry the "BoardId" and "communityId" strings that initView reads from the
     * arguments.
     */
    public static NeighborIssuedFragment newInstance(Bundle bundle) {
        NeighborIssuedFragment fragment = new NeighborIssuedFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 分享到微信
     * @param scene 分享的场景 0：表示聊天 1：表示朋友圈
     */
    private void shareToWeChat(int scene){
        // A new WeChat client is created and registered on every call.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context,
                MyConstant.getWxAppId(context), true);
        wxApi.registerApp(MyConstant.getWxAppId(context));
        // Only a toast is shown here; the method goes on to build and send the request either way.
        if (!wxApi.isWXAppInstalled()) {
            ToastUtil.showToast(context,"您还未安装微信客户端!");
        }
        WXWebpageObject webpage = new WXWebpageObject();
        String url="http://www.smart-community.example";
        LogUtil2.info("要分享页面链接: " + shareUrl);
        if (!TextUtils.isEmpty(shareUrl)){
            url=shareUrl;
        }
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "示例社区";
        // topicContent was stored by the submit click before publishing, so it holds the trimmed
        // text that was sent.
        msg.description = topicContent;
        Bitmap bmp = BitmapFactory.decodeResource(getResources(),R.drawable.ic_launcher);
        msg.setThumbImage(bmp);

        // When pictureList has entries, an image object built from its first path replaces the
        // webpage as the message media. In that case the link set above is not part of what is
        // sent.
        if (CommonUtils.isListNotEmpty(pictureList)) {//话题有图片先分享第一张
            String imagePath = pictureList.get(0);
            WXImageObject wxImageObject = new WXImageObject();
            wxImageObject.setImagePath(imagePath);
            msg.mediaObject = wxImageObject;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // onAddSuccess always passes WXSceneTimeline here.
        req.scene = scene;
        wxApi.sendReq(req);
    }

    private void shareToQzone() {
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        bundle.putString("title", "示例社区");
        bundle.putString("summary", topicContent);
        String url = "http://www.smart-community.example";
        LogUtil2.info("要分享页面链接: " + shareUrl);
        if (!TextUtils.isEmpty(shareUrl)) {
            url = shareUrl;
        }
        bundle.putString("targetUrl", url);// 这条分享消息被好友点击后的跳转URL。
        // Each path in pictureList is appended to the shareImageUrls field, and that whole field
        // is passed as the image list.
        if (CommonUtils.isListNotEmpty(pictureList)) {
            for (String picturePath : pictureList) {
              LogUtil2.info("图片路径: " + picturePath);
              shareImageUrls.add(picturePath);
            }
            bundle.putStringArrayList("imageUrl", shareImageUrls);
        }
        // The result arrives in the new ShareListener. onActivityResult also passes Qzone results
        // to Tencent.handleResultData with another ShareListener.
        tencentApi.shareToQzone(activity, bundle, new ShareListener());
    }

    /**
     * Each outcome, whether cancel, success or error, posts "RefreshNeighborTopicList" and pops
     * the screen, so the fragment closes whatever the share result. Only the error path shows no
     * toast.
     */
    private class ShareListener implements IUiListener {
        @Override
        public void onCancel() {
            LogUtil2.info("分享取消..............");
            ToastUtil.showToast(context, "分享取消!");
            EventBus.getDefault().post("RefreshNeighborTopicList");
            pop();
        }

        @Override
        public void onComplete(Object response) {
            LogUtil2.info("分享成功............" + response.toString());
            ToastUtil.showToast(context,"分享成功!");
            EventBus.getDefault().post("RefreshNeighborTopicList");
            pop();
        }

        @Override
        public void onError(UiError e) {
            LogUtil2.error("onError: code:" + e.errorCode + ", msg:"
                    + e.errorMessage + ", detail:" + e.errorDetail);
            EventBus.getDefault().post("RefreshNeighborTopicList");
            pop();
        }
    }

    @Override
    public void onAdd() {
        // pictureList includes the "addPhoto" entry, so ten entries mean nine photos. For example,
        // with nine photos the size is 10 and the toast is shown instead of the picker.
        if (pictureList.size() >= 10) {
            ToastUtil.showToast(context, "最多能上传9张图片哦!");
        } else {
            hideKeyboard();//隐藏键盘
            new ActionSheetDialog(context)
                    .builder()
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .addSheetItem("拍一张照片", ActionSheetDialog.SheetItemColor.Blue, IssuedSheetItemListener.create(this))
                    .addSheetItem("从相册选取图片", ActionSheetDialog.SheetItemColor.Blue, IssuedSheetActionListener.create(this))
                    .show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_neighbor_issued;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new NeighborPostPresenter(context, this);
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        super.setupViews(savedInstanceState);
        showSoftInput(etTopicContent);
        // The Tencent instance must exist before shareToQzone runs, which uses tencentApi
        // directly.
        tencentApi = Tencent.createInstance(MyConstant.getTencentAppId(context),
                context.getApplicationContext());

        // The placeholder must be added before the adapter gets the list, because the adapter
        // holds these same list objects. Later addAll calls on them plus refresh() update the
        // grid.
        pictureList.add("addPhoto");
        GridLayoutManager manager=new GridLayoutManager(context, 4);
        rvSelectPhoto.setLayoutManager(manager);
        photoAdapter=new PhotoGridAdapter(context, pictureList, fileList, R.layout.list_item_multi_select_photo, R.layout.list_item_multi_select_photo_footer);
        rvSelectPhoto.setAdapter(photoAdapter);
        photoAdapter.setListener(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarColor(R.color.title_bar_color);
        // The registration is undone in onDestroyView. While registered, updateAction receives
        // String events.
        EventBus.getDefault().register(this);//订阅分享结束事件
        titleBar.setLeftLayoutClickListener(IssuedClickListener.create(this));
        // getArguments() must be non-null, as newInstance ensures. Missing keys leave boardId or
        // communityId null, and they are passed to publish as they are.
        boardId = getArguments().getString("BoardId");
        communityId = getArguments().getString("communityId");
        //订阅话题文字
        RxTextView.textChanges(etTopicContent).subscribe(IssuedTextConsumer.create(this));
        svIssuedTopic.setOnTouchListener(IssuedTouchListener.create(this));
    }

    /**
     * Each share row flips its icon, its selector and the matching flag together, keeping the flag
     * in step with the icon's selected state. The submit button validates the text and publishes.
     */
    @OnClick({R.id.ll_share_wx_friend, R.id.ll_share_Qzone, R.id.bt_topic_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_share_wx_friend:
                //分享到微信朋友;
                if (ivShareWxFriend.isSelected()) {
                    ivShareWxFriend.setSelected(false);
                    ivWxFriendSelector.setSelected(false);
                    shareWxSelected = false;
                } else {
                    ivShareWxFriend.setSelected(true);
                    ivWxFriendSelector.setSelected(true);
                    shareWxSelected = true;
                }
                break;
            case R.id.ll_share_Qzone:
                //分享到QQ空间;
                if (ivShareQzone.isSelected()) {
                    ivShareQzone.setSelected(false);
                    ivQzoneSelector.setSelected(false);
                    shareQzoneSelected = false;
                } else {
                    ivShareQzone.setSelected(true);
                    ivQzoneSelector.setSelected(true);
                    shareQzoneSelected = true;
                }
                break;
            case R.id.bt_topic_submit:
                //发布话题
                topicContent = etTopicContent.getText().toString().trim();
                // The trimmed text must be 1 to 3000 characters. For example, 3001 characters gets
                // the too-long toast and nothing is sent.
                if (topicContent.isEmpty()) {
                    ToastUtil.showToast(context, "您还没有输入任何东西哦!");
                } else if (topicContent.length() > 3000) {
                    ToastUtil.showToast(context, "您输入内容大于最大限制哦，请删减后重试!!");
                } else {
                    // Every presenter callback below (success, failure, network, server) dismisses
                    // this dialog.
                    loadingDialog.show("正在发布...");
                    String currentUserId = UserDataManager.getCurrentUserId();
                    ((NeighborPostPresenter) presenter).publish(currentUserId, boardId, topicContent, communityId, fileList);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows 3000 minus the current length; for example, 120 characters shows 2880 and 2999 shows
     * 1. At 3000 or more characters, or on null, the label keeps its last value.
     */
    void updateWordCount(CharSequence charSequence) throws Exception {
        if (charSequence != null && charSequence.length() < 3000) {
            int surplusCount = 3000 - charSequence.length();//剩余文字数量
            tvTopicTextCount.setText(String.format(getString(R.string.submit_surplus_word_count), String.valueOf(surplusCount)));
        }
    }

    /**
     * Returning false leaves the event to the ScrollView, so scrolling still works while a down or
     * move hides the keyboard.
     */
    boolean onTopicTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                hideKeyboard();//隐藏键盘
                break;
        }
        return false;
    }

    void onBackClick(View view) {
        pop();
    }

    /**
     * requestCode is not used.
     */
    void openCamera(int requestCode) {
        startCamera();
    }

    void openAlbum(int requestCode) {
        // The album may return at most 10 minus the current list size. With three photos plus the
        // placeholder that is 10 - 4 = 6, keeping the total at nine.
        startAlbum(10 - pictureList.size(), false);
    }

    /**
     * REQUEST_ALBUM reads the "select_result" path list from data. Any other code is treated as a
     * camera shot and uses photoFile.
     */
    void handlePhotoResult(int requestCode, Intent data) {
        // The picked paths and their upload files are collected here and added to the lists on
        // the UI thread, which the adapter reads.
        final List<String> paths = new ArrayList<>();
        final List<File> files = new ArrayList<>();
        if (requestCode == REQUEST_ALBUM) {
            LogUtil2.info("从相册选...............");
            ArrayList<String> selectList = null;
            if (data != null) {
                selectList = data.getStringArrayListExtra("select_result");
                for (int i = 0; i < selectList.size(); i++) {
                    String filePath = selectList.get(i);
                    // Each path goes to index 0, so the selection order is reversed: picking a
                    // then b gives [b, a]. Files are inserted the same way, keeping both lists in
                    // step as long as every save returns a file.
                    paths.add(0, filePath);//添加到主界面显示的图片列表
                    LogUtil2.info("选择的图片路径: " + filePath);
                    // Each image is decoded scaled down and written as a temporary JPEG under a
                    // random UUID-based name, so picking the same file twice does not reuse a
                    // name.
                    Bitmap bitmap = BitmapUtil.decodeScaledFile(filePath);
                    File targetFile = BitmapUtil.saveTempJpeg(bitmap, UUID.randomUUID().toString() + "_user_topic");
                    // saveTempJpeg may return null; then no upload file is added.
                    if (targetFile != null) {
                        files.add(0, targetFile);//添加到上传图片列表中(与pictureList同序)
                    }
                }
            }
        } else {
            LogUtil2.info("拍一张...............");
            if (photoFile != null && photoFile.exists()) {
                String imgPath = photoFile.getAbsolutePath();
                LogUtil2.info(imgPath);
                paths.add(0, imgPath);//添加到主界面显示的图片列表
                Bitmap bitmap = BitmapUtil.decodeScaledFile(imgPath);
                // The camera copy is named from the current time instead of a UUID.
                File targetFile = BitmapUtil.saveTempJpeg(bitmap, System.currentTimeMillis() + "_user_topic");
                if (targetFile != null) {
                    files.add(0, targetFile);//添加到上传图片列表中(与pictureList同序)
                }
            }
        }
        // Nothing is posted when no path was collected, for example on null data or a missing
        // photoFile.
        if (CommonUtils.isListNotEmpty(paths)) {
            // The lists' change and the grid refresh are posted to the UI thread, so this method
            // can run on a background thread.
            activity.runOnUiThread(IssuedRefreshRunnable.create(this, paths, files));
        }
    }

    /**
     * Both lists get the new entries at the front, which keeps "addPhoto" last. refresh() then
     * redraws the grid from the same lists.
     */
    void refreshPictureList(List<String> paths, List<File> files) {
        // onDestroyView nulls the lists, and the photo task can finish after that.
        if (pictureList == null) {
            return;
        }
        pictureList.addAll(0, paths);
        fileList.addAll(0, files);
        LogUtil2.info("pictureList大小: " + pictureList.size() + " fileList大小: " + fileList.size());
        photoAdapter.refresh();
    }

    @Override
    public void onNetworkFailure() {
        loadingDialog.dismiss();
        ActivityHelper.showNetworkError(context);
    }

    /**
     * A null result is reported as failure. Otherwise shareUrl is stored before any share, so both
     * share methods link to the new topic, and "1" in giveIntegration picks the points message.
     * With both shares selected, WeChat is sent first and Qzone's ShareListener closes the screen.
     * With WeChat alone nothing here closes it; updateAction does that when "TopicShareFinish"
     * arrives.
     */
    @Override
    public void onAddSuccess(AddCommunityBBS command) {
        loadingDialog.dismiss();
        if (command != null) {
            LogUtil2.info("发布成功......................");
            shareUrl = command.getActionURl();
            if (command.getGiveIntegration() != null && command.getGiveIntegration().equals("1")) {
                ToastUtil.showToast(context, "恭喜您发布成功,您获得2个积分!");
            } else {
                ToastUtil.showSuccess(context, "发布成功!");
            }
            if (shareWxSelected && shareQzoneSelected) {//两个都选分享到微信和qq空间
                shareToWeChat(SendMessageToWX.Req.WXSceneTimeline);
                shareToQzone();
            } else if (shareWxSelected) {//分享到微信
                shareToWeChat(SendMessageToWX.Req.WXSceneTimeline);
            } else if (shareQzoneSelected) {//分享到qq空间
                LogUtil2.info("分享到qq空间.........");
                shareToQzone();
            }else {
                EventBus.getDefault().post("RefreshNeighborTopicList");
                pop();
            }
        } else {//发布失败
            ToastUtil.showToast(context, "发布失败，请重试!");
        }
    }

    @Override
    public void onAddFailure(String message) {
        loadingDialog.dismiss();
        LogUtil2.error("发布失败................" + message);
        // A null message falls back to the generic retry text.
        ToastUtil.showFailure(context, message == null ? "发布失败，请重试!" : message);
    }

    @Override
    public void onServerFailure() {
        loadingDialog.dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAction(String action) {
        switch (action) {
            case "TopicShareFinish":
                //分享结束后刷新话题列表并返回
                EventBus.getDefault().post("RefreshNeighborTopicList");
                pop();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //分享到qq空间处理
        if ((requestCode == 10103 || requestCode == 10104) && resultCode == Activity.RESULT_OK) {
            Tencent.handleResultData(data, new ShareListener());
        }
        // Every result, whatever its request or result code, is also queued on TaskExecutor.
        // resultCode is not passed on, so a cancelled pick reaches the runnable too.
        TaskExecutor.getInstance().execute(IssuedResultRunnable.create(this, requestCode, data));
    }

    @Override
    public void onDestroyView() {
        // The event bus is left here, and the lists are nulled so that a photo task finishing
        // later stops early in refreshPictureList.
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        pictureList = null;
        fileList = null;
    }

}
