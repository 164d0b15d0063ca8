/*
 * Shows a sorted contact list from which the user picks either one contact or several. initView
 * reads the "isShowMultiple" argument. initData loads users on a background executor, sorts them
 * and posts them to the UI thread, where the adapter and click listener are set up on the first
 * load. In single mode a tap returns the user's phone as fragment result 2 and closes the
 * fragment. In multiple mode each tap toggles a checked flag, and the title's right button
 * confirms by turning the checked users into records for a hosting ForwardMessageActivity.
 */
package com.hyphenate.chatui.ui;

import com.hyphenate.easeui.utils.EaseUserUtils;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.hyphenate.chatui.adapter.ContactAdapter;
import com.hyphenate.chatui.domain.PlainRecord;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseSidebar;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.utils.LogUtil2;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.util.TaskExecutor;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import java.util.ArrayList;
import java.util.List;

public class ChatContactFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.lv_chat_contact)
    ListView lvChatContact;
    @Bind(R.id.sidebar)
    EaseSidebar easeSidebar;

    /**
     * Set from the arguments in initView; it also drives checkbox display, the back behaviour and
     * the status bar colour.
     */
    private boolean multiple = false;
    /**
     * Stays null until the first load reaches showContacts. onConfirmClick guards against that,
     * and item clicks cannot arrive earlier because the listener is registered together with the
     * adapter.
     */
    private ContactAdapter adapter;

    public static ChatContactFragment newInstance(Bundle bundle) {
        ChatContactFragment fragment = new ChatContactFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat_contact;
    }

    @Override
    public boolean onBackPressedSupport() {
        // In multiple mode, back pops this fragment directly instead of using the base handling.
        if (multiple) {
            pop();
            return true;
        } else {
            return super.onBackPressedSupport();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EaseUser user = adapter.getItem(position);
        if (user != null) {
            if (multiple) {
                // checkedStates is indexed by list position, the same index getItem uses.
                boolean curState = adapter.checkedStates[position];
                adapter.checkedStates[position] = !curState;
                adapter.notifyDataSetChanged();
                // The confirm label shows only while at least one row is checked; unchecking the
                // last checked row clears it again.
                if (adapter.isAnyChecked()) {
                    titleBar.setRightTitle(getString(R.string.confirm));
                } else {
                    titleBar.setRightTitle("");
                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("userPhone", user.getPhone());
                // The caller reads the phone under key "userPhone" with result code 2.
                setFragmentResult(2, bundle);
                pop();
            }
        }
    }

    void loadFriends() {
        List<EaseUser> users = UserDataManager.getAllNormalUsers();
        // When no users come back, setContacts is never called, so the adapter stays null and the
        // list stays empty.
        if (CommonUtils.isListNotEmpty(users)) {
            LogUtil2.i("好友列表大小: " + users.size());
            // Sorting happens here on the worker thread; only the view update is posted to the UI
            // thread.
            EaseUserUtils.sortUsers(users);
            activity.runOnUiThread(() -> setContacts(users));
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // friends are loaded off the UI thread
        TaskExecutor.getInstance().execute(() -> loadFriends());
    }

    void onBackClick(View view) {
        pop();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Needs the arguments bundle from newInstance; a missing key reads as false, which selects
        // single mode.
        multiple = getArguments().getBoolean("isShowMultiple");
        if (!multiple) {
            setStatusBarColor(R.color.title_bar_color);
        }
        titleBar.setLeftLayoutClickListener(v -> onBackClick(v));
        titleBar.setRightTitleClickListener(v -> onConfirmClick(v));
    }

    void onConfirmClick(View view) {
        if (adapter != null) {
            List<PlainRecord> checked = new ArrayList<>();
            boolean[] checkedStates = adapter.checkedStates;
            for (int i = 0; i < checkedStates.length; i++) {
                if (checkedStates[i]) {
                    EaseUser item = adapter.getItem(i);
                    if (item != null) {
                        PlainRecord record = new PlainRecord();
                        record.extra = item.getShowName();
                        record.title = item.getTEaseMobID();
                        record.content = item.getPhotoUrl();
                        // The count field carries the default avatar drawable id, not a number of
                        // items.
                        record.count = R.drawable.ic_conversation_avatar_default;
                        checked.add(record);
                    }
                }
            }
            // The records are only delivered when the host is ForwardMessageActivity.
            if (activity instanceof ForwardMessageActivity) {
                ((ForwardMessageActivity) activity).showForwardDialog(checked);
            }
        }
    }

    void setContacts(List<EaseUser> contactList) {
        showContacts(contactList);
    }

    private void showContacts(List<EaseUser> users) {
        // The first call attaches the sidebar to the list and builds the checkbox adapter; later
        // calls only ask the existing adapter to redraw.
        if (adapter == null) {
            easeSidebar.setListView(lvChatContact);
            adapter = new ContactAdapter(context, users, R.layout.list_item_contact_with_checkbox);
            adapter.setShowCheck(multiple);
            lvChatContact.setAdapter(adapter);
            lvChatContact.setOnItemClickListener(this);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

}
