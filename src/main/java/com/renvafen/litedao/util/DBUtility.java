/*
 * Derives table names, column fields and SQLite column types from classes by reflection, for table
 * creation in LiteDao and value mapping in DataSupport. getColumnType also acts as the filter that
 * decides which field types become columns.
 */
package com.renvafen.litedao.util;

import com.renvafen.litedao.annotation.Column;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DBUtility {

    /**
     * 类的全名去掉包名即为表名(内部类带外部类名, 如 TTLockKeyList$KeyList), 大小写由 BaseUtility.changeCase 决定
     */
    public static String getTableNameByClassName(String className) {
        // For example, com.a.Outer$Inner gives Outer$Inner, and a name with no dot is returned
        // whole because lastIndexOf returns -1.
        return className == null ? null : className.substring(className.lastIndexOf('.') + 1);
    }

    public static String getTableName(Class<?> clazz) {
        return BaseUtility.changeCase(getTableNameByClassName(clazz.getName()));
    }

    /**
     * 存入数据库的字段: 类及其父类(直到 DataSupport)中非 static、非 transient、未标 @Column(ignore = true)、
     * 类型为数字、布尔、字符、字符串或 Date 的字段
     */
    public static List<Field> getColumnFields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        // Walks from the class up through its superclasses and stops before DataSupport or Object,
        // so subclass fields come first and DataSupport's own fields never become columns.
        for (Class<?> c = clazz; c != null && c != Object.class
                && !c.getName().equals("com.renvafen.litedao.crud.DataSupport"); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                Column column = field.getAnnotation(Column.class);
                // A field named id, in any letter case, is skipped because LiteDao adds id itself
                // as the autoincrement primary key.
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || (column != null && column.ignore()) || getColumnType(field.getType()) == null
                        || "id".equalsIgnoreCase(field.getName())) {
                    continue;
                }
                // Making the field accessible lets toValues and fromCursor read and write private
                // fields.
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    public static String getColumnName(Field field) {
        return BaseUtility.changeCase(field.getName());
    }

    /**
     * SQLite 列类型; 不支持的类型返回 null
     */
    public static String getColumnType(Class<?> type) {
        // Booleans and Dates map to integer, matching the 1 or 0 and millisecond values that
        // DataSupport writes.
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class || type == Date.class) {
            return "integer";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "real";
        }
        if (type == String.class || type == char.class || type == Character.class) {
            return "text";
        }
        return null;
    }
}
