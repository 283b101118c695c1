/*
 * Album detail screen. onCreate gets three API services, sets up a list that neither refreshes nor
 * loads more, and calls loadData. loadData fetches the album, the comment count and, for a
 * signed-in user, whether the album is a favourite. The loaded album is kept in mAlbum, so the
 * favourite, share, buy and cover handlers return early until it has arrived. Song rows build a
 * JSON play list for PlayMusicActivity; the other handlers each call one service and then update a
 * counter or show a result dialog. Actions that need an account call goLogoActivity when no user
 * is signed in.
 */
package com.elbevik.baoji.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.baoji.dialog.BuyHifiMusicDialog;
import com.elbevik.baoji.dialog.SendContentDialog;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.baoji.helper.ShareHelper;
import com.elbevik.baoji.model.MobShareInfo;
import com.elbevik.webapi.ICustomer;
import com.elbevik.webapi.IHifiMusic;
import com.elbevik.webapi.INodeApi;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.NodeapiProvider;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.FaveriteMusicCheckResult;
import com.elbevik.webapi.model.HifiAlreadyBuyResultInfo;
import com.elbevik.webapi.model.HifiMusicAlbumDetail;
import com.elbevik.webapi.model.HifiMusicSong;
import com.elbevik.webapi.model.MusicShareInfo;
import com.elbevik.webapi.model.ShaoDiscussInfo;
import com.elbevik.webapi.model.base.NodeResponseBase;
import com.elbevik.webapi.model.base.ResponseBase;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * 专辑详情：曲目、收藏、分享、评论和购买。打开时带 music_id（专辑 id）和 music_type。
 */
public class HifiAlbumDetailActivity extends BaseActivity {

    ImageView mfaverite;
    ImageView mAlbumCoverView;
    TextView mTitle;
    TextView mArtistsView;
    TextView mDescriptionView;
    TextView mMoreView;
    TextView mFaverite_count;
    TextView mShare_count;
    TextView mComment_count;
    TextView mShoppingcart_count;
    LinearLayout layout_shoppingcart;
    XRecyclerView mRecyclerView;

    private IHifiMusic mHifiService;
    private ICustomer mCustomerService;
    private INodeApi mNodeApi;
    /**
     * Null until getAlbumDetail succeeds; the song adapter is attached only after this is set, so
     * the adapter can read it without a null check.
     */
    private HifiMusicAlbumDetail mAlbum;
    /**
     * Local copy of the favourite state: the click handler picks add or remove from it and flips
     * it only after the server confirms.
     */
    private boolean isFaverite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hifi_album_detail);
        mHifiService = WebapiProvider.getService(IHifiMusic.class);
        mCustomerService = WebapiProvider.getService(ICustomer.class);
        mNodeApi = NodeapiProvider.getService(INodeApi.class);
        // Pull-to-refresh and load-more are both off because the songs arrive with the album in
        // one response and the list is filled once.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);
        loadData();
    }

    private String getAlbumId() {
        // Read from the intent on each call; the detail, favourite check and comment calls all use
        // this id.
        return getIntent().getStringExtra("music_id");
    }

    private void loadData() {
        ObservableExtension.create(mHifiService.getAlbumDetail(getAlbumId(), getIntent().getStringExtra("music_type")))
                .subscribe(new ApiObserver<HifiMusicAlbumDetail>() {
                    @Override
                    protected void accept(HifiMusicAlbumDetail album) {
                        mAlbum = album;
                        mTitle.setText(album.getName());
                        mArtistsView.setText(album.getArtist());
                        mDescriptionView.setText(album.getDescription());
                        ImageViewHelper.display(mAlbumCoverView, album.getSmallImg());
                        mFaverite_count.setText(String.valueOf(album.getFavoriteCount()));
                        mShare_count.setText(String.valueOf(album.getShareCount()));
                        mShoppingcart_count.setText(String.valueOf(album.getBuyCount()));
                        mRecyclerView.setAdapter(new SongAdapter());
                    }
                });
        // The comment count does not depend on the album response or on login, so it is requested
        // without waiting and also for signed-out users.
        loadCommentCount();
        // Signed-out users skip the favourite check, so isFaverite stays false and the icon stays
        // unselected.
        if (SessionManager.getInstance().getUser() == null) {
            return;
        }
        ObservableExtension.create(mCustomerService.checkFaveriteMusic(SessionManager.getInstance().getUserId(),
                SessionManager.getInstance().getSessionId(), getAlbumId()))
                .subscribe(new ApiObserver<FaveriteMusicCheckResult>() {
                    @Override
                    protected void accept(FaveriteMusicCheckResult result) {
                        // Only the value 1 counts as collected; any other value means not a
                        // favourite.
                        isFaverite = result.getIscollected() == 1;
                        mfaverite.setSelected(isFaverite);
                    }
                });
    }

    private void loadCommentCount() {
        // Only getTotalCount is read from this response; the returned discussions themselves are
        // not shown.
        ObservableExtension.create(mNodeApi.getDiscussList("album", getAlbumId(), 1, 1))
                .subscribe(new ApiObserver<ShaoDiscussInfo>() {
                    @Override
                    protected void accept(ShaoDiscussInfo info) {
                        mComment_count.setText(String.valueOf(info.getTotalCount()));
                    }
                });
    }

    /**
     * 专辑曲目列表，按 PlayMusicActivity 读的 music_list 格式从点中的那首开始播放
     */
    private void playSong(int index) {
        // Each song becomes an object with music_id, name, artist and image_url. The whole album
        // is sent and play_index picks the start, so tapping the third row sends the full list
        // with index 2.
        JsonArray list = new JsonArray();
        for (HifiMusicSong song : mAlbum.getSongs()) {
            JsonObject item = new JsonObject();
            item.addProperty("music_id", song.getId());
            item.addProperty("name", song.getName());
            item.addProperty("artist", song.getArtist());
            item.addProperty("image_url", song.getAlbumImg());
            list.add(item);
        }
        Intent intent = new Intent();
        intent.putExtra("music_list", list.toString());
        intent.putExtra("play_index", index);
        AppRouteHelper.routeTo(getContext(), PlayMusicActivity.class, intent);
    }

    private class SongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // An anonymous ViewHolder is enough because each row's views are looked up with
            // findViewById during binding.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listitem_shao_music, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // Rows are numbered from 1, so position 0 shows "1. " before the song name.
            HifiMusicSong song = mAlbum.getSongs().get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText((position + 1) + ". " + song.getName());
            ((TextView) holder.itemView.findViewById(R.id.tv_artist)).setText(song.getArtist());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bound position stays valid at click time because the song list is not
                    // changed after loading.
                    playSong(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null song list shows as an empty list instead of failing.
            return mAlbum.getSongs() == null ? 0 : mAlbum.getSongs().size();
        }
    }

    public void onMoreClick() {
        // Integer.MAX_VALUE marks the expanded state. Each tap toggles between three lines with
        // the label "更多" and unlimited lines with "收起".
        boolean expanded = mDescriptionView.getMaxLines() == Integer.MAX_VALUE;
        mDescriptionView.setMaxLines(expanded ? 3 : Integer.MAX_VALUE);
        mMoreView.setText(expanded ? "更多" : "收起");
    }

    public void onFaveriteMusicClick() {
        if (mAlbum == null) {
            return;
        }
        if (SessionManager.getInstance().getUser() == null) {
            goLogoActivity();
            return;
        }
        String customerId = SessionManager.getInstance().getUserId();
        String sessionId = SessionManager.getInstance().getSessionId();
        // One call removes or adds, chosen by the current state; the add call sends the album's
        // name, artist and cover with type "album".
        ObservableExtension.create(isFaverite ? mCustomerService.removeFaveriteMusic(customerId, sessionId, mAlbum.getId())
                : mCustomerService.addFaveriteMusic(customerId, sessionId, mAlbum.getId(), mAlbum.getName(),
                mAlbum.getArtist(), mAlbum.getSmallImg(), null, "album"))
                .subscribe(new ApiObserver<ResponseBase>() {
                    @Override
                    protected void onError(String message) {
                        AppDialogHelper.failed(getContext(), message);
                    }

                    @Override
                    protected void accept(ResponseBase response) {
                        // The state flips only after success, so a failed request leaves the icon
                        // and the count unchanged and shows the server's message instead.
                        isFaverite = !isFaverite;
                        mfaverite.setSelected(isFaverite);
                        // The new count comes from the shown text without reloading the album:
                        // "12" becomes 13 after adding or 11 after removing.
                        int count = Integer.parseInt(mFaverite_count.getText().toString()) + (isFaverite ? 1 : -1);
                        mFaverite_count.setText(String.valueOf(count));
                    }
                });
    }

    public void onShareClick() {
        if (mAlbum == null) {
            return;
        }
        // The album id is passed twice with type "album". The returned key is appended to the
        // album link, and the share popup is anchored on the list.
        ObservableExtension.create(mHifiService.getMusicShareInfo(SessionManager.getInstance().getUserId(),
                SessionManager.getInstance().getSessionId(), mAlbum.getId(), mAlbum.getId(), "album"))
                .subscribe(new ApiObserver<MusicShareInfo>() {
                    @Override
                    protected void accept(MusicShareInfo info) {
                        MobShareInfo shareInfo = new MobShareInfo();
                        shareInfo.setTitle(mAlbum.getName());
                        shareInfo.setText(mAlbum.getArtist());
                        shareInfo.setImage_dir(mAlbum.getSmallImg());
                        shareInfo.setUrl("https://www.musicsite.example/h5/album?key=" + info.getKey());
                        ShareHelper.showSharePopUp(getContext(), mRecyclerView, shareInfo);
                    }
                });
    }

    public void onCommentsClick() {
        if (SessionManager.getInstance().getUser() == null) {
            goLogoActivity();
            return;
        }
        // Final so the click listener can read the typed content from the same dialog.
        final SendContentDialog dialog = new SendContentDialog(getContext());
        dialog.setOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                // Empty text is rejected locally with an error message, and no request is sent.
                if (dialog.getContent().isEmpty()) {
                    AppDialogHelper.failed(getContext(), "评论内容不能为空");
                    return;
                }
                ObservableExtension.create(mNodeApi.addDiscuss(null, SessionManager.getInstance().getUserId(),
                        dialog.getContent(), "album", getAlbumId()))
                        .subscribe(new ApiObserver<NodeResponseBase>() {
                            @Override
                            protected void accept(NodeResponseBase response) {
                                // After a post the count is fetched again, not incremented, so it
                                // matches the server's total.
                                loadCommentCount();
                            }
                        });
            }
        });
        dialog.show();
    }

    public void onShoppingCartClick() {
        if (mAlbum == null) {
            return;
        }
        if (SessionManager.getInstance().getUser() == null) {
            goLogoActivity();
            return;
        }
        BuyHifiMusicDialog dialog = new BuyHifiMusicDialog(getContext());
        dialog.setAlbumInfo(mAlbum);
        dialog.setOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                // The dialog's click runs a server check instead of assuming the payment
                // succeeded.
                checkAlreadyBuy();
            }
        });
        dialog.show();
    }

    /**
     * 支付后向服务器确认专辑是否已购买
     */
    private void checkAlreadyBuy() {
        // Sends the session ids, the hifi API key, the album id and the fixed value 5; the result
        // flag picks "购买成功" or "未完成支付".
        ObservableExtension.create(mHifiService.checkalreadybuy(SessionManager.getInstance().getUserId(),
                SessionManager.getInstance().getSessionId(), SessionManager.getInstance().getHifi_music_api_key(), mAlbum.getId(), 5))
                .subscribe(new ApiObserver<HifiAlreadyBuyResultInfo>() {
                    @Override
                    protected void accept(HifiAlreadyBuyResultInfo info) {
                        if (info.isResult()) {
                            AppDialogHelper.success(getContext(), "购买成功");
                        } else {
                            AppDialogHelper.failed(getContext(), "未完成支付");
                        }
                    }
                });
    }

    public void onMusicIconClick() {
        // Opens the player without a music list, unlike playSong.
        AppRouteHelper.routeTo(getContext(), PlayMusicActivity.class);
    }

    public void onAlbumCoverClick() {
        // Tapping the cover plays from the first song, but only once the album and a non-empty
        // song list have loaded.
        if (mAlbum != null && mAlbum.getSongs() != null && !mAlbum.getSongs().isEmpty()) {
            playSong(0);
        }
    }

    public void onBackSpaceClick() {
        finish();
    }
}
