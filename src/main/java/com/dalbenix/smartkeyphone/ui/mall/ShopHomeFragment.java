/*
 * Shows one shop's storefront: it loads the shop through the presenter, lists goods under classify
 * headers next to a classify list that follows scrolling, and keeps a cart whose total is checked
 * against the shop's starting price before settlement. Data moves from showShopHome to
 * showClassifies, which flattens the classifies into allGoods on an io thread and then builds the
 * content list in showGoodsList. Cart changes arrive as showGoods (adds an entry) and
 * showGoodsDetail (removes one), and both end in updateCartState. The goods-details, search and
 * cart panels are shown by visibility changes and animations. The cart is saved per shop id in
 * onDestroyView unless an order was issued, and is restored after the goods list is built, or
 * rebuilt from an earlier order when startType is "againOrder".
 */
package com.dalbenix.smartkeyphone.ui.mall;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvafen.adapter.recyclerview.ListAdapter2;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.JsonUtil;
import com.renvafen.utils.LogUtil2;
import com.renvafen.utils.StatusBarUtil;
import com.renvafen.widget.AlertDialogBuilder;
import com.renvafen.widget.AppTitleBar;
import com.renvafen.widget.DividerLine;
import com.tencent.tauth.Tencent;
import com.dalbenix.smartkeyphone.adapter.GoodsAdapter;
import com.dalbenix.smartkeyphone.adapter.GoodsClassifyAdapter;
import com.dalbenix.smartkeyphone.adapter.ShopGoodsCommentNoImageAdapter;
import com.dalbenix.smartkeyphone.adapter.ShopGoodsListAdapter;
import com.dalbenix.smartkeyphone.adapter.ShopGoodsSimpleAdapter;
import com.dalbenix.smartkeyphone.adapter.ShopNoticeAdapter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.base.ShareListener;
import com.dalbenix.smartkeyphone.bean.MyOrderListBean;
import com.dalbenix.smartkeyphone.bean.ShopGoodsComment;
import com.dalbenix.smartkeyphone.bean.ShopHomeBean;
import com.dalbenix.smartkeyphone.bean.ShopListByTypeId;
import com.dalbenix.smartkeyphone.ui.web.WebViewFragment;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.util.HttpUtils;
import com.dalbenix.smartkeyphone.util.ModulePreference;
import com.dalbenix.smartkeyphone.util.ShareHelper;
import com.dalbenix.smartkeyphone.util.TaskExecutor;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UrlConstants;
import com.dalbenix.smartkeyphone.util.UserDataManager;
import com.dalbenix.smartkeyphone.widget.DividerItemDecoration;
import com.dalbenix.smartkeyphone.widget.SearchView;
import com.dalbenix.smartkeyphone.widget.marqueelayout.MarqueeLayout;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the view callbacks the presenter calls and the classify-list item click. The views
 * below are filled by the ViewBinder and nulled again in onDestroyView, so callbacks that can
 * outlive the view check them for null.
 */
public class ShopHomeFragment extends MVPBaseFragment<ShopHomePresenter> implements ShopHomeContract.ShopHomeView, ListAdapter2.OnItemClickListener {
    @Bind(R.id.rl_data_loading) RelativeLayout rlDataLoading;
    @Bind(R.id.toolbar) Toolbar mToolbar;
    @Bind(R.id.iv_shop_avatar) ImageView ivShopAvatar;
    @Bind(R.id.tv_shop_collection) TextView tvShopCollection;
    @Bind(R.id.rv_shop_classify) RecyclerView rvShopClassify;
    @Bind(R.id.rv_shop_content) RecyclerView rvShopContent;
    @Bind(R.id.iv_shopping_cart) ImageView ivShoppingCart;
    @Bind(R.id.tv_shopping_cart_num) TextView tvShoppingCartNum;
    @Bind(R.id.tv_shopping_cart_total_price) TextView tvShoppingCartTotalPrice;
    @Bind(R.id.bt_shop_home_settlement) Button btShopHomeSettlement;
    @Bind(R.id.cl_shop_home_content) CoordinatorLayout clShopHomeContent;
    @Bind(R.id.rv_shop_cart_goods) RecyclerView rvShopCartGoods;
    @Bind(R.id.ll_shop_cart_expand) LinearLayout llShopCartExpand;
    @Bind(R.id.dl_shop_home_shadow) DividerLine dlShopHomeShadow;
    @Bind(R.id.mAppBar) AppBarLayout mAppBar;
    @Bind(R.id.fl_shop_home_top_info) CollapsingToolbarLayout flShopHomeTopInfo;
    @Bind(R.id.tv_shop_name) TextView tvShopName;
    @Bind(R.id.tv_shop_service_mark) TextView tvShopServiceMark;
    @Bind(R.id.tv_shop_delivery_mark) TextView tvShopDeliveryMark;
    @Bind(R.id.dl_header_view) DividerLine dlHeaderView;
    @Bind(R.id.dl_search_header) DividerLine dlSearchHeader;
    @Bind(R.id.title_bar) AppTitleBar titleBar;
    @Bind(R.id.iv_goods_picture) ImageView ivGoodsPicture;
    @Bind(R.id.tv_goods_title) TextView tvGoodsTitle;
    @Bind(R.id.tv_goods_sale_count) TextView tvGoodsSaleCount;
    @Bind(R.id.tv_goods_details) TextView tvGoodsDetails;
    @Bind(R.id.ll_shop_home_goods_details) LinearLayout llShopHomeGoodsDetails;
    @Bind(R.id.sv_goods_details) ScrollView svGoodsDetails;
    @Bind(R.id.tv_goods_price) TextView tvGoodsPrice;
    @Bind(R.id.tv_goods_old_price) TextView tvGoodsOldPrice;
    @Bind(R.id.tv_goods_discount_info) TextView tvGoodsDiscountInfo;
    @Bind(R.id.sv_search) SearchView svSearch;
    @Bind(R.id.ll_shop_home_search) LinearLayout llShopHomeSearch;
    @Bind(R.id.rv_search_goods) RecyclerView rvSearchGoods;
    @Bind(R.id.rv_shop_notice) MarqueeLayout rvShopNotice;
    @Bind(R.id.tv_shop_delivery_cost) TextView tvShopDeliveryCost;
    @Bind(R.id.tv_shopping_cart_tip) TextView getTvShoppingCartTip;
    @Bind(R.id.bt_add_shopping_cart) Button btAddShoppingCart;
    @Bind(R.id.tv_shop_goods_mark) TextView tvShopGoodsMark;
    @Bind(R.id.tv_goods_mark_count) TextView tvGoodsMarkCount;
    @Bind(R.id.rv_shop_goods_comment) RecyclerView rvShopGoodsComment;
    private GoodsAdapter goodsAdapter;
    private GoodsClassifyAdapter classifyAdapter;
    private LinearLayoutManager contentLayoutManager;
    /**
     * The goods in the details panel. It is set by a list, search or share selection and is read
     * by the add-to-cart, share and more-comments actions.
     */
    private ShopHomeBean.GoodBean.GoodsListBean selectedGoods;
    /**
     * Shop from the loaded home data. It stays null until showShopHome, and while it is null most
     * click cases and all of updateCartState do nothing.
     */
    private ShopHomeBean.ShopBean shop;
    private ShopGoodsSimpleAdapter cartAdapter;
    /**
     * Classify groups in server order. A group's index here matches its index in classifyAdapter
     * and in classifyPositions.
     */
    private List<ShopHomeBean.GoodBean> goodBeans = new ArrayList<>();
    /**
     * All goods flattened, with one title pseudo-item before each classify's goods. flattenGoods
     * builds it and only ever appends to it.
     */
    private List<ShopHomeBean.GoodBean.GoodsListBean> allGoods = new ArrayList<>();
    /**
     * classifyPositions.get(i) is the index in allGoods of classify i's title item; for example
     * [0, 3] when the first classify holds two goods.
     */
    private List<Integer> classifyPositions = new ArrayList<>();
    /**
     * -1 until showClassifies selects a classify. It is saved in onSaveInstanceState and restored
     * from the kept Bundle.
     */
    private int selectedClassify = -1;
    /**
     * One entry per unit added, so the same goods object can appear several times. The total sums
     * over these entries and the badge shows their count.
     */
    private List<ShopHomeBean.GoodBean.GoodsListBean> cartGoods = new ArrayList<>();
    /**
     * Shown in the cart popup and passed to settlement. updateCartState removes a goods' entries
     * and puts it back at most once, so each goods appears here once.
     */
    private List<ShopHomeBean.GoodBean.GoodsListBean> cartDisplayGoods = new ArrayList<>();
    /**
     * Minimum total before settlement is enabled. It comes first from the shop-item argument and
     * is then replaced by the loaded shop's value.
     */
    private float startingPrice = 0f;
    private ShopGoodsListAdapter searchAdapter;
    private ShopListByTypeId shopItem = null;
    /**
     * The same list object the search adapter was built on, so it is cleared and refilled in
     * place, never replaced.
     */
    private List<ShopHomeBean.GoodBean.GoodsListBean> searchResults = new ArrayList<>();
    private String startType = null;
    /**
     * Goods of an earlier order; read only when startType is "againOrder".
     */
    private List<MyOrderListBean.GoodsListBean> againGoods = null;
    /**
     * Set by the "issuedOrderSuccess" event; it stops onDestroyView from saving the cart.
     */
    private boolean orderIssued = false;
    private ShopGoodsCommentNoImageAdapter commentAdapter;
    /**
     * Collects the pages passed to showComments and is cleared whenever a goods' details open.
     */
    private List<ShopGoodsComment> commentList = new ArrayList<>();
    /**
     * Formats prices with exactly two decimals; for example 12.5 becomes "12.50".
     */
    private DecimalFormat priceFormat = new DecimalFormat("##0.00");
    /**
     * Kept from initData because showClassifies reads it later, after the shop data has arrived.
     */
    private Bundle savedInstanceState;
    /**
     * Pending delayed selection of shared goods; onDestroyView disposes it.
     */
    private Disposable shareDetailsDisposable;

    /**
     * Builds the content list from the flattened goods, then either opens a shared goods' details
     * or restores the cart. Each call replaces any earlier adapter and layout manager.
     */
    void showGoodsList(List<ShopHomeBean.GoodBean.GoodsListBean> data) {
        if (data != null) {
            LogUtil2.debug("总商品列表大小: " + data.size());
            goodsAdapter = new GoodsAdapter(presenter, context, data, R.layout.recycler_item_shop_commodity_content_list_view,
                    R.layout.recycler_item_shop_commodity_top_content_list_view);
            contentLayoutManager = new LinearLayoutManager(activity);
            contentLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvShopContent.setLayoutManager(contentLayoutManager);
            rvShopContent.setAdapter(goodsAdapter);
            rvShopContent.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // The loop goes on after a match, so the last classify whose title position is
                    // at or above the first visible item wins. For example, with positions [0, 3]
                    // and first visible item 4, both match and classify 1 ends selected. Once the
                    // last goods is visible every classify matches, so the last one is selected.
                    for (int i = 0; i < classifyPositions.size(); i++) {
                        if (contentLayoutManager.findFirstVisibleItemPosition() >= classifyPositions.get(i)
                                || contentLayoutManager.findLastVisibleItemPosition() == allGoods.size() - 1) {
                            classifyAdapter.deselectItem(selectedClassify);
                            classifyAdapter.selectItem(i);
                            selectedClassify = i;
                        }
                    }
                }
            });
            goodsAdapter.setOnItemClickListener(this::onGoodsItemClick);
            // Assumes arguments exist; newInstance always sets them.
            if (getArguments().getBoolean("isShareContent")) {
                ShopHomeBean.GoodBean.GoodsListBean item = getArguments().getParcelable("goodsInfo");
                if (item != null && item.getGoodsId() != null) {
                    // Finds the shared goods in the loaded list by comparing toString. The details
                    // that open are those of the argument copy; the match only decides whether
                    // they open, 600 ms after the first hit.
                    shareDetailsDisposable = Observable.fromIterable(data).filter(goods -> goods.toString().equals(item.toString())).take(1).delay(600, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(goods -> selectGoodsAndShowDetails(item, goods));
                }
            } else {
                // Cart restore needs allGoods filled, which flattenGoods has done before this
                // method runs; its UI changes are posted back to the UI thread.
                TaskExecutor.getInstance().execute(this::restoreCartGoods);
            }
        }
    }

    /**
     * Places the view at window coordinates by using x and y as its left and top margins inside
     * the full-window overlay, and returns the same view.
     */
    private View applyMargin(View view, int[] location) {
        int x = location[0], y = location[1];
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = x;
        params.topMargin = y;
        view.setLayoutParams(params);
        return view;
    }

    /**
     * Skipped while the goods adapter does not exist. The change is posted with runOnUiThread
     * because restoreCartGoods runs through TaskExecutor.
     */
    private void addAgainGoods(ShopHomeBean.GoodBean.GoodsListBean item, MyOrderListBean.GoodsListBean againGoodsItem) {
        if (goodsAdapter != null) {
            activity.runOnUiThread(() -> applyAgainGoods(item, againGoodsItem));
        }
    }

    /**
     * Keeps goods whose name contains the key and leaves out classify title items. When allGoods
     * is empty nothing runs and the old results stay.
     */
    private synchronized void searchGoods(String key) {
        if (!CommonUtils.isListEmpty(allGoods)) {
            searchResults.clear();
            for (ShopHomeBean.GoodBean.GoodsListBean item : allGoods) {
                if (!item.isClassifyTitle() && item.getGoodsName().contains(key)) {
                    searchResults.add(item);
                }
            }
            // Removes later duplicates by toString and keeps the first; for example [a, b, a2],
            // where a2 prints like a, becomes [a, b]. Walking j downward keeps the indexes still
            // to visit valid after each removal.
            for (int i = 0; i < searchResults.size() - 1; i++) {
                for (int j = searchResults.size() - 1; j > i; j--) {
                    if (searchResults.get(j).toString().equals(searchResults.get(i).toString())) {
                        searchResults.remove(j);
                    }
                }
            }
            showSearchResults(searchResults);
        }
    }

    /**
     * params become the fragment's arguments; initData and showGoodsList read "startType",
     * "againGoodsList", "AreaServiceItem", "isShareContent" and "goodsInfo" from them.
     */
    public static ShopHomeFragment newInstance(Bundle params) {
        ShopHomeFragment fragment = new ShopHomeFragment();
        fragment.setArguments(params);
        return fragment;
    }

    /**
     * Builds the search list once, bound to the list passed on the first call. Later calls only
     * notify, so callers must keep passing the same searchResults list.
     */
    private void showSearchResults(List<ShopHomeBean.GoodBean.GoodsListBean> data) {
        LogUtil2.debug("搜索列表大小: " + data.size());
        if (searchAdapter == null) {
            searchAdapter = new ShopGoodsListAdapter(presenter, context, data, R.layout.recycler_item_shop_search_goods_list_view);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvSearchGoods.setLayoutManager(layoutManager);
            rvSearchGoods.addItemDecoration(new DividerItemDecoration(activity, 0, 1,
                    activity.getResources().getColor(R.color.divider_list)));
            rvSearchGoods.setAdapter(searchAdapter);
            searchAdapter.setOnItemClickListener(this::onSearchItemClick);
        } else {
            searchAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The link is shopDetailUrl followed by the goods id, and the goods and shop item are also
     * passed as JSON. The ShareHelper instance is not kept.
     */
    private void shareGoods(ShopHomeBean.GoodBean.GoodsListBean selectedGoods) {
        Gson gson = JsonUtil.getGson();
        new ShareHelper(activity, context, "这个商品很不错哦", selectedGoods.getGoodsName(), UrlConstants.shopDetailUrl + selectedGoods.getGoodsId(),
                selectedGoods.getGoodsPictureUrl(), gson.toJson(selectedGoods), gson.toJson(shopItem), true);
    }

    /**
     * One-time setup as for the search list. The adapter keeps the commentList field, which
     * showComments fills before calling.
     */
    private void setupCommentList(List<ShopGoodsComment> commentList) {
        if (commentAdapter == null) {
            commentAdapter = new ShopGoodsCommentNoImageAdapter(context, commentList, R.layout.recycler_item_shop_goods_comment_list_view);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            rvShopGoodsComment.setLayoutManager(manager);
            rvShopGoodsComment.addItemDecoration(new DividerItemDecoration(activity, 0, 1,
                    activity.getResources().getColor(R.color.divider_list)));
            rvShopGoodsComment.setAdapter(commentAdapter);
        } else {
            commentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Swaps the shop content for the details panel, scrolls it to the top and starts loading this
     * goods' comments. The comment list is cleared first so pages from the previous goods do not
     * mix in.
     */
    private void showGoodsDetails(ShopHomeBean.GoodBean.GoodsListBean selectedGoods) {
        clShopHomeContent.setVisibility(View.GONE);
        llShopHomeGoodsDetails.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams params = dlHeaderView.getLayoutParams();
            // A height of 0 marks "not yet set", so the status bar height is applied once and then
            // kept.
            if (params.height == 0) {
                params.height = StatusBarUtil.getStatusBarHeight(context);
            }
        }
        svGoodsDetails.scrollTo(0, 0);
        commentList.clear();
        // Comments arrive later through showComments or one of the failure callbacks.
        presenter.loadComments(selectedGoods.getGoodsId(), 10, "0");
        Animation bottomToTopAnimation = AnimationUtils.loadAnimation(context, R.anim.shop_goods_details_in);
        llShopHomeGoodsDetails.setAnimation(bottomToTopAnimation);
        float discount = selectedGoods.getDiscount();
        ActivityHelper.loadImage(context, ivGoodsPicture, selectedGoods.getGoodsPictureUrl(), R.drawable.ic_shop_goods_details_default);
        tvGoodsTitle.setText(selectedGoods.getGoodsName());
        tvGoodsSaleCount.setText(String.format("月售%1$s", TextUtils.isEmpty(selectedGoods.getSaleCount()) ? "0" : selectedGoods.getSaleCount()));
        tvGoodsPrice.setText(String.format("¥%1$s", selectedGoods.getGoodsPrice()));
        // Old price and discount text are hidden only when discount is exactly 0 or 10; for
        // example, 8 shows both.
        tvGoodsOldPrice.setVisibility(discount == 0f || discount == 10 ? View.GONE : View.VISIBLE);
        tvGoodsOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvGoodsOldPrice.setText(String.format("¥%1$s", selectedGoods.getGoodsOldPrice()));
        tvGoodsDiscountInfo.setVisibility(discount == 0f || discount == 10 ? View.GONE : View.VISIBLE);
        tvGoodsDiscountInfo.setText(String.format(getString(R.string.shop_goods_discount_info), discount));
        tvGoodsDetails.setText(selectedGoods.getContent());
        // Stock of 0 or less disables the add button and changes its label.
        boolean soldOut = selectedGoods.getGoodsNumber() <= 0;
        btAddShoppingCart.setEnabled(!soldOut);
        if (soldOut) {
            btAddShoppingCart.setText("已售罄");
        } else {
            btAddShoppingCart.setText(getString(R.string.shop_add_shopping_cart));
        }
        String commentCountStr = selectedGoods.getCommentCount();
        // Any comment count other than the string "0", including null, shows the average-score
        // label.
        tvShopGoodsMark.setText(Html.fromHtml("0".equals(commentCountStr) ? "<font color='#333333'>商品评论:</font>"
                : "<font color='#333333'>好评度: </font>" + selectedGoods.getAverage() + "分"));
        tvGoodsMarkCount.setText("0".equals(commentCountStr) ? "暂无评论" : String.format("%1$s条评论", commentCountStr));
    }

    /**
     * A null or empty list changes nothing, so an earlier marquee stays as it was.
     */
    private void showNotices(List<String> notice) {
        if (!CommonUtils.isListEmpty(notice)) {
            ShopNoticeAdapter noticeAdapter = new ShopNoticeAdapter(context, notice, R.layout.recycler_item_shop_home_notice_list_view);
            rvShopNotice.setAdapter(noticeAdapter);
            rvShopNotice.start();
        }
    }

    /**
     * Sets up the classify list and selects the saved or the first classify, then flattens on an
     * io thread and builds the content list on the main thread. flattenGoods changes allGoods,
     * classifyPositions and each group's goods list off the main thread.
     */
    private void showClassifies(List<ShopHomeBean.GoodBean> data) {
        classifyAdapter = new GoodsClassifyAdapter(context, data, R.layout.recycler_item_shop_commodity_classify_list_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvShopClassify.setLayoutManager(layoutManager);
        rvShopClassify.addItemDecoration(new DividerItemDecoration(activity, 0, 1,
                activity.getResources().getColor(R.color.divider_list)));
        rvShopClassify.setAdapter(classifyAdapter);
        classifyAdapter.setOnItemClickListener(this);
        // savedInstanceState here is the field kept by initData.
        if (null != savedInstanceState) {
            selectedClassify = savedInstanceState.getInt("save_state_position");
            classifyAdapter.selectItem(selectedClassify);
        } else {
            selectedClassify = 0;
            classifyAdapter.selectItem(selectedClassify);
        }
        // flattenGoods returns allGoods itself, so the content adapter shares that list.
        Observable.just(data).map(this::flattenGoods).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> showGoodsList(list));
    }

    /**
     * Slides the cart popup out, hiding the shadow when the animation starts and the popup when it
     * ends. It also runs when the popup is already gone, as from clearShoppingCart or touch
     * handling.
     */
    private void hideCartPopup() {
        Animation topToBottomAnimation = AnimationUtils.loadAnimation(context, R.anim.shopping_cart_list_out);
        topToBottomAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                dlShopHomeShadow.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The end callback can arrive after unbind has nulled the field.
                if (null != llShopCartExpand) {
                    llShopCartExpand.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        llShopCartExpand.startAnimation(topToBottomAnimation);
    }

    private void restoreSavedGoods(ShopHomeBean.GoodBean.GoodsListBean item, ShopHomeBean.GoodBean.GoodsListBean savedItem) {
        if (goodsAdapter != null) {
            activity.runOnUiThread(() -> restoreGoods(item, savedItem));
        }
    }

    private void setupAppBarListener() {
        mAppBar.addOnOffsetChangedListener(this::onAppBarOffsetChanged);
    }

    /**
     * Shows the shop content at once and animates the details out only if they are not already
     * GONE, so repeated calls do not replay the animation.
     */
    private void hideGoodsDetails() {
        clShopHomeContent.setVisibility(View.VISIBLE);
        if (llShopHomeGoodsDetails.getVisibility() != View.GONE) {
            Animation topToBottomAnimation = AnimationUtils.loadAnimation(context, R.anim.shop_goods_details_out);
            topToBottomAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (null != llShopHomeGoodsDetails) {
                        llShopHomeGoodsDetails.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            llShopHomeGoodsDetails.startAnimation(topToBottomAnimation);
        }
    }

    /**
     * EventBus string events, delivered on the main thread between onLazyInitView and
     * onDestroyView. Unknown actions are ignored, and the collect events change only the label,
     * with no toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleAction(String action) {
        switch (action) {
            case "issuedOrderSuccess":
                orderIssued = true;
                break;
            case "isNoneCollect":
                if (tvShopCollection != null) {
                    tvShopCollection.setSelected(false);
                    tvShopCollection.setText("收藏");
                }
                break;
            case "isHaveCollect":
                if(tvShopCollection != null){
                    tvShopCollection.setSelected(true);
                    tvShopCollection.setText("已收藏");
                }
                break;
        }
    }

    /**
     * Adds a new full-window transparent layout to the decor view so the flying copy draws above
     * all fragment views. The caller removes it when its animation ends.
     */
    private ViewGroup createOverlay() {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        LinearLayout overlay = new LinearLayout(context);
        overlay.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        overlay.setId(Integer.MAX_VALUE - 1);
        overlay.setBackgroundResource(R.drawable.transparent);
        decorView.addView(overlay);
        return overlay;
    }

    /**
     * The caller makes the popup VISIBLE first. This closes the details, animates the popup in and
     * shows the shadow 200 ms later, which is the state back handling checks.
     */
    private void showCartList() {
        hideGoodsDetails();
        Animation topToBottomAnimation = AnimationUtils.loadAnimation(context, R.anim.shopping_cart_list_in);
        llShopCartExpand.setAnimation(topToBottomAnimation);
        if (cartAdapter == null) {
            // The adapter holds cartDisplayGoods itself, so later in-place changes appear after
            // notifyDataSetChanged.
            cartAdapter = new ShopGoodsSimpleAdapter(context, cartDisplayGoods, R.layout.recycler_item_shopping_cart_list_view, presenter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvShopCartGoods.setLayoutManager(layoutManager);
            rvShopCartGoods.addItemDecoration(new DividerItemDecoration(context, 0, 1,
                    context.getResources().getColor(R.color.divider_list)));
            rvShopCartGoods.setAdapter(cartAdapter);
        } else {
            cartAdapter.notifyDataSetChanged();
        }
        llShopCartExpand.getHandler().postDelayed(this::showShadow, 200);
    }

    /**
     * Recomputes the cart after one entry of item was added (asc true) or removed; index is the
     * display position where item goes back. It writes views, so it must run on the main thread.
     */
    private void updateCartState(ShopHomeBean.GoodBean.GoodsListBean item, boolean asc, int index) {
        // Copies item's buy count, asynchronously, to every goods in allGoods that prints like
        // item, then refreshes the content list.
        Observable.fromIterable(allGoods).filter(goods -> goods.toString().equals(item.toString())).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(goods -> syncSameGoods(item, goods));
        if (shop != null) {
            float totalPrice = 0f;
            // Totals each unit's price parsed from its string; for example, two units at "5.00"
            // give 10.0, and a non-numeric price makes Float.valueOf throw. Each matching cart
            // entry also removes one equal display entry, which clears item from the popup list.
            for (ShopHomeBean.GoodBean.GoodsListBean cartItem : cartGoods) {
                totalPrice += Float.valueOf(cartItem.getGoodsPrice());
                if (item.toString().equals(cartItem.toString())) {
                    cartDisplayGoods.remove(cartItem);
                }
            }
            // The insert index is valid: it is item's first display position, and every entry
            // before it remains, so it is at most the list size.
            if (asc || item.getBuyCount() > 0) {
                cartDisplayGoods.add(index, item);
            }
            if (cartGoods.size() > 0) {
                // Delivery cost is added only for a non-empty cart; for example, 10.0 plus 2.0
                // gives 12.0.
                totalPrice += shop.getGetDistr();
            }
            // With a starting price of 20 and a total of 12, settlement stays disabled and the
            // label shows the 8.00 shortfall.
            boolean aboveStartingPrice = cartGoods.size() > 0 && totalPrice >= startingPrice;
            tvShoppingCartNum.setVisibility(cartGoods.size() == 0 ? View.GONE : View.VISIBLE);
            ivShoppingCart.setSelected(cartGoods.size() > 0);
            tvShoppingCartNum.setText(String.valueOf(cartGoods.size()));
            tvShoppingCartTotalPrice.setText(String.format("¥%1$s", priceFormat.format(totalPrice)));
            btShopHomeSettlement.setEnabled(aboveStartingPrice);
            btShopHomeSettlement.setSelected(aboveStartingPrice);
            if (aboveStartingPrice) {
                btShopHomeSettlement.setText("去结算");
            } else {
                String format = getString(R.string.shop_home_short_of_starting_price);
                btShopHomeSettlement.setText(String.format(format, priceFormat.format(startingPrice - totalPrice)));
            }
            // The content list is refreshed here only while the popup or the details are showing.
            if ((llShopCartExpand.getVisibility() == View.VISIBLE || llShopHomeGoodsDetails.getVisibility() == View.VISIBLE) && goodsAdapter != null) {
                goodsAdapter.notifyDataSetChanged();
            }
            if (cartDisplayGoods.size() == 0) {//隐藏购物车
                hideCartPopup();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_home;
    }

    /**
     * Matching results go to Tencent.handleResultData with a ShareListener; every result still
     * reaches super first.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // request codes of the Tencent share callbacks
        if ((requestCode == 10103 || requestCode == 10104)
                && resultCode == Activity.RESULT_OK) {
            Tencent.handleResultData(data, new ShareListener(context));
        }
    }

    /**
     * A visible shadow means the cart popup is open, so it closes first, then the details panel.
     * Otherwise false leaves back handling to the default. The search panel is not handled here.
     */
    @Override
    public boolean onBackPressedSupport() {
        boolean handled;
        if (dlShopHomeShadow.getVisibility() == View.VISIBLE) {
            hideCartPopup();
            handled = true;
        } else if (llShopHomeGoodsDetails.getVisibility() == View.VISIBLE) {
            hideGoodsDetails();
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * Each case that needs shop does nothing before showShopHome has set it.
     */
    @OnClick({R.id.iv_shop_avatar, R.id.tv_commodity_search, R.id.iv_shopping_cart, R.id.view_shopping_cart,
            R.id.bt_shop_home_settlement, R.id.tv_shop_clear_shopping_cart, R.id.bt_add_shopping_cart,
            R.id.rl_goods_comment_more, R.id.tv_shop_collection})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_shop_avatar:
                if (shop != null) {
                    Bundle data = new Bundle();
                    // The current user id is added to the shop's details URL as "shopUid" before
                    // the web page opens.
                    ArrayMap<String, String> map = new ArrayMap<>();
                    map.put("shopUid", UserDataManager.getCurrentUserId());
                    data.putString("url", HttpUtils.appendParams(shop.getDetailsUrl(), map));
                    start(WebViewFragment.newInstance(data), 2);
                }
                break;
            case R.id.tv_commodity_search:
                if (shop != null) {
                    clShopHomeContent.setVisibility(View.GONE);
                    llShopHomeSearch.setVisibility(View.VISIBLE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        ViewGroup.LayoutParams params = dlSearchHeader.getLayoutParams();
                        if (params.height == 0) {
                            params.height = StatusBarUtil.getStatusBarHeight(context);
                        }
                    }
                    showSoftInput(svSearch.getQuery());
                }
                break;
            case R.id.iv_shopping_cart:
            case R.id.view_shopping_cart:
                // Opens only for a non-empty cart that is not already showing, and makes the popup
                // VISIBLE before showCartList animates it.
                if (!CommonUtils.isListEmpty(cartGoods) && llShopCartExpand.getVisibility() != View.VISIBLE) {
                    llShopCartExpand.setVisibility(View.VISIBLE);
                    showCartList();
                }
                break;
            case R.id.tv_shop_collection:
                if (shop != null){
                    String userId = UserDataManager.getCurrentUserId();
                    // A selected label sends "1" and an unselected one sends "0"; the label is not
                    // changed here.
                    if (tvShopCollection.isSelected()){
                        presenter.submitComment(userId,shop.getShopId(),"1");
                    }else{
                        presenter.submitComment(userId,shop.getShopId(),"0");
                    }
                }
                break;
            case R.id.tv_shop_clear_shopping_cart:
                // Clearing happens only through the positive button, and the dialog is not
                // cancelable.
                new AlertDialogBuilder(context).setDefaults().setCancelable(false).setTitle("温馨提示").setMessage("确认要清空购物车吗?")
                        .setPositiveButton("确认", this::clearShoppingCart)
                        .setNegativeButton("取消", v -> {
                        })
                        .show();
                break;
            case R.id.bt_shop_home_settlement:
                if (shop != null) {
                    Bundle data = new Bundle();
                    // shopItem is never null after initData, though its fields may be empty.
                    data.putString("shopPicture", shopItem.getPeriPicture());
                    data.putString("shopName", shopItem.getShopName());
                    data.putString("shopId", shopItem.getShopId());
                    // The total is passed as its displayed text, currency sign included.
                    data.putString("goodsTotalPrice", tvShoppingCartTotalPrice.getText().toString());
                    // cartDisplayGoods was created as an ArrayList, so the cast holds.
                    data.putParcelableArrayList("shoppingCartList", (ArrayList) cartDisplayGoods);
                    data.putFloat("deliveryCost",shop.getGetDistr());
                    data.putString("beginTime",shop.getBeginTime());
                    data.putString("endTime",shop.getEndTime());
                    start(ShopIssuedOrderFragment.newInstance(data));
                }
                break;
            case R.id.bt_add_shopping_cart:
                if (selectedGoods != null) {
                    // The count is raised before the goods is handed to the presenter.
                    selectedGoods.setBuyCount(selectedGoods.getBuyCount() + 1);
                    presenter.setGoodsState(selectedGoods, true);
                    presenter.addGoods(selectedGoods);
                }
                break;
            case R.id.rl_goods_comment_more:
                if (selectedGoods != null){
                    Bundle params = new Bundle();
                    params.putString("goodsId", selectedGoods.getGoodsId());
                    start(ShopCommentMoreFragment.newInstance(params));
                }
                break;
        }
    }

    /**
     * Disposing first stops the delayed share selection from touching views that unbind is about
     * to null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (shareDetailsDisposable != null) {
            shareDetailsDisposable.dispose();
        }
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (!orderIssued && shop != null && shop.getShopId() != null) {
            // Saves the cart under the shop id, one entry per unit; restoreCartGoods reads the
            // same key.
            ModulePreference.getInstance().saveJson(shop.getShopId(), cartGoods);
        }
    }

    /**
     * Hides the loader and refreshes the comment list so it shows whatever commentList now holds.
     */
    @Override
    public void onNetworkFailure() {
        rlDataLoading.setVisibility(View.GONE);
        ActivityHelper.showNetworkError(context);
        if (commentAdapter != null) {
            commentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Read back in showClassifies through the kept Bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("save_state_position", selectedClassify);
    }

    @Override
    public void onServerFailure() {
        rlDataLoading.setVisibility(View.GONE);
        if (commentAdapter != null){
            commentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only shows an error toast; no view state changes.
     */
    @Override
    public void showEmptyView() {
        ToastUtil.showError(context,"收藏失败,请重试!");
    }

    void onGoodsDetailsBackClick(View view) {
        hideGoodsDetails();
    }

    /**
     * Removes the first entry equal to the given goods, which is one unit. It declares Exception
     * to fit as the Rx consumer in showGoodsDetail.
     */
    void removeCartGoods(ShopHomeBean.GoodBean.GoodsListBean goodsItem) throws Exception {
        cartGoods.remove(goodsItem);
    }

    /**
     * Relies on shopItem, which initData never leaves null.
     */
    void reloadShopHome() {
        presenter.loadShopHome(shopItem.getShopId());
    }

    /**
     * Returns the first group whose type name equals the classify of any goods in the raw list, or
     * null if none matches.
     */
    ShopHomeBean.GoodBean findGoodBean(List filtered) throws Exception {
        for (ShopHomeBean.GoodBean.GoodsListBean issuedFilterItem : (List<ShopHomeBean.GoodBean.GoodsListBean>) filtered) {
            for (ShopHomeBean.GoodBean goodBean : goodBeans) {
                if (issuedFilterItem.getClassify() != null && issuedFilterItem.getClassify().equals(goodBean.getGoodsTypeName())) {
                    return goodBean;
                }
            }
        }
        return null;
    }

    /**
     * Hides the loader and shows a failure toast.
     */
    @Override
    public void hideProgress() {
        rlDataLoading.setVisibility(View.GONE);
        ToastUtil.showToast(context,"获取数据失败,请稍后再试!");
    }

    /**
     * Shows what the shop-item argument already holds, then asks the presenter for the full shop
     * and a blurred header background. Settlement starts disabled, with the full starting price as
     * the shortfall.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        startType = getArguments().getString("startType");
        againGoods = getArguments().getParcelableArrayList("againGoodsList");
        shopItem = getArguments().getParcelable("AreaServiceItem");
        // Falls back to an empty item so that later reads of its fields do not throw.
        if(shopItem == null){
            shopItem = new ShopListByTypeId();
        }
        startingPrice = shopItem.getSendcost();
        tvShopName.setText(shopItem.getShopName());
        String photoUrl = shopItem.getPeriPicture();
        ActivityHelper.loadRoundedImage(context, ivShopAvatar, photoUrl, R.drawable.list_shop_avatar_place, 4, 0xFFADF7F8);
        btShopHomeSettlement.setEnabled(false);
        btShopHomeSettlement.setText(String.format(getString(R.string.shop_home_short_of_starting_price), priceFormat.format(startingPrice)));
        tvShopDeliveryCost.setText(String.format("另需配送费¥%1$s", shopItem.getGetDistr()));
        presenter.loadShopHome(shopItem.getShopId());
        // Passes the header's size as it is at this call.
        presenter.loadBlurredBackground(photoUrl, flShopHomeTopInfo.getWidth(), flShopHomeTopInfo.getHeight());
        setupAppBarListener();
        svSearch.setOnCancelClickListener(this::onSearchClose);
        svSearch.setOnTextChangedListener(this::onSearchTextChanged);
    }

    /**
     * Empties both cart lists and resets every buy count, then sets the badge, total and
     * settlement to the empty state. It needs all three adapters, and cartAdapter exists only
     * after showCartList has run.
     */
    void clearShoppingCart(View view) {
        cartGoods.clear();//清空选中的商品
        cartDisplayGoods.clear();//清空购物车内商品
        for (ShopHomeBean.GoodBean.GoodsListBean goodsItem : allGoods) {
            if (goodsItem.getBuyCount() != 0) {
                goodsItem.setBuyCount(0);
            }
        }
        for (ShopHomeBean.GoodBean goodBean : goodBeans) {
            if (goodBean.getBuyCount() != 0) {
                goodBean.setBuyCount(0);
            }
        }
        cartAdapter.notifyDataSetChanged();
        goodsAdapter.notifyDataSetChanged();
        classifyAdapter.notifyDataSetChanged();
        tvShoppingCartNum.setVisibility(cartGoods.size() == 0 ? View.GONE : View.VISIBLE);
        ivShoppingCart.setSelected(cartGoods.size() > 0);
        tvShoppingCartNum.setText(String.valueOf(cartGoods.size()));
        tvShoppingCartTotalPrice.setText(String.format("¥%1$s", "0.00"));
        btShopHomeSettlement.setEnabled(false);
        btShopHomeSettlement.setSelected(false);
        btShopHomeSettlement.setText(String.format(getString(R.string.shop_home_short_of_starting_price), priceFormat.format(startingPrice)));
        hideCartPopup();
    }

    /**
     * Null items and classify title rows open nothing.
     */
    void onGoodsItemClick(View view, int position) {
        selectedGoods = goodsAdapter.getItem(position);
        if (selectedGoods != null && !selectedGoods.isClassifyTitle()) {
            showGoodsDetails(selectedGoods);
        }
    }

    /**
     * Removes one unit of item from the cart. It first finds item's display position, then drops
     * one matching entry from each cart list and recomputes with asc false. These streams have no
     * scheduler, so they finish before updateCartState runs.
     */
    @Override
    public void showGoodsDetail(ShopHomeBean.GoodBean.GoodsListBean item) {
        LogUtil2.debug("要移除的: " + JsonUtil.getGson().toJson(item));
        if (allGoods != null && cartGoods != null) {
            int index = 0;
            // index stays 0 when item is not displayed.
            for (int i = 0; i < cartDisplayGoods.size(); i++) {
                if (item.toString().equals(cartDisplayGoods.get(i).toString())) {
                    index = i;
                    break;
                }
            }
            Observable.fromIterable(cartGoods).filter(goods -> goods.toString().equals(item.toString())).take(1)
                    .subscribe(this::removeCartGoods);
            Observable.fromIterable(cartDisplayGoods).filter(goods -> goods.toString().equals(item.toString())).take(1)
                    .subscribe(this::removeFromDisplayCart);
            updateCartState(item, false, index);
        }
    }

    /**
     * Any press or drag on the shadow closes the popup; returning false leaves the event
     * unconsumed.
     */
    boolean onShopTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                hideCartPopup();
                break;
        }
        return false;
    }

    @Override
    protected ShopHomePresenter createPresenter() {
        return new ShopHomePresenter(context, this);
    }

    /**
     * Tags each group's goods with the group name, inserts a title pseudo-item at the front of the
     * group's own list and appends the group to allGoods. For example, group A with two goods and
     * group B with three give [A-title, a1, a2, B-title, b1, b2, b3] and positions [0, 3].
     */
    List flattenGoods(List data) throws Exception {
        for (ShopHomeBean.GoodBean item : (List<ShopHomeBean.GoodBean>) data) {
            List<ShopHomeBean.GoodBean.GoodsListBean> goodsList = item.getGoodsList();
            for (ShopHomeBean.GoodBean.GoodsListBean goods : goodsList) {
                goods.setClassify(item.getGoodsTypeName());
            }
            ShopHomeBean.GoodBean.GoodsListBean goods = new ShopHomeBean.GoodBean.GoodsListBean();
            goods.setGoodsName(item.getGoodsTypeName());
            goods.setClassify(item.getGoodsTypeName());
            goods.setClassifyTitle(true);
            goodsList.add(0, goods);
            allGoods.addAll(goodsList);
        }
        // Each group's position is the first title with its name, so two groups with equal names
        // share one position.
        for (ShopHomeBean.GoodBean item : (List<ShopHomeBean.GoodBean>) data) {
            for (int i = 0; i < allGoods.size(); i++) {
                if (allGoods.get(i).isClassifyTitle() && item.getGoodsTypeName().equals(allGoods.get(i).getGoodsName())) {
                    classifyPositions.add(i);
                    break;
                }
            }
        }
        return allGoods;
    }

    /**
     * Closes the search panel and the keyboard; the results stay for the next time search opens.
     */
    void onSearchClose(View view) {
        llShopHomeSearch.setVisibility(View.GONE);
        clShopHomeContent.setVisibility(View.VISIBLE);
        hideSoftInput();
    }

    /**
     * The details replace the search panel. The shop content stays hidden until the details close.
     */
    void onSearchItemClick(View view, int position) {
        selectedGoods = searchAdapter.getItem(position);
        llShopHomeSearch.setVisibility(View.GONE);
        hideSoftInput();
        showGoodsDetails(selectedGoods);
    }

    /**
     * The current selected state decides the direction: it flips the collect label's state and
     * text and shows a toast for the new state.
     */
    @Override
    public void showNoMoreData() {
        if (tvShopCollection.isSelected()){
            ToastUtil.showToast(context,"取消店铺收藏!");
            tvShopCollection.setSelected(false);
            tvShopCollection.setText("收藏");
        }else {
            ToastUtil.showSuccess(context,"收藏店铺成功!");
            tvShopCollection.setSelected(true);
            tvShopCollection.setText("已收藏");
        }
    }

    void onShareClick(View view) {
        shareGoods(selectedGoods);
    }

    void removeFromDisplayCart(ShopHomeBean.GoodBean.GoodsListBean goodsItem) throws Exception {
        cartDisplayGoods.remove(goodsItem);
    }

    /**
     * Copies item's buy count onto a goods that prints like item and refreshes the content list.
     */
    void syncSameGoods(ShopHomeBean.GoodBean.GoodsListBean item, ShopHomeBean.GoodBean.GoodsListBean goodsItem) throws Exception {
        LogUtil2.debug("找到相同的商品: " + JsonUtil.getGson().toJson(goodsItem));
        goodsItem.setBuyCount(item.getBuyCount());
        if (goodsAdapter != null) {
            goodsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Toolbar back closes the cart popup first; otherwise it pops the fragment.
     */
    void onBackClick(View view) {
        if (dlShopHomeShadow.getVisibility() == View.VISIBLE) {
            hideCartPopup();
        } else {
            pop();
        }
    }

    /**
     * Sets the saved buy count, raises the classify's count and adds one cart entry. It is called
     * once per saved entry, so three saved entries of a goods give three cart entries, each
     * setting the count to 3.
     */
    void restoreGoods(ShopHomeBean.GoodBean.GoodsListBean item, ShopHomeBean.GoodBean.GoodsListBean savedItem) {
        item.setBuyCount(savedItem.getBuyCount());
        updateGoodsFavorite(item, true);
        goodsAdapter.notifyDataSetChanged();
        showGoods(item);
    }

    void showShadow() {
        dlShopHomeShadow.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the details of the shared goods from the arguments; goodsItem only confirmed that a
     * match exists.
     */
    void selectGoodsAndShowDetails(ShopHomeBean.GoodBean.GoodsListBean filterItem, ShopHomeBean.GoodBean.GoodsListBean goodsItem) throws Exception {
        selectedGoods = filterItem;
        showGoodsDetails(selectedGoods);
    }

    /**
     * Refills the cart either from the earlier order or from the JSON saved under the shop id,
     * posting each in-stock match to the UI thread. Goods that are out of stock or absent from
     * allGoods are skipped.
     */
    void restoreCartGoods() {
        if ("againOrder".equals(startType)) {//从订单列表页面过来的跳转
            LogUtil2.debug("再来一单商品信息>>>" + JsonUtil.getGson().toJson(againGoods));
            if (againGoods != null) {
                for (MyOrderListBean.GoodsListBean item : againGoods) {
                    if (item.getGoodsId() != null) {
                        for (ShopHomeBean.GoodBean.GoodsListBean goodsListBean : allGoods) {
                            if (goodsListBean.getGoodsNumber() > 0 && item.getGoodsId().equals(goodsListBean.getGoodsId())) {//商品有库存
                                // One addAgainGoods call per ordered unit, each setting the count
                                // to the full order amount, so 3 units give three cart entries and
                                // a count of 3.
                                for (int i = 0; i < item.getBuyNumber(); i++) {
                                    addAgainGoods(goodsListBean, item);
                                }
                                break;
                            }
                        }
                    }
                }
            }
        } else {
            // shop is set here, because this path runs only after showShopHome found a shop.
            String savedCart = ModulePreference.getInstance().getString(shop.getShopId(), null);
            LogUtil2.debug("加入购物车的未结算商品>>>" + savedCart);
            if (savedCart != null) {
                try {
                    Type type = new TypeToken<List<ShopHomeBean.GoodBean.GoodsListBean>>() {
                    }.getType();
                    List<ShopHomeBean.GoodBean.GoodsListBean> list = JsonUtil.getGson().fromJson(savedCart, type);
                    for (ShopHomeBean.GoodBean.GoodsListBean item : list) {
                        for (ShopHomeBean.GoodBean.GoodsListBean goodsItem : allGoods) {
                            String goodsId = item.getGoodsId();
                            if (goodsId != null && goodsItem.getGoodsNumber() > 0 && goodsId.equals(goodsItem.getGoodsId())) {
                                restoreSavedGoods(goodsItem, item);
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    // Errors are printed and the remaining saved entries are skipped.
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void setBackground(Drawable drawable) {
        flShopHomeTopInfo.setBackgroundDrawable(drawable);
    }

    /**
     * Registers for EventBus events, which onDestroyView unregisters, and wires the toolbar,
     * shadow, search and details-title listeners.
     */
    @Override
    protected void onLazyInitView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        CommonUtils.centerNavButton(mToolbar);
        mToolbar.setNavigationOnClickListener(this::onBackClick);
        dlShopHomeShadow.setOnTouchListener(this::onShopTouch);
        rvSearchGoods.setOnTouchListener(this::onSearchTouch);
        titleBar.setLeftLayoutClickListener(this::onGoodsDetailsBackClick);
        titleBar.setRightTitleClickListener(this::onShareClick);
        // Lets the comment list scroll with the details ScrollView instead of on its own.
        rvShopGoodsComment.setNestedScrollingEnabled(false);
    }

    /**
     * The offset is 0 when the header is expanded and negative while it collapses. The shop name
     * becomes the title once at least half the header is hidden; for example, with a height of 400
     * it shows from -200.
     */
    void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset <= -flShopHomeTopInfo.getHeight() / 2) {
            flShopHomeTopInfo.setTitle(tvShopName.getText());
        } else {
            flShopHomeTopInfo.setTitle("");
        }
    }

    /**
     * Selecting another classify moves the highlight and scrolls its title to the top of the
     * content list; clicking the current one again does nothing. position indexes
     * classifyPositions, so flattening must be finished first.
     */
    @Override
    public void onItemClick(View view, int position) {
        ShopHomeBean.GoodBean item = classifyAdapter.getItem(position);
        if (item != null && item.getGoodsTypeName() != null
                && !CommonUtils.isListEmpty(allGoods) && position != selectedClassify) {
            classifyAdapter.deselectItem(selectedClassify);
            selectedClassify = position;
            classifyAdapter.selectItem(position);
            int first = classifyPositions.get(position);
            contentLayoutManager.scrollToPositionWithOffset(first, 0);
        }
    }

    /**
     * Flies a copy of the tapped view from start_location toward the cart badge on a full-window
     * overlay, then removes the overlay.
     */
    @Override
    public void playAnimation(final View clone, int[] start_location) {
        final ViewGroup decorLayout = createOverlay();
        decorLayout.addView(clone);
        View overlay = applyMargin(clone, start_location);
        int[] end_location = new int[2];
        tvShoppingCartNum.getLocationInWindow(end_location);
        // Example: a start of (300, 500), a badge at y 1800 and a 60 px dimension give endX -240
        // and endY 1300, so the copy lands at x 60, y 1800. Linear X movement with accelerating Y
        // draws a falling curve.
        int endY = end_location[1] - start_location[1];
        int endX = 0 - start_location[0] + (int) getResources().getDimension(R.dimen.app_view_size_40);
        TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX, 0, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);
        translateAnimationX.setFillAfter(true);
        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, endY);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);
        translateAnimationY.setFillAfter(true);
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        // The set's 400 ms duration applies to both child animations.
        set.setDuration(400);
        overlay.startAnimation(set);
        // Attached right after startAnimation; the animation begins on the next frame, so
        // onAnimationStart still arrives.
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                clone.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                clone.setVisibility(View.GONE);
                // The removal is posted so that it runs outside the draw pass that reports the
                // end.
                decorLayout.post(() -> ((ViewGroup) activity.getWindow().getDecorView()).removeView(decorLayout));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Adds one entry of item to both cart lists and passes its first display position to
     * updateCartState, which reduces the display list back to one entry of item.
     */
    @Override
    public void showGoods(ShopHomeBean.GoodBean.GoodsListBean item) {
        LogUtil2.debug("要添加的: " + JsonUtil.getGson().toJson(item));
        if (allGoods != null && cartGoods != null) {
            cartGoods.add(item);
            cartDisplayGoods.add(item);
            int index = 0;
            for (int i = 0; i < cartDisplayGoods.size(); i++) {
                if (item.toString().equals(cartDisplayGoods.get(i).toString())) {
                    index = i;
                    break;
                }
            }
            updateCartState(item, true, index);
        }
    }

    /**
     * Works like restoreGoods, but the count comes from the earlier order's buy number.
     */
    void applyAgainGoods(ShopHomeBean.GoodBean.GoodsListBean item, MyOrderListBean.GoodsListBean againGoodsItem) {
        item.setBuyCount(againGoodsItem.getBuyNumber());
        updateGoodsFavorite(item, true);
        goodsAdapter.notifyDataSetChanged();
        showGoods(item);
    }

    /**
     * Asynchronously changes by one, upward when isFavorite is true, the count of the first group
     * holding a goods with item's id, skipping groups whose special is "1". item's goods id must
     * not be null.
     */
    @Override
    public void updateGoodsFavorite(ShopHomeBean.GoodBean.GoodsListBean item, boolean isFavorite) {
        if (allGoods != null && goodBeans != null && classifyAdapter != null) {
            Observable.fromIterable(allGoods).filter(goods -> item.getGoodsId().equals(goods.getGoodsId()))
                    .map(goods -> {
                        List<ShopHomeBean.GoodBean.GoodsListBean> single = new ArrayList<>();
                        single.add(goods);
                        return single;
                    })
                    .map(this::findGoodBean).filter(goodBean -> !"1".equals(goodBean.getSpecial())).take(1)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(goodBean -> updateClassifyCount(isFavorite, goodBean));
        }
    }

    /**
     * Hides the loader and shows the notices. With a shop it fills the header, collect state,
     * starting price and delivery cost, then builds the lists; without one the header keeps the
     * argument values.
     */
    @Override
    public void showShopHome(ShopHomeBean data) {
        rlDataLoading.setVisibility(View.GONE);
        showNotices(data.getNotice());
        shop = data.getShop();
        if (shop != null) {
            // "0" selects the collect label; any other value clears it.
            if ("0".equals(shop.getIsShopCollect())){
                tvShopCollection.setSelected(true);
                tvShopCollection.setText("已收藏");
            }else{
                tvShopCollection.setSelected(false);
            }
            tvShopServiceMark.setText(String.format("服务评分 %1$s", shop.getServiceAverage()));
            tvShopDeliveryMark.setText(String.format("配送评分 %1$s", shop.getDistributionAverage()));
            startingPrice = shop.getSendcost();
            tvShopDeliveryCost.setText(String.format("另需配送费¥%1$s", shop.getGetDistr()));
            btShopHomeSettlement.setText(String.format(getString(R.string.shop_home_short_of_starting_price),
                    priceFormat.format(startingPrice)));
            List<ShopHomeBean.GoodBean> goods = data.getGood();
            if (CommonUtils.isListEmpty(goods)) {
                ToastUtil.showToast(context,"没有发现商品哦，换家店看看吧!");
            } else {
                // Appends to goodBeans, which flattenGoods and findGoodBean then read.
                goodBeans.addAll(goods);
                showClassifies(goodBeans);
            }
        }
    }
    /**
     * A key of only spaces trims to "", which every name contains, so all goods are listed.
     */
    void onSearchTextChanged(CharSequence s, int start, int before, int count) {
        LogUtil2.debug("搜索商品: " + s);
        if (s.length() > 0) {
            searchGoods(s.toString().trim());
        } else {
            searchResults.clear();
            showSearchResults(searchResults);
        }
    }

    @Override
    public void showError(String msg) {
        LogUtil2.error("获取评价列表失败>>>" + msg);
        if (commentAdapter != null){
            commentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends each non-empty page to commentList; the adapter is built on the first one.
     */
    @Override
    public void showComments(List<ShopGoodsComment> data) {
        if (CommonUtils.isListNotEmpty(data)){
            commentList.addAll(data);
            setupCommentList(commentList);
        }else{
            if (commentAdapter != null){
                commentAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * For example, a group count of 2 becomes 3 when adding.
     */
    void updateClassifyCount(boolean isAdd, ShopHomeBean.GoodBean goodBean) throws Exception {
        int delta = isAdd ? 1 : -1;
        classifyAdapter.updateBuyCount(goodBean, goodBean.getBuyCount() + delta);
    }

    /**
     * Any press or drag on the search results hides the keyboard without consuming the event.
     */
    boolean onSearchTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                hideSoftInput();
                break;
        }
        return false;
    }
}
