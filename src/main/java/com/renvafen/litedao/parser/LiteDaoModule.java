/*
 * Supplies what LiteDao needs to open a database: the file name, the version handed to
 * SQLiteOpenHelper, and the classes whose tables are created on every open.
 */
package com.renvafen.litedao.parser;

import java.util.List;

/**
 * 数据库配置: 库名、版本和要建表的类
 */
public interface LiteDaoModule {

    /** 当前使用的数据库文件名 */
    String getDbName();

    /** 没有登录用户时使用的数据库文件名 */
    String getDefaultDbName();

    int getVersion();

    /** 每个类一张表 */
    List<Class> getClassList();
}
