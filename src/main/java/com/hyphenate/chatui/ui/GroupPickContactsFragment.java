/*
 * Lets the user tick contacts, either for a new group or to invite into an existing one; which
 * case applies depends on whether a groupId argument was passed. initView reads the arguments and
 * seeds memberIds with the current user. initData then runs loadGroupMembers on a background
 * executor, which pages in existing members when inviting, collects and sorts the contacts, and
 * posts initList to the UI thread to build the adapter. On confirm, getSelectedMembers returns the
 * ticked contacts not already in memberIds, which are posted as a GroupCreateEvent or returned as
 * a fragment result.
 */
package com.hyphenate.chatui.ui;

import com.hyphenate.easeui.utils.EaseUserUtils;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCursorResult;
import com.hyphenate.chatui.adapter.PickContactAdapter;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseSidebar;
import com.hyphenate.exceptions.HyphenateException;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.utils.LogUtil2;
import com.renvafen.utils.StringUtil;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.bean.event.GroupCreateEvent;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.util.TaskExecutor;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 创建群时或者邀请群员时 选人的界面
 */
public class GroupPickContactsFragment extends BaseFragment {

    @Bind(R.id.title_bar) AppTitleBar titleBar;
    @Bind(R.id.lv_group_member) ListView listView;
    @Bind(R.id.sidebar) EaseSidebar easeSidebar;
    private PickContactAdapter adapter;
    private List<String> memberIds; //群成员集合
    private List<EaseUser> contacts = new ArrayList<>();  //当前用户的好友列表
    private String groupId;      //如果是邀请人员时  groupId有值
    protected boolean isNewGroup;  // 是否要创建新群

    public static GroupPickContactsFragment newInstance(Bundle bundle) {
        GroupPickContactsFragment fragment = new GroupPickContactsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_group_pick_contacts;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Runs off the UI thread and needs initView to have set groupId and memberIds first. Members
     * are fetched 20 at a time, each call passing the previous cursor, or an empty string for the
     * first page. The loop stops when the cursor is empty or a page holds fewer than 20, so a
     * group of 45 takes three calls returning 20, 20 and 5.
     */
    void loadGroupMembers() {
        try {
            if (!isNewGroup) { //不是创建新群 为邀请群成员 先分页获取已有的群成员
                EMCursorResult<String> result = null;
                do {
                    result = EMClient.getInstance().groupManager()
                            .fetchGroupMembers(groupId, result != null ? result.getCursor() : "", 20);
                    memberIds.addAll(result.getData());
                }
                while (StringUtil.isNotEmpty(result.getCursor()) && result.getData().size() == 20);
            }
            // The count includes the current user added in initView, so a new group logs 1.
            LogUtil2.info("该群组已经存在的群成员有: " + memberIds.size() + "人");
            //再获取当前用户所有好友列表
            for (EaseUser user : UserDataManager.getUserMap().values()) {
                // Only users with a chat id are offered, because the selection is built from those
                // ids.
                if (user.getTEaseMobID() != null) {
                    contacts.add(user);
                }
            }
            //排序
            EaseUserUtils.sortUsers(contacts);
            // The views and adapter may only be touched on the UI thread, so list building is
            // handed over there. A fetch error skips it and shows a toast instead.
            activity.runOnUiThread(this::initList);
        } catch (HyphenateException e) {
            e.printStackTrace();
            activity.runOnUiThread(() -> ToastUtil.showFailure(context, "获取群成员失败"));
        }
    }

    /**
     * Walks the adapter's checked flags by position and keeps the chat ids of ticked contacts that
     * are not already members. With flags [true, false, true] and the first contact already in the
     * group, only the third contact's id is returned. The current user's id is in memberIds from
     * initView, so it is never returned.
     */
    private List<String> getSelectedMembers(){
        List<String> list = new ArrayList<>();
        int length = adapter.checked.length;
        for(int i = 0;i < length;i++){
            EaseUser easeUser = adapter.getItem(i);
            if(easeUser != null) {
                String TEaseMobID = easeUser.getTEaseMobID();
                if(adapter.checked[i] && !memberIds.contains(TEaseMobID)){  //如果当前成员已经选中 并且当前群组不包含这个成员
                    list.add(TEaseMobID);
                }
            }
        }
        return list;
    }

    void initList() {
        // The background load can finish after onDestroyView has unbound the views, leaving
        // listView null; building the adapter is then skipped.
        if (listView == null) {
            return;
        }
        easeSidebar.setListView(listView); //设置侧边栏 初始化
        adapter = new PickContactAdapter(context, contacts, memberIds, R.layout.list_item_contact_with_checkbox);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        TaskExecutor.getInstance().execute(this::loadGroupMembers);
    }

    void onBackClick(View view) {
        pop();
    }

    void onConfirmClick(View view) {
        // adapter is only set once initList has run, so a confirm tap before loading finishes does
        // nothing.
        if (adapter == null) {
            return;
        }
        List<String> selectMembers = getSelectedMembers();
        // A new group accepts an empty selection and posts an empty members array, whereas
        // inviting below requires at least one contact.
        if(isNewGroup){ //创建新群
            GroupCreateEvent event = new GroupCreateEvent();
            String[] array = selectMembers.toArray(new String[selectMembers.size()]);
            event.members = array;
            EventBus.getDefault().post(event);
            pop();
        } else {    //邀请成员
            if (CommonUtils.isListNotEmpty(selectMembers)) {
                Bundle bundle = new Bundle();
                bundle.putStringArray("NewMembers", selectMembers.toArray(new String[selectMembers.size()]));
                // The new ids go back under the key NewMembers with result code 7, for the
                // fragment that opened this picker to read.
                setFragmentResult(7, bundle);
                pop();
            } else {
                ToastUtil.showFailure(context, "请最少选取一位联系人!");
            }
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(this::onBackClick);
        titleBar.setRightTitleClickListener(this::onConfirmClick);
        String groupName = getArguments().getString("groupName");
        groupId = getArguments().getString("groupId"); //如果有groupId 说明是邀请群成员功能,没有则为空
        LogUtil2.info("传过来的群组名称: " + groupName);
        // isNewGroup is only ever set to true here, so it stays false whenever a groupId argument
        // was passed.
        if (groupId == null) {  // 没有 说明是要创建新的群
            isNewGroup = true;
        }
        //先把当前用户的easeMobId 添加到群成员集合
        if(memberIds == null){
            // The list is created only while still null, so a repeated initView keeps the ids
            // already gathered.
            memberIds = new ArrayList<>();
            String curEaseId = UserDataManager.getCurrentEaseMobId();
            memberIds.add(curEaseId);
        }
    }
}
