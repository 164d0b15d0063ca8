/*
 * Screen that searches public chat groups by name and opens the chosen result. The title bar's
 * left and right actions go to back and search, and a search sends the trimmed name with the
 * current user id to the presenter. The presenter answers through showResults, showError,
 * onNetworkFailure or onServerFailure, and each of these closes the loading dialog. Results are
 * kept in one list that the adapter shares, so refilling it and notifying refreshes the rows.
 * Tapping a joined group opens its chat, and tapping any other group opens the join-verification
 * screen.
 */
package com.hyphenate.chatui.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.hyphenate.chatui.adapter.SearchGroupAdapter;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.JsonUtil;
import com.renvafen.utils.ListUtil;
import com.renvafen.utils.LogUtil2;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.SearchGroupByName;
import com.dalbenix.smartkeyphone.ui.contacts.AddGroupVerifyFragment;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import java.util.ArrayList;
import java.util.List;

public class PublicGroupSearchFragment extends MVPBaseFragment
        implements SearchGroupContract.SearchGroupView,AdapterView.OnItemClickListener{

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.et_search_name)
    EditText etSearchName;

    @Bind(R.id.lv_search_group)
    ListView lvSearchGroup;

    /**
     * Created lazily on the first non-empty result and bound to searchResults itself, not to a
     * copy.
     */
    private SearchGroupAdapter resultAdapter;
    /**
     * Never reassigned, so the adapter and showResults always work on the same list instance.
     */
    private List<SearchGroupByName> searchResults = new ArrayList<>();

    /**
     * Only the first call builds the adapter and registers the item listener. Because the argument
     * is always searchResults, later calls only need notifyDataSetChanged to show the refreshed
     * list.
     */
    private void showSearchResults(List<SearchGroupByName> resultList) {
        if (resultAdapter == null) {
            resultAdapter =new SearchGroupAdapter(context,resultList,R.layout.list_item_group_search_result_view);
            lvSearchGroup.setAdapter(resultAdapter);
            lvSearchGroup.setOnItemClickListener(this);
        } else {
            resultAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Blank or whitespace-only input (for example "   ") shows a warning toast and sends no
     * request. Otherwise the loading dialog stays up until one of the view callbacks dismisses it.
     */
    private void performSearch() {
        String name = etSearchName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showFailure(context, "请输入你要搜索的群名称!");
        }else {
            loadingDialog.show(getString(R.string.searching));
            String userId= UserDataManager.getCurrentUserId();
            ((SearchGroupPresenter)presenter).searchGroups(userId,name);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_public_groups_search;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // resultAdapter is non-null here, because the click listener is only registered together
        // with the adapter's creation.
        SearchGroupByName item =resultAdapter.getItem(position);
        if(item!=null){
            String groupId=item.getGroupId();
            // An isJoined value of "1" means the user is already a member, so the group chat opens
            // directly with chatType 2 and the group id as easeId. A joined row without a group id
            // does nothing.
            if("1".equals(item.getIsJoined())){
                if(groupId!=null){
                    Bundle bundle = new Bundle();
                    bundle.putInt("chatType", 2);
                    bundle.putString("easeId", groupId);
                    bundle.putString("userName", item.getGroupName());
                    start(ChatFragment.newInstance(bundle));
                }

            }else{
                // Any other isJoined value, including null, leads to the join-verification screen,
                // which receives the group id (possibly null).
                Bundle bundle = new Bundle();
                bundle.putString("groupId", groupId);
                start(AddGroupVerifyFragment.newInstance(bundle));

            }

        }
    }

    @Override
    public void onNetworkFailure() {
        loadingDialog.dismiss();
        ActivityHelper.showNetworkError(context);
    }

    @Override
    public void onServerFailure() {
        // Unlike onNetworkFailure, this path only closes the loading dialog and shows no message.
        loadingDialog.dismiss();
    }

    protected SearchGroupPresenter newPresenter() {
        return new SearchGroupPresenter(context, this);
    }



    void onBackClick(View view) {
        pop();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarColor(R.color.title_bar_color);


        // The title bar's left area is back and its right title is search. Both listeners are
        // built around this fragment.
        titleBar.setLeftLayoutClickListener(PublicGroupSearchBackListener.create(this));
        titleBar.setRightTitleClickListener(PublicGroupSearchButtonListener.create(this));
        showSoftInput(etSearchName);

    }



    void onSearchClick(View view) {
        performSearch();
    }

    @Override
    public void showError(String message) {
        LogUtil2.e("搜索出错............"+message);
        loadingDialog.dismiss();
        // When the presenter gives no message, the generic group-search-failed string is shown
        // instead.
        ActivityHelper.showError(context, message == null ? getString(R.string.group_search_failed) : message);

    }

    /**
     * Old results are cleared before the new ones are added, so a second search replaces rather
     * than appends. A null or empty list clears the shown rows and shows the "group not existed" warning.
     */
    @Override
    public void showResults(List<SearchGroupByName> list) {
        loadingDialog.dismiss();
        LogUtil2.i("搜索成功>>>>"+ JsonUtil.getInstance().toJson(list));
        // Clearing this shared list and then notifying the adapter is what removes the old rows on
        // an empty result.
        searchResults.clear();
        if(ListUtil.isNotEmpty(list)){
            searchResults.addAll(list);
            showSearchResults(searchResults);

        }else{
            if (resultAdapter != null) {
                resultAdapter.notifyDataSetChanged();
            }
            ToastUtil.showFailure(context,getResources().getString(R.string.group_not_existed));

        }
        loadingDialog.hideLoading();
    }

}
