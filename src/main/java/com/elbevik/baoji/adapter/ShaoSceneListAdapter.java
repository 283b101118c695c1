/*
 * Shows sleep scenes from a list of SceneItem as icon-and-name rows from listitem_shao_scene. The
 * caller names the active scene with setActive_scene_id. Each bind marks the name selected when
 * the item's id equals that value, so after changing it the caller must notify the adapter for the
 * mark to move. Row taps pass the scene and its bind-time position to the listener set by
 * setOnItemClickListener, if any.
 */
package com.elbevik.baoji.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.webapi.model.ShaoSceneInfo;

import java.util.List;

/**
 * Sleep scenes: icon and name; the active scene is shown as chosen.
 */
public class ShaoSceneListAdapter extends RecyclerView.Adapter<ShaoSceneListAdapter.ViewHolder> {
    private List<ShaoSceneInfo.SceneItem> dataSource;
    private Context context;
    /**
     * Null until setActive_scene_id is called, and while null no row is marked.
     */
    private String active_scene_id;

    public interface ItemClickListener {
        void onItemClick(ShaoSceneInfo.SceneItem item, int position);
    }

    private ItemClickListener mItemClickListener;

    public void setOnItemClickListener(ItemClickListener myClickListener) {
        this.mItemClickListener = myClickListener;
    }

    public void setActive_scene_id(String active_scene_id) {
        this.active_scene_id = active_scene_id;
    }

    public ShaoSceneListAdapter(List<ShaoSceneInfo.SceneItem> dataSource, Context context) {
        this.dataSource = dataSource;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_shao_scene, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final ShaoSceneInfo.SceneItem item = dataSource.get(position);
        ImageViewHelper.display(holder.mImgMain, item.getIcon_url());
        holder.mName.setText(item.getName());
        // equals is called on the item's id, so a null active_scene_id matches nothing; for
        // example, ids "a" and "b" with active "b" select only the second row.
        holder.mName.setSelected(item.get_id().equals(active_scene_id));
        // The listener is set again on each bind, keeping item and position in step with the
        // recycled row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(item, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImgMain;
        TextView mName;

        ViewHolder(View view) {
            super(view);
            mImgMain = view.findViewById(R.id.img_main);
            mName = view.findViewById(R.id.tv_name);
        }
    }
}
