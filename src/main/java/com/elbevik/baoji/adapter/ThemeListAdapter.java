/*
 * Shows theme swatches. Each is drawn as a rounded two-colour gradient from the item's bar and
 * main colours, with a white border on the active one and a lock icon on themes that the stored
 * VIP day count leaves closed. activePosition decides the border and changes only through
 * resetPosition and setActivePosition, while vipRemaindays and density are fixed at construction.
 * A tap rebinds all rows and then passes the item and its position to the listener.
 */
package com.elbevik.baoji.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calviren.elbevik.R;
import com.elbevik.baoji.helper.WindowHelper;
import com.elbevik.webapi.model.ThemeSettingInfo;

import java.util.List;

public class ThemeListAdapter extends RecyclerView.Adapter<ThemeListAdapter.ViewHolder> {
    public List<ThemeSettingInfo.ThemeItem> dataSource;
    private Context context;
    /**
     * Index of the row that gets the white border. It starts at 0, so the first theme is
     * highlighted until it is changed.
     */
    private int activePosition = 0;
    private long vipRemaindays;
    /**
     * Screen density, read once in the constructor and used to scale the corner radius.
     */
    private float density;

    public void resetPosition() {
        activePosition = 0;
    }

    public void setActivePosition(int activeposition) {
        this.activePosition = activeposition;
    }

    public interface ItemClickListener {
        void onItemClick(ThemeSettingInfo.ThemeItem item, int position);
    }

    private ItemClickListener mItemClickListener;

    public void setOnItemClickListener(ItemClickListener myClickListener) {
        this.mItemClickListener = myClickListener;
    }


    public ThemeListAdapter(List<ThemeSettingInfo.ThemeItem> dataSource, long vipRemaindays, Context context) {
        this.dataSource = dataSource;
        this.context = context;
        this.vipRemaindays = vipRemaindays;
        this.density = WindowHelper.getWinDensity(context);
    }


    @Override
    public ThemeListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_theme, parent, false);
        return new ThemeListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // 获取当前项bean实体
        final ThemeSettingInfo.ThemeItem item = dataSource.get(position);

        GradientDrawable gradientDrawable = new GradientDrawable();
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // one without a leading '#'. The gradient keeps GradientDrawable's default top-to-bottom
        // direction, from the bar colour to the main colour.
        gradientDrawable.setColors(new int[]{
                Color.parseColor(item.getColor_bar()),
                Color.parseColor(item.getColor_main())
        });

        // For example, a density of 2.0 gives a 60-pixel radius, which is 30 dp on any screen.
        gradientDrawable.setCornerRadius(density * 30);    //圆角半径

        // Stroke widths are in pixels: 4 px white on the active row, and 1 px transparent
        // elsewhere, so inactive rows draw no visible border.
        if (position == activePosition) {
            gradientDrawable.setStroke(4, Color.WHITE);
        }else {
            gradientDrawable.setStroke(1, Color.TRANSPARENT);
        }

        holder.mRect.setBackground(gradientDrawable);
        // The lock is hidden first and then shown by either rule below, so a recycled row never
        // keeps an old lock. "svip" locks unless vipRemaindays is exactly 99999, and "vip" locks
        // only at 0. For example, with 10 days left a "vip" theme is open and an "svip" theme is
        // locked.
        holder.mImgLock.setVisibility(View.GONE);
        if ( item.getAuth().equals("svip") &&
                vipRemaindays != 99999L) {

                holder.mImgLock.setVisibility(View.VISIBLE);
        }

        if ( item.getAuth().equals("vip") && vipRemaindays == 0) {
                holder.mImgLock.setVisibility(View.VISIBLE);
        }

        //item点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // The rebind this asks for runs on a later layout pass, after this handler
                    // returns. A listener that calls setActivePosition here therefore gets the
                    // border drawn at the new position.
                    notifyDataSetChanged();
                    mItemClickListener.onItemClick(item, position);
                }
            }
        });
    }

    /**
     * The base implementation forwards to the two-argument overload, so payload updates repeat the
     * full gradient and lock setup.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    //自定义ViewHolder
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_rect)
        View mRect;
        @BindView(R.id.iv_lock)
        ImageView mImgLock;

        //构造函数
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

}
