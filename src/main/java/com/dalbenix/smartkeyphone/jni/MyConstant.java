/*
 * Exposes string values produced by the native library that is loaded when the class is first
 * used. Each static method takes a Context and returns a String computed in native code.
 */
package com.dalbenix.smartkeyphone.jni;

import android.content.Context;

public class MyConstant {
	static {
		// Runs once during class initialization, so if the library cannot be loaded, no native
		// method of this class can be called.
		System.loadLibrary("JNI_baideshi_service");
	}

	public static native String getEaseLoginKey(Context context);

	public static native String getBaseUrl(Context context);

	public static native String getKey(Context context);

	public static native String getGateKey(Context context);

	public static native String getYjbkey(Context context);

	public static native String getYjbmchID(Context context);

	public static native String getWxAppId(Context context);

	public static native String getTencentAppId(Context context);

}
