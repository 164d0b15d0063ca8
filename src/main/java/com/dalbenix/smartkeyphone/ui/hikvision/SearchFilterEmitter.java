/*
 * Observable source that flattens a list of groups into the videos whose own name contains the
 * keyword, and emits that list once per subscription. An empty or null input list yields an empty
 * list rather than no emission.
 */
package com.dalbenix.smartkeyphone.ui.hikvision;

import com.renvafen.utils.ListUtil;
import com.dalbenix.smartkeyphone.bean.EZMonitorVideoEntity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class SearchFilterEmitter implements ObservableOnSubscribe {
    private final List list;
    private final String keyword;

    private SearchFilterEmitter(final List list, final String keyword) {
        this.list = list;
        this.keyword = keyword;
    }

    public static ObservableOnSubscribe create(final List list, final String keyword) {
        return new SearchFilterEmitter(list, keyword);
    }

    @Override
    public void subscribe(final ObservableEmitter emitter) throws Exception {
        // Collects every video of every group whose name contains the keyword.
        List<EZMonitorVideoEntity.ListBean.VideoBean> results = new ArrayList<>();

        if (ListUtil.isNotEmpty(list)) {
            // An unchecked cast: an element that is not a ListBean throws ClassCastException
            // during the loop.
            for (EZMonitorVideoEntity.ListBean groupBean : (List<EZMonitorVideoEntity.ListBean>) list) {
                List<EZMonitorVideoEntity.ListBean.VideoBean> deviceList = groupBean.getVideo();
                if (deviceList != null) {
                    for (EZMonitorVideoEntity.ListBean.VideoBean deviceBean : deviceList) {
                        String name = deviceBean.getName();
                        // The match is a case-sensitive substring test on the video name, not the
                        // group name. For keyword "Gate", the videos "Gate 1", "Lobby" and "Back
                        // gate" yield only "Gate 1", and an empty keyword matches every named
                        // video.
                        if (name != null && name.contains(keyword)) {
                            results.add(deviceBean);
                        }
                    }
                }
            }
        }

        emitter.onNext(results);
    }
}
