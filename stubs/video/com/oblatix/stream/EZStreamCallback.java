// Stand-in for the EZVIZ SDK's stream callback (here com.oblatix.stream.EZStreamCallback).
package com.oblatix.stream;

public interface EZStreamCallback {
    void onDataCallBack(int type, byte[] data, int length);

    void onMessageCallBack(int message, int code);
}
