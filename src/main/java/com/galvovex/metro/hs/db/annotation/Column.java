/*
 * Runtime-retained field marker read by DbManagerImpl: name is the column name, and isId makes the
 * column the primary key, but only for the first field that sets it.
 */
package com.galvovex.metro.hs.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 本地数据库列：isId为主键（saveOrUpdate按主键覆盖）
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    String name();

    boolean isId() default false;
}
