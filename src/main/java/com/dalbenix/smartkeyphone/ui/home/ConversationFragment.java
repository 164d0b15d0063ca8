/*
 * Keeps two lists: conversations, the full set last passed to showConversations, and shown, the
 * filtered and possibly reversed copy that the adapter and row clicks read. refreshMode asks the
 * presenter for the gate or chat list and for both unread counts. It runs when the fragment
 * becomes visible, on the local "action_message_changed" broadcast, and on string events from
 * EventBus. Switch and sort clicks only post strings; onConversationEvent then changes gateMode or
 * reversed on the main thread. Until the "ConversationGuide" flag is set, a guide popup dims the
 * window, and its dismiss listener undoes the dimming through dismissGuide.
 */
package com.dalbenix.smartkeyphone.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baideshi.community.R;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatui.messaging.AppSettings;
import com.hyphenate.chatui.ui.ChatFragment;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseMessageUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.event.StartBrotherEvent;
import com.dalbenix.smartkeyphone.ui.contacts.ContactListFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Messages tab: the local chat conversations, or the gate conversations ("gate" ids), newest
 * first, with the unread count of each list on its switch, reloaded when a message arrives or a
 * chat screen reports a change. A row opens the chat; the title's contacts button opens the
 * contact list.
 */
public class ConversationFragment extends MVPBaseFragment<ConversationListPresenter>
        implements ConversationContract.ConversationView {

    private TextView tvChat;
    private TextView tvGate;
    private TextView tvEmpty;
    private EditText etSearch;
    private ListView lvConversation;

    /** True while the gate conversations are shown. */
    private boolean gateMode = false;
    /** True when the list is shown oldest first. */
    private boolean reversed = false;
    /**
     * Full list from the last showConversations, in the order given; filtering and reversal never
     * modify it.
     */
    private final List<EMConversation> conversations = new ArrayList<>();
    /**
     * Only this list is indexed by the adapter and by row clicks, so positions always refer to the
     * filtered and ordered view.
     */
    private final List<EMConversation> shown = new ArrayList<>();
    private final ConversationListAdapter adapter = new ConversationListAdapter();
    /** New messages (ChatHelper's "action_message_changed") reload the lists and counts. */
    private final BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // LocalBroadcastManager delivers on the main thread, so refreshMode can update the
            // views here.
            refreshMode();
        }
    };

    public static ConversationFragment newInstance() {
        return new ConversationFragment();
    }

    @Override
    protected ConversationListPresenter createPresenter() {
        return new ConversationListPresenter(context, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_conversation;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // getView() must already return the inflated layout here; otherwise every findViewById
        // below throws NullPointerException.
        View root = getView();
        tvChat = (TextView) root.findViewById(R.id.tv_conversation_chat);
        tvGate = (TextView) root.findViewById(R.id.tv_conversation_gate);
        tvEmpty = (TextView) root.findViewById(R.id.tv_conversation_empty);
        etSearch = (EditText) root.findViewById(R.id.et_conversation_search);
        lvConversation = (ListView) root.findViewById(R.id.lv_conversation);
        lvConversation.setAdapter(adapter);
        // The position indexes shown, not conversations, so a click opens the row as filtered and
        // ordered on screen.
        lvConversation.setOnItemClickListener((parent, view, position, id) -> openChat(shown.get(position)));
        lvConversation.setOnTouchListener(ConversationTouchListener.create(this));
        tvChat.setOnClickListener(NonGateClickListener.getInstance());
        tvGate.setOnClickListener(GateClickListener.getInstance());
        root.findViewById(R.id.iv_conversation_sort).setOnClickListener(ConversationSortClickListener.getInstance());
        root.findViewById(R.id.iv_conversation_contacts).setOnClickListener(v ->
                EventBus.getDefault().post(new StartBrotherEvent(ContactListFragment.newInstance())));
        RxTextView.textChanges(etSearch).subscribe(ConversationMessageConsumer.create(this));
        // Both registrations are undone in onDestroyView; they must stay paired with it.
        EventBus.getDefault().register(this);
        LocalBroadcastManager.getInstance(context).registerReceiver(messageReceiver,
                new IntentFilter("action_message_changed"));
        if (!AppSettings.getInstance().getUserFlag("ConversationGuide")) {
            // Deferred with post, so the popup is shown after view setup rather than inside
            // initView.
            lvConversation.post(this::showGuide);
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        refreshMode();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(messageReceiver);
        super.onDestroyView();
    }

    /** Reloads the shown list and both unread counts from the local conversations. */
    void refreshMode() {
        // Calls that arrive before the presenter exists reload nothing.
        if (presenter == null) {
            return;
        }
        tvChat.setSelected(!gateMode);
        tvGate.setSelected(gateMode);
        if (gateMode) {
            presenter.loadGateList();
        } else {
            presenter.loadNonGateList();
        }
        // Counts cover every local conversation, not just the current mode, so both switch labels
        // stay current. The copy hands the presenter a list rather than the SDK map's values view.
        List<EMConversation> all = new ArrayList<>(
                com.hyphenate.chat.EMClient.getInstance().chatManager().getAllConversations().values());
        presenter.countUnread(all);
        presenter.countGateUnread(all);
    }

    /**
     * Delivered on the main thread whatever thread posted. Unknown strings fall through and are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConversationEvent(String event) {
        switch (event) {
            case "ConversationGateList":
                gateMode = true;
                refreshMode();
                break;
            case "ConversationChatList":
                gateMode = false;
                refreshMode();
                break;
            case "updateChatUnreadCount":
            case "RefreshConversationList":
                refreshMode();
                break;
            case "ConversationSort":
                // Sort does not reload. It flips the flag and refilters, so with conversations
                // [A,B,C] and no text, shown becomes [C,B,A], and the next sort gives [A,B,C]
                // again.
                reversed = !reversed;
                onSearchTextChanged(etSearch.getText());
                break;
        }
    }

    /**
     * Static, so it cannot set gateMode itself; the posted string returns through
     * onConversationEvent, which sets the mode and reloads.
     */
    static void onGateClick(View view) {
        EventBus.getDefault().post("ConversationGateList");
    }

    static void onNonGateClick(View view) {
        EventBus.getDefault().post("ConversationChatList");
    }

    static void onSortClick(View view) {
        EventBus.getDefault().post("ConversationSort");
    }

    /** The guide's background takes the touches, so the list behind it stays still. */
    static boolean consumeTouch(View view, MotionEvent event) {
        return true;
    }

    static void onPopupClick(PopupWindow popup, View view) {
        // dismiss() fires the OnDismissListener set in showGuide, so closing here also restores
        // the window and saves the flag.
        popup.dismiss();
    }

    boolean onListTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            hideSoftInput();
        }
        // Returning false lets the list still scroll and handle clicks; the touch only hides the
        // keyboard on ACTION_DOWN.
        return false;
    }

    /** Shows the conversations whose name or id contains the text. */
    void onSearchTextChanged(CharSequence text) {
        shown.clear();
        // Null text is treated as empty, and an empty trimmed key keeps every conversation. The
        // match is case-sensitive: "gate" matches the id "gate01" but not "Gate01".
        String key = text == null ? "" : text.toString().trim();
        for (EMConversation conversation : conversations) {
            if (key.isEmpty() || conversation.conversationId().contains(key)
                    || getTitle(conversation).contains(key)) {
                shown.add(conversation);
            }
        }
        // Reversal is applied to the freshly filtered list, so it is always relative to the
        // conversations order, never cumulative.
        if (reversed) {
            Collections.reverse(shown);
        }
        adapter.notifyDataSetChanged();
        // The empty label also appears when conversations itself is empty.
        tvEmpty.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void showGuide() {
        // The posted guide may run after the fragment has left its activity; then nothing is
        // shown.
        if (getActivity() == null) {
            return;
        }
        View guideView = View.inflate(context, R.layout.pop_conversation_guide, null);
        PopupWindow popup = new PopupWindow(guideView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        guideView.setOnTouchListener(ConversationStaticTouchListener.getInstance());
        guideView.findViewById(R.id.iv_close_guide).setOnClickListener(PopupClickListener.create(popup));
        // The same params object is handed to the dismiss listener, so dismissGuide restores alpha
        // on what was dimmed here.
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = 0.4f;
        getActivity().getWindow().setAttributes(params);
        popup.setOnDismissListener(ConversationGuideDismissListener.create(this, params));
        popup.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    void dismissGuide(WindowManager.LayoutParams params) {
        params.alpha = 1f;
        getActivity().getWindow().setAttributes(params);
        // Once set, the check in initView no longer shows the guide.
        AppSettings.getInstance().setUserFlag("ConversationGuide", true);
    }

    private void openChat(EMConversation conversation) {
        Bundle args = new Bundle();
        args.putString("easeId", conversation.conversationId());
        args.putString("userName", getTitle(conversation));
        // Group chats get 2. Every other conversation type gets 1.
        args.putInt("chatType", conversation.getType() == EMConversation.EMConversationType.GroupChat ? 2 : 1);
        EventBus.getDefault().post(new StartBrotherEvent(ChatFragment.newInstance(args)));
    }

    private String getTitle(EMConversation conversation) {
        if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(conversation.conversationId());
            // Falls back to the raw id when the group or user is not known locally.
            return group == null ? conversation.conversationId() : group.getGroupName();
        }
        EaseUser user = EaseUserUtils.getUser(conversation.conversationId());
        return user == null ? conversation.conversationId() : EaseUserUtils.getDisplayName(user);
    }

    @Override
    public void showConversations(List<EMConversation> list) {
        conversations.clear();
        // The current search text and order are reapplied to the new list, so a reload keeps the
        // user's filter.
        conversations.addAll(list);
        onSearchTextChanged(etSearch.getText());
    }

    @Override
    public void showUnreadBadge(int badge) {
        // For example, 3 unread gives the chat label followed by "(3)"; 0 or less shows the bare
        // label.
        tvChat.setText(badge > 0 ? getString(R.string.conversation_chat) + "(" + badge + ")"
                : getString(R.string.conversation_chat));
    }

    @Override
    public void showUnreadCount(int unreadCount) {
        tvGate.setText(unreadCount > 0 ? getString(R.string.conversation_gate) + "(" + unreadCount + ")"
                : getString(R.string.conversation_gate));
    }

    /**
     * Failures leave the current list and labels as they are.
     */
    @Override
    public void onNetworkFailure() {
    }

    @Override
    public void onServerFailure() {
    }

    private class ConversationListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return shown.size();
        }

        @Override
        public Object getItem(int position) {
            return shown.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they change whenever filtering or sorting moves a row.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so every field below is set on each call, including the
            // visibility of the unread badge.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.list_item_home_conversation, null);
            }
            EMConversation conversation = shown.get(position);
            // A conversation with no messages has a null last message and shows an empty preview.
            EMMessage last = conversation.getLastMessage();
            ((TextView) convertView.findViewById(R.id.tv_conversation_name)).setText(getTitle(conversation));
            ((TextView) convertView.findViewById(R.id.tv_conversation_message)).setText(
                    last == null ? "" : EaseMessageUtils.getMessageDigest(last, context));
            int unread = conversation.getUnreadMsgCount();
            TextView tvUnread = (TextView) convertView.findViewById(R.id.tv_conversation_unread);
            tvUnread.setText(String.valueOf(unread));
            tvUnread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }
}
