package com.dalbenix.smartkeyphone.ui.mall;

import static launcher.AppLauncher.waitFor;
import static org.junit.Assert.assertTrue;

import com.dalbenix.smartkeyphone.ui.MainActivity;
import com.dalbenix.smartkeyphone.ui.delivery.DeliveryScreens;
import com.google.gson.JsonObject;
import com.renvafen.fragmentation.BaseFragment;

/**
 * Reaching the mall screens from the app's start, and reading what they and the stand-in show:
 * the parcel tests' helpers, with a longer wait for the mall's screens.
 */
final class MallScreens extends DeliveryScreens {

    private MallScreens() {
    }

    /** The top screen once it is of that class. */
    public static <T extends BaseFragment> T top(MainActivity main, Class<T> type) {
        assertTrue(type.getSimpleName(), waitFor(() -> type.isInstance(topOf(main)) && topOf(main).getView() != null, 10000));
        waitFor(() -> false, 300);
        return type.cast(topOf(main));
    }

    static String field(JsonObject item, String key) {
        return item.has(key) && !item.get(key).isJsonNull() ? item.get(key).getAsString() : "";
    }
}
