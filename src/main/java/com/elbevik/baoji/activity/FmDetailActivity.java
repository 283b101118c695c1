/*
 * Shows one radio item's detail screen. onCreate reads the radio id from the intent and attaches a
 * tag-cloud adapter to the shared listData list. It then starts two independent requests: loadData
 * fills listData with comment items in shuffled order, and loadRadioDetail replaces the nav title
 * and main image with the radio's own details. Tapping a tag stores its index in selectedPosition,
 * and the adapter reads that field each time it rebuilds views to colour that tag pink and the
 * rest white. The back button closes the screen, and the music icon opens the player screen.
 */
package com.elbevik.baoji.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.base.BaseMediaActivity;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.webapi.IGlobalInfo;
import com.elbevik.webapi.IHifiMusic;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.RadioCommentInfo;
import com.elbevik.webapi.model.RadioDetailInfo;
import com.moxun.tagcloudlib.view.TagCloudView;
import com.moxun.tagcloudlib.view.TagsAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import pl.droidsonroids.gif.GifImageView;

public class FmDetailActivity extends BaseMediaActivity {
    @BindView(R.id.btn_nav_back)
    ImageView btnNavBack;
    @BindView(R.id.viewHifiMusic)
    GifImageView viewHifiMusic;
    @BindView(R.id.tv_nav_title)
    TextView tvNavTitle;
    @BindView(R.id.gif_main)
    GifImageView gifMain;
    @BindView(R.id.tag_cloud_3d)
    TagCloudView tagCloud3d;

    /**
     * Read from the "radio_id" extra. It is -1 when the extra is absent, and that value stops
     * loadRadioDetail from sending its request.
     */
    private  int radio_id;
    private IGlobalInfo mGlobalInfo;
    private IHifiMusic hifiMusicService;

    /**
     * The adapter holds this same list object rather than a copy of it. Adding to it here and then
     * calling notifyDataSetChanged is how new items reach the cloud.
     */
    private List<RadioCommentInfo.RadioItem> listData;
    /**
     * Index of the highlighted tag. It starts at 0, so the first item is already pink before any
     * tap.
     */
    private int selectedPosition = 0;
    private FmDetailAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fm_detail);
        radio_id = getIntent().getIntExtra("radio_id", -1);
        btnNavBack.setImageResource(R.drawable.icon_back_white);
        viewHifiMusic.setImageResource(R.drawable.icon_white_music);
        viewHifiMusic.setTag(R.drawable.icon_white_music);
        tvNavTitle.setText("我的粉丝");
        listData = new ArrayList<>();
        mGlobalInfo = WebapiProvider.getService(IGlobalInfo.class);
        hifiMusicService = WebapiProvider.getService(IHifiMusic.class);
        // mListener is a field initialiser, and those run when the activity is constructed, so it
        // is already non-null when the adapter receives it here.
        mAdapter = new FmDetailAdapter(getContext(), listData, mListener);
        tagCloud3d.setAdapter(mAdapter);
        loadData();
        loadRadioDetail();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void loadData() {
        // Requests comment items with the arguments 0 and 20. The onError body is empty, so a
        // failed request leaves the cloud empty with no message.
        ObservableExtension.create(mGlobalInfo.getRadioCommentList(radio_id, 0, 20)).subscribe(new ApiObserver<RadioCommentInfo>() {
            @Override
            protected void accept(RadioCommentInfo entity) {
                if(entity.isOk()) {
                    List<RadioCommentInfo.RadioItem> orignalData = entity.getItemList();
                    List<RadioCommentInfo.RadioItem> newList = new ArrayList<>();
                    Random random = new Random();

                    // move the items over in random order
                    int len = orignalData.size();
                    if(len > 0) {
                        for(int i = 0; i < len; i++) {
                            RadioCommentInfo.RadioItem radioItem = orignalData.remove(random.nextInt(orignalData.size()));
                            newList.add(radioItem);
                        }
                    }
                    // Appends to whatever listData already holds instead of replacing it, then
                    // rebuilds every tag view.
                    listData.addAll(newList);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void onError(String msg) {

            }
        });
    }


    private void loadRadioDetail() {
        // Without an id, no detail request is sent, and the title keeps the text set in onCreate.
        if(radio_id == -1) return;
        ObservableExtension.create(mGlobalInfo.getRadioDetail(radio_id)).subscribe(new ApiObserver<RadioDetailInfo>() {
            @Override
            protected void accept(RadioDetailInfo entity) {
                if(entity.isOk()) {
                    RadioDetailInfo.DetailInfo detailInfo = entity.getDetailInfo();
                    tvNavTitle.setText(detailInfo.getTitle());
                    // The detail's big image is shown in the main gif view through the helper. The
                    // title is set first, so it updates even if the image loads later.
                    ImageViewHelper.display(gifMain, detailInfo.getBig_image_url());
                }
            }

            @Override
            protected void onError(String msg) {

            }
        });
    }



    @OnClick({R.id.btn_nav_back, R.id.viewHifiMusic})
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.btn_nav_back:
                finish();
                break;

            case R.id.viewHifiMusic:
                AppRouteHelper.routeTo(getContext(), PlayMusicActivity.class);
                break;
        }
    }


    /**
     * Builds every tag view from scratch on each getView call, reading the shared list. Its colour
     * choice depends on the outer activity's selectedPosition, so changing that field and
     * notifying is enough to move the highlight.
     */
    public class FmDetailAdapter extends TagsAdapter {
        List<RadioCommentInfo.RadioItem> data;
        Context mContext;
        private MyClickListener mListener;


        public FmDetailAdapter(Context context, List<RadioCommentInfo.RadioItem> data, MyClickListener onClickListener) {
            mContext = context;
            this.data = data;
            mListener = onClickListener;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public View getView(Context context, final int position, ViewGroup parent) {
            LayoutInflater mInflater = LayoutInflater.from(context);
            final View view = mInflater.inflate(R.layout.listitem_radio_detail, parent, false);
            RadioCommentInfo.RadioItem itemData = this.data.get(position);
            TextView tv_title = view.findViewById(R.id.tv_title);
            tv_title.setText(itemData.getMusic_name());
            // A pink tag marks the tapped position. Every other tag is set back to white, so only
            // one tag stays highlighted after a rebuild.
            if(selectedPosition == position) {
                tv_title.setTextColor(getResources().getColor(R.color.colorPink));
            } else {
                tv_title.setTextColor(getResources().getColor(R.color.white));
            }

            // The position is stored as a boxed Integer because MyClickListener casts the tag back
            // to Integer to learn which item was tapped.
            view.setTag(position);
            view.setOnClickListener(mListener);
            return view;
        }

        @Override
        public int getPopularity(int position) {
            // Popularity cycles 0 to 4 by position alone; for example, position 7 gives 2. It does
            // not depend on the item's content.
            return position % 5;
        }

        @Override
        public void onThemeColorChanged(View view, int themeColor) {

        }

        @Override
        public Object getItem(int position) {
            return this.data.get(position);
        }
    }

    /**
     * Turns a plain click into a position and view pair by reading the Integer tag set in getView.
     * A view without an Integer tag would fail the cast.
     */
    public abstract class MyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            myOnClick((Integer) v.getTag(), v);
        }

        public abstract void myOnClick(int position, View v);
    }

    /**
     * Moves the highlight: it saves the tapped position, then asks the adapter to rebuild. The old
     * tag turns white and the new one turns pink.
     */
    private MyClickListener mListener = new MyClickListener() {
        @Override
        public void myOnClick(int position, View v) {
            selectedPosition = position;
            mAdapter.notifyDataSetChanged();
        }
    };



}
