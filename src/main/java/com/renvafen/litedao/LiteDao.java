/*
 * Keeps one process-wide SQLite connection built from a LiteDaoModule. initialize stores the
 * application context and the module, and getDatabase lazily creates an SQLiteOpenHelper from the
 * module's current database name and version. Each time that helper opens the database, onOpen
 * creates or widens the table for every registered class, so schema upkeep happens on open rather
 * than in onCreate or onUpgrade. refreshLiteDao closes the helper so the next getDatabase reads
 * the module's name again. initialize must run before getDatabase, and the shared static fields
 * are guarded by the class lock in the synchronized methods.
 */
package com.renvafen.litedao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.renvafen.litedao.parser.LiteDaoModule;
import com.renvafen.litedao.util.DBUtility;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

/**
 * 数据库入口: 按 LiteDaoModule 打开数据库, 为其中每个类建表(每个字段一列, 另有自增主键 id),
 * 类新增字段时补上缺少的列
 */
public class LiteDao {

    private static Context appContext;
    private static LiteDaoModule module;
    private static SQLiteOpenHelper helper;

    public static void initialize(Context context, LiteDaoModule liteDaoModule) {
        // Prefers the application context so the long-lived static field does not hold an
        // Activity, and falls back to the given context when getApplicationContext returns null.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        setLiteDaoModule(liteDaoModule);
    }

    public static synchronized void setLiteDaoModule(LiteDaoModule liteDaoModule) {
        module = liteDaoModule;
    }

    /**
     * 关闭当前数据库, 之后按模块当前的库名(如切换了用户)重新打开; open 为 true 时立即打开
     */
    public static synchronized void refreshLiteDao(boolean open) {
        if (helper != null) helper.close();
        // Nulling the helper is what makes the next getDatabase build a new one and call getDbName
        // again.
        helper = null;
        if (open) getDatabase();
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            if (appContext == null || module == null) {
                throw new IllegalStateException("LiteDao.initialize has not been called");
            }
            // A final local copy makes onOpen keep using the module this helper was built with,
            // even if setLiteDaoModule replaces it later.
            final LiteDaoModule current = module;
            helper = new SQLiteOpenHelper(appContext, current.getDbName(), null, current.getVersion()) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }

                // onOpen runs on every open, including after onCreate or onUpgrade, so tables for
                // classes newly added to the module appear without a version change.
                @Override
                public void onOpen(SQLiteDatabase db) {
                    for (Class clazz : current.getClassList()) createOrUpgradeTable(db, clazz);
                }
            };
        }
        // The first call opens the file, and later calls reuse the open database.
        return helper.getWritableDatabase();
    }

    /**
     * Columns are only ever added: create table if not exists skips an existing table, so a
     * removed field keeps its column and a changed field type keeps the old column type.
     */
    private static void createOrUpgradeTable(SQLiteDatabase db, Class<?> clazz) {
        String table = DBUtility.getTableName(clazz);
        StringBuilder sql = new StringBuilder("create table if not exists \"").append(table)
                .append("\" (id integer primary key autoincrement");
        for (Field field : DBUtility.getColumnFields(clazz)) {
            sql.append(", ").append(DBUtility.getColumnName(field)).append(' ')
                    .append(DBUtility.getColumnType(field.getType()));
        }
        db.execSQL(sql.append(')').toString());

        Set<String> columns = new HashSet<>();
        Cursor cursor = db.rawQuery("pragma table_info(\"" + table + "\")", null);
        try {
            while (cursor.moveToNext()) columns.add(cursor.getString(cursor.getColumnIndex("name")).toLowerCase());
        } finally {
            cursor.close();
        }
        for (Field field : DBUtility.getColumnFields(clazz)) {
            String column = DBUtility.getColumnName(field);
            // For example, adding a field nickName to a class whose table already exists leaves
            // nickname out of the set, so one alter table adds that column.
            if (!columns.contains(column)) {
                db.execSQL("alter table \"" + table + "\" add column " + column + " "
                        + DBUtility.getColumnType(field.getType()));
            }
        }
    }
}
