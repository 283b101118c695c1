/*
 * Shows a randomly chosen radio station and its shuffled song list in a 3D tag cloud. A detail
 * panel scrolls the selected song's comments across a barrage view and lets the user favorite the
 * song or comment on it. onCreateView sets up the web services, lists and cloud adapter, then
 * calls loadData, which picks a station and chains into loadSongData. Song taps, the next button
 * and the detail panel all read the shared songListData and selectedPosition. iscollected is
 * filled by checkFaveriteMusic when the detail panel opens and flipped by toggleCollect after each
 * successful request.
 */
package com.elbevik.baoji.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.activity.FmDetailActivity;
import com.elbevik.baoji.activity.LoginActivity;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.baoji.hifimusic.HifiMusicModel;
import com.elbevik.webapi.ICustomer;
import com.elbevik.webapi.IGlobalInfo;
import com.elbevik.webapi.IHifiMusic;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.FaveriteMusicCheckResult;
import com.elbevik.webapi.model.FavoriteMusicInfo;
import com.elbevik.webapi.model.FmRadioInfo;
import com.elbevik.webapi.model.InsongCommentInfo;
import com.elbevik.webapi.model.RadioCommentInfo;
import com.elbevik.webapi.model.base.ResponseBase;
import com.makeramen.roundedimageview.RoundedImageView;
import com.moxun.tagcloudlib.view.TagCloudView;
import com.moxun.tagcloudlib.view.TagsAdapter;
import com.ruffian.library.widget.REditText;
import com.youku.rrtoyewx.barragelibrary.BarrageView;
import com.youku.rrtoyewx.barragelibrary.BaseBarrageItem;
import com.youku.rrtoyewx.barragelibrary.NormalBarrageItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import pl.droidsonroids.gif.GifImageView;

public class FmFragment extends BaseFragment {

    @BindView(R.id.tag_cloud_3d)
    TagCloudView tagCloud3d;

    @BindView(R.id.btn_love)
    ImageView btnLove;
    @BindView(R.id.btn_comment)
    ImageView btnComment;



    @BindView(R.id.ed_comment)
    REditText edComment;
    @BindView(R.id.btn_send)
    TextView btnSend;

    @BindView(R.id.img_radio)
    RoundedImageView imgRadio;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @BindView(R.id.btn_detail)
    ImageView btnDetail;
    @BindView(R.id.btn_next)
    ImageView btnNext;


    @BindView(R.id.ly_operate)
    LinearLayout lyOperate;
    @BindView(R.id.ly_edit)
    LinearLayout lyEdit;
    @BindView(R.id.ly_main_list)
    LinearLayout lyMainList;
    @BindView(R.id.fy_main_detail)
    FrameLayout fyMainDetail;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.barrageview)
    BarrageView mBarrageView;
    @BindView(R.id.btn_dot)
    ImageView btnDot;

    /**
     * The adapter holds songListData by reference, so every change to that list must be followed
     * by notifyDataSetChanged for the cloud to redraw.
     */
    private FmDetailAdapter mAdapter;
    private MyClickListener mListener;

    /**
     * Station list from the last loadData. The next button picks a station from it and does
     * nothing while it is empty.
     */
    private List<FmRadioInfo.FmRadioInfoItem> listData;
    /**
     * Songs of the current station in shuffled order. The entry at selectedPosition is the song
     * that the detail, favorite and comment actions act on.
     */
    private List<RadioCommentInfo.RadioItem> songListData;
    /**
     * Index into songListData. Cloud taps set it, and it is reset to 0 whenever a new song list
     * arrives.
     */
    private int selectedPosition = 0;
    private int currentPageIndex;
    private IGlobalInfo mGlobalInfo;
    private ICustomer mCustomer;

    private IHifiMusic hifiMusicService;


    /**
     * Items handed to the barrage view: a greeting first, then the shuffled comments. A newly sent
     * comment is inserted at index 0.
     */
    List<BaseBarrageItem> barrageList;
    List<InsongCommentInfo.CommentItem> commentList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fm;
    }




    @Override
    protected void onCreateView(View container) {
        super.onCreateView(container);
        // Each cloud item view carries its position as a tag. This listener turns a tap into a
        // selection and updates the shown title and highlight.
        mListener = new MyClickListener() {

            @Override
            public void myOnClick(int position, View v) {
                selectedPosition = position;
                RadioCommentInfo.RadioItem item= songListData.get(position);
                PlayMusicAction(position,item);
            }
        };
        mGlobalInfo = WebapiProvider.getService(IGlobalInfo.class);
        mCustomer= WebapiProvider.getService(ICustomer.class);

        listData = new ArrayList<>();
        songListData = new ArrayList<>();

        barrageList=new ArrayList<>();
        commentList=new ArrayList<>();


        mGlobalInfo = WebapiProvider.getService(IGlobalInfo.class);
        hifiMusicService = WebapiProvider.getService(IHifiMusic.class);
        // Created after songListData exists because the adapter keeps that same list reference.
        mAdapter = new FmDetailAdapter(getContext(), songListData,mListener);
        tagCloud3d.setAdapter(mAdapter);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(manager.VERTICAL);


        // Starts the request chain: first the station list, then the songs of one random station.
        loadData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    private void initBarrageList(){
        // The nickname falls back to an empty string when no user is signed in, so the greeting
        // can still be built.
        String userName= SessionManager.getInstance().getUser()==null ? "" : SessionManager.getInstance().getUser().getNick_name();
        String initbarrageString="欢迎" +userName+"来到INSONG电台，"+"enjoy";
        // Clearing first leaves the greeting as the only item before comments are appended, so
        // reloads do not stack earlier barrage items.
        barrageList.clear();
        this.addBarrage(initbarrageString);
    }


    public static FmFragment newInstance() {
        FmFragment fragment = new FmFragment();

        return fragment;
    }

    private void loadCommentData(String musicId){
        // Requests the comments for musicId. On success the barrage is rebuilt as the greeting
        // followed by the comments in random order.
        ObservableExtension.create(mGlobalInfo.getInsongComment(musicId,300,0,0,100)).subscribe(new ApiObserver<InsongCommentInfo>() {
            @Override
            protected void accept(InsongCommentInfo response) {
                commentList.clear();
                initBarrageList();

                List<InsongCommentInfo.CommentItem> comments=response.getList();

                // With a null list the barrage view is not restarted, and barrageList holds only
                // the greeting.
                if(comments==null) return ;
                List<InsongCommentInfo.CommentItem> commentsRandom=new ArrayList<InsongCommentInfo.CommentItem>();
                Random random=new Random();
                // Shuffles by repeatedly removing a random element from the response list and
                // appending it. For A,B,C with picks 1,1,0 the result is B,C,A, and the response
                // list ends empty.
                int k=comments.size();
                if(k>0){
                    for(int i=0;i<k;i++){
                        commentsRandom.add(comments.remove(random.nextInt(comments.size())));
                    }
                }
                commentList.addAll(commentsRandom);
                for (InsongCommentInfo.CommentItem item:commentList
                        ) {
                    addBarrage(item.getContent());
                }
                // The view is reset and then given the whole rebuilt barrageList, greeting plus
                // comments, before it starts.
                mBarrageView.reset();
                mBarrageView.addItemList(barrageList);
                mBarrageView.start();
            }

            @Override
            protected void onError(String errorMsg) {

            }
        });
    }

    /**
     * Requests up to 1000 stations and picks one with a uniform random index. It loads that
     * station's songs and shows its image, title and description. Errors are ignored and the
     * current UI stays as it is.
     */
    private void loadData() {
        // 调用网络接口获取电台内容
        ObservableExtension.create(mGlobalInfo.getFmRadioList(1000,0)).subscribe(new ApiObserver<FmRadioInfo>() {
            @Override
            protected void accept(FmRadioInfo fmRadioInfo) {
                listData.clear();
                List<FmRadioInfo.FmRadioInfoItem> datas = fmRadioInfo.getItemList();
                if (datas == null) return;
                listData.addAll(datas);
                // Required because Random.nextInt throws for a bound of 0. With 4 stations,
                // randomKey falls in 0..3.
                if (listData.isEmpty()) return;
                Random random=new Random();
                int randomKey=random.nextInt(listData.size());
                FmRadioInfo.FmRadioInfoItem selectedItem= listData.get(randomKey);
                loadSongData(selectedItem.getId());
                ImageViewHelper.display(imgRadio,selectedItem.getImage_url());
                tvTitle.setText(selectedItem.getTitle());
                tvContent.setText(selectedItem.getContent());

            }

            @Override
            protected void onError(String errorMsg) {

            }
        });

    }


    /**
     * Appends one white barrage item with fixed text size, speed and padding, built with the
     * fragment's context.
     */
    private void addBarrage(String s){

        NormalBarrageItem.BarrageItemBuilder builder = new NormalBarrageItem.BarrageItemBuilder();

        barrageList.add(
                builder.textSize(40)
                        .contentStr(s)
                        .color(Color.WHITE)
                        .speed(4)
                        .paddingSize(30)
                        .create(getContext())

        );

    }

    /**
     * Uses the same styling as addBarrage(String) but inserts at index, shifting later items. The
     * index must be within 0..size.
     */
    private void addBarrage(String s,int index){
        NormalBarrageItem.BarrageItemBuilder builder = new NormalBarrageItem.BarrageItemBuilder();

        barrageList.add(index,
                builder.textSize(40)
                        .contentStr(s)
                        .color(Color.WHITE)
                        .speed(4)
                        .paddingSize(30)
                        .create(getContext())
        );

    }

    /**
     * Requests up to 100 songs for radioId. When the response is ok, the songs are shuffled into
     * songListData, the selection is reset to 0 and the cloud is refreshed.
     */
    private void loadSongData(int radioId){

        ObservableExtension.create(mGlobalInfo.getRadioCommentList(radioId,0,100)).subscribe(new ApiObserver<RadioCommentInfo>() {
            @Override
            protected void accept(RadioCommentInfo response) {
                if (response.isOk()) {
                    List<RadioCommentInfo.RadioItem> rePlaylists = response.getItemList();
                    List<RadioCommentInfo.RadioItem> playlistsRandom=new ArrayList<RadioCommentInfo.RadioItem>();
                    // Clearing the list and resetting the selection before refilling means
                    // selectedPosition cannot point past the new list.
                    songListData.clear();
                    selectedPosition = 0;
                    Random random=new Random();
                    // Uses the same remove-and-append shuffle as loadCommentData, which empties
                    // rePlaylists.
                    int k=rePlaylists.size();
                    if(k>0){
                        for(int i=0;i<k;i++){
                            playlistsRandom.add(rePlaylists.remove(random.nextInt(rePlaylists.size())));
                        }
                    }

                    songListData.addAll(playlistsRandom);

                    mAdapter.notifyDataSetChanged();

                    // With no songs, the shown title keeps its previous value.
                    if(songListData.size()>0){
                        PlayMusicList();
                    }
                }
            }

            @Override
            protected void onError(String errorMsg) {

            }
        });

    }

    /**
     * Converts each song into a FavoriteMusicInfo and then into a HifiMusicModel through loadData.
     * It then shows the first song's name, which matches selectedPosition 0 after loadSongData.
     * Any exception shows a failure dialog with its message.
     */
    private void PlayMusicList(){
        try{
            List<FavoriteMusicInfo> items = new ArrayList<>();
            for (int i = 0; i < songListData.size(); i++) {
                FavoriteMusicInfo item = new FavoriteMusicInfo();
                item.setMusic_id(songListData.get(i).getMusic_id());
                item.setName(songListData.get(i).getMusic_name());
                item.setArtist(songListData.get(i).getMusic_artist_name());
                items.add(item);
            }
            List<HifiMusicModel> hifiItems = new ArrayList<>();
            for (FavoriteMusicInfo item : items) {
                HifiMusicModel itemNew = new HifiMusicModel();
                itemNew.loadData(item);
                hifiItems.add(itemNew);
            }

            //music title
            tvName.setText(songListData.get(0).getMusic_name());

        }
        catch (Exception e){
            AppDialogHelper.failed(getContext(),"播放歌曲列表失败"+e.getMessage());
        }

    }

    /**
     * Records the tapped position and shows that song's name. It then refreshes the cloud so
     * getView moves the pink highlight.
     */
    private void PlayMusicAction(int position,RadioCommentInfo.RadioItem item){
        try
        {
            selectedPosition=position;
            item.getMusic_id();
            //change play message
            tvName.setText(item.getMusic_name());
            mAdapter.notifyDataSetChanged();
        }
        catch (Exception e){
            AppDialogHelper.failed(getContext(),"播放单曲失败");
        }
    }



    /**
     * btn_detail switches from the list to the detail panel for the selected song. btn_next
     * reloads songs from another random station, while the station image and text stay unchanged.
     */
    @OnClick({R.id.btn_detail,R.id.btn_next})
    public void onClick(View v){
        int viewId=v.getId();
        if(viewId==R.id.btn_detail){
            // Keeps songListData.get(selectedPosition) from throwing before any songs have
            // arrived.
            if(songListData.isEmpty()) return;
            lyMainList.setVisibility(View.GONE);
            fyMainDetail.setVisibility(View.VISIBLE);
            loadCommentData(songListData.get(selectedPosition).getMusic_id());

            //check remote favorite flag for selected song
            checkFaveriteMusic(songListData.get(selectedPosition).getMusic_id());

        }
        else if(viewId==R.id.btn_next){
            Random random=new Random();
            // nextInt needs a positive bound. The pick may land on the current station again.
            if(listData.isEmpty()) return;
            int randomIndex=random.nextInt(listData.size());
            loadSongData(listData.get(randomIndex).getId());
        }

    }

    /**
     * btn_comment swaps the action row for the comment editor, btn_dot returns from the detail
     * panel to the list, and btn_love toggles the favorite.
     */
    @OnClick({R.id.btn_comment,R.id.btn_dot,R.id.btn_love})
    public void onClickRowIcon(View v){
        int viewId=v.getId();
        if(viewId==R.id.btn_comment){
            lyOperate.setVisibility(View.GONE);
            lyEdit.setVisibility(View.VISIBLE);
        }
        else if(viewId==R.id.btn_dot){
            lyMainList.setVisibility(View.VISIBLE);
            fyMainDetail.setVisibility(View.GONE);
        }
        else if(viewId==R.id.btn_love){
            toggleCollect();
        }
    }


    /**
     * Last known favorite flag for the selected song, where 1 means favorited. It starts at 0, so
     * a love tap before any check response sends an add request.
     */
    private int iscollected;
    /**
     * Asks the server whether musicId is a favorite of the signed-in user. Failures show the error
     * text in a toast.
     */
    private void checkFaveriteMusic(String musicId){
        ObservableExtension.create(mCustomer.checkFaveriteMusic(SessionManager.getInstance().getUserId(),SessionManager.getInstance().getSessionId(),musicId)).subscribe(new ApiObserver<FaveriteMusicCheckResult>() {
            @Override
            protected void onError(String errorMsg) {
                Toast.makeText(getContext(),errorMsg,Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void accept(FaveriteMusicCheckResult checkResult) {
                iscollected=checkResult.getIscollected();
            }
        });
    }

    /**
     * Removes the selected song from favorites when iscollected is 1 and adds it otherwise. The
     * flag flips only after the server accepts, so a failed request leaves it unchanged.
     */
    private void toggleCollect(){
        if(iscollected==1){
            ObservableExtension.create(mCustomer.removeFaveriteMusic(SessionManager.getInstance().getUserId(),SessionManager.getInstance().getSessionId(),songListData.get(selectedPosition).getMusic_id())).subscribe(new ApiObserver<ResponseBase>() {
                @Override
                protected void onError(String errorMsg) {
                    Toast.makeText(getContext(),errorMsg,Toast.LENGTH_SHORT).show();
                }

                @Override
                protected void accept(ResponseBase result) {
                    Toast.makeText(getContext(),result.getMessage(),Toast.LENGTH_SHORT).show();
                    iscollected=0;
                }
            });
        }
        else{
            RadioCommentInfo.RadioItem item= songListData.get(selectedPosition);
            // The song id, name and artist come from the selected item. The remaining arguments
            // are fixed values.
            ObservableExtension.create(mCustomer.addFaveriteMusic(SessionManager.getInstance().getUserId(),SessionManager.getInstance().getSessionId(), item.getMusic_id(), item.getMusic_name(), item.getMusic_artist_name(),"mock.test.png","0","0")).subscribe(new ApiObserver<ResponseBase>() {
                @Override
                protected void onError(String errorMsg) {
                    Toast.makeText(getContext(),errorMsg,Toast.LENGTH_SHORT).show();
                }

                @Override
                protected void accept(ResponseBase result) {
                    Toast.makeText(getContext(),result.getMessage(),Toast.LENGTH_SHORT).show();
                    iscollected=1;
                }
            });
        }
    }

    /**
     * Shows the action row again, clears the editor and hides it. It runs after every send
     * attempt, whatever the outcome.
     */
    public void initCommentUI(){
        lyOperate.setVisibility(View.VISIBLE);
        edComment.setText("");
        lyEdit.setVisibility(View.GONE);
    }

    /**
     * Sends the editor text as a comment on the selected song. Blank text is stopped before any
     * request, and a signed-out user is sent to the login screen instead.
     */
    @OnClick({R.id.btn_send})
    public void sendComment(){
        final String comment=edComment.getText().toString();
        // Because of trim, text made only of whitespace counts as empty.
        if(comment.trim().isEmpty()){
            Toast.makeText(getContext(),"评论不能为空",Toast.LENGTH_SHORT).show();
            initCommentUI();
            return;
        }
        if(SessionManager.getInstance().getUser()==null){
            initCommentUI();
            AppRouteHelper.routeTo(getContext(),LoginActivity.class);
            return;
        }

        ObservableExtension.create(mCustomer.addComment(SessionManager.getInstance().getUserId(),SessionManager.getInstance().getSessionId(),songListData.get(selectedPosition).getMusic_id(),300, comment)).subscribe(new ApiObserver<ResponseBase>() {
            @Override
            protected void onError(String errorMsg) {
                Toast.makeText(getContext(),errorMsg,Toast.LENGTH_SHORT).show();
                initCommentUI();
            }

            @Override
            protected void accept(ResponseBase result) {
                Toast.makeText(getContext(),result.getMessage(),Toast.LENGTH_SHORT).show();
                initCommentUI();



                // On success the sent comment goes to the front of barrageList. The whole list is
                // then handed to the reset view, so the new comment shows first.
                mBarrageView.reset();
                addBarrage(comment,0);
                mBarrageView.addItemList(barrageList);
                mBarrageView.start();

            }
        });


    }

    /**
     * Tag cloud adapter over the song list. It builds a title-only view for each position and
     * colors the one at the outer selectedPosition pink.
     */
    public class FmDetailAdapter extends TagsAdapter {

        List<RadioCommentInfo.RadioItem> data;
        Context mContext;
        private MyClickListener mListener;

        public FmDetailAdapter(Context context, List<RadioCommentInfo.RadioItem> data,MyClickListener listener) {
            this.mContext = context;
            this.data = data;
            this.mListener=listener;
        }


        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public View getView(Context context, int position, ViewGroup parent) {
            // A fresh view is inflated on each call, and none is reused.
            View view = LayoutInflater.from(context).inflate(R.layout.listitem_radio_detail, parent, false);

            //contents
            RadioCommentInfo.RadioItem item=data.get(position);

            TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvTitle.setText(item.getMusic_name());

            if(selectedPosition==position){
                tvTitle.setTextColor(getResources().getColor(R.color.colorPink));
            }
            else{
                tvTitle.setTextColor(getResources().getColor(R.color.white));
            }
            //listener
            view.setTag(position);
            // MyClickListener reads the position tag set just above, so the two must stay in step.
            view.setOnClickListener(this.mListener);
            return view;
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public int getPopularity(int position) {
            // Popularity cycles through 0..4 by position, so position 7 gives 2.
            return position % 5;
        }

        @Override
        public void onThemeColorChanged(View view, int themeColor) {

        }
    }

    /**
     * Reads the clicked view's Integer tag as the position and passes it on. A view without such a
     * tag fails the cast or the unboxing.
     */
    public abstract class MyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            myOnClick((Integer) v.getTag(), v);
        }

        public abstract void myOnClick(int position, View v);
    }



    /**
     * RecyclerView adapter over stations that shows each station's title, description and image.
     * Tapping a row opens FmDetailActivity with the station id in the radio_id extra.
     */
    private class FmListAdpter extends RecyclerView.Adapter<FmListAdpter.ViewHolder> {

        public List<FmRadioInfo.FmRadioInfoItem> datas = new ArrayList<FmRadioInfo.FmRadioInfoItem>();
        private String mCurrentMediaId;

        public FmListAdpter(List<FmRadioInfo.FmRadioInfoItem> list) {
            // Keeps the caller's list reference rather than a copy, so later changes to that list
            // show up here.
            this.datas = list;
        }

        public void setDatas(List<FmRadioInfo.FmRadioInfoItem> datas) {
            this.datas = datas;
        }

        @Override
        public FmListAdpter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_fm, parent, false);
            FmListAdpter.ViewHolder holder = new FmListAdpter.ViewHolder(view);

            return holder;
        }

        @Override
        public void onBindViewHolder(FmListAdpter.ViewHolder holder, int position) {
            final FmRadioInfo.FmRadioInfoItem item = datas.get(position);

            holder.mTitle.setText(item.getTitle());
            holder.mContent.setText(item.getContent());

            ImageViewHelper.display(holder.mFmImage, item.getImage_url());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("radio_id", item.getId());
                    AppRouteHelper.routeTo(getContext(), FmDetailActivity.class, intent);
                }
            });
        }


        /**
         * Delegates to super, which binds the full row through the two-argument onBindViewHolder.
         */
        @Override
        public void onBindViewHolder(FmListAdpter.ViewHolder holder, int position, List<Object> payloads) {
            super.onBindViewHolder(holder, position, payloads);
        }

        /**
         * Looks up the title, content and GIF image views once, when the row view is created.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            public TextView mTitle;
            public TextView mContent;
            public GifImageView mFmImage;


            public ViewHolder(View itemView) {
                super(itemView);
                mTitle = (TextView) itemView.findViewById(R.id.tv_title);
                mContent = (TextView) itemView.findViewById(R.id.tv_content);
                mFmImage = (GifImageView) itemView.findViewById(R.id.img_fm);
            }


        }


        @Override
        public int getItemCount() {
            return datas.size();
        }

    }

}
