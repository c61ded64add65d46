/*
 * Package-private generic contract for editing an adapter's backing list: reading it, inserting,
 * replacing, removing and bulk updates.
 */
package com.valrabex.mvp.adapter;

import java.util.List;

/**
 * description：可作为适配器的数据辅助接口
 */
interface DataHelper<T> {
    /**
     * 获取原始数据集
     */
    List<T> getDataSet();

    /**
     * 在head添加子单元
     */
    void addHead(T entity);

    /**
     * 在tail添加子单元
     */
    void append(T entity);

    /**
     * 指定位置插入
     */
    void insert(int pos, T entity);

    /**
     * 替换子单元
     */
    void replace(T oldEntity, T newEntity);

    /**
     * Replace and remove each come by position and by element, so implementations must define both
     * forms.
     */
    void replace(int pos, T newEntity);

    void remove(int pos);

    void remove(T entity);

    void removeHead();

    void removeTail();

    void clear();

    void updateAll(List<T> data);

    void addAll(List<T> data);

    void removeAll(List<T> data);
}
