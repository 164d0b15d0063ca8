/*
 * Shows the keys passed in the "key_list" argument as a list, with duplicates removed. Typed
 * search text filters the list through the adapter's filter. The right title toggles an edit mode
 * that turns dragging on. Leaving edit mode numbers each key by its place in keyList, saves the
 * list through UserDataManager and posts it on the EventBus. initView reads the arguments and
 * subscribes to search text before onLazyInitView builds the adapter, so search text that arrives
 * earlier only toggles the clear icon.
 */
package com.dalbenix.smartkeyphone.ui.key;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.utils.ListUtil;
import com.dalbenix.smartkeyphone.adapter.GateListAdapter;
import com.dalbenix.smartkeyphone.base.DragItemCallback;
import com.dalbenix.smartkeyphone.bean.GateMachineByBuildingIdAndUserId;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UserDataManager;
import com.dalbenix.smartkeyphone.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;

public class KeyListFragment extends BaseFragment {

    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.iv_input_delete)
    ImageView ivInputDelete;
    @Bind(R.id.rv_key_list)
    RecyclerView rvKeyList;
    @Bind(R.id.tv_right_title)
    TextView tvRightTitle;
    @Bind(R.id.tv_key_edit_tip)
    TextView tvKeyEditTip;

    /**
     * Null or empty when the arguments hold no keys. In that case no adapter is built and the edit
     * button does nothing.
     */
    private List<GateMachineByBuildingIdAndUserId> keyList;
    private GateListAdapter adapter;
    private DragItemCallback wrapperAdapter=null;

    public static KeyListFragment newInstance(Bundle bundle) {
        KeyListFragment fragment = new KeyListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only the first call builds the adapter, the drag helper, the layout manager and the divider.
     * Later calls only refresh the list.
     */
    private void setupAdapter(List<GateMachineByBuildingIdAndUserId> keyList) {
        if (adapter == null) {
            adapter = new GateListAdapter(context,keyList , R.layout.recycler_item_key_list_view);
            wrapperAdapter = new DragItemCallback(adapter);
            // Dragging stays off until the user enters edit mode.
            wrapperAdapter.setDragEnabled(false);
            ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(wrapperAdapter);
            mItemTouchHelper.attachToRecyclerView(rvKeyList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvKeyList.setLayoutManager(linearLayoutManager);
            rvKeyList.addItemDecoration(new DividerItemDecoration(context, 0,
                    1, context.getResources().getColor(R.color.divider_list)));
            rvKeyList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_key_list;
    }

    @OnClick({R.id.iv_title_bar_back, R.id.iv_input_delete, R.id.tv_right_title})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_bar_back:
                pop();
                break;
            case R.id.iv_input_delete:
                etSearch.getText().clear();
                break;
            case R.id.tv_right_title:
                // Before the adapter exists, this button has no effect.
                if (adapter != null && wrapperAdapter != null) {
                    // The tip's visibility serves as the edit-mode flag. When it is visible, this
                    // click ends editing and saves.
                    if (tvKeyEditTip.getVisibility() == View.VISIBLE) {
                        loadingDialog.show("更新数据...");

                        tvRightTitle.setText(R.string.edit);
                        tvKeyEditTip.setVisibility(View.GONE);
                        // Positions start at 1, so keys [A, B, C] get 1, 2 and 3 in keyList's
                        // current order.
                        for (int i = 0; i < keyList.size(); i++) {
                            keyList.get(i).setGatePosition(i + 1);
                        }
                        UserDataManager.saveGateMachines(keyList);
                        loadingDialog.dismiss();
                        ToastUtil.showToast(context, "更新成功!");
                        EventBus.getDefault().post(keyList);
                        wrapperAdapter.setDragEnabled(false);
                    } else {
                        tvRightTitle.setText(R.string.btn_done);
                        tvKeyEditTip.setVisibility(View.VISIBLE);
                        wrapperAdapter.setDragEnabled(true);
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // The search text is cleared before unbinding, because the unbind step nulls etSearch.
        etSearch.getText().clear();
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        if (ListUtil.isNotEmpty(keyList)) {
            // 去除重复的钥匙
            keyList = new ArrayList<>(keyList);
            // Keeps the first copy of each key by equals. Trace: [A,B,A,C,B] → i=0 removes index 2
            // → [A,B,C,B] → i=1 removes index 3 → [A,B,C]. Walking j downward means a removal
            // never shifts an element that is still to be checked.
            for (int i = 0;i < keyList.size() - 1;++i) {
                for (int j = keyList.size() - 1; j > i; --j) {
                    GateMachineByBuildingIdAndUserId keyItem1 = keyList.get(j);
                    GateMachineByBuildingIdAndUserId keyItem2 = keyList.get(i);
                    if (keyItem1.equals(keyItem2)) { keyList.remove(j);}
                }
            }
            setupAdapter(keyList);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        // This can be null when the bundle holds no such list, which onLazyInitView allows for.
        keyList = getArguments().getParcelableArrayList("key_list");
        // 编辑框专用,订阅编辑框的用户输入
        Observable<CharSequence> editTextObservable = RxTextView.textChanges(etSearch);
        // RxTextView emits the current text as soon as the subscription starts, so the clear
        // icon's visibility is set right away.
        editTextObservable.subscribe(this::onSearchTextChanged);
    }

    void onSearchTextChanged(CharSequence charSequence) throws Exception {
        // The clear icon shows only while there is search text.
        ivInputDelete.setVisibility(charSequence.length() == 0 ? View.GONE : View.VISIBLE);
        if (adapter != null) {
            adapter.getFilter().filter(charSequence);
        }
    }
}
