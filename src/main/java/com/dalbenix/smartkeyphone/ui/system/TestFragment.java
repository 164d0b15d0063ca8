/*
 * A fragment with a title bar and a RecyclerView whose back action pops it off the stack; when its
 * data is initialised it logs the sum of 1 to 100 and a bubble-sorted sample array as debug
 * output. The binder fills titleBar and rvTest, and onDestroyView clears them again.
 */
package com.dalbenix.smartkeyphone.ui.system;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.utils.LogUtil2;
import com.renvafen.widget.AppTitleBar;

public class TestFragment extends BaseFragment {
    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.rv_test)
    RecyclerView rvTest;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_test;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the binder's unbind, nulling titleBar and rvTest.
        ButterKnife.unbind(this);
    }

    void goBack(View view) {
        pop();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // 1+2+3+4+...+100
        LogUtil2.debug("1+....100>>>" + sum(100));
        // Once sorted, this array is logged one value per line as 1, 2, 3, 5, 6, 8, 9.
        int[] arr = {3, 2, 1, 5, 6, 9, 8};
        bubbleSort(arr);
        for (int i = 0, length = arr.length; i < length; i++) {
            LogUtil2.debug("排序后>>>" + arr[i]);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarColor(R.color.title_bar_color);
        // Tapping the title bar's left part pops this fragment through goBack.
        titleBar.setLeftLayoutClickListener(this::goBack);
    }

    // 1+2+....+100;
    private int sum(int n) {
        // Recursion depth equals n, so sum(100) makes 100 calls and returns 5050.
        if (n == 1) {
            return n;
        }
        return n + sum(n - 1);
    }

    // 冒泡排序，从小到大排序
    private void bubbleSort(int[] arr) {
        // After pass i the i largest values sit at the end, so the inner loop stops at length - i;
        // the first pass on the sample moves 9 to the last slot, giving 2, 1, 3, 5, 6, 8, 9.
        for (int i = 1; i < arr.length; i++) // 要进行length-1 次比较，此处应该可以优化
            for (int j = 0; j < arr.length - i; j++)
                if (arr[j] > arr[j + 1]) {
                    // 交换两数
                    int temp = arr[j];
                    arr[j] = arr[j + 1];
                    arr[j + 1] = temp;
                }
    }
}
