// Stand-in for the EZVIZ SDK's stream callback (com.ezviz.stream.EZStreamCallback).
package com.ezviz.stream;

public interface EZStreamCallback {
    void onDataCallBack(int type, byte[] data, int length);

    void onMessageCallBack(int message, int code);
}
