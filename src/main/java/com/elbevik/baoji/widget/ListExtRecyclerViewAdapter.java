/*
 * Base RecyclerView adapter that inflates the row layout from getLayoutId for every view type and
 * reports the size of the shared datas list. Subclasses do the binding in onBindViewHolder, using
 * the plain ViewHolder.
 */
package com.elbevik.baoji.widget;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 通用的列表 Adapter：持有数据列表 datas，子类给出行布局 getLayoutId 并在 onBindViewHolder 中填数据。
 * 调用方直接修改 datas 所指的列表后 notifyDataSetChanged 即可刷新。
 */
public abstract class ListExtRecyclerViewAdapter<T> extends RecyclerView.Adapter<ListExtRecyclerViewAdapter.ViewHolder> {

    protected List<T> datas;

    public ListExtRecyclerViewAdapter(List<T> datas) {
        this.datas = datas;
    }

    /**
     * 每一行的布局
     */
    protected abstract int getLayoutId();

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView adds the row itself, and the layout params from
        // parent still apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // datas must not be null. The count is read on every call, so edits to the list show up
        // after a notify call.
        return datas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
