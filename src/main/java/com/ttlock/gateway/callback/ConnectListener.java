/*
 * Callbacks for a connection attempt: onConnected gets the gateway id, and onFailure carries no
 * detail.
 */
package com.ttlock.gateway.callback;

public interface ConnectListener {
    void onConnected(String gatewayId);
    void onFailure();
}
