/*
 * Runtime-retained field annotation read by DBUtility.getColumnFields; ignore = true keeps the
 * field out of the table and out of saved and loaded values.
 */
package com.renvafen.litedao.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 字段的映射设置: ignore = true 时该字段不存入数据库
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {

    boolean ignore() default false;
}
