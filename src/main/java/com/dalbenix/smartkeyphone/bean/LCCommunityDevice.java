/*
 * Pairs a single deviceIds string with a list of channel entries, each holding a channel string
 * and a FullName string; plain getters and setters with no parsing.
 */
package com.dalbenix.smartkeyphone.bean;

import java.util.List;

public class LCCommunityDevice {
    /**
     * Null until set; the getter hands back the stored list itself.
     */
    private List<ChannelIdArrayListBean> channelIdArrayList;
    /**
     * Kept as one string; no method here splits or checks it.
     */
    private String deviceIds;

    public List<ChannelIdArrayListBean> getChannelIdArrayList() {
        return channelIdArrayList;
    }

    public String getDeviceIds() {
        return deviceIds;
    }

    public void setChannelIdArrayList(List<ChannelIdArrayListBean> channelIdArrayList) {
        this.channelIdArrayList = channelIdArrayList;
    }

    public void setDeviceIds(String deviceIds) {
        this.deviceIds = deviceIds;
    }

    public static class ChannelIdArrayListBean {
        private String channel;
        /**
         * The field name starts with a capital letter, and the getter and setter keep that
         * spelling.
         */
        private String FullName;

        public String getChannel() {
            return channel;
        }

        public String getFullName() {
            return FullName;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setFullName(String FullName) {
            this.FullName = FullName;
        }
    }
}
