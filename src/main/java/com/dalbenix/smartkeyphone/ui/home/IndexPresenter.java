/*
 * Presenter behind the home screen: it turns array resources and a stored menu table into menu and
 * board lists, fetches buildings, gate machines, notices, guide videos and adverts through the
 * cloud API with RxJava, and passes each outcome to the HomeView. Unlocking either drives
 * DoorOpener through an Observable wrapper or builds a time-based password from a per-machine
 * seed. A draggable floating view opens property services for the selected community. Three fields
 * tie the methods together: loadIndexMenu must fill menuImages before getMenuImageByTitle reads
 * it, saveUserBuildings refreshes gateMachines for saveGateMachines, and pendingTags tracks
 * outstanding gate-machine requests. Most subscriptions go through addDisposable, and several
 * requests persist their result inside doOnNext before the observer sees it.
 */
package com.dalbenix.smartkeyphone.ui.home;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baideshi.community.R;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.domain.EaseUser;
import com.renvafen.litedao.crud.DataSupport;
import com.renvafen.skinloader.SkinManager;
import com.renvafen.utils.JsonUtil;
import com.renvafen.utils.LogUtil2;
import com.renvafen.utils.ScreenAdapter;
import com.renvafen.utils.ScreenUtil;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.ListUtil;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.AdvertiseByPosition;
import com.dalbenix.smartkeyphone.bean.FindBestNewNotice;
import com.dalbenix.smartkeyphone.bean.GateMachineByBuildingIdAndUserId;
import com.dalbenix.smartkeyphone.bean.GuideVideoBean;
import com.dalbenix.smartkeyphone.bean.HttpResult;
import com.dalbenix.smartkeyphone.bean.IndexMenuList;
import com.dalbenix.smartkeyphone.bean.TUserBuilding;
import com.dalbenix.smartkeyphone.bean.event.StartBrotherEvent;
import com.dalbenix.smartkeyphone.cache.CacheManager;
import com.dalbenix.smartkeyphone.jni.MyConstant;
import com.dalbenix.smartkeyphone.ui2.ActionCallback;
import com.dalbenix.smartkeyphone.ui2.DragTouchListener;
import com.dalbenix.smartkeyphone.ui.index.AreaServiceFragment;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.util.UserDataManager;
import com.dalbenix.smartkeyphone.util.DoorOpener;
import com.dalbenix.smartkeyphone.util.PasswordGenerator;
import com.dalbenix.smartkeyphone.util.HttpUtils;
import com.dalbenix.smartkeyphone.util.ModulePreference;
import com.dalbenix.smartkeyphone.util.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class IndexPresenter extends BasePresenter<HomeContract.HomeView> {
    /**
     * Menu titles from the index_menu_title array, assigned by loadIndexMenu; index i belongs with
     * menuImages[i] when the default menus are built.
     */
    private String[] menuTitles;
    /**
     * Drawable ids from the index_menu_image array. getMenuImageByTitle reads fixed positions up
     * to 10, so it needs this array filled first and holding at least eleven entries; its length
     * is also the row count a stored menu table must match.
     */
    private int[] menuImages;
    /**
     * Building ids of gate-machine requests still in flight. It is a list rather than a set, so
     * two requests for the same building add the id twice and need two removals.
     */
    private List<String> pendingTags = new ArrayList<>();
    /**
     * Snapshot of the stored gate machines, taken at the end of saveUserBuildings. While it is
     * null, saveGateMachines keeps the positions the server sent.
     */
    private List<GateMachineByBuildingIdAndUserId> gateMachines;

    public IndexPresenter(Context context, HomeContract.HomeView view) {
        super(context, view);
    }


    /**
     * List.remove(Object) drops only the first equal entry. Example: two requests for "A" add "A"
     * twice; the first completion leaves one entry, and only the second empties the list and hides
     * the loading view.
     */
    private void removePendingTag(String tag) {
        pendingTags.remove(tag);
        if (pendingTags.size() == 0) {
            view.hideLoading();
            pendingTags.clear();
        }
    }

    /**
     * 查找视图中的第一个FrameLayout子视图
     *
     * @param view
     * @return
     */
    private ViewGroup findFrameLayout(View view) {
        // Only direct children are checked, in child order, so a FrameLayout nested deeper is not
        // found. A root that is not a ViewGroup, or has no FrameLayout child, gives null, and any
        // exception is printed and also gives null.
        try {
            if (view instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) view;
                for (int i = 0; i < g.getChildCount(); i++) {
                    View child = g.getChildAt(i);
                    if (child instanceof FrameLayout) {
                        return (ViewGroup) child;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据菜单标题显示菜单图标
     * @param title 菜单标题
     * @return 菜单图标
     */
    private int getMenuImageByTitle(String title) {
        // Maps a stored menu name to a position in menuImages, so images always come from the
        // current resource array rather than from stored values. The first two titles share index
        // 5, and any title not listed falls back to index 8, the same image as the smart-home
        // title. A null title throws NullPointerException from the String switch.
        switch (title) {
            case "快递":
            case "小区驿站":
                return menuImages[5];
            case "我家门锁":
                return menuImages[9];
            case "智慧屋":
                return menuImages[8];
            case "物业服务":
                return menuImages[0];
            case "门禁监控":
                return menuImages[3];
            case "小区监控":
                return menuImages[10];
            case "开锁列表":
                return menuImages[1];
            case "钥匙管理":
                return menuImages[2];
            case "积分商城":
                return menuImages[6];
            case "充值":
                return menuImages[7];
            case "更多":
                return menuImages[4];
            default:
                return menuImages[8];
        }
    }

    /** The drawable ids of an array resource, in its order. */
    private int[] getResourceIds(int arrayId) {
        // Each item's resource id is read with default 0, so an entry that is not a resource
        // reference yields 0 at that index.
        TypedArray array = context.getResources().obtainTypedArray(arrayId);
        int[] ids = new int[array.length()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = array.getResourceId(i, 0);
        }
        // The TypedArray is released only after every id has been copied into the int array; it
        // must not be read after recycle.
        array.recycle();
        return ids;
    }

    /**
     * Orders menus by frequency, highest first, because the arguments are compared in reverse.
     * Example: frequencies 3 and 7 give compare(7, 3) > 0, so the menu with 3 sorts after the one
     * with 7. Integer.compare also avoids the overflow a subtraction could hit.
     */
    static int compareMenus(IndexMenuList first, IndexMenuList second) {
        return Integer.compare(second.getFrequency(), first.getFrequency());
    }

    /**
     * Runs in loadAdvertise's doOnNext for every emitted result, before the observer. It writes
     * the preference entry that loadAdvertise reads on its next call, and it casts the data to
     * AdvertiseByPosition without a check.
     */
    static void onHttpResult(HttpResult result) {
        // 缓存广告数据
        AdvertiseByPosition data = (AdvertiseByPosition) result.getData();
        ModulePreference.getInstance().saveJson("app_advertise_list", data);
    }

    /**
     * Builds the floating contact-property button: inflate, scale, wrap-content size, start its
     * frame animation, place it, then attach drag and click handling. The view is only returned;
     * addFloatingView puts it on screen.
     */
    public View createContactPropertyView() {
        View view = ActivityHelper.inflate(context, R.layout.layout_index_contact_property_view);
        ScreenAdapter.scaleView(view);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        view.setLayoutParams(params);
        startContactAnimation(view);

        // Stored coordinates are read here but never written by this method. A stored value of 0
        // counts as unset, so a view saved at exactly x = 0 or y = 0 comes back at the default
        // position.
        int lastx = ModulePreference.getInstance().getInt("contact_property_lastx", 0);
        int lasty = ModulePreference.getInstance().getInt("contact_property_lasty", 0);
        if (lastx == 0) {
            // Default x leaves a scaled 160-unit margin from the right edge. Example: a
            // 1080-pixel-wide screen with scaleWidth(160) returning 240 puts the view at x = 840.
            // The default y is half the screen height.
            lastx = ScreenUtil.getScreenWidth(context) - ScreenAdapter.scaleWidth(160);
        }
        if (lasty == 0) {
            lasty = ScreenUtil.getScreenHeight(context) / 2;
        }
        view.setX(lastx);
        view.setY(lasty);
        // Drag is handled by DragTouchListener, while taps go to the click listener below.
        view.setOnTouchListener(new DragTouchListener(view, 30, context));
        // 打开当前选中小区的物业服务
        view.setOnClickListener(clickedView -> {
            // With no selected community the tap does nothing. Otherwise the community id and
            // admin phone are sent in a bundle to a new AreaServiceFragment, which is posted on
            // the default EventBus.
            EaseUser.UserCommunityListBean bean = UserDataManager.getSelectedCommunity();
            if (bean != null) {
                Bundle bundle = new Bundle();
                bundle.putString("communityId", bean.getCommunityId());
                bundle.putString("community_admin_phone", bean.getAdminUserPhone());
                EventBus.getDefault().post(new StartBrotherEvent(AreaServiceFragment.newInstance(bundle), 2));
            }
        });
        return view;
    }

    /**
     * 添加一个浮动视图
     *
     * @param view
     * @param root
     */
    public void addFloatingView(View view, View root) {
        // A null view or root returns at once, and exceptions are printed rather than thrown.
        if (view == null || root == null) return;
        try {
            ViewGroup f = findFrameLayout(root);
            if (f != null) {
                removeFloatingView(view, f);
                // The view is added as the last child of the first FrameLayout found under root,
                // so it draws above that container's earlier children. Nothing is added when root
                // has no FrameLayout child.
                f.addView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除一个浮动视图
     *
     * @param view
     * @param root
     */
    public void removeFloatingView(View view, View root) {
        // Children are matched by identity (==), not equals. A null view or root, or a root
        // without a FrameLayout child, leaves everything unchanged.
        if (view == null || root == null) return;
        try {
            ViewGroup f = findFrameLayout(root);
            if (f != null) {
                for (int i = 0; i < f.getChildCount(); i++) {
                    View v = f.getChildAt(i);
                    if (v != null && v == view) {
                        f.removeView(view);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放门禁视频
     *
     * @param gateMachine
     */
    public void openGateVideo(GateMachineByBuildingIdAndUserId gateMachine) {
        // Checks run in order: no machine, then no network, then a machine whose type is "1". Each
        // gets its own toast, and only a machine passing all three reaches showGateMachine.
        if (gateMachine == null) {
            ToastUtil.showToast(context, "此房间下没有发现门口机哦!");
        } else if (com.hyphenate.util.NetUtils.hasNetwork(context)) {
            if ("1".equals(gateMachine.getType())) {
                ToastUtil.showToast(context, "对不起，此门禁不支持视频哦!");
            } else {
                view.showGateMachine(gateMachine);
            }
        } else {
            ToastUtil.showToast(context, getString2(R.string.message_network_unavailable));
        }
    }

    public void deleteGateMachine(final String gateMachineId) {
        // Sends gateMachineId through setAdvClickRecord. Success only calls showLoading, failure
        // shows the server message, and errors go to the presenter's own handleError.
        addDisposable(RetrofitClient.getCloudApi().setAdvClickRecord(gateMachineId)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        view.showLoading();
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        view.showToast(msg);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        IndexPresenter.this.handleError(e);
                    }
                }));
    }


    public void deleteUserBuilding(String buildingId, String userId) {
        // Sends both ids through giveIntegration. Success resets the view, and a failure message
        // is shown through showKeyStatus.
        addDisposable(RetrofitClient.getCloudApi().giveIntegration(buildingId, userId)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        view.resetView();
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        view.showKeyStatus(msg);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        IndexPresenter.this.handleError(e);
                    }
                }));
    }

    public void uploadUnlockRecord(String buildingNo, String roomNo, String gateMachineNo, String openTime, String unlockMethod) {
        // Unlike most requests here, this Disposable is not passed to addDisposable. Every outcome
        // is only logged and the view is never touched.
        RetrofitClient.getCloudApi()
                .addOpenDoorLog(buildingNo, roomNo, gateMachineNo, openTime, unlockMethod)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpResultObserver<Object>() {


                    @Override
                    public void onSuccess(Object o) {
                        LogUtil2.info("上传开锁记录成功..............");
                    }

                    @Override
                    public void onFailure(String errInfo, String errCode) {
                        LogUtil2.error("上传开锁记录失败>>>" + errInfo);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        LogUtil2.error("上传开锁记录失败>>>" + e.getMessage());
                    }
                });
    }

    /**
     * Runs inside loadUserBuildings' doOnNext. The loop length comes from the image array, so
     * index_board_title needs at least as many entries as index_board_image.
     */
    void loadBoardItems(ArrayList items) throws Exception {
        int[] images = getResourceIds(R.array.index_board_image);
        String[] titles = ActivityHelper.getStringArray(context, R.array.index_board_title);
        for (int i = 0; i < images.length; i++) {
            IndexMenuList u = new IndexMenuList();
            u.setImage(images[i]);
            u.setName(titles[i]);
            items.add(u);
        }
    }

    /**
     * 加载首页菜单
     *
     * @param menus 首页菜单
     */
    void loadIndexMenu(List menus) throws Exception {
        // Both arrays are reloaded on every call, so menuImages is fresh before
        // getMenuImageByTitle runs below.
        menuImages = getResourceIds(R.array.index_menu_image);
        menuTitles = ActivityHelper.getStringArray(context, R.array.index_menu_title);
        List<IndexMenuList> savedMenus = DataSupport.findAll(IndexMenuList.class);
        // Pairwise equals check over the stored rows; the outer loop stops as soon as one
        // duplicate is found.
        boolean isDuplicate = false;
        if (ListUtil.isNotEmpty(savedMenus)) {
            for (int i = 0; i < savedMenus.size() - 1 && !isDuplicate; i++) {
                for (int j = i + 1; j < savedMenus.size(); j++) {
                    if (savedMenus.get(i).equals(savedMenus.get(j))) {
                        isDuplicate = true;
                        break;
                    }
                }
            }
        }
        // Stored rows are used only when their count equals the image array's length and none
        // repeat. Example: eleven images with eleven distinct rows take this branch, while ten
        // rows, or eleven with one repeat, rebuild the defaults below.
        if (savedMenus != null && savedMenus.size() == menuImages.length && !isDuplicate) {
            IndexMenuList moreMenu = null;
            for (IndexMenuList menu : savedMenus) {
                String name = menu.getName();
                menu.setImage(getMenuImageByTitle(name));
                // The more entry is held back so the sort below does not move it.
                if (getString2(R.string.index_menu_more).equals(name)) {
                    moreMenu = menu;
                } else {
                    menus.add(menu);
                }
            }
            // 按使用频率从高到低排序
            Collections.sort(menus, IndexMenuComparator.getInstance());
            if (moreMenu != null) {
                moreMenu.setName(context.getString(R.string.index_menu_smart_home));
                // After sorting, the held-back entry is renamed to the smart-home label and placed
                // fifth. add(4, ...) needs at least four menus already in the list or it throws
                // IndexOutOfBoundsException.
                menus.add(4, moreMenu);
            }
        } else {
            // Default menus pair menuImages[i] with menuTitles[i], so the title array needs at
            // least as many entries as the image array.
            for (int i = 0; i < menuImages.length; i++) {
                IndexMenuList u = new IndexMenuList();
                u.setImage(menuImages[i]);
                u.setName(menuTitles[i]);
                menus.add(u);
            }
            // refresh = true empties the stored table first, replacing any mismatched or
            // duplicated rows with these defaults.
            saveIndexMenu(menus, true);
        }
    }

    /**
     * Copies ten fields into a new object. gatePosition is not among them, so the copy starts
     * without the position that saveGateMachines carries over. A null argument throws
     * NullPointerException.
     */
    public GateMachineByBuildingIdAndUserId copyGateMachine(GateMachineByBuildingIdAndUserId gateMachine) {
        GateMachineByBuildingIdAndUserId machine = new GateMachineByBuildingIdAndUserId();
        machine.setBuildingName(gateMachine.getBuildingName());
        machine.setGatePhotoUrl(gateMachine.getGatePhotoUrl());
        machine.setGateMachineNickName(gateMachine.getGateMachineNickName());
        machine.setRoomId(gateMachine.getRoomId());
        machine.setBuildingId(gateMachine.getBuildingId());
        machine.setCommunityId(gateMachine.getCommunityId());
        machine.setGateMachineId(gateMachine.getGateMachineId());
        machine.setGateMachinePassword(gateMachine.getGateMachinePassword());
        machine.setGateMachineNo(gateMachine.getGateMachineNo());
        machine.setType(gateMachine.getType());
        return machine;
    }

    /**
     * 加载首页面板数据
     */
    public void loadUserBuildings() {
        // Despite its name, this loads board items: a fresh list is filled by loadBoardItems in
        // doOnNext, then handed to showBoardItems. Its Disposable is not kept by addDisposable.
        Flowable.just(new ArrayList())
                .doOnNext(this::loadBoardItems)
                .compose(RxSchedulers.applyFlowableSchedulers())
                .subscribe(this::showBoardItems);
    }

    /**
     * 保存用户建筑物信息
     *
     * @param result 建筑物信息
     * @throws Exception
     */
    void saveUserBuildings(HttpResult result) throws Exception {
        // The old rows are read before the table is cleared, so they can still be compared with
        // the server list afterwards.
        List<TUserBuilding> listOld = UserDataManager.getAllBuildings();
        //先删除旧数据，以免统计时出现重复数据
        UserDataManager.clearTable(TUserBuilding.class);
        List<TUserBuilding> buildingList = (List) result.getData();
        if (ListUtil.isNotEmpty(buildingList)) {
            // New rows are saved first; then every old building id missing from the response loses
            // its gate machines. Example: old {A, B} and new {B, C} delete only A's machines. Old
            // rows with a null id are skipped.
            DataSupport.saveAll(buildingList);
            //查找最新数据不存在的建筑物并删除
            if (ListUtil.isNotEmpty(listOld)) {
                boolean isExist;
                for (TUserBuilding pojo : listOld) {
                    isExist = false;
                    String buildingId = pojo.getBuildingId();
                    if (buildingId == null) continue;
                    //遍历服务器返回数据
                    for (TUserBuilding temp : buildingList) {
                        if (buildingId.equals(temp.getBuildingId())) {
                            isExist = true;
                            break;
                        }
                    }
                    //如果本地数据中存在而后台没有返回，则删除门口机
                    if (!isExist) {
                        UserDataManager.deleteGateMachinesByRoom(buildingId);
                    }
                }
            }
        } else {
            //清除本地存储的门口机数据
            UserDataManager.clearTable(GateMachineByBuildingIdAndUserId.class);
        }
        //读取本地储存的门口机信息
        gateMachines = UserDataManager.getAllGateMachines();
    }

    /**
     * 加载app引导视频
     */
    public void loadGuideVideos(String platform) {
        // The same url string is given to CacheManager.get and to the observer, tying the cached
        // copy and the network call to one key.
        String url = String.format("getGuideVideo?platform=%1$s", platform);
        // The anonymous TypeToken subclass keeps the full generic type
        // HttpResult<List<GuideVideoBean>>, which erasure would otherwise lose when the cached
        // JSON is parsed.
        Type type = new TypeToken<HttpResult<List<GuideVideoBean>>>() {
        }.getType();
        addDisposable(CacheManager.get(url, type,
                RetrofitClient.getCloudApi().getGuideVideo(platform))
                .subscribeWith(new HttpResultObserver<List<GuideVideoBean>>(true, url) {
                    @Override
                    public void onFailure(String msg, String code) {
                        // Both view callbacks here check for null before use; failures are shown
                        // through showGateInfo.
                        if (view != null) {
                            view.showGateInfo(msg);
                        }
                    }

                    @Override
                    public void handleError(Throwable e) {
                        IndexPresenter.this.handleError(e);
                    }

                    @Override
                    public void onSuccess(List<GuideVideoBean> guides) {
                        if (view != null) {
                            view.showGuides(guides);
                        }
                    }
                }));
    }

    /**
     * 加载最新公告
     */
    public void loadLatestNotice(String userId, String communityId) {
        // Both ids go into the key string, so each user and community pair gets its own cache
        // entry. Failures are shown through showBuildingName and notices through showNotices.
        String url = String.format("getTheLatestAnnouncement2?tUserId=%1$s&communityId=%2$s", userId, communityId);
        Type type = new TypeToken<HttpResult<List<FindBestNewNotice>>>() {
        }.getType();
        addDisposable(CacheManager.get(url, type,
                RetrofitClient.getCloudApi()
                        .getTheLatestAnnouncement(userId, communityId))
                .subscribeWith(new HttpResultObserver<List<FindBestNewNotice>>(true, url) {
                    @Override
                    public void onFailure(String msg, String code) {
                        view.showBuildingName(msg);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        IndexPresenter.this.handleError(e);
                    }

                    @Override
                    public void onSuccess(List<FindBestNewNotice> list) {
                        view.showNotices(list);
                    }
                }));
    }

    /**
     * 分享动态开锁密码
     */
    public void sharePassword(String password) {
        try {
            // Plain-text ACTION_SEND wrapped in a chooser; any exception while starting it, such
            // as no handler, ends in a toast instead of propagating.
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "安家智慧社区门禁动态开锁密码");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "安家智慧社区门禁动态开锁密码: " + password);
            context.startActivity(Intent.createChooser(sendIntent, "选择发送"));
        } catch (Exception e) {
            ToastUtil.showToast(context, "该应用不支持该功能!");
        }
    }

    /**
     * 启用联系物业动画
     */
    public void startContactAnimation(View parent) {
        if (parent != null) {
            // A null parent does nothing. The icon inside it must be an ImageView, since it is
            // cast directly.
            ImageView imageView = (ImageView) parent.findViewById(R.id.iv_one_key_service);
            SkinManager skinMgr = SkinManager.getInstance();
            AnimationDrawable frameAnim;
            // On API 23 and above the animation drawable resource is loaded through SkinManager
            // and cast to AnimationDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                frameAnim = (AnimationDrawable) skinMgr.getDrawable2(R.drawable.index_contact_property_anim);
            } else {
                // Below API 23 the same effect is built by hand from two alternating frames
                // lasting 100, 200, 2000 and 200 ms, so one cycle takes 2500 ms with a long pause
                // on the first image.
                frameAnim = new AnimationDrawable();
                int duration = 100;
                frameAnim.addFrame(skinMgr.getDrawable2(R.drawable.ic_contact_property_anim_1), duration);
                frameAnim.addFrame(skinMgr.getDrawable2(R.drawable.ic_contact_property_anim_2), duration * 2);
                frameAnim.addFrame(skinMgr.getDrawable2(R.drawable.ic_contact_property_anim_1), duration * 20);
                frameAnim.addFrame(skinMgr.getDrawable2(R.drawable.ic_contact_property_anim_2), duration * 2);
            }
            imageView.setImageDrawable(frameAnim);
            // The drawable is attached to the ImageView before start is called.
            frameAnim.start();
        }
    }

    public void unlockGate(final GateMachineByBuildingIdAndUserId gateMachine) {
        // Wraps the callback-based sendUnlockCommand in an Observable. The emitter only ever gets
        // onNext, never onComplete, and each outcome is sent to the view together with the
        // machine's type.
        addDisposable(Observable.<HttpResult<Object>>create(emitter -> sendUnlockCommand(gateMachine, emitter))
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        view.showTitle(gateMachine.getType());
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        view.showMessage(msg, gateMachine.getType());
                    }

                    @Override
                    public void handleError(Throwable e) {
                        IndexPresenter.this.handleError(e);
                    }
                }));
    }

    void sendUnlockCommand(final GateMachineByBuildingIdAndUserId gateMachine,
                           final ObservableEmitter<HttpResult<Object>> emitter) throws Exception {
        // One timestamp is both signed and sent, so the signature and the time value always match.
        String timestamp = HttpUtils.currentTimestamp();
        DoorOpener.openDoor(gateMachine, HttpUtils.signRequest(timestamp), timestamp, new ActionCallback() {

            @Override
            public void onStart() {
                // Only onStart reports success; its result carries status SUCCESS.
                HttpResult<Object> httpResult = new HttpResult<>();
                httpResult.setStatus("SUCCESS");
                emitter.onNext(httpResult);
            }

            @Override
            public void onSubmit(String hardwareResult) {

            }

            @Override
            public void onFailure() {
                // The failure, cancel and retry callbacks set only errInfo and leave status unset,
                // each with its own message. onSubmit and onConfirm emit nothing.
                HttpResult<Object> units = new HttpResult<>();
                units.setErrInfo("发送开锁指令失败，请重试!");
                emitter.onNext(units);
            }

            @Override
            public void onCancel() {
                HttpResult<Object> units = new HttpResult<>();
                units.setErrInfo("不支持的门口机类型!");
                emitter.onNext(units);
            }

            @Override
            public void onConfirm() {
            }

            @Override
            public void onRetry() {
                HttpResult<Object> units = new HttpResult<>();
                units.setErrInfo("小门禁开锁失败，请重试!");
                emitter.onNext(units);
            }
        });

    }

    public void loadBuildings(String communityId) {
        // The subscribeWith result is cast to Disposable before it is stored. A null list on
        // success is routed to onFailure with code "-1", and both failures and errors end in
        // showCommunity.
        addDisposable((Disposable) RetrofitClient.getCloudApi().getTUserBuilding(communityId)
                .doOnNext(HttpResultConsumer.create(this))
                //在子线程中解析数据
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpResultObserver<List<TUserBuilding>>() {
                    @Override
                    public void onFailure(String msg, String code) {
                        view.showCommunity(msg);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        view.showCommunity(e.getMessage());
                    }

                    @Override
                    public void onSuccess(List<TUserBuilding> data) {
                        if (data == null) {
                            onFailure("建筑信息为空!", "-1");
                        } else {
                            view.showBuildings(data);
                        }
                    }
                }));
    }

    public void loadUnlockResult(final String type, final GateMachineByBuildingIdAndUserId gateMachine) {
        // The unlock key is chosen from the machine's own type, not from the type argument. The
        // generated password is delivered through view.showError, and failures through
        // showWarning.
        final String gateType = gateMachine.getType();
        addDisposable(Observable.<HttpResult<String>>create(emitter -> generateUnlockKey(gateType, gateMachine, emitter))
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpResultObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        view.showError(s);
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        view.showWarning(msg);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        IndexPresenter.this.handleError(e);
                    }
                }));
    }

    void generateUnlockKey(String type, GateMachineByBuildingIdAndUserId gateMachine,
                           ObservableEmitter<HttpResult<String>> emitter) throws Exception {
        // The seed suffix depends on the type: "0" uses the gate machine id, "1" the gate machine
        // number, and any other type adds nothing to the seed.
        String key = "";
        if ("0".equals(type)) {
            key = gateMachine.getGateMachineId();
        } else if ("1".equals(type)) {
            key = gateMachine.getGateMachineNo();
        }

        PasswordGenerator generator = new PasswordGenerator(MyConstant.getGateKey(context) + key);
        // The password is derived from whole seconds. Example: 1,700,000,000,123 ms becomes
        // 1,700,000,000, so calls within the same second get the same password.
        long time = System.currentTimeMillis() / 1000;
        String psw = generator.generatePassword(time);

        // Always emits a SUCCESS result, unless the generator throws first, in which case the
        // error goes to the Observable.
        HttpResult<String> units = new HttpResult<>();
        units.setStatus("SUCCESS");
        units.setData(psw);
        emitter.onNext(units);
    }

    /**
     * 保存门禁信息到本地
     *
     * @param httpResult  门禁信息
     * @throws Exception
     */
    void saveGateMachines(String buildingId, HttpResult httpResult) throws Exception {
        // Each incoming gate machine takes the gatePosition of the cached entry with the same id,
        // so a locally set position survives a reload. Entries with a null id, or a null cache,
        // keep what the server sent. The stored machines under buildingId are then replaced; an
        // empty response just deletes them.
        List<GateMachineByBuildingIdAndUserId> data = (List<GateMachineByBuildingIdAndUserId>) httpResult.getData();
        if (ListUtil.isNotEmpty(data)) {
            String id;
            if (gateMachines != null) {
                for (GateMachineByBuildingIdAndUserId temp : data) {
                    id = temp.getGateMachineId();
                    if (id != null) {
                        for (GateMachineByBuildingIdAndUserId r : gateMachines) {
                            // Only the first cached entry with the same id is used, because of the
                            // break.
                            if (id.equals(r.getGateMachineId())) {
                                temp.setGatePosition(r.getGatePosition());
                                break;
                            }
                        }
                        LogUtil2.info("门口机信息>>>>>>" + id);
                    }
                }
            }
            UserDataManager.deleteGateMachinesByRoom(buildingId);
            UserDataManager.saveGateMachinesForRoom(data, buildingId);
        } else {
            UserDataManager.deleteGateMachinesByRoom(buildingId);
        }
    }

    /**
     * Each call adds its building id to pendingTags as its tag. Failure, error and success all
     * remove it again, so the loading indicator ends with the last outstanding request.
     */
    public void loadGateMachines(String userId, final String buildingId) {
        addDisposable(RetrofitClient.getCloudApi().getGateMachineByBuildingIdAndUserId(userId, buildingId)
                .doOnNext(result -> saveGateMachines(buildingId, result))
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpResultObserver<List<GateMachineByBuildingIdAndUserId>>() {
                    @Override
                    public void onFailure(String msg, String code) {
                        view.showPair(msg, buildingId);
                        removePendingTag(buildingId);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        view.showPair(e.getMessage(), buildingId);
                        removePendingTag(buildingId);
                    }

                    @Override
                    public void onSuccess(List<GateMachineByBuildingIdAndUserId> data) {
                        if (data == null) {
                            onFailure("data is empty", "-1");
                        } else {
                            view.showGateMachines(data, buildingId);
                        }
                        removePendingTag(buildingId);
                    }
                }));
        // The tag is added right after the request is subscribed, and removePendingTag takes it
        // off again when the request finishes.
        pendingTags.add(buildingId);
    }

    public void loadAdvertise(String langType, String adPosition, String adType) {
        // A cached advert is shown at once if the stored JSON parses. Parse errors are printed and
        // do not stop the network request that follows.
        String advertise = ModulePreference.getInstance().getString("app_advertise_list");
        if (advertise != null) {
            try {
                AdvertiseByPosition advertiseByPosition = JsonUtil.getInstance().fromJson(advertise, AdvertiseByPosition.class);
                if (advertiseByPosition != null && view != null) {
                    view.showAdvertise(advertiseByPosition);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        addDisposable(RetrofitClient.getCloudApi()
                .getadvertisement(langType, adPosition, adType)
                .doOnNext(IndexPresenter::onHttpResult)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpResultObserver<AdvertiseByPosition>() {
                    @Override
                    public void onSuccess(AdvertiseByPosition advertiseByPosition) {
                        // A null advert goes through onFailure to showUserInfo, while errors are
                        // only logged.
                        if (advertiseByPosition == null) {
                            onFailure("data is empty", "-1");
                        } else {
                            view.showAdvertise(advertiseByPosition);
                        }
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        view.showUserInfo(msg);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        LogUtil2.error("获取广告异常>>>>>" + e.getMessage());
                    }
                }));
    }

    public void login(String username, String address, String password, String receiverId, String key) {
        addDisposable(RetrofitClient.getCloudApi()
                .login(username, address, password, receiverId, key)
                .doOnNext(result -> {
                    // 恢复之前选中的小区并保存用户信息
                    EaseUser data = result.getData();
                    // Restores the selected community before the user is stored. With none
                    // selected, the first community is marked. Otherwise each non-matching entry
                    // with an id marks the first, and a match unmarks the first, marks itself and
                    // stops. Example: selected B with list [A, B] leaves only B marked; with list
                    // [A, C], A stays marked.
                    if (data != null) {
                        List<EaseUser.UserCommunityListBean> userCommunityList = data.getUserCommunityList();
                        EaseUser.UserCommunityListBean selected = UserDataManager.getSelectedCommunity();
                        if (selected == null) {
                            if (CommonUtils.isListNotEmpty(userCommunityList)) {
                                userCommunityList.get(0).setCommunitySelected(true);
                            }
                        } else if (CommonUtils.isListNotEmpty(userCommunityList)) {
                            for (EaseUser.UserCommunityListBean community : userCommunityList) {
                                String communityId = community.getCommunityId();
                                if (communityId != null) {
                                    if (communityId.equals(selected.getCommunityId())) {
                                        userCommunityList.get(0).setCommunitySelected(false);
                                        community.setCommunitySelected(true);
                                        break;
                                    }
                                    userCommunityList.get(0).setCommunitySelected(true);
                                }
                            }
                        }
                        // The user is stored inside doOnNext whenever data is present, before the
                        // observer runs; errors are ignored because handleError is empty.
                        UserDataManager.setCurrentUser(data);
                    }
                })
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpResultObserver<EaseUser>() {
                    @Override
                    public void onSuccess(EaseUser user) {
                        LogUtil2.info("用户登录成功....");
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        LogUtil2.error("登录错误信息>>>" + msg);
                    }

                    @Override
                    public void handleError(Throwable e) {
                    }
                }));

    }

    /**
     * 显示首页菜单
     *
     * @param items 首页菜单对象
     */
    void showBoardItems(ArrayList items) throws Exception {
        // A view of null is skipped, so a result arriving after the view is gone is dropped.
        if (view != null) {
            view.showIndexMenus(items);
        }
    }

    /**
     * 更新首页菜单
     */
    public void refreshIndexMenu(List<IndexMenuList> menuList) {
        // The caller's list is filled in place by loadIndexMenu and the same list is then
        // delivered to showMenus. Items already in it stay and take part in the sort.
        Observable.just(menuList)
                .doOnNext(this::loadIndexMenu)
                .compose(RxSchedulers.applySchedulers())
                .safeSubscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        showMenus((List<IndexMenuList>) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void showMenus(List<IndexMenuList> menuList) {
                        if (view != null) {
                            view.showMenus(menuList);
                        }
                    }
                });
    }

    /**
     * 保存或更新首页菜单
     */
    public void saveIndexMenu(List<IndexMenuList> menuList, boolean refresh) {
        try {
            // refresh = true empties the table and saves each item again after clearSavedState;
            // false passes the list to DataSupport.saveAll without clearing.
            if (refresh) {
                UserDataManager.clearTable(IndexMenuList.class);
                for (IndexMenuList pojo : menuList) {
                    pojo.clearSavedState();
                    pojo.save();
                }
            } else {
                DataSupport.saveAll(menuList);
            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed, so callers cannot tell whether the save
            // failed.
            e.printStackTrace();
        }
    }
}
