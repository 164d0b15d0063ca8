/*
 * Shows the local account's blacklist as a sorted list and lets the user take a name off it from a
 * long-press menu. initView sets up the title bar, the empty text and the context menu, and
 * initData loads the names and picks the content or empty state. Choosing the menu item looks the
 * name up by row position and hands it to removeFromBlacklist. That method runs the SDK call on a
 * background task and updates the list and loading view back on the UI thread.
 */
package com.hyphenate.chatui.ui;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatui.adapter.UserNameAdapter;
import com.hyphenate.exceptions.HyphenateException;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.widget.AppTitleBar;
import com.renvafen.widget.LoadingDataView;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.util.TaskExecutor;
import com.dalbenix.smartkeyphone.util.ToastUtil;

import java.util.Collections;
import java.util.List;

public class BlacklistFragment extends BaseFragment {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.fl_loading_data)
    LoadingDataView flLoadingData;
    @Bind(R.id.lv_black_list)
    ListView lvBlackList;

    /**
     * Names from the chat SDK, sorted and passed to the adapter; the menu handler uses a row
     * position as an index into it, and onDestroyView sets it to null.
     */
    private List<String> blackList;
    /**
     * Created only when the blacklist has names, so it stays null while the empty state is shown.
     */
    private UserNameAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_black_list;
    }


    /**
     * 把user移出黑名单
     */
    void removeFromBlacklist(final String username) {
        activity.showLoading(getString(R.string.be_removing));

        TaskExecutor.getInstance().execute(new Runnable() {
            public void run() {
                try {
                    EMClient.getInstance().contactManager().removeUserFromBlackList(username);
                    // The SDK call runs on the executor thread; the loading view, the adapter and
                    // the state view are touched only after switching back to the UI thread.
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            activity.hideLoading();
                            adapter.remove(username);
                            // The check reads blackList rather than the adapter to decide whether
                            // the empty state replaces the list.
                            if (CommonUtils.isListEmpty(blackList)) {
                                flLoadingData.setState(LoadingDataView.STATE_EMPTY);
                            }
                        }
                    });
                } catch (HyphenateException e) {
                    // On failure the list is left as it was; only the loading indicator is hidden
                    // and a failure toast is shown.
                    e.printStackTrace();
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            activity.hideLoading();
                            ToastUtil.showFailure(context, getString(R.string.Removed_from_the_failure));
                        }
                    });
                }
            }
        });
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.remove_blacklist:
                // Removal runs only when the list has names, which is also the only case in which
                // initData created the adapter that removeFromBlacklist updates.
                if (!CommonUtils.isListEmpty(blackList)) {
                    AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
                    removeFromBlacklist(blackList.get(menuInfo.position));
                }
                break;
            default:
                break;
        }
        // Returning true reports every menu item as handled, including ids this switch does not
        // know.
        return true;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        activity.getMenuInflater().inflate(R.menu.em_remove_from_blacklist, menu);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        blackList = null;
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);

        blackList = EMClient.getInstance().contactManager().getBlackListUsernames();
        // A null result and an empty one both lead to the empty state, and no adapter is created.
        if (blackList != null && blackList.size() > 0) {
            // Sorting happens before the adapter is built, so the shown rows and the indexes used
            // by onContextItemSelected follow the same natural String order.
            Collections.sort(blackList);
            flLoadingData.setState(LoadingDataView.STATE_CONTENT);

            adapter = new UserNameAdapter(context, blackList, R.layout.ease_row_black_list_item);
            lvBlackList.setAdapter(adapter);
        } else {
            flLoadingData.setState(LoadingDataView.STATE_EMPTY);
        }
    }


    @Override
    protected void initView(Bundle bundle) {
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(this::onBackClick);

        // The empty state chosen in initData shows this text.
        flLoadingData.setEmptyDataTitle("暂无黑名单哦!");

        //注册上下文菜单
        registerForContextMenu(lvBlackList);
    }

    /**
     * Handles the click on the title bar's left area, set as a listener in initView.
     */
    void onBackClick(View view) {
        pop();
    }
}
