/*
 * Wraps one shared HCNetSDK instance. The first successful getInstance call initializes the SDK,
 * installs the shared exception callback and sets a 5000 ms connect timeout, and later calls reuse
 * that setup. It also moves raw SDK error numbers into this layer's error range and parses compact
 * timestamp strings into the SDK time structure that playback uses.
 */
package com.ezviz.hcnetsdk;

import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.netsdk.NET_DVR_TIME;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class HcNetSdkManager {

    static HcNetSdkManager instance = null;

    static HCNetSDK sdk = null;

    final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);

    public static interface ExceptionListener {
        void onException(int type, int userId, int channel);
    }

    private HcNetSdkManager() {

    }

    public static synchronized HcNetSdkManager getInstance() {
        if (instance != null) {
            return instance;
        }
        sdk = HCNetSDK.getInstance();
        // If the SDK cannot be obtained, null is returned and instance stays unset, so the next
        // call tries the whole setup again.
        if (sdk == null) {
            return null;
        }
        sdk.NET_DVR_Init();
        sdk.NET_DVR_SetExceptionCallBack(HcNetExceptionCallback.getInstance());
        // 默认连接超时:
        sdk.NET_DVR_SetConnectTime(5000);
        instance = new HcNetSdkManager();
        return instance;
    }

    public HCNetSDK getSdk() {
        return sdk;
    }

    int toSdkError(int error) {
        if (0 == error) {
            return 0;
        } else {
            // The 50000 offset keeps SDK errors apart from the small codes such as 2 and 3 that
            // the stream client returns itself: SDK error 7 becomes 50007, while 0 stays 0 and
            // means success.
            return 50000 + error;
        }
    }

    boolean fillTime(String time, NET_DVR_TIME output) {
        if (time == null || output == null) {
            return false;
        }

        // Removing T and Z lets input written as yyyyMMddTHHmmssZ parse with the plain
        // yyyyMMddHHmmss pattern.
        time = time.replace("T", "");
        time = time.replace("Z", "");

        Date date = null;
        try {
            date = dateFormat.parse(time);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            output.dwYear = calendar.get(Calendar.YEAR);
            // Calendar months count from zero, so adding 1 gives the SDK a month from 1 to 12.
            output.dwMonth = calendar.get(Calendar.MONTH) + 1;
            output.dwDay = calendar.get(Calendar.DAY_OF_MONTH);
            output.dwHour = calendar.get(Calendar.HOUR_OF_DAY);
            output.dwMinute = calendar.get(Calendar.MINUTE);
            output.dwSecond = calendar.get(Calendar.SECOND);
            return true;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }
}
