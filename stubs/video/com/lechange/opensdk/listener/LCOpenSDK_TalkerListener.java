// Stand-in for the Lechange Open SDK's com.lechange.opensdk.listener.LCOpenSDK_TalkerListener (the app overrides nothing).
package com.lechange.opensdk.listener;

public class LCOpenSDK_TalkerListener {
}
