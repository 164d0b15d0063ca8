/*
 * Lists users from UserDataManager, either all of them or only those of the community named by the
 * "communityId" argument. The list is sorted by community name, can be filtered by text, and opens
 * a profile screen when a row is tapped. initView reads the argument, sets up the title bar and
 * hides the keyboard on list touches. initData picks its data source from communityId, sorts the
 * users, shows them through UserSearchAdapter, and only then adds this fragment as the search
 * box's TextWatcher. Each text change filters the adapter and shows or hides the clear icon.
 */
package com.hyphenate.chatui.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.hyphenate.chatui.adapter.UserSearchAdapter;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.widget.AppTitleBar;
import com.renvafen.widget.LoadingDataView;
import com.dalbenix.smartkeyphone.bean.EstateServiceCallId;
import com.dalbenix.smartkeyphone.ui.contacts.NeighborInfoFragment;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import java.util.Collections;
import java.util.List;

/**
 * 物业人员界面
 */
public class PropertyFragment extends BaseFragment implements TextWatcher, AdapterView.OnItemClickListener {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.fl_loading_data)
    LoadingDataView flLoadingData;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.iv_input_delete)
    ImageView ivInputDelete;
    @Bind(R.id.lv_property)
    ListView lvProperty;

    private UserSearchAdapter adapter;
    private List<EstateServiceCallId.UserListBean> userList;
    /**
     * Null when the arguments carry no "communityId", and initData then lists every user.
     */
    private String communityId;     //小区id

    public static PropertyFragment newInstance(Bundle args) {
        PropertyFragment fragment = new PropertyFragment();
        // initView reads "communityId" from these arguments, so args must not be null; a missing
        // key only widens the list to all users.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_property;
    }

    @OnClick(R.id.iv_input_delete)
    public void onClick() {
        // Clearing the Editable fires onTextChanged with empty text, which resets the filter and
        // hides this icon.
        etSearch.getText().clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        userList = null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (communityId == null) {
            userList = UserDataManager.getAllUserBeans();
        } else {
            userList = UserDataManager.getUsersInCommunity(communityId);
        }
        // In the sort below, users without a community name go after all others. For example,
        // names "B", null and "A" come out as "A", "B", null, and two null names compare as equal.
        if (CommonUtils.isListNotEmpty(userList)) {
            // Orders by community name; users without a community name are placed last.
            Collections.sort(userList, (first, second) -> first.getCommunityName() != null && second.getCommunityName() != null
                    ? first.getCommunityName().equals(second.getCommunityName())
                    ? first.getCommunityName().compareTo(second.getCommunityName())
                    : first.getCommunityName().compareTo(second.getCommunityName())
                    : first.getCommunityName() != null ? -1 : second.getCommunityName() != null ? 1 : 0);
            flLoadingData.setStatus(LoadingDataView.STATE_CONTENT);
            showUserList(userList);
            // The watcher is added only when there is data; with an empty list the adapter stays
            // null and filterUsers would have nothing to filter.
            etSearch.addTextChangedListener(this);
        } else {
            flLoadingData.setStatus(LoadingDataView.STATE_EMPTY);
        }
    }

    /**
     * 展示物业人员界面
     *
     * @param userList
     */
    private void showUserList(List<EstateServiceCallId.UserListBean> userList) {
        adapter = new UserSearchAdapter(context, userList, R.layout.list_item_property_contact_view);
        lvProperty.setAdapter(adapter);
        // Item clicks are wired together with the adapter, so onItemClick never runs before
        // adapter exists.
        lvProperty.setOnItemClickListener(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(this::onBackClick);
        flLoadingData.setEmptyDataTitle("暂无物业人员哦!");
        communityId = getArguments().getString("communityId");
        // The listener is set in initView, before any data loads, so touches hide the keyboard
        // even on an empty list.
        lvProperty.setOnTouchListener(this::onTouch);
    }

    void onBackClick(View view) {
        pop();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        filterUsers(s);
        // The clear icon is visible only while the search text is non-empty.
        if (s.length() > 0) {
            ivInputDelete.setVisibility(View.VISIBLE);
        } else {
            ivInputDelete.setVisibility(View.GONE);
        }
    }

    public void filterUsers(CharSequence filterText) {
        // The adapter is null until showUserList runs, for example when no users were found.
        if (adapter != null) {
            adapter.getFilter().filter(filterText);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the user from the adapter instead of from userList, because row positions follow
        // the adapter's current, possibly filtered, contents.
        EstateServiceCallId.UserListBean user = adapter.getItem(position);
        if (user != null) {
            Bundle bundle = new Bundle();
            bundle.putString("userId", user.getTUserId());
            bundle.putString("easeId", user.getTEaseMobID());
            bundle.putString("photoUrl", user.getPhotoUrl()); //头像地址
            // This list has no sex, age or building data, so empty strings are sent for those
            // keys.
            bundle.putString("sex", "");
            bundle.putString("age", "");
            bundle.putString("userPhone", user.getPhone());
            bundle.putString("buildingName", "");
            bundle.putString("userName", user.getName());
            start(NeighborInfoFragment.newInstance(bundle));
        }
    }

    /**
     * 触摸滑动列表隐藏软键盘
     *
     * @param view
     * @param motionEvent
     * @return
     */
    boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                hideSoftInput();
                break;
        }
        // Returning false leaves the event unconsumed, so the list still scrolls and handles taps
        // after the keyboard is hidden on DOWN or MOVE.
        return false;
    }
}
