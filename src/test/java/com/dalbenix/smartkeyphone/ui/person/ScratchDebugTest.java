package com.dalbenix.smartkeyphone.ui.person;

import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.*;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.baideshi.community.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchDebugTest {
    @Test
    public void debug() {
        server();
        PersonScreens.loggedOut();
        Activity main = mine(PHONE, PASSWORD);
        PersonScreens.tapMine(main, R.id.rl_mine_info);
        UserInfoFragment info = screen(main, UserInfoFragment.class);
        dump(main);
        click(info, R.id.rl_set_user_phone);
        launcher.AppLauncher.waitFor(() -> false, 2000);
        dump(main);
        System.out.println("TOAST " + toast());
    }

    static void dump(Activity main) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            System.out.println("FRAG " + f + " added=" + f.isAdded() + " hidden=" + f.isHidden() + " hint=" + f.getUserVisibleHint() + " id=" + f.getId());
        }
    }
}
