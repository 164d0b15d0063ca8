/*
 * Lets the user pick male or female and passes the choice to whatever subscribes to
 * UserInfoUpdateEvent. The starting value comes from the "sex" argument and is kept in the sex
 * field as "1" for male or "2" for female. Tapping a row updates the field and the selected images
 * together. Submit posts the value as a type 2 event and pops the fragment, and nothing is stored
 * here.
 */
package com.dalbenix.smartkeyphone.ui.person;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.bean.event.UserInfoUpdateEvent;

import org.greenrobot.eventbus.EventBus;

public class ChangeSexFragment extends BaseFragment {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;

    @Bind(R.id.iv_sex_male)
    ImageView ivSexMale;

    @Bind(R.id.iv_sex_female)
    ImageView ivSexFemale;

    /**
     * After initView this holds "1" or "2"; any other starting value is replaced by "2".
     */
    private String sex;



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_sex;
    }


    /**
     * args must not be null, because initView reads the "sex" key from getArguments() without
     * checking.
     */
    public static ChangeSexFragment newInstance(Bundle args) {
        ChangeSexFragment fragment = new ChangeSexFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(this::onBackClick);

        sex = getArguments().getString("sex");
        // For example, " 1 " trims to "1" and selects male, while null, "" or "0" all take the
        // else branch and become "2", female.
        if (sex != null) sex = sex.trim();
        if ("1".equals(sex)) {
            ivSexMale.setSelected(true);
            ivSexFemale.setSelected(false);
        } else {
            sex = "2";
            ivSexMale.setSelected(false);
            ivSexFemale.setSelected(true);

        }

    }

    @OnClick({R.id.btn_submit, R.id.ll_sex_male, R.id.ll_sex_female})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_sex_male:
                sex = "1";
                ivSexMale.setSelected(true);
                ivSexFemale.setSelected(false);
                break;
            case R.id.ll_sex_female:
                sex = "2";
                ivSexMale.setSelected(false);
                ivSexFemale.setSelected(true);

                break;
            case R.id.btn_submit:
                UserInfoUpdateEvent event = new UserInfoUpdateEvent();
                event.sex = sex;
                // type 2 tells the receiver that this event carries sex, and only the sex field is
                // set.
                event.type = 2;
                EventBus.getDefault().post(event);
                pop();
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    void onBackClick(View v) { pop(); }



}
