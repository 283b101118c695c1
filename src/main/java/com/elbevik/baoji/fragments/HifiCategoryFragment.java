/*
 * Shows Hifi music categories as a vertical list in which each row holds a three-column grid of
 * that category's albums, plus a trailing "more" cell. onCreateView sets the service, the outer
 * adapter and its layout manager; onActivityCreated then calls loadData, whose observer passes the
 * response to onLoadCategory. That method appends a placeholder album to every menu before handing
 * the menus to CategoryListAdapter, and each bound row builds its own CategoryDetailListAdapter
 * over one menu. Tapping a real album routes to its detail screen, while tapping the placeholder
 * opens the full album list for that menu.
 */
package com.elbevik.baoji.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.activity.HifiAlbumDetailActivity;
import com.elbevik.baoji.activity.HifiAlbumListActivity;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.webapi.IHifiMusic;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.HifiMusicAlbumListInfo;
import com.elbevik.webapi.model.HifiMusicCategoryInfo;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/*
* Hifi音乐  --分类
* */
public class HifiCategoryFragment extends BaseFragment {
    /**
     * Filled by HifiCategoryFragment_ViewBinding from R.id.recycler_categorylist; onCreateView
     * uses it directly, so the binding must run first.
     */
    @BindView(R.id.recycler_categorylist)
    RecyclerView mRecyclerCategorylist;

    public HifiCategoryFragment() {

    }

    public static HifiCategoryFragment newInstance() {
        return new HifiCategoryFragment();
    }

    private IHifiMusic hifiMusicService;
    private CategoryListAdapter mAdapter;

    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);

        hifiMusicService = WebapiProvider.getService(IHifiMusic.class);

        mAdapter = new CategoryListAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRecyclerCategorylist.setLayoutManager(layoutManager);
        mRecyclerCategorylist.setAdapter(mAdapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // loadData needs hifiMusicService and mAdapter, both set in onCreateView; the observer
        // writes into mAdapter when the response arrives.
        loadData();
    }

    private void loadData() {
        ObservableExtension.create(hifiMusicService.getCategories())
                .subscribe(new ApiObserver<HifiMusicCategoryInfo>() {
                    @Override
                    protected void accept(HifiMusicCategoryInfo data) {
                        onLoadCategory(data);
                    }
                });
    }

    /**
     * Adds one placeholder album to the end of every menu's album list, modifying the response's
     * lists in place. The placeholder has an empty image URL and name and sets no id;
     * CategoryDetailListAdapter treats the empty URL as the cue for the ico_add_more drawable and
     * a null id as the cue for the album list. A menu with 5 albums thus shows 6 cells, in rows of
     * 3 and 3. Each menu's getAlbumInfoList must be non-null for the add.
     */
    private void onLoadCategory(HifiMusicCategoryInfo data) {
        for (HifiMusicCategoryInfo.HifiMusicCategoryItem item : data.getMenus()) {
            HifiMusicAlbumListInfo.HifiMusicAlbumListItemInfo addItem = new HifiMusicAlbumListInfo.HifiMusicAlbumListItemInfo();
            // Empty strings rather than null, because the detail adapter calls isEmpty() on the
            // URL and sets the name as text.
            addItem.setImageUrl("");
            addItem.setName("");
            item.getAlbumInfoList().add(addItem);
        }
        // The whole menu list is replaced at once, so a full notifyDataSetChanged redraws every
        // row.
        mAdapter.setDatas(data.getMenus());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hifi_category;
    }


    private class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.ViewHolder> {

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView tv_category_name;
            public RecyclerView recycler_category;

            public ViewHolder(View itemView) {
                super(itemView);
                tv_category_name = itemView.findViewById(R.id.tv_category_name);
                recycler_category = itemView.findViewById(R.id.recycler_category);
            }
        }

        private List<HifiMusicCategoryInfo.HifiMusicCategoryItem> datas = null;

        public void setDatas(List<HifiMusicCategoryInfo.HifiMusicCategoryItem> datas) {
            this.datas = datas;
        }

        @Override
        public CategoryListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listitem_hifi_category, parent, false);
            return new CategoryListAdapter.ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(CategoryListAdapter.ViewHolder holder, int position) {
            HifiMusicCategoryInfo.HifiMusicCategoryItem item = datas.get(position);
            holder.tv_category_name.setText(item.getName());
            // Each bind creates a fresh detail adapter and grid manager, so a recycled row never
            // shows the previous category's albums.
            CategoryDetailListAdapter detailListAdapter = new CategoryDetailListAdapter();
            // setDatas comes before setAdapter because the detail adapter's getItemCount reads
            // detailItem without a null check.
            detailListAdapter.setDatas(item);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
            gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            holder.recycler_category.setLayoutManager(gridLayoutManager);
            holder.recycler_category.setAdapter(detailListAdapter);
            detailListAdapter.notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(CategoryListAdapter.ViewHolder holder, int position, List<Object> payloads) {
            super.onBindViewHolder(holder, position, payloads);
        }

        @Override
        public int getItemCount() {
            if (datas == null)
                return 0;
            return datas.size();
        }
    }

    private class CategoryDetailListAdapter extends RecyclerView.Adapter<CategoryDetailListAdapter.ViewHolder> {
        public class ViewHolder extends RecyclerView.ViewHolder {
            public RoundedImageView img_album;
            public TextView tv_album_name;

            public ViewHolder(View itemView) {
                super(itemView);
                img_album = itemView.findViewById(R.id.img_album);
                tv_album_name = itemView.findViewById(R.id.tv_album_name);
            }
        }

        /**
         * The single menu this grid shows: its album list supplies the cells, and its own id and
         * name are sent when the placeholder is tapped.
         */
        private HifiMusicCategoryInfo.HifiMusicCategoryItem detailItem = null;

        public void setDatas(HifiMusicCategoryInfo.HifiMusicCategoryItem detailItem) {
            this.detailItem = detailItem;
        }

        @Override
        public CategoryDetailListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listitem_hifi_category_detail, parent, false);
            return new CategoryDetailListAdapter.ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(CategoryDetailListAdapter.ViewHolder holder, int position) {
            // Final so the click listener below captures this cell's album, placeholder or real.
            final HifiMusicAlbumListInfo.HifiMusicAlbumListItemInfo item = detailItem.getAlbumInfoList().get(position);

            // An empty URL marks the placeholder appended in onLoadCategory, which shows the
            // ico_add_more drawable instead of a loaded image.
            if (item.getImageUrl().isEmpty()) {
                holder.img_album.setImageResource(R.drawable.ico_add_more);
            } else {
                ImageViewHelper.display(holder.img_album, item.getImageUrl());
            }
            holder.tv_album_name.setText(item.getName());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //兼容用"更多"按钮，不传id，进入"查看更多"
                    if (item.getId() == null) {
                        // The menu's id and name, not the album's, go as "menu_id" and
                        // "menu_name", since the placeholder has no id of its own.
                        Intent intent = new Intent(getContext(), HifiAlbumListActivity.class);
                        intent.putExtra("menu_id", detailItem.getId());
                        intent.putExtra("menu_name", detailItem.getName());
                        startActivity(intent);
                    } else {
                        // Real albums go through AppRouteHelper.routeTo with the extras "music_id"
                        // and "music_type" set to "album", rather than a direct startActivity.
                        Intent intent = new Intent();
                        intent.putExtra("music_id", item.getId());
                        intent.putExtra("music_type","album");
                        AppRouteHelper.routeTo(getContext(), HifiAlbumDetailActivity.class, intent);
                    }
                }
            });
        }

        /**
         * Delegates to super, which calls the two-argument overload, so payload updates rebind the
         * whole cell.
         */
        @Override
        public void onBindViewHolder(CategoryDetailListAdapter.ViewHolder holder, int position, List<Object> payloads) {
            super.onBindViewHolder(holder, position, payloads);
        }

        @Override
        public int getItemCount() {
            // Zero cells when the menu has no album list; detailItem itself must already be set.
            if (detailItem.getAlbumInfoList() == null)
                return 0;
            return detailItem.getAlbumInfoList().size();
        }
    }
}
