/*
 * Declares a minimal object store: a selector built per entity class to filter and list rows,
 * saving one object with replace-by-key, and removing every row of a class. Every failure reaches
 * the caller as the checked DbException.
 */
package com.galvovex.metro.hs.db;

import com.galvovex.metro.hs.db.ex.DbException;

import java.util.List;

/**
 * 本地数据库：按@Table/@Column注解把对象存为一行，所有列均为文本
 */
public interface DbManager {

    /**
     * 按条件查询
     */
    interface Selector<T> {
        /**
         * @param column 列名
         * @param op     "="、"!="、"<"、"<="、">"、">="之一
         * @param value  值（作为SQL参数传入）
         */
        Selector<T> where(String column, String op, Object value) throws DbException;

        List<T> findAll() throws DbException;
    }

    <T> Selector<T> selector(Class<T> entityType) throws DbException;

    /**
     * 有主键列时按主键覆盖，否则新增一行
     */
    void saveOrUpdate(Object entity) throws DbException;

    /**
     * 删除该表全部数据
     */
    void delete(Class<?> entityType) throws DbException;
}
