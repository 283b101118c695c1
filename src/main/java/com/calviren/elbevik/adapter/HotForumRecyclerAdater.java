/*
 * RecyclerView adapter showing hot forum entries from a JSONArray: image, name and comment count.
 * Each ViewHolder is built with the click listener current at its creation and forwards clicks on
 * the whole item view together with its position. setOnItemClickListener must therefore be called
 * before holders are created, because holders made earlier keep the listener they were given.
 */
package com.calviren.elbevik.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calviren.elbevik.R;
import com.calviren.elbevik.util.MyItemClickListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;
import org.json.JSONException;

public class HotForumRecyclerAdater extends RecyclerView.Adapter<HotForumRecyclerAdater.ViewHolder> {

    private MyItemClickListener mItemClickListener;
    private JSONArray mdata;

    public HotForumRecyclerAdater(JSONArray mdata) {
        this.mdata = mdata;
    }

    public  static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView iv_pic;
        TextView tv_title;
        TextView tv_hot;
        /**
         * Fixed at construction; a later setOnItemClickListener call on the adapter does not reach
         * this holder.
         */
        private MyItemClickListener mListener;

        public ViewHolder(View v, MyItemClickListener listener) {
            super(v);
            iv_pic = (ImageView)v.findViewById(R.id.iv_pic);
            tv_title = (TextView)v.findViewById(R.id.tv_title);
            tv_hot = (TextView)v.findViewById(R.id.tv_hot);
            mListener = listener;
            v.setOnClickListener(this);//为ItemView设置监听器
        }

        @Override
        public void onClick(View v) {
            // Clicks are ignored when no listener had been set before this holder was created.
            if(mListener!=null){
                mListener.onItemClick(v,getPosition());
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating against the parent with attachToRoot false gives the item the RecyclerView's
        // layout params and leaves attaching it to the RecyclerView.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.item_hotforum, viewGroup, false);
        return new ViewHolder(v,mItemClickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        try {
            // Reads imageUrl_D, name and criticismAmount (shown as text). A missing key stops
            // binding there and is only logged.
            ImageLoader.getInstance().displayImage(mdata.getJSONObject(position).getString("imageUrl_D"),holder.iv_pic);
            holder.tv_title.setText(mdata.getJSONObject(position).getString("name"));
            holder.tv_hot.setText(mdata.getJSONObject(position).getString("criticismAmount"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null array counts as empty.
        return mdata==null?0:mdata.length();
    }

    public void setOnItemClickListener(MyItemClickListener listener){
        this.mItemClickListener = listener;
    }
}
