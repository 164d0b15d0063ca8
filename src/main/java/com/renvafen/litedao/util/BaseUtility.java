/*
 * Lowercases table and column names with a fixed US locale, so the result does not change with the
 * device language.
 */
package com.renvafen.litedao.util;

import java.util.Locale;

public class BaseUtility {

    /**
     * 表名、列名统一使用小写
     */
    public static String changeCase(String name) {
        return name == null ? null : name.toLowerCase(Locale.US);
    }
}
