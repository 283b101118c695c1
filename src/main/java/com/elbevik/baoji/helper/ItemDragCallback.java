/*
 * Lets the user reorder images in a horizontal list by dragging left or right; swiping is
 * disabled. The adapter's "IMG_ADD" entry can neither be dragged nor used as a drop target, so it
 * stays last, and each accepted move is passed to the adapter's itemMove.
 */
package com.elbevik.baoji.helper;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.elbevik.baoji.adapter.ShaoUriAdapter;

/**
 * 长按拖动图片调整顺序。"IMG_ADD" 添加按钮固定在最后：它本身不能拖动，图片也不能拖到它的位置上。
 */
public class ItemDragCallback extends ItemTouchHelper.Callback {
    // 添加图片按钮在数据中的标记，与 ShaoUriAdapter 相同
    private static final String IMG_ADD = "IMG_ADD";

    private final ShaoUriAdapter mAdapter;

    public ItemDragCallback(ShaoUriAdapter adapter) {
        mAdapter = adapter;
    }

    private boolean isAddTile(RecyclerView.ViewHolder viewHolder) {
        int position = viewHolder.getAdapterPosition();
        // A holder with no adapter position, such as one being removed, is treated like the add
        // tile so it is neither dragged nor dropped onto.
        return position == RecyclerView.NO_POSITION || IMG_ADD.equals(mAdapter.datas.get(position));
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        if (isAddTile(viewHolder)) {
            return makeMovementFlags(0, 0);
        }
        // 横向列表左右拖动，不支持侧滑删除
        int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean canDropOver(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder current,
                               @NonNull RecyclerView.ViewHolder target) {
        // Rejecting the add tile as a target keeps images from moving past it.
        return !isAddTile(target);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        // Passes both adapter positions to itemMove; returning true tells ItemTouchHelper the move
        // was applied, so dragging continues from the new spot.
        mAdapter.itemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // 不支持侧滑
    }
}
