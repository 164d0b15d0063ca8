// Stand-in for the TTLock gateway SDK's LAN discovery answer (obfuscated com.a.a.a_2): 始() the
// gateway's IP, 驶() its id.
package com.a.a;

public class a_2 {
    private final String ip;
    private final String gatewayId;

    public a_2(String ip, String gatewayId) {
        this.ip = ip;
        this.gatewayId = gatewayId;
    }

    public String 始() {
        return ip;
    }

    public String 驶() {
        return gatewayId;
    }
}
