/*
 * Stores module-level values in the preference file "modulePreference" through one shared
 * instance: a server address, search and city histories, cached advert and HTTP results, draft
 * posts and the user password. Objects are written as JSON strings. The two history lists pack
 * several JSON entries into one string separated by ";", and their readers split on that separator
 * and parse each entry.
 */
package com.dalbenix.smartkeyphone.util;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.renvafen.utils.JsonUtil;
import com.renvafen.utils.LogUtil2;
import com.renvafen.utils.PreferenceBase;
import com.dalbenix.smartkeyphone.YDJApplication;
import com.dalbenix.smartkeyphone.bean.AdvertiseByPosition;
import com.dalbenix.smartkeyphone.bean.CitySwitchHistory;
import com.dalbenix.smartkeyphone.bean.CommonIssuedHistory;
import com.dalbenix.smartkeyphone.bean.HttpResult;
import com.dalbenix.smartkeyphone.bean.SearchHistoryBean;
import com.dalbenix.smartkeyphone.jni.MyConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * 模块内用到的SharePreference
 */
public class ModulePreference extends PreferenceBase {

    private static ModulePreference it = null;

    public ModulePreference(Context ctx, String name) {
        super(ctx, name);
    }

    /**
     * Created on first call with the application context; the method is synchronized so that
     * concurrent first calls share one instance.
     */
    public synchronized static ModulePreference getInstance() {
        if ( it == null )
            it = new ModulePreference( YDJApplication.getInstance(),
                    "modulePreference");
        return it;
    }

    /**
     * The address set on the change-IP screen (saved as JSON under "BaseUrl"), else the built-in one.
     */
    public String getBaseUrl() {
        String saved = getString("BaseUrl", null);
        if (saved != null) {
            return JsonUtil.getInstance().fromJson(saved, String.class);
        }
        return MyConstant.getBaseUrl( YDJApplication.getInstance() );
    }






    /**
     * 搜索的历史记录
     *
     * @param type
     * @return
     */
    public List<SearchHistoryBean> getSearchHistory(String type) {

        // The key joins the caller's type with a fixed suffix, so type "shop" reads
        // "shopSearchHistory" and each type keeps its own list. String.split drops the empty piece
        // after the trailing separator, and entries that fail to parse are skipped while the rest
        // are kept.
        String str = getString(type + "SearchHistory", null);
        List<SearchHistoryBean> list = new ArrayList<SearchHistoryBean>();
        if (str != null) {
            String[] split = str.split(";");
            if (split.length > 0) {
                for (String json : split) {
                    try {
                        SearchHistoryBean entity = JsonUtil.getInstance().fromJson( json,
                                SearchHistoryBean.class);
                        list.add(entity);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return list;
    }

    /**
     * 搜索的历史记录
     * @param list
     * @param type
     */
    public void saveSearchHistory(List<SearchHistoryBean> list,String type) {
        // A null or empty list writes nothing and leaves any earlier history in place;
        // clearSearchHistory is the way to remove it.
        if (list != null && list.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (SearchHistoryBean item : list) {
                builder.append(JsonUtil.getInstance().toJson(item).replace(";", "\\u003b")).append(";");
            }
            putString(type + "SearchHistory", builder.toString());
        }
    }
    /**
     * 通用的保存JavaBean为Json
     *
     * @param key
     * @param obj
     */
    public void saveJson(String key, Object obj) {
        LogUtil2.log("保存Json数据: " + key + "--->>>" + JsonUtil.getInstance().toJson(obj));
        putString(key, JsonUtil.getInstance().toJson(obj));
    }

    /**
     * 内容，图片发布本地数据存储
     *
     * @param key
     * @param content
     * @param imgList
     */
    public void saveCommonIssued(String key, String content,
                                 List<String> imgList) {
        // The draft is stored as one CommonIssuedHistory JSON object under the caller's key, and
        // getCommonIssuedHistory reads it back with the same key.
        CommonIssuedHistory entity = new CommonIssuedHistory();
        entity.setContent(content);
        entity.setImageList(imgList);
        saveJson(key, entity);
    }

    /***
     * 通用的获得Json对象值
     */
    public CommonIssuedHistory getCommonIssuedHistory(String key) {
        // Returns null both when the key has no value and when the stored text is not valid JSON
        // for CommonIssuedHistory.
        String json = getValue(key);
        if (json != null) {
            try {
                CommonIssuedHistory entity = JsonUtil.getInstance().fromJson(json,
                        CommonIssuedHistory.class);
                return entity;
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public HttpResult getHttpResult(String key) {
        try {
            // Any exception while reading or parsing is caught and reported as null.
            return JsonUtil.getInstance().fromJson( getValue(key), HttpResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }





    /**
     * 获取首页的轮播广告
     */
    public List<AdvertiseByPosition.Y1Bean> getAdvertiseY1List() {
        // The three advert getters read the same "app_advertise_list" JSON and each returns one
        // section of it, so one saved response feeds all three positions. A missing or unparsable
        // value gives null.
        String str = getString("app_advertise_list", null);
        if (str != null) {
            try {
                AdvertiseByPosition advert = JsonUtil.getInstance().fromJson( str, AdvertiseByPosition.class);
                return advert.getY1();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 获取首页中间的广告
     */
    public List<AdvertiseByPosition.Y2Bean> getAdvertiseY2List() {
        String str = getString("app_advertise_list", null);
        if (str != null) {
            try {
                AdvertiseByPosition advert = JsonUtil.getInstance().fromJson( str, AdvertiseByPosition.class);
                return advert.getY2();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 获取首页下部的广告
     */
    public List<AdvertiseByPosition.Y3Bean> getAdvertiseY3List() {
        String str = getString("app_advertise_list", null);
        if (str != null) {
            try {
                AdvertiseByPosition advert = JsonUtil.getInstance().fromJson( str, AdvertiseByPosition.class);
                return advert.getY3();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }



    /**
     * 清除搜索
     *
     * @param type
     */
    public void clearSearchHistory(String type) {
        remove(type + "SearchHistory");
    }

    /**
     * 城市切换的历史记录
     *
     * @return list
     */
    public List<CitySwitchHistory> getCitySwitchHistory() {

        // Parsed the same way as the search history, but a malformed entry is not caught here, so
        // its JsonSyntaxException reaches the caller.
        String str = getString("SwitchCityHistory", null);
        List<CitySwitchHistory> list = new ArrayList<CitySwitchHistory>();
        if (str != null) {
            String[] split = str.split(";");
            if (split.length > 0) {
                for (String json : split) {
                    CitySwitchHistory entity = JsonUtil.getInstance().fromJson( json,
                            CitySwitchHistory.class);
                    list.add(entity);
                }
            }
        }

        return list;
    }

    /**
     * 城市切换的历史记录
     * @param list
     */
    public void saveCitySwitchHistory(List<CitySwitchHistory> list) {
        // As in saveSearchHistory, a null or empty list leaves the stored history unchanged.
        if (list != null && list.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (CitySwitchHistory item : list) {
                builder.append(JsonUtil.getInstance().toJson(item)).append(";");
            }
            putString("SwitchCityHistory", builder.toString());
        }
    }

    /**
     * 获取用户密码
     * @return
     */
    public String getUserPassword(){
        // Returns the value stored by setUserPassword exactly as it was given, or null if none was
        // stored.
        return getString("UserPassword",null) ;
    }

    public void setUserPassword(String pwd){
        putString("UserPassword",pwd) ;
    }

}
