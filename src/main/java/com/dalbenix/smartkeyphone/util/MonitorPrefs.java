/*
 * Singleton preference store on a file named "EZ_Monitor_Prefs", holding a token and a short
 * search history. The history is one comma-terminated string under a single key. addSearchHistory
 * appends the newest keyword and trims to five entries, getSearchHistory splits it and returns the
 * newest first, and clearSearchHistory removes the key.
 */
package com.dalbenix.smartkeyphone.util;

import android.content.Context;

import com.renvafen.utils.PreferenceBase;
import com.renvafen.utils.StringUtil;
import com.dalbenix.smartkeyphone.YDJApplication;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MonitorPrefs extends PreferenceBase {

    private static MonitorPrefs instance;

    private MonitorPrefs(Context context, String name) {
        super(context, name);
    }

    public static synchronized MonitorPrefs getInstance() {
        if (instance == null) {
            synchronized (MonitorPrefs.class) {
                if (instance == null) {
                    // Built on the application context, so the instance does not hold on to any
                    // Activity.
                    instance = new MonitorPrefs(YDJApplication.getInstance(), "EZ_Monitor_Prefs");
                }
            }
        }
        return instance;
    }

    /**
     * 获取萤石token
     */
    public String getToken() {
        return getString("EZ_token");
    }

    /**
     * 添加搜索历史
     *
     * @param keyword 关键字
     */
    public void addSearchHistory(String keyword) {
        StringBuilder stringBuilder = new StringBuilder();
        String searchHistory = getString("EZ_search_history");
        if (StringUtil.isEmpty(searchHistory)) {
            stringBuilder.append(keyword).append(",");
        } else {
            try {
                String[] items = searchHistory.split(",");
                int length = items.length;
                // With five or more stored items only the last four are kept, those where i + 5 >
                // length, and the new keyword makes the fifth: "a,b,c,d,e," plus "f" becomes
                // "b,c,d,e,f,". A keyword already in the list is added again, not moved.
                if (length >= 5) {
                    for (int i = 0; i < length; i++) {
                        if (i + 5 > length) {
                            stringBuilder.append(items[i]).append(",");
                        }
                    }
                    stringBuilder.append(keyword).append(",");
                } else {
                    // The stored string already ends with a comma, so appending keeps the format:
                    // "a,b," plus "c" gives "a,b,c,".
                    stringBuilder.append(searchHistory).append(keyword).append(",");
                }
            } catch (Exception e) {
                e.printStackTrace();
                // On failure the key is removed, but the old string is still written back with the
                // new keyword appended, the same result as the short-list branch.
                clearSearchHistory();
                stringBuilder.append(searchHistory).append(keyword).append(",");
            }
        }
        putString("EZ_search_history", stringBuilder.toString());
    }

    /**
     * 获取搜索历史
     *
     * @return 返回字符串列表
     */
    public List<String> getSearchHistory() {
        String searchHistory = getString("EZ_search_history");
        // With no stored history the method returns null, not an empty list.
        List<String> searchHistoryList = null;
        if (StringUtil.isNotEmpty(searchHistory)) {
            try {
                String[] items = searchHistory.split(",");
                // split drops the empty item after the final comma; Arrays.asList wraps the array
                // without copying, so reverse puts the newest keyword first and the returned list
                // cannot grow or shrink.
                searchHistoryList = Arrays.asList(items);
                Collections.reverse(searchHistoryList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return searchHistoryList;
    }

    /**
     * 清空搜索历史
     */
    public void clearSearchHistory() {
        remove("EZ_search_history");
    }

    /**
     * 保存萤石token
     * @param token 萤石token
     */
    public void saveToken(String token) {
        putString("EZ_token", token);
    }
}
