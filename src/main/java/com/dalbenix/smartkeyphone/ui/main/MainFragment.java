package com.dalbenix.smartkeyphone.ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baideshi.community.R;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.utils.JsonUtil;
import com.dalbenix.smartkeyphone.bean.CityEntity;
import com.dalbenix.smartkeyphone.bean.event.StartBrotherEvent;
import com.dalbenix.smartkeyphone.ui.home.ConversationFragment;
import com.dalbenix.smartkeyphone.ui.home.KeyFragment;
import com.dalbenix.smartkeyphone.ui.home.LifeFragment;
import com.dalbenix.smartkeyphone.ui.home.NeighborFragment;
import com.dalbenix.smartkeyphone.ui.home.PersonFragment;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.util.ModulePreference;
import com.dalbenix.smartkeyphone.widget.MainTabView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Root of MainActivity's stack: the five tabs (home, life, neighbours, messages, mine) as child
 * fragments, one shown at a time, and the starter of the screens the tabs ask for through
 * StartBrotherEvent.
 */
public class MainFragment extends BaseFragment {

    private static final int[] TAB_IDS = {R.id.tv_main_tab_key, R.id.tv_main_tab_life,
            R.id.tv_main_tab_neighbor, R.id.tv_main_tab_conversation, R.id.tv_main_tab_person};

    private static final int[] TAB_TITLES = {R.string.main_tab_key, R.string.main_tab_life,
            R.string.main_tab_neighbor, R.string.main_tab_conversation, R.string.main_tab_person};
    private static final int[] TAB_IMAGES = {R.drawable.ic_main_tab_key, R.drawable.ic_main_tab_life,
            R.drawable.ic_main_tab_neighbor, R.drawable.ic_main_tab_conversation, R.drawable.ic_main_tab_person};

    private final BaseFragment[] tabs = new BaseFragment[TAB_IDS.length];
    private final MainTabView[] tabViews = new MainTabView[TAB_IDS.length];
    private int currentTab = 0;
    /** New messages (ChatHelper's "action_message_changed") update the messages tab's badge. */
    private final BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showUnreadCount();
        }
    };

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FragmentManager manager = getChildFragmentManager();
        for (int i = 0; i < TAB_IDS.length; i++) {
            tabs[i] = (BaseFragment) manager.findFragmentByTag("main_tab_" + i);
        }
        if (tabs[0] == null) {
            tabs[0] = KeyFragment.newInstance();
            tabs[1] = LifeFragment.newInstance();
            tabs[2] = NeighborFragment.newInstance();
            tabs[3] = ConversationFragment.newInstance();
            tabs[4] = PersonFragment.newInstance();
            FragmentTransaction transaction = manager.beginTransaction();
            for (int i = 0; i < tabs.length; i++) {
                transaction.add(R.id.fl_main_tab_content, tabs[i], "main_tab_" + i);
                if (i != currentTab) {
                    transaction.hide(tabs[i]);
                }
            }
            transaction.commitNow();
        }
        for (int i = 0; i < TAB_IDS.length; i++) {
            final int index = i;
            tabViews[i] = (MainTabView) rootView.findViewById(TAB_IDS[i]);
            tabViews[i].setTabText(getString(TAB_TITLES[i]));
            tabViews[i].setTabImageResource(getResources().getDrawable(TAB_IMAGES[i]));
            tabViews[i].setTabTextColor(getResources().getColorStateList(R.color.start_tab_text_selector));
            tabViews[i].setUnReadVisible(false);
            tabViews[i].setOnClickListener(v -> showTab(index));
        }
        tabViews[currentTab].setSelected(true);
        EventBus.getDefault().register(this);
        LocalBroadcastManager.getInstance(context).registerReceiver(messageReceiver,
                new IntentFilter("action_message_changed"));
        showUnreadCount();
        saveLocation();
    }

    /**
     * Asks the location client for one fix and keeps it for the screens that read it: latitude,
     * longitude, city, and the code that the community switcher's city list gives that city.
     */
    private void saveLocation() {
        LocationClient client = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        client.setLocOption(option);
        client.registerLocationListener(location -> {
            client.stop();
            String cityCode = null;
            CityEntity cities = JsonUtil.getInstance().fromJson(CommonUtils.readAssetFile(context, "city.json"), CityEntity.class);
            for (CityEntity.CityListBean city : cities.getCityList()) {
                if (city.getName().equals(location.getCity())) {
                    cityCode = city.getZip();
                }
            }
            ModulePreference preference = ModulePreference.getInstance();
            preference.saveString("location_latitude", String.valueOf(location.getLatitude()));
            preference.saveString("location_longitude", String.valueOf(location.getLongitude()));
            preference.saveString("location_city", location.getCity());
            preference.saveString("location_city_code", cityCode);
        });
        client.start();
    }

    /** The messages tab's badge: the unread messages of the chats and the gates, as the messages tab counts them. */
    void showUnreadCount() {
        int count = 0;
        java.util.Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                count += conversation.getUnreadMsgCount();
            }
        }
        tabViews[3].setUnReadMessageCount(String.valueOf(count));
        tabViews[3].setUnReadVisible(count > 0);
    }

    /** Shows the tab at index and hides the one shown before. */
    public void showTab(int index) {
        if (index == currentTab) {
            return;
        }
        getChildFragmentManager().beginTransaction()
                .show(tabs[index])
                .hide(tabs[currentTab])
                .commitNow();
        tabViews[currentTab].setSelected(false);
        tabViews[index].setSelected(true);
        currentTab = index;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartBrotherEvent(StartBrotherEvent event) {
        if (event.getLaunchMode() != 0) {
            start(event.getTargetFragment(), event.getLaunchMode());
        } else {
            start(event.getTargetFragment());
        }
    }

    /** A chat that was left ("updateChatUnreadCount") has been read. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatEvent(String event) {
        if ("updateChatUnreadCount".equals(event)) {
            showUnreadCount();
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(messageReceiver);
        super.onDestroyView();
    }
}
