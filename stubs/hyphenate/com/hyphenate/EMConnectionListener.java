// Stand-in for the Hyphenate IM SDK (com.hyphenate.EMConnectionListener).
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
