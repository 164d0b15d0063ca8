/*
 * Maps subclass instances to table rows: toValues turns an object's column fields into
 * ContentValues for insert and update, and fromCursor rebuilds objects from query rows. Each
 * instance tracks its row through baseObjId, which insert, saveOrUpdate and fromCursor set and
 * delete and clearSavedState reset to 0. Static helpers update or delete by condition array, and
 * saveAll runs many saves in one transaction. Every database call goes through
 * LiteDao.getDatabase, so LiteDao must be initialized first.
 */
package com.renvafen.litedao.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvafen.litedao.LiteDao;
import com.renvafen.litedao.util.DBUtility;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * 可存入数据库的类的基类: 每个对象对应其类的表中的一行(自增主键 id)。
 * <p>
 * 条件写作 {@code ("communityid = ? and usertype = ?", communityId, "2")}: 第一项为 where 子句,
 * 其后依次为各个 ? 的值(作为参数传给 SQLite)。列名为字段名的小写。
 */
public abstract class DataSupport {

    /** 对应行的 id, 0 表示尚未存入 */
    private transient long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    /**
     * 忘记对应的行, 之后 save() 会插入一个新行
     */
    public void clearSavedState() {
        baseObjId = 0;
    }

    /**
     * 未存入时插入一行, 已存入时更新对应的行
     */
    public synchronized boolean save() {
        SQLiteDatabase db = LiteDao.getDatabase();
        ContentValues values = toValues(this);
        String table = DBUtility.getTableName(getClass());
        // Update is chosen by a positive id alone; if that row no longer exists, update matches
        // nothing and save returns false without inserting.
        if (isSaved()) {
            return db.update(quote(table), values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0;
        }
        long id = db.insert(quote(table), null, values);
        // insert returns -1 on failure, which leaves baseObjId at 0 so the object still counts as
        // unsaved.
        if (id == -1) return false;
        baseObjId = id;
        return true;
    }

    /**
     * 有符合条件的行时用本对象的值更新它们(本对象随之对应第一行), 否则插入一行; 没有条件时同 save()
     */
    public synchronized boolean saveOrUpdate(String... conditions) {
        if (conditions == null || conditions.length == 0) return save();
        List<Long> ids = new ArrayList<>();
        // Only ids are fetched, in ascending order, so ids.get(0) below is the smallest matching
        // id.
        Cursor cursor = LiteDao.getDatabase().query(quote(DBUtility.getTableName(getClass())), new String[]{"id"},
                conditions[0], selectionArgs(conditions), null, null, "id asc");
        try {
            while (cursor.moveToNext()) ids.add(cursor.getLong(0));
        } finally {
            cursor.close();
        }
        if (ids.isEmpty()) {
            // Clearing the id forces save to insert, even if this object was linked to a row that
            // no longer matches.
            clearSavedState();
            return save();
        }
        // Every matching row gets all of this object's column values, not just changed ones; for
        // example, if rows 4 and 9 match, both are overwritten and this object is linked to row 4.
        updateAll(getClass(), toValues(this), conditions);
        baseObjId = ids.get(0);
        return true;
    }

    /**
     * 删除对应的行, 返回删除的行数
     */
    public synchronized int delete() {
        // An unsaved object has no row, so nothing is deleted and 0 is returned.
        if (!isSaved()) return 0;
        int rows = LiteDao.getDatabase().delete(quote(DBUtility.getTableName(getClass())), "id = ?",
                new String[]{String.valueOf(baseObjId)});
        // The id is cleared even when no row was deleted, so a later save inserts a new row.
        clearSavedState();
        return rows;
    }

    // ---------------- static ----------------

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    public static <T> List<T> findAll(Class<T> clazz) {
        // A null condition array makes ClusterQuery return every row with no order or limit.
        return new ClusterQuery(null).find(clazz);
    }

    /**
     * 逐个 save(), 在一个事务中完成
     */
    public static <T extends DataSupport> void saveAll(Collection<T> collection) {
        SQLiteDatabase db = LiteDao.getDatabase();
        // Each item's insert or update runs inside this transaction; if any save throws,
        // endTransaction without setTransactionSuccessful rolls them all back, but a save that
        // returns false does not stop the loop or the commit.
        db.beginTransaction();
        try {
            for (T item : collection) item.save();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 删除符合条件的行(无条件时删除全部), 返回删除的行数
     */
    public static int deleteAll(Class<?> clazz, String... conditions) {
        // Passing no conditions deletes every row of the table.
        boolean all = conditions == null || conditions.length == 0;
        return LiteDao.getDatabase().delete(quote(DBUtility.getTableName(clazz)), all ? null : conditions[0],
                all ? null : selectionArgs(conditions));
    }

    /**
     * 把符合条件的行(无条件时全部)的列更新为 values, 返回更新的行数
     */
    public static int updateAll(Class<?> clazz, ContentValues values, String... conditions) {
        boolean all = conditions == null || conditions.length == 0;
        return LiteDao.getDatabase().update(quote(DBUtility.getTableName(clazz)), values, all ? null : conditions[0],
                all ? null : selectionArgs(conditions));
    }

    // ---------------- mapping ----------------

    static String quote(String table) {
        // Double quotes let table names such as an inner class's outer$inner be used as SQLite
        // identifiers.
        return "\"" + table + "\"";
    }

    static String[] selectionArgs(String[] conditions) {
        // For example, {"a = ? and b = ?", "1", "2"} gives {"1", "2"}, and a lone clause gives
        // null, meaning no arguments.
        return conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
    }

    /**
     * Booleans become 1 or 0 and Dates become milliseconds, matching what fromCursor reads back;
     * other values are put as text and converted by the column's declared SQLite type.
     */
    private static ContentValues toValues(Object object) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : DBUtility.getColumnFields(object.getClass())) {
                String column = DBUtility.getColumnName(field);
                Object value = field.get(object);
                if (value == null) values.putNull(column);
                else if (value instanceof Boolean) values.put(column, (Boolean) value ? 1 : 0);
                else if (value instanceof Date) values.put(column, ((Date) value).getTime());
                else values.put(column, value.toString());
            }
        } catch (IllegalAccessException e) {
            // Rethrown unchecked so that callers of save and saveOrUpdate need not catch it.
            throw new IllegalStateException(e);
        }
        return values;
    }

    /**
     * 把游标的当前行读成 clazz 的一个对象(clazz 需有无参构造方法)
     */
    static <T> T fromCursor(Class<T> clazz, Cursor cursor) {
        try {
            // A declared no-argument constructor is required, private ones included through
            // setAccessible; without one, the NoSuchMethodException becomes an
            // IllegalStateException.
            Constructor<T> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            T object = constructor.newInstance();
            for (Field field : DBUtility.getColumnFields(clazz)) {
                int index = cursor.getColumnIndex(DBUtility.getColumnName(field));
                // A field with no matching column in the cursor, or with a SQL NULL value, keeps
                // whatever value the constructor gave it.
                if (index < 0 || cursor.isNull(index)) continue;
                Class<?> type = field.getType();
                // Each branch reads with the cursor getter for the field's type: bytes are
                // narrowed from int, any nonzero int is true, and Dates are rebuilt from
                // milliseconds.
                if (type == int.class || type == Integer.class) field.set(object, cursor.getInt(index));
                else if (type == long.class || type == Long.class) field.set(object, cursor.getLong(index));
                else if (type == short.class || type == Short.class) field.set(object, cursor.getShort(index));
                else if (type == byte.class || type == Byte.class) field.set(object, (byte) cursor.getInt(index));
                else if (type == boolean.class || type == Boolean.class) field.set(object, cursor.getInt(index) != 0);
                else if (type == float.class || type == Float.class) field.set(object, cursor.getFloat(index));
                else if (type == double.class || type == Double.class) field.set(object, cursor.getDouble(index));
                else if (type == Date.class) field.set(object, new Date(cursor.getLong(index)));
                else if (type == char.class || type == Character.class) {
                    // A char is stored as one-character text, and an empty string leaves the field
                    // unset.
                    String s = cursor.getString(index);
                    if (!s.isEmpty()) field.set(object, s.charAt(0));
                } else field.set(object, cursor.getString(index));
            }
            // The id column is present because ClusterQuery queries with a null column list, which
            // returns all columns.
            if (object instanceof DataSupport) {
                ((DataSupport) object).baseObjId = cursor.getLong(cursor.getColumnIndex("id"));
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read " + clazz.getName(), e);
        }
    }
}
