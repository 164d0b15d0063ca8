// Stand-in for the TTLock gateway SDK's configuration callback (obfuscated com.ttlock.a.a.b.a_2):
// 驶() when the gateway did not come online in time, 驶(String) with the gateway's MAC once it did.
package com.ttlock.a.a.b;

public abstract class a_2 {
    public abstract void 驶();

    public abstract void 驶(String gatewayMac);
}
