/*
 * Screen that lists three extra life-service entries in a four-column grid, where tapping an entry
 * opens a WebViewFragment. bindData builds lifeList from the paired iconIds and titles arrays and
 * hands it to setupRecycler. setupRecycler creates the adapter on the first call for a view and
 * only refreshes it after that. onDestroyView resets the adapter so the next view gets a fresh
 * one, and onItemClick maps the grid position back to the same array order.
 */
package com.dalbenix.smartkeyphone.ui.life;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.ListAdapter2;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.adapter.LifeAppAdapter;
import com.dalbenix.smartkeyphone.bean.LifeAppList;
import com.dalbenix.smartkeyphone.ui.web.WebViewFragment;
import com.dalbenix.smartkeyphone.util.HttpUtils;
import com.dalbenix.smartkeyphone.util.UrlConstants;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LifeMoreFragment extends BaseFragment implements ListAdapter2.OnItemClickListener {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.rv_life_more)
    RecyclerView rvLifeMore;
    private LifeAppAdapter adapter;
    /**
     * iconIds and titles are parallel: index i of each forms one entry, so both must keep the same
     * length and order. That order also fixes the positions handled in onItemClick.
     */
    private int[] iconIds = {R.drawable.ic_life_xl_service, R.drawable.ic_life_xl_department_stores,R.drawable.ic_life_pet_market};
    private String[] titles = {"相邻服务", "我要开店", "宠物"};
    /**
     * Owned by this fragment and shared with the adapter, which is why bindData clears and refills
     * it in place instead of replacing it.
     */
    private List<LifeAppList> lifeList = new ArrayList<>();

    public static LifeMoreFragment newInstance(Bundle args) {
        LifeMoreFragment fragment = new LifeMoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The adapter is built once per view with a 4-column grid and holds the list itself. Later calls only
     * refresh it, so changes must be made to that same list.
     */
    private void setupRecycler(List<LifeAppList> list) {
        if (adapter == null) {
            GridLayoutManager manager = new GridLayoutManager(context, 4);
            rvLifeMore.setLayoutManager(manager);
            adapter = new LifeAppAdapter(context, list, R.layout.recycler_item_life_more_app_list_view);
            rvLifeMore.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
        } else {
            adapter.notifyDataChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_life_more;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Dropped with the view because it is attached to the old RecyclerView. Without this,
        // setupRecycler would only refresh the stale adapter, and the new RecyclerView would stay
        // empty.
        adapter = null;
    }

    @Override
    protected void bindData(Bundle savedInstanceState) {
        super.bindData(savedInstanceState);
        // Skips filling the list when the views are not bound. Each call refills lifeList with
        // the three entries.
        if (rvLifeMore != null) {
            lifeList.clear();
            for (int i=0;i<iconIds.length;i++) {
                LifeAppList app = new LifeAppList();
                app.setImage(iconIds[i]);
                app.setName(titles[i]);
                lifeList.add(app);
            }
            setupRecycler(lifeList);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitleBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(v -> onBackClick(v));
    }

    void onBackClick(View view) {
        pop();
    }

    @Override
    public void onItemClick(View view, int pos) {
        Bundle docArgs = new Bundle();
        // Positions follow the titles array; any other position builds the bundle but starts
        // nothing.
        switch (pos) {
            case 0:
                docArgs.putString("url", UrlConstants.merchantUrl);
                start(WebViewFragment.newInstance(docArgs));
                break;
            case 1:
                // Passes the current user id as the tuserid parameter, added by
                // HttpUtils.appendParamsWithTail. Only this entry also sets a page title.
                Map<String,String> map = new ArrayMap<>();
                map.put("tuserid", UserDataManager.getCurrentUserId());
                docArgs.putString("title","我要开店");
                docArgs.putString("url", HttpUtils.appendParamsWithTail(UrlConstants.applyUrl,map));
                start(WebViewFragment.newInstance(docArgs));
                break;
            case 2:
                docArgs.putString("url", "http://m.chinapet.com/");
                start(WebViewFragment.newInstance(docArgs));
                break;
        }
    }
}
