/*
 * Shows goods as a row of cards in a RecyclerView, each with an image and a product name. Cards
 * are sized from screen width and density, and the first and last cards get wider outer margins.
 * The constructor captures the list and the density. setDatas swaps the list without notifying, so
 * the view updates only on a later notify call. Card taps go to the ItemClickListener with
 * position and item when one is set.
 */
package com.elbevik.baoji.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calviren.elbevik.R;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.baoji.helper.WindowHelper;
import com.elbevik.baoji.widget.SquareImage;
import com.elbevik.webapi.model.GoodsInfo;

import java.util.List;

public class GoodListAdapter extends RecyclerView.Adapter<GoodListAdapter.ViewHolder>{
    public List<GoodsInfo.GoodsInfoItem> datas;
    private Context context;
    private float density;

    public interface ItemClickListener{
        void onItemClick(int pos, GoodsInfo.GoodsInfoItem data);
    }
    private ItemClickListener mItemClickListener;
    public GoodListAdapter(List<GoodsInfo.GoodsInfoItem> dataSource, Context context){
        datas = dataSource;
        this.context = context;
        density = WindowHelper.getWinDensity(context);
    }

    public void setOnItemClickListener(ItemClickListener listener){
        this.mItemClickListener = listener;
    }

    public void setDatas(List<GoodsInfo.GoodsInfoItem> datas) {
        this.datas = datas;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_main)
        SquareImage ivMain;
        @BindView(R.id.tv_title)
        TextView mTitle;
        @BindView(R.id.ry_main)
        RelativeLayout mRyMain;
        @BindView(R.id.card_view)
        CardView mCardView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_goods_card, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final GoodsInfo.GoodsInfoItem item = datas.get(position);

        ImageViewHelper.display(holder.ivMain, item.getSmall_image_url());
        holder.mTitle.setText(item.getProduct_name());

        // Margins are density units turned into pixels; e.g. density 2 on a 1080px screen gives an
        // outer margin of 70, an inner gap of 30 and a card width of 1080 - 140 = 940.
        int leftMargin = (int)(35 * density);
        int middleMargin = (int)(15 * density);
        // The cast requires mRyMain to carry RecyclerView layout params, that is, to be the row's
        // root view.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.mRyMain.getLayoutParams();
        // Only the first card gets the wide left margin and the rest keep the inner gap; a
        // one-item list gets the wide margin on both sides.
        if (position == 0) {
            params.leftMargin = leftMargin;
        } else {
            params.leftMargin = middleMargin;
        }
        if (position == datas.size() - 1) {
            params.rightMargin = leftMargin;
        } else {
            params.rightMargin = 0;
        }
        params.width = WindowHelper.getScreenWidth(context) - leftMargin * 2;
        holder.mRyMain.setLayoutParams(params);

        // The listener reports the position captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(position, item);
                }
            }
        });
    }

    /**
     * Falls back to the two-argument bind, since the base implementation ignores payloads.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


}
