/*
 * Edits the remark for a friend and saves it through RemarkPresenter. initView reads the current
 * remark, easeId and friendId from the arguments and fills the input with the remark. onClick
 * validates the trimmed text; if it passes, onClick shows a loading dialog and sends the update.
 * The presenter then calls back into one of the RemarkView methods, and each of them dismisses the
 * dialog. On success, the new remark is returned under the key "Remark" and the fragment pops.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.LogUtil2;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.widget.ChangeUserInfoEdit;

/**
 * 添加备注页面
 */
public class RemarkFragment extends MVPBaseFragment implements RemarkContract.RemarkView {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.cv_edit_input_remark)
    ChangeUserInfoEdit remark;

    /**
     * Holds the "userRemark" argument; onClick compares input against it to reject an unchanged
     * remark.
     */
    private String originalRemark;
    private String pendingRemark;
    private String easeId;
    private String friendId;


    public static RemarkFragment newInstance(Bundle args) {
        RemarkFragment fragment = new RemarkFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_remark;
    }

        /**
         * Delegates to createPresenter, so the presenter handed out here is a RemarkPresenter
         * bound to this view, which is what onClick casts it to.
         */
        protected BasePresenter newPresenter() {
        return createPresenter();
    }

    protected RemarkPresenter createPresenter() {
        return new RemarkPresenter(context, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(RemarkClickListener.create(this));
        // The arguments must carry userRemark, easeId and friendId. A missing key yields null, and
        // since equals never matches null, a null original remark never blocks a submit.
        originalRemark = getArguments().getString("userRemark");
        easeId = getArguments().getString("easeId");
        friendId = getArguments().getString("friendId");
        //原有的备注显示到文本框中
        remark.getInputEdit().setText(originalRemark);
        // Places the cursor after the prefilled remark so typing continues from its end.
        remark.getInputEdit().setSelection(remark.getInputEdit().getText().length());
        LogUtil2.log(easeId + "/" + friendId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    void onBackClick(View v) {
        pop();
    }

    @OnClick(R.id.btn_submit)
    public void onClick() {
        // The trimmed text is what gets validated, compared and sent, so "  Tom  " is handled as
        // "Tom".
        String newRemark = remark.getInputEdit().getText().toString().trim();
        // Checks run in order: empty, then unchanged, then too long. For example, with an original
        // of "Tom", the input "Tom " hits the unchanged message.
        if (newRemark.isEmpty()) {
            ToastUtil.show(context, "您还没有输入呢!");
        } else if (newRemark.equals(originalRemark)) {
            ToastUtil.show(context, "备注名未改变，无需修改!");
        } else if (newRemark.length() > 20) {
            // Reached only with more than 20 UTF-16 chars after trimming; exactly 20 is accepted.
            ToastUtil.show(context, "长度不符合要求，请重新输入!");
        } else {
            //发送请求, 添加备注
            loadingDialog.show("正在提交...");
            // The submitted text is kept so that onRemarkSaved returns it.
            pendingRemark = newRemark;
            ((RemarkPresenter) presenter).updateRemark(easeId, friendId, pendingRemark, "3");
        }
    }

    @Override
    public void onNetworkFailure() {
        // Both failure callbacks dismiss the dialog opened in onClick; only this one also reports
        // the network problem to the user.
        loadingDialog.dismiss();
        ActivityHelper.showNetworkError(context);
    }

    @Override
    public void onServerFailure() {
        loadingDialog.dismiss();
    }


    @Override
    public void showRemarkError(String error) {
        loadingDialog.dismiss();
        // A null server message falls back to a generic failure text.
        ToastUtil.show(context, error == null ? "备注添加失败,请稍后再试!" : error);
    }

    @Override
    public void onRemarkSaved() {
        //添加成功
        loadingDialog.dismiss();
        ToastUtil.show(context, "备注添加成功!");
        // setFragmentResult below sends this Bundle with code 50, holding under the key "Remark"
        // the trimmed text that passed validation.
        Bundle result = new Bundle();
        result.putString("Remark", pendingRemark);
        // 设置 setFragmentResult 并出栈
        setFragmentResult(50, result);
        pop();
    }
}
