/*
 * Renders article items into listitem_shao_article rows for a RecyclerView: an image banner sized
 * from the screen width and the item's aspect ratio, a video marker, content text, agree state,
 * external links as tags, and the signed-in user's avatar. Clicks go out through ItemClickListener
 * as an action type, the article and a position. Several sections are forced to GONE on every
 * bind, but their click handlers are still attached. setDatas only swaps the list reference, and
 * nothing in this class calls a notify method.
 */
package com.elbevik.baoji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConstant;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.baoji.helper.RelativeDateFormat;
import com.elbevik.baoji.helper.WindowHelper;
import com.elbevik.baoji.widget.polygonimageview.view.PolygonImageView;
import com.elbevik.webapi.model.ArticleInfo;
import com.elbevik.webapi.model.ThemeInfo;
import com.elbevik.webapi.model.base.UserInfoBase;
import com.ruffian.library.widget.RTextView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ShaoListAdapter extends RecyclerView.Adapter<ShaoListAdapter.ViewHolder> {

    /**
     * Read by index in onBindViewHolder and by size in getItemCount, so it must be set before the
     * RecyclerView asks for a count.
     */
    public List<ArticleInfo.ArticleItem> datas;
    /**
     * The anonymous handlers read this field when they are clicked, not when the row is bound, so
     * a listener set later also applies to rows already bound.
     */
    private ItemClickListener mItemClickListener;
    private Context context;
    /**
     * Computed once in the constructor and reused for every banner page, so later changes in
     * screen width are not picked up here.
     */
    private int screenWidth =0;

    public ShaoListAdapter(List<ArticleInfo.ArticleItem> data, Context context) {
        datas = data;
        this.context=context;
        screenWidth= WindowHelper.getScreenWidth(context);
    }

    public void setOnItemClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public void setDatas(List<ArticleInfo.ArticleItem> datas) {
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The parent is passed only for layout params, with attachToRoot false, because the
        // RecyclerView attaches the row itself.
        View holder = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listitem_shao_article, viewGroup, false);
        return new ViewHolder(holder);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ly_avatar) LinearLayout mLyAvatar;
        @BindView(R.id.tv_name) TextView mName;
        @BindView(R.id.tv_signature) TextView mSignature;
        @BindView(R.id.banner) BGABanner mBanner;

        @BindView(R.id.iv_avatar_mine) ImageView mAvatarMine;
        @BindView(R.id.tv_time) TextView mTime;
        @BindView(R.id.iv_avatar) PolygonImageView mAvatar;

        @BindView(R.id.tv_content) TextView mContent;
        @BindView(R.id.tv_count) TextView mCount;
        @BindView(R.id.ly_comment) LinearLayout mLyComment;

        @BindView(R.id.tv_comment) TextView mComment;
        @BindView(R.id.tv_comment_tips) TextView mCommentTips;
        @BindView(R.id.ly_add) LinearLayout mLyAdd;
        @BindView(R.id.ly_comment_sm) LinearLayout mLyCommentSm;
        @BindView(R.id.ly_collect) LinearLayout mLyCollect;

        @BindView(R.id.ly_agree) LinearLayout mLyAgree;
        @BindView(R.id.tv_count_agree) TextView mCountAgree;
        @BindView(R.id.fl_theme) com.cy.cyflowlayoutlibrary.FlowLayout mFlTheme;
        @BindView(R.id.iv_collect) ImageView mImgCollect;
        @BindView(R.id.iv_love) ImageView mImgLove;
        @BindView(R.id.tv_count_collect) TextView mCountCollect;
        @BindView(R.id.flowlayout_link) TagFlowLayout flowlayoutLink;
        @BindView(R.id.iv_video) ImageView mImgVideo;
        @BindView(R.id.iv_share) ImageView mImgShare;
        public ViewHolder(View itemView) {
            super(itemView);
            // Fills every @BindView field through ShaoListAdapter$ViewHolder_ViewBinding. If the
            // layout lacks a required id, it throws while the holder is being created.
            ButterKnife.bind(this, itemView);
        }

    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // The item and the position are final so that the anonymous listeners can capture them. A
        // handler reports the position from bind time, even if the list shifts before the click.
        final ArticleInfo.ArticleItem item = datas.get(position);
        //审举人员信息隐藏
        viewHolder.mName.setVisibility(View.GONE);
        viewHolder.mSignature.setVisibility(View.GONE);
        viewHolder.mAvatar.setVisibility(View.GONE);
        //发布时间
        viewHolder.mTime.setText(RelativeDateFormat.format(item.getCreated_time()));
        //轮播图
        final List<String> images=item.getImages();
        // Holders are recycled, so the banner is first reset to GONE. Otherwise a row without
        // images could still show the banner filled for an earlier item.
        viewHolder.mBanner.setVisibility(View.GONE);
        if(images!=null && images.size()>0){
            viewHolder.mBanner.setVisibility(View.VISIBLE);
            viewHolder.mBanner.setData(images, null);
            viewHolder.mBanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
                @Override
                public void fillBannerItem(BGABanner banner, ImageView itemView, String model,final int bannerPosition) {

                    // Runs for each banner page and sets the banner to full screen width, with the
                    // height from width divided by min_aspect_ratio. For example, 1080 / 1.5 gives
                    // a height of 720.
                    ViewGroup.LayoutParams lay = banner.getLayoutParams();
                    lay.width = screenWidth;
                    lay.height=Math.round(screenWidth/item.getMin_aspect_ratio());
                    banner.setLayoutParams(lay);
                    itemView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    ImageViewHelper.display(itemView, model);
                    String videoUrl=item.getVideo_url();
                    // A page click is sent as ACTION_PLAY with bannerPosition, the page index in
                    // the banner, rather than the row position. It is wired only when the article
                    // has a non-empty video URL.
                    if(videoUrl!=null && !TextUtils.isEmpty(videoUrl)){
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(item.getVideo_url()!=null && mItemClickListener!=null){
                                    mItemClickListener.onIconCLick(item,bannerPosition, AppConstant.CellActionType.ACTION_PLAY);
                                }
                            }
                        });
                    }

                }
            });
        }
        //视频
        viewHolder.mImgVideo.setVisibility(View.GONE);
        // The play marker is reset to GONE above and shown only for a non-empty video URL, so
        // recycled rows do not keep an earlier item's marker.
        if(item.getVideo_url()!=null && !TextUtils.isEmpty(item.getVideo_url())){
            viewHolder.mImgVideo.setVisibility(View.VISIBLE);
        }
        //内容
        viewHolder.mContent.setText(item.getContent());
        //访问量
        viewHolder.mCount.setVisibility(View.GONE);

        //评论已去除
        viewHolder.mLyComment.setVisibility(View.GONE);

        //赞
        if(item.getIs_agree()==1){
            // Only is_agree equal to 1 shows the red heart; any other value shows the plain icon.
            viewHolder.mImgLove.setImageResource(R.drawable.ico_love_red);
        }else{
            viewHolder.mImgLove.setImageResource(R.drawable.icon_love);
        }
        // A count of zero or less shows empty text instead of "0".
        if(item.getAgree_count()>0){
            viewHolder.mCountAgree.setText(String.valueOf(item.getAgree_count()));
        }else{
            viewHolder.mCountAgree.setText("");
        }

        //主题
        viewHolder.mFlTheme.setVisibility(View.GONE);
        //拓展连接
        viewHolder.flowlayoutLink.setAdapter(new TagAdapter<ArticleInfo.ExtLinkItem>(item.getExt_links()) {

            @Override
            public View getView(FlowLayout parent, final int position, ArticleInfo.ExtLinkItem s) {
                // Each link becomes one inflated flowitem_link RTextView showing the link title.
                // The position parameter of getView is the tag index and hides the row position
                // inside this method.
                RTextView tv = (RTextView) LayoutInflater.from(context).inflate(R.layout.flowitem_link,
                        viewHolder.flowlayoutLink, false);
                tv.setText(s.getExt_link_title());
                return tv;
            }
        });
        viewHolder.flowlayoutLink.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // The selected set is copied to a list, and only its first element is used to pick
                // the link from ext_links. An empty set, as after deselecting, returns without a
                // callback.
                List<Integer> list=new ArrayList<Integer>(selectPosSet);
                if(list.size()==0){return;}
                // Here position is the row position captured at bind time, because onSelected has
                // no index parameter of its own.
                mItemClickListener.onLinkCLick(item,position,item.getExt_links().get(list.get(0)));
            }
        });

        //用户头像
        UserInfoBase userInfo = SessionManager.getInstance().getUser();
        // Every row shows the same session user's image. It is loaded only when both the user and
        // its image URL are present.
        if (userInfo != null && userInfo.getImage_url() != null) {
            ImageViewHelper.display(viewHolder.mAvatarMine, userInfo.getImage_url());
        }
        //头像跳转
        viewHolder.mLyAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onIconCLick(item, position, AppConstant.CellActionType.ACTION_AVATAR);
                }
            }
        });
        //加入-已去除
        viewHolder.mLyAdd.setVisibility(View.GONE);
        // The add area is hidden, yet the handler is still attached, so making the view visible
        // again would bring back ACTION_ADD at once.
        viewHolder.mLyAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onIconCLick(item, position, AppConstant.CellActionType.ACTION_ADD);
                }
            }
        });
        //分享
        viewHolder.mImgShare.setVisibility(View.GONE);
        viewHolder.mImgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onIconCLick(item, position, AppConstant.CellActionType.ACTION_SHARE);
                }
            }
        });
        //评论跳转-已去除
        viewHolder.mLyCommentSm.setVisibility(View.GONE);
        viewHolder.mLyCommentSm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onIconCLick(item, position, AppConstant.CellActionType.ACTION_COMMENT);
                }
            }
        });
        //收藏跳转-已去除
        viewHolder.mLyCollect.setVisibility(View.GONE);
        viewHolder.mLyCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onIconCLick(item, position, AppConstant.CellActionType.ACTION_FOLLOW);
                }
            }
        });
        //喜欢跳转-已去除
        viewHolder.mLyAgree.setVisibility(View.GONE);
        viewHolder.mLyAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onIconCLick(item, position, AppConstant.CellActionType.ACTION_AGREE);
                }
            }
        });


    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // The super implementation ignores payloads and calls the two-argument onBindViewHolder,
        // so any partial update rebinds the whole row.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        // The count follows whatever list datas points to at the moment.
        return datas.size();
    }

    /**
     * 相应ItemClick端点回调
     */
    public interface ItemClickListener {
        /**
         * actionType tells apart avatar, add, share, comment, follow, agree and play taps. For
         * ACTION_PLAY the position is the banner page index, and for every other action it is the
         * row position.
         */
        void onIconCLick(ArticleInfo.ArticleItem item,int position, AppConstant.CellActionType actionType);
        void onItemClick(ArticleInfo.ArticleItem item,int position);
        void onLinkCLick(ArticleInfo.ArticleItem item, int position, ArticleInfo.ExtLinkItem extLinkItem);
        void onThemeCLick(ArticleInfo.ArticleItem item, int position, ThemeInfo.ThemeItem themeItem);
    }
}
