/*
 * Settings a stream client reads when starting preview, playback or voice talk.
 */
package com.ezviz.hcnetsdk;

public class HcNetStreamParam {
    //<IClient需要的 预览 语音等
    public int userId;
    public int port;
    public int channel;
    public int linkMode;
    public int voiceChannel;
}
