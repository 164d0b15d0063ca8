/*
 * Runs a query on one class's table from a condition array whose first entry is the where clause
 * and the rest its arguments. Order and limit are set by chaining. find uses those settings, while
 * findFirst and findLast replace both with id order and a limit of one. Each row becomes an object
 * through DataSupport.fromCursor.
 */
package com.renvafen.litedao.crud;

import android.database.Cursor;

import com.renvafen.litedao.LiteDao;
import com.renvafen.litedao.util.DBUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * DataSupport.where(...) 的查询: 可再加 order / limit, 以 find / findFirst / findLast 取出对象
 */
public class ClusterQuery {

    private final String[] conditions;
    private String orderBy;
    private String limit;

    ClusterQuery(String[] conditions) {
        this.conditions = conditions;
    }

    /**
     * @param column 排序子句, 如 "gateposition asc"
     */
    public ClusterQuery order(String column) {
        this.orderBy = column;
        return this;
    }

    /**
     * The limit is kept as text because SQLiteDatabase.query takes it as a string.
     */
    public ClusterQuery limit(int value) {
        this.limit = String.valueOf(value);
        return this;
    }

    public <T> List<T> find(Class<T> clazz) {
        return query(clazz, orderBy, limit);
    }

    /** 符合条件的行中 id 最小的一个, 没有时为 null */
    public <T> T findFirst(Class<T> clazz) {
        // Ignores any order or limit set on this query; for example, if ids 3, 7 and 9 match,
        // findFirst returns row 3 and findLast returns row 9.
        List<T> list = query(clazz, "id asc", "1");
        return list.isEmpty() ? null : list.get(0);
    }

    /** 符合条件的行中 id 最大的一个, 没有时为 null */
    public <T> T findLast(Class<T> clazz) {
        List<T> list = query(clazz, "id desc", "1");
        return list.isEmpty() ? null : list.get(0);
    }

    private <T> List<T> query(Class<T> clazz, String order, String limit) {
        // A null or empty condition array selects every row by passing both the where clause and
        // its arguments as null.
        boolean all = conditions == null || conditions.length == 0;
        Cursor cursor = LiteDao.getDatabase().query(DataSupport.quote(DBUtility.getTableName(clazz)), null,
                all ? null : conditions[0], all ? null : DataSupport.selectionArgs(conditions), null, null,
                order, limit);
        List<T> list = new ArrayList<>();
        try {
            while (cursor.moveToNext()) list.add(DataSupport.fromCursor(clazz, cursor));
        } finally {
            cursor.close();
        }
        return list;
    }
}
