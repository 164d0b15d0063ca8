/*
 * Keeps one lazily created Gson and one JsonUtil instance, each behind a synchronized getter, and
 * passes parsing and serialising on to that Gson.
 */
package com.renvafen.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;

/**
 * Gson 的单例封装
 */
public class JsonUtil {

    private static JsonUtil instance;
    /**
     * Static, so getGson and every instance share this one object.
     */
    private static Gson gson;

    private JsonUtil() {
    }

    public static synchronized JsonUtil getInstance() {
        if (instance == null) instance = new JsonUtil();
        return instance;
    }

    public static synchronized Gson getGson() {
        if (gson == null) gson = new Gson();
        return gson;
    }

    public <T> T fromJson(String json, Class<T> clazz) {
        return getGson().fromJson(json, clazz);
    }

    public <T> T fromJson(String json, Type type) {
        return getGson().fromJson(json, type);
    }

    public String toJson(Object obj) {
        return getGson().toJson(obj);
    }

    /**
     * 把 json 排版成缩进的多行文本(用于日志); 不是 json 时原样返回
     */
    public String formatJson(String json) {
        try {
            // Builds a new pretty-printing Gson on each call; input the parser rejects throws a
            // RuntimeException and is returned unchanged.
            return new GsonBuilder().setPrettyPrinting().create().toJson(new JsonParser().parse(json));
        } catch (RuntimeException e) {
            return json;
        }
    }
}
