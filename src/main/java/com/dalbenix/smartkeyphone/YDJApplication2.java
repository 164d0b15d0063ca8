/*
 * Tinker's entry Application. It enables all patch types and names YDJApplication as the delegate
 * and TinkerLoader as the loader.
 */
package com.dalbenix.smartkeyphone;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

/**
 * Tinker 代理入口，真实逻辑在 YDJApplication 中
 */
public class YDJApplication2 extends TinkerApplication {
    public YDJApplication2() {
        super(ShareConstants.TINKER_ENABLE_ALL, "com.dalbenix.smartkeyphone.YDJApplication", "com.tencent.tinker.loader.TinkerLoader", false);
    }
}
