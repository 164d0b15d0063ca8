/*
 * Searches the messages of one chat conversation for the text the user types, and lists the
 * matches. initViews reads the conversation id from the "easeId" argument and subscribes to the
 * edit text's text changes and editor actions. Typing shows the search label and hides the list;
 * the search key or a tap on the label starts a search. startSearch stores the query and runs
 * searchMessages on TaskExecutor, which queries the database and hands the found messages to the
 * UI thread. There, showResults creates the adapter once and afterwards only notifies it, so later
 * searches refill the same list.
 */
package com.hyphenate.chatui.ui;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatui.adapter.ChatMessageAdapter;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;
import com.renvafen.fragmentation.BaseFragment;
import com.dalbenix.smartkeyphone.util.TaskExecutor;

import java.util.List;

public class ChatMsgSearchFragment extends BaseFragment {
    @Bind(R.id.et_search)
    EditText                etSearch;
    @Bind(R.id.iv_input_delete)
    ImageView               ivInputDelete;
    @Bind(R.id.tv_search)
    TextView                tvSearch;
    @Bind(R.id.lv_search_result)
    ListView                lvSearchResult;
    @Bind(R.id.tv_no_result)
    TextView                tvNoResult;
    /**
     * Becomes the first search's result list itself. The adapter is built on this same object, so
     * later searches must refill it in place rather than reassign it.
     */
    private List<EMMessage> searchResults;
    private String          conversationId;
    private ChatMessageAdapter searchAdapter;
    /**
     * volatile because startSearch writes it on the UI thread and searchMessages reads it on the
     * executor thread.
     */
    private volatile String searchQuery;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat_search_message;
    }

    @OnClick({
            R.id.tv_search_cancel,
            R.id.iv_input_delete,
            R.id.tv_search
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search_cancel:
                pop();
                break;
            case R.id.iv_input_delete:
                etSearch.getText()
                        .clear();
                // Clearing the text fires onTextChanged, which hides the delete icon; the label's
                // text is emptied here separately.
                tvSearch.setText("");
                break;
            case R.id.tv_search:
                hideKeyboard();
                startSearch();
                break;
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        // With the empty view set, the list shows tvNoResult when the adapter has no items. It
        // starts invisible so that nothing shows before the first search.
        lvSearchResult.setEmptyView(tvNoResult);
        tvNoResult.setVisibility(View.INVISIBLE);
        // getArguments() must be non-null here, so the fragment has to be created through
        // newInstance with a bundle holding "easeId".
        conversationId = getArguments().getString("easeId");
        RxTextView.afterTextChangeEvents(etSearch)
                .subscribe(this::onTextChanged);
        RxTextView.editorActions(etSearch)
                .subscribe(this::onEditorAction);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    void onEditorAction(Integer actionId) throws Exception {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            startSearch();
            hideKeyboard();
        }
    }

    void onTextChanged(TextViewAfterTextChangeEvent event) throws Exception {
        Editable editable = event.editable();
        // Empty text only hides the delete icon; the label and the result list keep their last
        // state.
        if (editable != null) {
            if (editable.length() > 0) {
                ivInputDelete.setVisibility(View.VISIBLE);
                tvSearch.setVisibility(View.VISIBLE);
                lvSearchResult.setVisibility(View.INVISIBLE);
                // The label shows the typed text inserted into the search_contanier format, so
                // tapping it searches for exactly that text.
                tvSearch.setText(String.format(getString(R.string.search_contanier), editable));
            } else {
                ivInputDelete.setVisibility(View.GONE);
            }
        }
    }

    void searchMessages() {
        EMConversation conversation = EMClient.getInstance()
                .chatManager()
                .getConversation(conversationId);
        // Looks back (UP) from the current time for at most 50 messages containing searchQuery,
        // with no sender given.
        List<EMMessage> foundMsgs = conversation.searchMsgFromDB(searchQuery,
                System.currentTimeMillis(), 50, null,
                EMConversation.EMSearchDirection.UP);
        // The shared list and the adapter are only touched on the UI thread.
        activity.runOnUiThread(() -> {
            if (searchResults == null) {
                searchResults = foundMsgs;
            } else {
                // Refilling in place keeps the existing adapter, which holds this list object,
                // showing the new results.
                searchResults.clear();
                searchResults.addAll(foundMsgs);
            }
            refreshResults();
        });
    }

    private void startSearch() {
        // The loading dialog stays up until showResults dismisses it.
        loadingDialog.show(getString(R.string.searching));
        searchQuery = etSearch.getText()
                .toString();
        // the database search runs off the UI thread
        TaskExecutor.getInstance()
                .execute(this::searchMessages);
    }

    private void refreshResults() {
        activity.runOnUiThread(this::showResults);
    }

    void showResults() {
        loadingDialog.dismiss();
        tvSearch.setVisibility(View.INVISIBLE);
        lvSearchResult.setVisibility(View.VISIBLE);
        if (searchAdapter == null) {
            // Only reached on the first results. searchResults is non-null here because
            // searchMessages assigns it before calling refreshResults.
            searchAdapter = new ChatMessageAdapter(context, searchResults, R.layout.em_row_search_message);
            lvSearchResult.setAdapter(searchAdapter);
        } else {
            searchAdapter.notifyDataSetChanged();
        }
    }

    public static ChatMsgSearchFragment newInstance(Bundle bundle) {
        ChatMsgSearchFragment fragment = new ChatMsgSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
