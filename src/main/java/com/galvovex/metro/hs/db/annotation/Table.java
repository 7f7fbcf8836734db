/*
 * Runtime-retained class marker; DbManagerImpl reads name as the table name and throws DbException
 * for a class that lacks it.
 */
package com.galvovex.metro.hs.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 本地数据库表名
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {
    String name();
}
