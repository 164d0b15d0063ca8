/*
 * Shows the user's communities and lets them choose the active one. initViews picks one of two
 * modes. When any buildings are known, it shows a selectable list. Otherwise it shows a single row
 * with the first community or a prompt, and tapping that row opens SwitchCommunityFragment.
 * Tapping a list item marks it selected, stores the list on the current user, posts a
 * CommunityChangeEvent and pops back. onSupportVisible rewrites the row's text each time the
 * fragment becomes visible.
 */
package com.dalbenix.smartkeyphone.ui.community;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.hyphenate.easeui.domain.EaseUser;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.utils.ListUtil;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.adapter.CommunitySwitchAdapter;
import com.dalbenix.smartkeyphone.bean.event.CommunityChangeEvent;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户切换小区信息
 */

public class MyCommunityFragment extends BaseFragment implements AdapterView.OnItemClickListener {

	@Bind(R.id.title_bar)
	AppTitleBar titleBar;

	@Bind(R.id.tv_my_community)
	TextView tvMyCommunity;
	@Bind(R.id.rl_my_community)
	RelativeLayout rlMyCommunity;
	@Bind(R.id.lv_my_community)
	ListView lvMyCommunity;

	/**
	 * Read from UserDataManager in initViews and re-read in showCurrentCommunity; onItemClick
	 * changes selection flags on its entries in place.
	 */
	private List<EaseUser.UserCommunityListBean> communityList;
	private CommunitySwitchAdapter communityAdapter;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_my_community;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		// 设置标题栏背景色
		setTitleBarColor(R.color.title_bar_color);
		titleBar.setLeftLayoutClickListener(this::onBackClick);
		communityList = UserDataManager.getCurrentUserCommunities();
		// Buildings present means the user picks from the list; with none, only the row is shown,
		// and its tap leads to SwitchCommunityFragment.
		if(ListUtil.isNotEmpty(UserDataManager.getAllBuildings())) {
			rlMyCommunity.setVisibility(View.GONE);
			lvMyCommunity.setVisibility(View.VISIBLE);
			if(CommonUtils.isListNotEmpty(communityList)) {
				//显示小区列表
				showCommunityList(communityList);
			}
		} else {
			// 显示我的小区
			rlMyCommunity.setVisibility(View.VISIBLE);
			lvMyCommunity.setVisibility(View.GONE);
			if(ListUtil.isNotEmpty(communityList)) {
				// Only the first community's name is shown; an empty or missing list gets the
				// fixed prompt text instead.
				tvMyCommunity.setText(communityList.get(0).getCommunityName());
			} else {
				tvMyCommunity.setText("去完善小区信息");
			}
		}
	}

	/**
	 * Runs on each return to visibility, for example after SwitchCommunityFragment is popped; an
	 * empty list leaves the label's old text in place.
	 */
	private void showCurrentCommunity() {
		communityList = UserDataManager.getCurrentUserCommunities();
		if(CommonUtils.isListNotEmpty(communityList)) {
			tvMyCommunity.setText(communityList.get(0).getCommunityName());
		}
	}

	private void showCommunityList(List<EaseUser.UserCommunityListBean> communityBeans) {
		// The adapter is built only in list mode, so onItemClick is reachable only after this sets
		// the listener.
		communityAdapter = new CommunitySwitchAdapter(_mActivity, communityBeans, R.layout.list_item_my_community_view);
		lvMyCommunity.setAdapter(communityAdapter);
		lvMyCommunity.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		EaseUser.UserCommunityListBean communityBean = communityAdapter.getItem(position);
		if(communityBean != null) {
			// 用户从一个小区切换到另一个小区
			// 保存选中的小区
			for(EaseUser.UserCommunityListBean cb : communityList) {
				if(cb.isCommunitySelected()) {
					cb.setCommunitySelected(false);
				}
			}
			communityBean.setCommunitySelected(true);
			EaseUser user = UserDataManager.getCurrentUser();
			// The updated list is put on the current user and passed back to setCurrentUser before
			// any subscriber sees the event.
			user.setUserCommunityList(communityList);
			UserDataManager.setCurrentUser(user);
			// 发送小区更换事件
			CommunityChangeEvent changeEvent = new CommunityChangeEvent();
			changeEvent.communityId = communityBean.getCommunityId();
			changeEvent.communityName = communityBean.getCommunityName();
			changeEvent.adminUserName = communityBean.getAdminUserName();
			changeEvent.adminUserPhone = communityBean.getAdminUserPhone();
			// Subscribers get the chosen community's id, name and admin name and phone; the
			// fragment then pops itself.
			EventBus.getDefault().post(changeEvent);
			pop();
		}
	}

	@Override
	public void onSupportVisible() {
		super.onSupportVisible();
		showCurrentCommunity();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	/**
	 * A back tap pops without posting any CommunityChangeEvent.
	 */
	void onBackClick(View view) {
		pop();
	}

	@OnClick(R.id.rl_my_community)
	public void onClick() {
		// 小区切换
		Bundle bundle = new Bundle();
		bundle.putBoolean("allowUpdateCommunity", true);
		// On return to this fragment, onSupportVisible re-reads the communities and updates the
		// row's label.
		start(SwitchCommunityFragment.newInstance(bundle));
	}
}
