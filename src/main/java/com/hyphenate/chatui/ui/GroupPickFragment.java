/*
 * Shows the user's groups as a checkable list for forwarding a message. initData builds the
 * adapter from the cached group list. Each tap flips that row's checked flag, and the confirm
 * title shows only while any row is ticked. Confirming turns each ticked group into a PlainRecord
 * and hands the list to the host ForwardMessageActivity's forward dialog.
 */
package com.hyphenate.chatui.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.hyphenate.chatui.adapter.GroupSelectAdapter;
import com.hyphenate.chatui.domain.PlainRecord;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.utils.ListUtil;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.bean.MyGroupListByUserId;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import java.util.ArrayList;
import java.util.List;

public class GroupPickFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @Bind(R.id.title_bar) AppTitleBar titleBar;
    @Bind(R.id.lv_chat_group) ListView lvChatGroup;
    private GroupSelectAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_group_pick;
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back pops this fragment and returns true to mark the press as handled.
        pop();
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //把当前选中的checked数组置成相反值 ,意味着 当前选中或者取消
        adapter.checked[position] = !adapter.checked[position];
        adapter.notifyDataSetChanged();  //刷新数据
        // hasChecked is re-run after every toggle, so unticking the last row clears the confirm
        // title again.
        boolean isSelected = adapter.hasChecked();
        if (isSelected) {    //如果有选中项
            titleBar.setRightTitle(getString(R.string.confirm));
        } else {
            titleBar.setRightTitle("");
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        List<MyGroupListByUserId> listUserId = UserDataManager.getAllGroups();
        // With no groups, neither the adapter nor the item listener is set, which is why
        // onConfirmClick checks adapter for null.
        if (ListUtil.isNotEmpty(listUserId)) {
            adapter = new GroupSelectAdapter(context, listUserId, R.layout.list_item_forward_pick_group);
            lvChatGroup.setAdapter(adapter);
            lvChatGroup.setOnItemClickListener(this);
        }
    }

    void onBackClick(View view) {
        pop();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar.setLeftLayoutClickListener(this::onBackClick);
        titleBar.setRightTitleClickListener(this::onConfirmClick);
    }

    void onConfirmClick(View view) {
        if (adapter != null) {
            List<PlainRecord> list = new ArrayList<>();
            int length = adapter.checked.length; //获取当前list的大小
            for (int i = 0; i < length; i++) {
                if (adapter.checked[i]) {  //当前项被选中
                    MyGroupListByUserId item = adapter.getItem(i);
                    if (item != null) {
                        // PlainRecord fields are reused here: title holds the group id, content
                        // holds the avatar url, and count holds the drawable resource of the
                        // default group avatar.
                        PlainRecord plainRecord = new PlainRecord();
                        plainRecord.extra = item.getName(); //这里存放群名
                        plainRecord.title = item.getGroupId();
                        plainRecord.content = item.getPhotoUrl();
                        plainRecord.count = R.drawable.ic_conversation_group_avatar;
                        plainRecord.id = 1; //这里用来标志是发给群的转发
                        list.add(plainRecord);
                    }
                }
            }
            // The list may be empty when nothing is ticked. It is delivered only when the host is
            // a ForwardMessageActivity; otherwise the tap has no effect.
            if (activity instanceof ForwardMessageActivity) {
                ForwardMessageActivity forwardActivity = (ForwardMessageActivity) activity;
                forwardActivity.showForwardDialog(list);
            }
        }
    }
}
