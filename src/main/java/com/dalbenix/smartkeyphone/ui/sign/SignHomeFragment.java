/*
 * Shows the sign-in page: a month calendar grid, a list of daily tasks and the user's point
 * totals, and signs the user in when today's cell is tapped. initData builds one calendar cell per
 * day, binds the adapters and asks SignPresenter for the page data. onSignHomeLoaded refills the
 * signedDays and taskList lists in place and notifies the adapters that hold them. A tap on today
 * calls sign when its status is "0", and onSignSuccess reloads the page data and shows a dialog
 * whose right button opens the integral mall.
 */
package com.dalbenix.smartkeyphone.ui.sign;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.ListAdapter2;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.JsonUtil;
import com.renvafen.utils.ListUtil;
import com.renvafen.utils.LogUtil2;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.adapter.SignCalendarAdapter;
import com.dalbenix.smartkeyphone.adapter.SignTaskAdapter;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.SignCalendar;
import com.dalbenix.smartkeyphone.bean.UserSign;
import com.dalbenix.smartkeyphone.bean.UserSignHome;
import com.dalbenix.smartkeyphone.ui.web.WebViewFragment;
import com.dalbenix.smartkeyphone.util.DateUtil;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.HttpUtils;
import com.dalbenix.smartkeyphone.util.UrlConstants;
import com.dalbenix.smartkeyphone.util.UserDataManager;
import com.dalbenix.smartkeyphone.widget.GridDividerItemDecoration;
import com.dalbenix.smartkeyphone.widget.SignSuccessDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * description: 签到首页
 */
public class SignHomeFragment extends MVPBaseFragment
        implements ListAdapter2.OnItemClickListener, SignContract.SignView {

    /**
     * Assigned by the generated ViewBinder and set back to null by ButterKnife.unbind in
     * onDestroyView, so callbacks that can arrive after the view is gone check these for null
     * first.
     */
    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.rv_sign_calendar)
    RecyclerView rvSignCalendar;
    @Bind(R.id.rv_sign_task)
    RecyclerView rvSignTask;
    @Bind(R.id.tv_sign_today_status)
    TextView tvSignTodayStatus;
    @Bind(R.id.tv_user_total_integral)
    TextView tvUserTotalIntegral;
    @Bind(R.id.tv_sign_daily_task)
    TextView tvSignDailyTask;
    //日历适配器
    private SignCalendarAdapter calendarAdapter;
    /**
     * Created once by setupTaskAdapter around the taskList field; later loads refill that list and
     * only call notifyDataSetChanged.
     */
    private SignTaskAdapter taskAdapter;
    //日历每日item
    private List<SignCalendar> calendarDays = new ArrayList<>();
    //每日签到状态，"0"为未签到
    private List<String> signedDays = new ArrayList<>();
    //每日签到任务
    private List<UserSignHome.TaskListBean> taskList = new ArrayList<>();

    public static SignHomeFragment newInstance(Bundle args) {
        SignHomeFragment fragment = new SignHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sign_home;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarColor(R.color.title_bar_color);
        // A tap on the title bar's left area reaches onBackClick, which pops this fragment.
        titleBar.setLeftLayoutClickListener(BackClickListener.create(this));
        rvSignTask.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        //获取当月天数
        int daysInMonth = DateUtil.getMaxDayOfMonth();
        //当天是多少号
        int today = Calendar.getInstance().get(Calendar.DATE);
        LogUtil2.i("本月天数： " + daysInMonth + "  今天是本月第: " + today + "天");
        // One cell per day, labelled "1" up to daysInMonth with no padding cells, so day d sits at
        // position d - 1; a 30-day month gives positions 0 to 29.
        for (int i = 1; i <= daysInMonth; i++) {
            SignCalendar calendarItem = new SignCalendar();
            calendarItem.setDay(String.valueOf(i));
            calendarDays.add(calendarItem);
        }
        // The adapter is bound while signedDays is still empty; the statuses arrive later in
        // onSignHomeLoaded, which fills this same list.
        setupCalendarAdapter(signedDays, today);
        //获取签到首页数据
        String userId = UserDataManager.getCurrentUserId();
        ((SignPresenter) presenter).loadSignHome(userId);
    }

    @OnClick({R.id.tv_start_integral_mall})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_start_integral_mall:
                openIntegralMall();
                break;
        }
    }

    private void setupCalendarAdapter(List<String> signedDays, int todayDate) {
        // The first call builds the grid and later calls only notify, so todayDate and signedDays
        // are used only at creation and a refresh relies on the caller having changed the list
        // objects the adapter already holds.
        if (calendarAdapter == null) {
            //签到日历
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 7);
            rvSignCalendar.setLayoutManager(gridLayoutManager);
            // Added only in the creation branch because each addItemDecoration call stacks one
            // more divider on the RecyclerView.
            rvSignCalendar.addItemDecoration(new GridDividerItemDecoration(context, 7));
            calendarAdapter = new SignCalendarAdapter(context, calendarDays, signedDays,
                    todayDate, R.layout.recycler_item_sign_calendar_list_view);
            rvSignCalendar.setAdapter(calendarAdapter);
            calendarAdapter.setOnItemClickListener(this);
        } else {
            calendarAdapter.notifyDataSetChanged();
        }
    }

    private void setupTaskAdapter(List<UserSignHome.TaskListBean> taskList) {
        if (taskAdapter == null) {
            //每日签到任务
            taskAdapter = new SignTaskAdapter(context, taskList, R.layout.recycler_item_sign_task_list_view);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvSignTask.setLayoutManager(linearLayoutManager);
            rvSignTask.setAdapter(taskAdapter);
        } else {
            taskAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 打开积分商城
     */
    private void openIntegralMall() {
        // HttpUtils.appendParamsWithTail adds the userId to integrationGoodsUrl, and the result
        // goes to WebViewFragment under the "url" key before start pushes that page.
        Map<String, String> param = new ArrayMap<>();
        param.put("userId", UserDataManager.getCurrentUserId());
        Bundle extra = new Bundle();
        String url = HttpUtils.appendParamsWithTail(UrlConstants.integrationGoodsUrl, param);
        extra.putString("url", url);
        start(WebViewFragment.newInstance(extra));
    }

    @Override
    protected BasePresenter createPresenter() {
        return createSignPresenter();
    }

    /**
     * Must return a SignPresenter, because every request goes through a cast of presenter to that
     * type.
     */
    protected SignPresenter createSignPresenter() {
        return new SignPresenter(context, this);
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the bound views that the failure and page-data callbacks test;
        // calendarDays and signedDays are dropped too, while taskList is kept.
        super.onDestroyView();
        ButterKnife.unbind(this);
        calendarDays = null;
        signedDays = null;
    }

    @Override
    public void onItemClick(View view, int position) {
        //日历item
        SignCalendar calendarItem = calendarAdapter.getItem(position);
        if (calendarItem == null) return;
        //今天
        int today = Calendar.getInstance().get(Calendar.DATE);
        // Only today's cell acts. The day label is compared as text, so on the 15th only the item
        // labelled "15" passes.
        if (calendarItem.getDay().equals(String.valueOf(today))) {
            LogUtil2.i("点击了当天...............");
            //签到状态数据已覆盖到今天
            if (signedDays.size() == today) {
                String status = signedDays.get(position);
                // Any status other than "0" counts as already signed.
                if ("0".equals(status)) {  //未签到
                    LogUtil2.i("去签到...............");
                    String userId = UserDataManager.getCurrentUserId();
                    ((SignPresenter) presenter).sign(userId);
                } else {
                    LogUtil2.i("今天已经签到过了，不用签到...............");
                }
            }
        }
    }

    /**
     * The dialog cannot be dismissed by tapping outside; its left button does nothing and its
     * right button opens the integral mall.
     */
    @Override
    public void onSignSuccess(UserSign data) {
        //重新获取签到首页数据
        String userId = UserDataManager.getCurrentUserId();
        ((SignPresenter) presenter).loadSignHome(userId);
        //弹出签到成功dialog
        new SignSuccessDialog(context)
                .build()
                .setCancelableOutside(false)
                .setLeftClickListener(NoOpClickListener.getInstance())
                .setRightClickListener(MallClickListener.create(this))
                .show();

    }

    @Override
    public void onSignFailure(String failMsg) {
        LogUtil2.i("签到失败............." + failMsg);
        String errorTip = "签到失败了,请重试!";
        // A null message falls back to the fixed retry tip; any non-null message, even an empty
        // one, replaces it.
        if (failMsg != null) errorTip = failMsg;
        ToastUtil.showToast(context, errorTip);
    }

    @Override
    public void onNetworkFailure() {
        // The view may already be unbound when this arrives, so the text is reset only while it
        // exists; the network error is shown either way.
        if (tvSignDailyTask != null)
            tvSignDailyTask.setText("每日任务0/0");
        ActivityHelper.showNetworkError(context);
    }

    @Override
    public void onServerFailure() {
        if (tvSignDailyTask != null)
            tvSignDailyTask.setText("每日任务0/0");
    }

    @Override
    public void onSignHomeLoaded(UserSignHome data) {
        LogUtil2.i("签到信息>>>>>>" + JsonUtil.getInstance().toJson(data));
        // A null tvUserTotalIntegral means the view was unbound, and signedDays was nulled at the
        // same time, so the whole update is skipped.
        if (tvUserTotalIntegral != null) {
            // Both lists are cleared and refilled rather than replaced because the adapters hold
            // these exact list objects.
            signedDays.clear();
            taskList.clear();
            //累计签到天数
            if (data.getIntegrationNum() != 0) {
                String signText = getString(R.string.today_success_sign_in);
                tvSignTodayStatus.setText(String.format(signText, data.getTotalSignNum(), data.getTotalIntegrationNum()));
            }

            //用户全部积分数
            int totalScore = data.getUserIntegration();
            tvUserTotalIntegral.setText(String.valueOf(totalScore));
            //完成任务的百分比值
            String taskCompletePecent = data.getTaskCompletePecent();
            // A null percentage leaves the daily task text as it was, for example at the "每日任务0/0"
            // set by a failure callback.
            if (taskCompletePecent != null) {
                String taskText = getString(R.string.sign_daily_task);
                tvSignDailyTask.setText(String.format(taskText, taskCompletePecent));
            }
            //每日签到日历
            List<String> monthSign = data.getMonthSign();
            // If ListUtil.isNotEmpty rejects monthSign, signedDays stays empty and tapping today
            // does nothing, since its size cannot match today.
            if (ListUtil.isNotEmpty(monthSign)) {
                signedDays.addAll(monthSign);
            }
            int today = Calendar.getInstance().get(Calendar.DATE);
            setupCalendarAdapter(signedDays, today);
            //每日签到任务
            List<UserSignHome.TaskListBean> taskList = data.getTaskList();
            if (ListUtil.isNotEmpty(taskList)) {
                this.taskList.addAll(taskList);
            }
            setupTaskAdapter(this.taskList);
        }
    }

    @Override
    public void onSignHomeFailure(String data) {
        LogUtil2.i("获取签到信息失败>>>>>>>" + data);
    }

    void onBackClick(View view) {
        pop();
    }

    void onDialogMallClick(View view) {
        //点击签到成功dialog的去看看，到积分商城
        openIntegralMall();
    }
}
