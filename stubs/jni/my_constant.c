/*
 * Stand-in for the native library JNI_baideshi_service behind jni/MyConstant.
 * It holds no values of its own: each function returns a setting, read from the Java
 * system property named below, else from the environment variable, else a local default
 * (the base URL points at the back-end stand-in on this machine). The README lists them.
 */
#include <jni.h>
#include <stdlib.h>

static jstring setting(JNIEnv *env, const char *property, const char *variable, const char *fallback) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, system, get, (*env)->NewStringUTF(env, property));
    if (value != NULL) return value;
    const char *from_env = getenv(variable);
    return (*env)->NewStringUTF(env, from_env != NULL ? from_env : fallback);
}

#define SETTING(method, property, variable, fallback) \
    JNIEXPORT jstring JNICALL Java_com_dalbenix_smartkeyphone_jni_MyConstant_##method(JNIEnv *env, jclass cls, jobject context) { \
        return setting(env, property, variable, fallback); \
    }

SETTING(getBaseUrl, "ydj.base.url", "YDJ_BASE_URL", "http://127.0.0.1:8980/")
SETTING(getKey, "ydj.key", "YDJ_KEY", "local-sign-key")
SETTING(getGateKey, "ydj.gate.key", "YDJ_GATE_KEY", "local-gate-key")
SETTING(getEaseLoginKey, "ydj.ease.login.key", "YDJ_EASE_LOGIN_KEY", "local-ease-key")
SETTING(getYjbkey, "ydj.pay.key", "YDJ_PAY_KEY", "local-pay-key")
SETTING(getYjbmchID, "ydj.pay.mch.id", "YDJ_PAY_MCH_ID", "local-mch")
SETTING(getWxAppId, "ydj.wx.app.id", "YDJ_WX_APP_ID", "local-wx-app")
SETTING(getTencentAppId, "ydj.tencent.app.id", "YDJ_TENCENT_APP_ID", "local-qq-app")
