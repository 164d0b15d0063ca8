/*
 * Lets a user rate each item of one order, rate the shop's service and delivery on five-star rows,
 * and submit. initView reads the order from the arguments, and initData fills the shop header and
 * the three lists. Photos for an item are chosen through the base fragment; onActivityResult hands
 * the result to a TaskExecutor task, handleImageResult turns it into temp JPEGs, and onImagesReady
 * adds them on the UI thread to the item at currentGoodsPosition. Submit is refused until all
 * three scores are set; the presenter sends the order with the goods list as JSON, and success
 * opens the order list.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.JsonUtil;
import com.renvafen.utils.LogUtil2;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.adapter.CommentMarkAdapter;
import com.dalbenix.smartkeyphone.adapter.OrderCommentAdapter;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.CommonMarkEntity;
import com.dalbenix.smartkeyphone.bean.MyOrderListBean;
import com.dalbenix.smartkeyphone.util.BitmapUtil;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.util.TaskExecutor;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 订单评论Fragment
 */
public class OrderCommentFragment extends MVPBaseFragment implements OrderCommentContract.CommentView {
    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.rv_order_goods_comment)
    RecyclerView rvOrderGoodsComment;
    @Bind(R.id.iv_shop_avatar)
    ImageView ivShopAvatar;
    @Bind(R.id.tv_shop_name)
    TextView tvShopName;
    @Bind(R.id.rv_order_service_mark)
    RecyclerView rvOrderServiceMark;
    @Bind(R.id.rv_order_delivery_mark)
    RecyclerView rvOrderDeliveryMark;
    @Bind(R.id.sv_order_comment)
    ScrollView svOrderComment;
    @Bind(R.id.tv_order_comment_anonymous)
    TextView tvOrderCommentAnonymous;

    /**
     * Set in initView from the "orderInfo" parcelable argument and read by initData, submit and
     * onDestroyView, so initView has to run before the others.
     */
    private MyOrderListBean orderInfo = null;
    private OrderCommentAdapter goodsAdapter = null;
    /**
     * These three flags gate submit: goodsScored is set through setGoodsScored, and the other two
     * turn true on the first star click of their row.
     */
    private boolean goodsScored = false;
    private boolean serviceScored = false;
    private boolean deliveryScored = false;
    /**
     * Row index of the goods item whose photos are being chosen; openCamera and openAlbum set it
     * and onImagesReady reads it when the images come back.
     */
    private int currentGoodsPosition = 0;
    /**
     * Scores are strings from "1" to "5" for the request; "0" means no star has been clicked yet,
     * and submit cannot send it because the matching flag is still false.
     */
    private String serviceScore = "0";
    private String deliveryScore = "0";

    public static OrderCommentFragment newInstance(Bundle bundle) {
        OrderCommentFragment orderCommentFragment = new OrderCommentFragment();
        orderCommentFragment.setArguments(bundle);
        return orderCommentFragment;
    }

    /**
     * 初始化服务评分列表
     */
    private void initServiceMark() {
        // 第一步：先初始化模型
        List<CommonMarkEntity> markModels = new ArrayList<>();
        // One entry per star, five in all, every one unlit at first.
        for (int i = 0; i < 5; i++) {
            CommonMarkEntity markModel = new CommonMarkEntity();
            markModel.setMark(false);
            markModels.add(markModel);
        }

        // 第二步：设置评分列表的横向布局
        LinearLayoutManager commentLayoutManager = new LinearLayoutManager(context);
        commentLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvOrderServiceMark.setLayoutManager(commentLayoutManager);

        // 第三步：创建列表的适配器
        CommentMarkAdapter markAdapter = new CommentMarkAdapter(context, markModels, R.layout.recycler_item_order_comment_mark_list_view);
        rvOrderServiceMark.setAdapter(markAdapter);

        // 第四步：添加评分列表的点击监听
        markAdapter.setOnMarkClickListener(OrderCommentItemClickListener.create(this, markModels, markAdapter));
    }

    /**
     * 初始化配送评分列表
     */
    private void initDeliveryMark() {
        // 第一步：先初始化模型
        List<CommonMarkEntity> markModels = new ArrayList<>();
        // Built the same way as the service row but with a separate list and adapter, so the two
        // ratings share no state.
        for (int i = 0; i < 5; i++) {
            CommonMarkEntity markModel = new CommonMarkEntity();
            markModel.setMark(false);
            markModels.add(markModel);
        }

        // 第二步：设置评分列表的横向布局
        LinearLayoutManager commentLayoutManager = new LinearLayoutManager(context);
        commentLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvOrderDeliveryMark.setLayoutManager(commentLayoutManager);

        // 第三步：创建列表的适配器
        CommentMarkAdapter markAdapter = new CommentMarkAdapter(context, markModels, R.layout.recycler_item_order_comment_mark_list_view);
        rvOrderDeliveryMark.setAdapter(markAdapter);

        // 第四步：添加评分列表的点击监听
        markAdapter.setOnMarkClickListener(OrderCommentItemActionListener.create(this, markModels, markAdapter));
    }

    /**
     * 初始化商品评论
     *
     * @param goodsList 商品列表
     */
    private void initGoodsComment(List<MyOrderListBean.GoodsListBean> goodsList) {
        // 第一步：校验数据
        if (goodsList == null || goodsList.size() == 0) {
            // An absent or empty goods list leaves the goods list view with no adapter.
            return;
        }

        // 第二步：初始化商品评论列表
        rvOrderGoodsComment.setNestedScrollingEnabled(false); // 禁用列表的嵌套滑动
        // The cast holds because createPresenter returns what newPresenter builds, which is
        // declared as an EvaluatePresenter.
        goodsAdapter = new OrderCommentAdapter(context, goodsList, R.layout.recycler_item_order_goods_comment_list_view, (EvaluatePresenter) presenter);
        LinearLayoutManager commentLayoutManager = new LinearLayoutManager(context);
        commentLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvOrderGoodsComment.setLayoutManager(commentLayoutManager);
        rvOrderGoodsComment.setAdapter(goodsAdapter);
    }

    /**
     * 点击星星，设置对应的评分等级
     *
     * @param markModels 列表模型
     * @param startLevel 星星等级
     */
    private void setMarkLevel(List<CommonMarkEntity> markModels, int startLevel) {
        // Every star is cleared first, so a lower rating chosen after a higher one turns off the
        // stars above it.
        for (CommonMarkEntity markModel : markModels) {
            markModel.setMark(false);
        }

        // startLevel is the zero-based index of the clicked star, and stars 0 through startLevel
        // are lit: clicking the third star passes 2 and lights three. A value outside 0 to 4
        // leaves all stars cleared.
        switch (startLevel) {
            case 0:
                markModels.get(0).setMark(true);
                break;
            case 1:
                markModels.get(0).setMark(true);
                markModels.get(1).setMark(true);
                break;
            case 2:
                markModels.get(0).setMark(true);
                markModels.get(1).setMark(true);
                markModels.get(2).setMark(true);
                break;
            case 3:
                markModels.get(0).setMark(true);
                markModels.get(1).setMark(true);
                markModels.get(2).setMark(true);
                markModels.get(3).setMark(true);
                break;
            case 4:
                markModels.get(0).setMark(true);
                markModels.get(1).setMark(true);
                markModels.get(2).setMark(true);
                markModels.get(3).setMark(true);
                markModels.get(4).setMark(true);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_comment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes to a task on TaskExecutor together with this fragment, the request code
        // and the intent, so the image work is kept out of this callback.
        TaskExecutor.getInstance().execute(OrderCommentResultRunnable.create(this, requestCode, data));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, rvOrderGoodsComment is null, which is the signal onImagesReady checks.
        ButterKnife.unbind(this);

        // The rating, text and photos stored on each goods item are cleared when the view goes
        // away, so those same objects start blank if they are shown again.
        if (orderInfo != null && orderInfo.getGoodsList() != null) {
            for (MyOrderListBean.GoodsListBean goodsModel : orderInfo.getGoodsList()) {
                goodsModel.setMark(0);
                goodsModel.setCommentContent(null);
                goodsModel.setPictureList(null);
                goodsModel.setFileList(null);
            }
        }
    }

    @Override
    public void onNetworkFailure() {
        // Both failure callbacks close the submit dialog; only the network one also shows a
        // message.
        loadingDialog.hide();
        ActivityHelper.showNetworkError(context);
    }

    @Override
    public void onServerFailure() {
        loadingDialog.hide();
    }

    @OnClick({R.id.tv_order_comment_anonymous, R.id.bt_order_comment_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_order_comment_anonymous:
                // 点击匿名
                tvOrderCommentAnonymous.setSelected(!tvOrderCommentAnonymous.isSelected());
                break;
            case R.id.bt_order_comment_submit:
                // 点击提交按钮
                if (!goodsScored) {
                    ToastUtil.showError(context, "请为店铺商品评分!");
                    return;
                }

                if (!serviceScored) {
                    ToastUtil.showError(context, "请为店铺服务评分!");
                    return;
                }

                if (!deliveryScored) {
                    ToastUtil.showError(context, "请为配送评分!");
                    return;
                }

                // The dialog stays up until onCommentSuccess, showError or one of the failure
                // callbacks hides it.
                loadingDialog.show("正在提交...");
                String userId = UserDataManager.getCurrentUserId();
                List<MyOrderListBean.GoodsListBean> goodsList = orderInfo.getGoodsList();
                // gListStr is the JSON form of the goods with their marks, text and photo lists;
                // the same list is also passed as objects, and the last argument sends "0" when
                // the anonymous toggle is selected and "1" otherwise.
                String gListStr = JsonUtil.getInstance().toJson(goodsList);
                ((EvaluatePresenter) presenter).submitEvaluation(orderInfo.getOrderId(), userId, orderInfo.getShopId(), deliveryScore, serviceScore, gListStr,
                        orderInfo.getGoodsList(), tvOrderCommentAnonymous.isSelected() ? "0" : "1");
                break;
        }
    }

    @Override
    public void onCommentSuccess() {
        loadingDialog.hide();
        ToastUtil.showSuccess(context, "评价成功，感谢您的参与!");
        start(MyOrderFragment.newInstance(new Bundle()).transaction().setLaunchMode(2).setWithPop(true).build());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The shop picture falls back to the placeholder drawable; orderInfo must already be set
        // by initView.
        ActivityHelper.loadImage(context, ivShopAvatar, orderInfo.getPeriPicture(), R.drawable.list_shop_avatar_place, 4, 0xffadf7f8);
        tvShopName.setText(orderInfo.getShopTitle());

        // 初始化商品评论
        initGoodsComment(orderInfo.getGoodsList());
        // 初始化服务评分
        initServiceMark();
        // 初始化配送评分
        initDeliveryMark();
    }

    /**
     * 点击了服务评价列表中的某个item
     *
     * @param markModels 列表模型
     * @param markAdapter 列表适配器
     * @param view 被点击的view
     * @param position 被点击的position
     */
    void onServiceMarkClicked(List markModels, CommentMarkAdapter markAdapter, View view, int position) {
        // position is the clicked star's zero-based index, so clicking the fourth star lights
        // stars 0 to 3 and stores the score "4".
        setMarkLevel(markModels, position);
        // The whole row is refreshed because any of the five stars may have changed.
        markAdapter.notifyDataSetChanged();
        serviceScored = true;
        serviceScore = String.valueOf(position + 1);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected EvaluatePresenter newPresenter() {
        return new EvaluatePresenter(context, this);
    }

    @Override
    public void hideKeyboard() {
        super.hideKeyboard();
    }

    @Override
    public void openCamera(int position) {
        super.startCamera();
        // The row is recorded so the photo that comes back later is added to that goods item.
        this.currentGoodsPosition = position;
    }

    void handleImageResult(int requestCode, Intent data) {
        // The new images and their temp files are collected here. onImagesReady adds them to the
        // row's own lists on the UI thread, since the adapter reads those lists.
        List<String> pictureList = new ArrayList<>();
        List<File> fileList = new ArrayList<>();

        // Any request code other than REQUEST_ALBUM is treated as a camera result.
        if (requestCode == REQUEST_ALBUM) {
            LogUtil2.log("从相册选...............");
            // 从相册选
            if (data != null) {
                // "select_result" holds the chosen paths; each one is decoded at a reduced size
                // and saved as a temp JPEG named with a random UUID.
                ArrayList<String> pathList = data.getStringArrayListExtra("select_result");
                for (String imgPath : pathList) {
                    // New paths go to the front of pictureList, and temp files to the front of
                    // fileList, so the two orders match. Picking A then B gives pictureList [B,
                    // A, ...] and fileList [B, A, ...]. A path whose temp JPEG comes back null
                    // still stays in pictureList.
                    pictureList.add(0, imgPath);
                    LogUtil2.log("选择的图片路径: " + imgPath);
                    File tempFile = BitmapUtil.saveTempJpeg(BitmapUtil.decodeScaledFile(imgPath), UUID.randomUUID().toString() + "_user_order_comment");
                    if (tempFile != null) {
                        fileList.add(0, tempFile);
                    }
                }
            }
        } else {
            // 拍一张
            LogUtil2.log("拍一张...............");
            // The camera result is read from photoFile; if it is missing nothing is collected and
            // the UI is not touched.
            if (photoFile != null && photoFile.exists()) {
                String imgPath = photoFile.getAbsolutePath();
                LogUtil2.log("拍照照片路径>>>" + imgPath);
                pictureList.add(0, imgPath);
                // The camera's temp file is named with the current time in milliseconds rather
                // than a UUID.
                File tempFile = BitmapUtil.saveTempJpeg(BitmapUtil.decodeScaledFile(imgPath), String.valueOf(System.currentTimeMillis()) + "_user_order_comment");
                if (tempFile != null) {
                    fileList.add(0, tempFile);
                }
            }
        }

        // 切换到UI线程刷新列表
        if (CommonUtils.isListNotEmpty(pictureList)) {
            // The UI is updated only when at least one path was collected; fileList can be shorter
            // than pictureList when a temp save returned null.
            activity.runOnUiThread(OrderCommentListRunnable.create(this, pictureList, fileList));
        }
    }

    /**
     * 打开相册，选择评论照片
     */
    @Override
    public void openAlbum(int serialNum, boolean isCrop, int position) {
        super.startAlbum(serialNum, isCrop);
        // The row is recorded so the album images that come back later go to that goods item.
        currentGoodsPosition = position;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // 设置标题栏颜色
        setTitleBarColor(R.color.title_bar_color);
        // 设置返回按钮的点击事件
        titleBar.setLeftLayoutClickListener(OrderCommentClickListener.create(this));
        // 获取传递过来的参数
        orderInfo = getArguments().getParcelable("orderInfo");
        // 设置监听
        svOrderComment.setOnTouchListener(OrderCommentTouchListener.create(this));
    }

    /**
     * 点击返回按钮
     *
     * @param view 返回按钮对应的view
     */
    void onBackClicked(View view) {
        pop();
    }

    @Override
    public void showError(String errorMsg) {
        loadingDialog.hide();
        ToastUtil.showError(context, errorMsg);
    }

    /**
     * 点击配送评分中的某颗星星
     *
     * @param markModels 列表模型
     * @param markAdapter 列表适配器
     * @param view 被点击的view
     * @param position 被点击的position
     */
    void onDeliveryMarkClicked(List markModels, CommentMarkAdapter markAdapter, View view, int position) {
        setMarkLevel(markModels, position);
        markAdapter.notifyDataSetChanged();
        deliveryScored = true;
        deliveryScore = String.valueOf(position + 1);
    }

    /**
     * 显示商品评论中商品照片
     *
     * @param pictureList 新加的照片路径
     * @param fileList    新加的照片文件
     */
    void onImagesReady(List pictureList, List fileList) {
        // onDestroyView unbinds the views and blanks the goods, and the photo task can finish
        // after that.
        if (rvOrderGoodsComment == null) {
            return;
        }
        // Uses the row recorded when the picker was opened; the new images go in front of those
        // already there, matching the front insertion in handleImageResult.
        MyOrderListBean.GoodsListBean goods = goodsAdapter.getItem(currentGoodsPosition);
        goods.getPictureList().addAll(0, pictureList);
        goods.getFileList().addAll(0, fileList);
        LogUtil2.log("pictureList大小: " + goods.getPictureList().size() + " fileList大小: " + goods.getFileList().size());
        goodsAdapter.notifyDataSetChanged();
    }

    /**
     * 设置商品是否已经评分
     *
     * @param isScored 商品是否已经评分，true表示已评分，false表示未评分
     */
    @Override
    public void setGoodsScored(boolean isScored) {
        // Submit reads this flag, together with the service and delivery flags, before it sends
        // anything.
        this.goodsScored = isScored;
    }

    /**
     * Hides the keyboard on any press or drag and returns false, so the event is not consumed and
     * the scroll view still scrolls.
     */
    boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                hideKeyboard();
                break;
        }
        return false;
    }
}
