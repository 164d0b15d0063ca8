/*
 * Saves each HttpResult it receives under a key formed from the text RoomUser and a building id,
 * using ModulePreference's saveJson.
 */
package com.dalbenix.smartkeyphone.ui.key;

import com.dalbenix.smartkeyphone.bean.HttpResult;
import com.dalbenix.smartkeyphone.util.ModulePreference;

import io.reactivex.functions.Consumer;

final class RoomUserConsumer implements Consumer<HttpResult> {
    private final String buildingId;

    private RoomUserConsumer(String buildingId) {
        this.buildingId = buildingId;
    }

    public static Consumer<HttpResult> create(String buildingId) {
        return new RoomUserConsumer(buildingId);
    }

    @Override
    public void accept(HttpResult it) throws Exception {
        // For example, buildingId "12" gives the key RoomUser12, and a null id gives RoomUsernull.
        ModulePreference.getInstance().saveJson("RoomUser" + buildingId, it);
    }
}
