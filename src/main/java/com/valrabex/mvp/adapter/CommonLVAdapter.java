/*
 * A ListView adapter backed by one mutable list and one row layout. getView inflates a row only
 * when the ListView offers no recycled view. The new ListViewHolder tags itself onto that view, so
 * a recycled row yields its holder back through getTag. Subclasses fill each row in bindData.
 * Every DataHelper mutator changes the list in place and then calls notifyDataSetChanged so the
 * ListView redraws.
 */
package com.valrabex.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 单一布局的 ListView 适配器：子类只需在 bindData 里填充一行
 */
public abstract class CommonLVAdapter<T> extends BaseAdapter implements DataHelper<T> {

    protected List<T> mDataList;
    protected Context mContext;
    protected int mLayoutId;

    public CommonLVAdapter(List<T> data, Context context, int layoutId) {
        // A null list becomes an empty one, so getCount never fails. A non-null list is kept as
        // given, so later changes by the caller show up here after the next notify.
        mDataList = data == null ? new ArrayList<T>() : data;
        mContext = context;
        mLayoutId = layoutId;
    }

    protected abstract void bindData(Context context, ListViewHolder holder, T data);

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public T getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row is inflated with the parent for its layout params but with attachToRoot false,
        // because the ListView attaches rows itself.
        ListViewHolder holder = convertView == null
                ? new ListViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false))
                : (ListViewHolder) convertView.getTag();
        // The position is stored before binding so that bindData, and any listener it sets, can
        // read holder.getPosition().
        holder.setPosition(position);
        bindData(mContext, holder, getItem(position));
        return holder.getConvertView();
    }

    @Override
    public List<T> getDataSet() {
        return mDataList;
    }

    @Override
    public void addHead(T entity) {
        insert(0, entity);
    }

    @Override
    public void append(T entity) {
        mDataList.add(entity);
        notifyDataSetChanged();
    }

    @Override
    public void insert(int pos, T entity) {
        mDataList.add(pos, entity);
        notifyDataSetChanged();
    }

    @Override
    public void replace(T oldEntity, T newEntity) {
        // indexOf compares with equals, so only the first equal element is replaced, and nothing
        // changes when none matches.
        int pos = mDataList.indexOf(oldEntity);
        if (pos >= 0) {
            replace(pos, newEntity);
        }
    }

    @Override
    public void replace(int pos, T newEntity) {
        mDataList.set(pos, newEntity);
        notifyDataSetChanged();
    }

    @Override
    public void remove(int pos) {
        mDataList.remove(pos);
        notifyDataSetChanged();
    }

    @Override
    public void remove(T entity) {
        // The adapter notifies only when an element was actually removed.
        if (mDataList.remove(entity)) {
            notifyDataSetChanged();
        }
    }

    @Override
    public void removeHead() {
        // On an empty list this does nothing instead of throwing IndexOutOfBoundsException.
        if (!mDataList.isEmpty()) {
            remove(0);
        }
    }

    @Override
    public void removeTail() {
        if (!mDataList.isEmpty()) {
            remove(mDataList.size() - 1);
        }
    }

    @Override
    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    /**
     * 用 data 替换全部数据
     */
    @Override
    public void updateAll(List<T> data) {
        // The list is cleared, then addAll issues the single notify. A null data leaves the list
        // empty.
        mDataList.clear();
        addAll(data);
    }

    @Override
    public void addAll(List<T> data) {
        // It notifies even when data is null.
        if (data != null) {
            mDataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public void removeAll(List<T> data) {
        if (data != null) {
            mDataList.removeAll(data);
        }
        notifyDataSetChanged();
    }
}
