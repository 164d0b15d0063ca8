/*
 * Lets the user edit an identity-card number. initView prefills the input from the "identifyCard"
 * argument. Submit checks the trimmed text with IDCardUtil, then posts a UserInfoUpdateEvent on
 * the default EventBus and pops back. The view fields are filled by the ViewBinder and cleared in
 * onDestroyView.
 */
package com.dalbenix.smartkeyphone.ui.person;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.bean.event.UserInfoUpdateEvent;
import com.dalbenix.smartkeyphone.util.IDCardUtil;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.widget.ChangeUserInfoEdit;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改身份证号
 */
public class ChangeIdentifyCardFragment extends BaseFragment {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.cv_edit_input_identify_card)
    ChangeUserInfoEdit identifyCard;

    /**
     * The bundle becomes the arguments that initView reads through getArguments() with no null
     * check, so callers must pass a non-null bundle.
     */
    public static ChangeIdentifyCardFragment newInstance(Bundle bundle) {
        ChangeIdentifyCardFragment fragment = new ChangeIdentifyCardFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_identifycard;
    }

    @OnClick(R.id.btn_submit)
    public void onClick(){
        // The text is trimmed, so input made only of spaces counts as empty.
        String inputEdit = identifyCard.getInputEdit().getText().toString().trim();
        if (inputEdit.isEmpty()){
            ToastUtil.showSuccess(context,"输入不能为空!");
        }else {
            // validate rejects input in two ways: returning false shows a generic format message,
            // while throwing IDCardValidateException shows that exception's own message.
            try {
                if (IDCardUtil.validate(inputEdit)){
                    UserInfoUpdateEvent updateEvent = new UserInfoUpdateEvent();
                    updateEvent.identityCard = inputEdit;
                    // Only identityCard and type 3 are set on the event before it is posted; pop()
                    // then leaves this screen.
                    updateEvent.type=3;
                    EventBus.getDefault().post(updateEvent);
                    pop();
                }else {
                    ToastUtil.showSuccess(context,"身份证号格式不正确!");
                }
            } catch (IDCardUtil.IDCardValidateException e) {
                ToastUtil.showSuccess(context,e.getMessage());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields after the superclass has torn the view down.
        ButterKnife.unbind(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(ChangeIdentifyCardFragment.create(this));

        // A missing key leaves the input empty. When the number is present, the cursor is placed
        // after its last character, so typing appends to it.
        String identifyCardString = getArguments().getString("identifyCard");
        if (identifyCardString!=null){
            identifyCard.getInputEdit().setText(identifyCardString);
            identifyCard.getInputEdit().setSelection(identifyCardString.length());
        }
    }

    /**
     * Static helper that holds the fragment explicitly and forwards back-arrow clicks to
     * onBackClick.
     */
    private static View.OnClickListener create(final ChangeIdentifyCardFragment fragment) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.onBackClick(v);
            }
        };
    }

    void onBackClick(View v) {
        pop();
    }
}
