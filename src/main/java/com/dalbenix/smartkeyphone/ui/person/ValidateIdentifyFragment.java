/*
 * Collects an ID card number and checks it with IDCardUtil. On success it posts a
 * UserInfoUpdateEvent of type 3 carrying the number on the default EventBus, then pops back;
 * invalid input only produces a toast. The submit button is bound through ButterKnife, and the
 * title bar's back action also pops.
 */
package com.dalbenix.smartkeyphone.ui.person;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.bean.event.UserInfoUpdateEvent;
import com.dalbenix.smartkeyphone.util.IDCardUtil;
import com.dalbenix.smartkeyphone.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class ValidateIdentifyFragment extends BaseFragment {
    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.et_identity_card)
    EditText etIdentifyCard;
    /**
     * 用户电话
     */
    private String userPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_validate_identify;
    }

    /**
     * 点击确定按钮实现的效果
     */
    @OnClick(R.id.btn_submit)
    public void onClick() {
        // The input is trimmed first, so input made only of whitespace counts as empty.
        String identifyCard = etIdentifyCard.getText().toString().trim();
        if (identifyCard.isEmpty()) {
            ToastUtil.showToast(context, "输入不能为空!");
        } else {
            try {
                // Validation can fail two ways: validate returning false gives a generic format
                // toast, while IDCardValidateException shows the exception's own message.
                boolean isTrue = IDCardUtil.validate(identifyCard);
                if (isTrue) {
                    //更新界面信息
                    UserInfoUpdateEvent infoUpdateEvent = new UserInfoUpdateEvent();
                    infoUpdateEvent.identityCard = identifyCard;
                    infoUpdateEvent.type = 3;
                    EventBus.getDefault().post(infoUpdateEvent);
                    pop();
                } else {
                    ToastUtil.showToast(context, "身份证号格式不正确!");
                }
            } catch (IDCardUtil.IDCardValidateException e) {
                ToastUtil.showToast(context, e.getMessage());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(v -> {
            pop();
        });
        // getArguments must return non-null here, so the fragment needs arguments when it is
        // created.
        userPhone = getArguments().getString("userPhone");
    }
}
