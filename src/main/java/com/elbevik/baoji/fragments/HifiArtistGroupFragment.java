/*
 * Shows artist groups from the Hifi music service as a three-column grid and opens the artist list
 * for a tapped group. onCreateView gets the service, attaches ArtistGroupAdapter to
 * mRecyclerGroups and then calls loadData. loadData's observer hands the received list to the
 * adapter and asks for a full redraw. Until that list arrives the adapter holds null and reports
 * zero items, so the grid starts empty. Each cell's click starts HifiArtstListActivity with the
 * group's id and name as extras.
 */
package com.elbevik.baoji.fragments;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.activity.HifiArtstListActivity;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.webapi.IHifiMusic;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.HifiArtistgroupInfo;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/*
* Hifi音乐--艺人分类
* */
public class HifiArtistGroupFragment extends BaseFragment {
    /**
     * Filled by HifiArtistGroupFragment_ViewBinding from R.id.recycler_groups; onCreateView
     * dereferences it, so that binding must have run first.
     */
    @BindView(R.id.recycler_groups)
    RecyclerView mRecyclerGroups;

    public HifiArtistGroupFragment() {

    }

    public static HifiArtistGroupFragment newInstance() {
        return new HifiArtistGroupFragment();
    }

    private IHifiMusic hifiMusicService;
    private ArtistGroupAdapter mAdapter;

    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);

        // The service and adapter are set before loadData runs, because the observer's accept
        // writes into mAdapter.
        hifiMusicService = WebapiProvider.getService(IHifiMusic.class);
        mAdapter = new ArtistGroupAdapter();

        //配置列表
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerGroups.setLayoutManager(gridLayoutManager);
        mRecyclerGroups.setAdapter(mAdapter);

        //加载数据
        loadData();
    }

    /**
     * Requests the group list once per onCreateView. The observer replaces the adapter's whole
     * list and calls notifyDataSetChanged, since no single-row change applies.
     */
    private void loadData() {
        ObservableExtension.create(hifiMusicService.getArtistgroup())
                .subscribe(new ApiObserver<List<HifiArtistgroupInfo>>() {
                    @Override
                    protected void accept(List<HifiArtistgroupInfo> data) {
                        mAdapter.setDatas(data);
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hifi_artist_group;
    }

    private class ArtistGroupAdapter extends RecyclerView.Adapter<ArtistGroupAdapter.ViewHolder> {

        public class ViewHolder extends RecyclerView.ViewHolder {
            public RoundedImageView img_group;
            public TextView tv_group_name;

            public ViewHolder(View itemView) {
                super(itemView);
                img_group = itemView.findViewById(R.id.img_group);
                tv_group_name = itemView.findViewById(R.id.tv_group_name);
            }
        }

        /**
         * Null until the first response; getItemCount turns that into zero, so onBindViewHolder
         * never runs before data exists.
         */
        private List<HifiArtistgroupInfo> datas = null;

        public void setDatas(List<HifiArtistgroupInfo> datas) {
            this.datas = datas;
        }

        @Override
        public ArtistGroupAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listitem_hifi_artistgroup, parent, false);
            return new ArtistGroupAdapter.ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ArtistGroupAdapter.ViewHolder holder, int position) {
            // Final so the click listener below captures the group bound to this row; rebinding
            // the holder installs a new listener for the new group.
            final HifiArtistgroupInfo item = datas.get(position);
            holder.tv_group_name.setText(item.getName());
            // A null or empty image URL skips image loading, so the image view is left as it is.
            if (item.getImage() != null && !item.getImage().isEmpty()) {
                ImageViewHelper.display(holder.img_group, item.getImage());
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), HifiArtstListActivity.class);
                    // The group id and name travel as the "group_id" and "group_name" extras.
                    intent.putExtra("group_id", item.getId());
                    intent.putExtra("group_name", item.getName());
                    startActivity(intent);
                }
            });
        }

        /**
         * Delegates to super, which in RecyclerView calls the two-argument overload, so payload
         * updates rebind the whole cell.
         */
        @Override
        public void onBindViewHolder(ArtistGroupAdapter.ViewHolder holder, int position, List<Object> payloads) {
            super.onBindViewHolder(holder, position, payloads);
        }

        @Override
        public int getItemCount() {
            if (datas == null)
                return 0;
            return datas.size();
        }

    }
}
