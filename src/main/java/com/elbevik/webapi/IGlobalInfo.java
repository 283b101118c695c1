/*
 * Declares the Retrofit endpoints for the app's general server API. The paths cover global info
 * such as version checks, banners, home content and ad exposure, along with radio, shop, earphone,
 * question-and-answer, music information and burning/ article features. Each method binds one
 * relative path and returns an Observable of the parsed reply. Form-encoded POSTs put each @Field
 * value into the request body as a name=value pair. The methods share no state and need no
 * particular call order.
 */
package com.elbevik.webapi;

import com.elbevik.webapi.model.AdAwardInfo;
import com.elbevik.webapi.model.AdExposureResponse;
import com.elbevik.webapi.model.ArticleBase;
import com.elbevik.webapi.model.ArticleInfo;
import com.elbevik.webapi.model.BannerInfo;
import com.elbevik.webapi.model.CollectionInfo;
import com.elbevik.webapi.model.CommentDetailResponse;
import com.elbevik.webapi.model.CouponInfo;
import com.elbevik.webapi.model.DarenInfo;
import com.elbevik.webapi.model.DistributionInfo;
import com.elbevik.webapi.model.EarphoneBrandsInfo;
import com.elbevik.webapi.model.EarphoneModelInfo;
import com.elbevik.webapi.model.EvalBase;
import com.elbevik.webapi.model.FmRadioInfo;
import com.elbevik.webapi.model.GoodsInfo;
import com.elbevik.webapi.model.HomeCardInfo;
import com.elbevik.webapi.model.HomeTabsInfo;
import com.elbevik.webapi.model.InsongArticleBase;
import com.elbevik.webapi.model.InsongCommentInfo;
import com.elbevik.webapi.model.LotteryBase;
import com.elbevik.webapi.model.MessageInfo;
import com.elbevik.webapi.model.MusicInformation;
import com.elbevik.webapi.model.MusicZoneInfo;
import com.elbevik.webapi.model.PrizeInfo;
import com.elbevik.webapi.model.ProductInfo;
import com.elbevik.webapi.model.RadioCommentInfo;
import com.elbevik.webapi.model.RadioDetailInfo;
import com.elbevik.webapi.model.RankInfo;
import com.elbevik.webapi.model.RelatedUserInfo;
import com.elbevik.webapi.model.ReplyInfo;
import com.elbevik.webapi.model.SceneInfo;
import com.elbevik.webapi.model.ShaoQuestionInfo;
import com.elbevik.webapi.model.ShaoReplyInfo;
import com.elbevik.webapi.model.StartPageInfo;
import com.elbevik.webapi.model.StatisticsInfo;
import com.elbevik.webapi.model.ThemeInfo;
import com.elbevik.webapi.model.ThemeInfoBase;
import com.elbevik.webapi.model.TisMessageInfo;
import com.elbevik.webapi.model.Version;
import com.elbevik.webapi.model.VersionBase;
import com.elbevik.webapi.model.ZoneDetailInfo;
import com.elbevik.webapi.model.base.ResponoseListBase;
import com.elbevik.webapi.model.base.ResponseBase;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Retrofit builds the implementation at runtime, so this interface holds no logic. Under the
 * RxJava 2 call adapter each Observable is cold: it sends its request only when subscribed, and
 * again on each new subscription. A parameter typed Integer or String may be passed as null, and
 * Retrofit then leaves that field out of the body instead of sending an empty value; int
 * parameters are always sent.
 */
public interface IGlobalInfo {

    /**
     * Posts to the same path as getVersion, but sends client_type as an int and maps the reply
     * onto VersionBase. Both end up as text in the form body, so choosing between the two methods
     * only decides which model the JSON is read into.
     */
    @FormUrlEncoded
    @POST("globelinfo/checkclientupdate")
    Observable<VersionBase> checkVersionUpdate(@Field("version_no") String versionNo, @Field("client_type") int clientType);

    @POST("globelinfo/baoji_statistics")
    Observable<StatisticsInfo> getBaojiStatistics();


    /**
     * Shares its path and banner_type field with getTipsBanner. Here the reply is read as a
     * ResponoseListBase of BannerInfo, so a banner_type whose reply has another shape will not map
     * onto this type.
     */
    @FormUrlEncoded
    @POST("globelinfo/banners")
    Observable<ResponoseListBase<BannerInfo>> getBanners(@Field("banner_type") int bannerType);

    @GET("globelinfo/home_cards")
    Observable<HomeCardInfo> getHomeCards();

    /**
     * The query string is part of the path literal, so version=1 is sent on every call and the
     * caller cannot change it.
     */
    @GET("globelinfo/home_webpages?version=1")
    Observable<HomeTabsInfo> getHomeTabs();

    @GET("globelinfo/distribution")
    Observable<DistributionInfo> getDistribution();

    @GET("globelinfo/music_zone")
    Observable<MusicZoneInfo> getMusicZone();

    @FormUrlEncoded
    @POST("globelinfo/checkclientupdate")
    Observable<Version> getVersion(@Field("version_no") String versionNo, @Field("client_type") String clientType);

    /**
     * client_type=100 is likewise fixed in the URL itself; unlike the version checks, this method
     * has no client_type parameter.
     */
    @GET("globelinfo/init_advertisement?client_type=100")
    Observable<StartPageInfo> getStartPageInfoList();

    /**
     * Paged calls take pagesize and pageindex as form fields, but the Java argument order varies:
     * here size comes before index, while getRadioCommentList takes index first. The field names,
     * not argument positions, decide what the server receives. Swapping two int arguments still
     * compiles and requests the wrong page.
     */
    @FormUrlEncoded
    @POST("globelinfo/front_customer_commentdetail")
    Observable<CommentDetailResponse> getFrontCommentDetail(@Field("pagesize") int pagesize, @Field("pageindex") int pageindex, @Field("id") int id);

    @GET("globelinfo/ad_exposure_news")
    Observable<AdAwardInfo> getAdExposureNews();

    @FormUrlEncoded
    @POST("globelinfo/get_daren_list")
    Observable<DarenInfo> getDarenList(@Field("customer_id") String customerId, @Field("session_id") String sessionId);

    @FormUrlEncoded
    @POST("musicradio/radio_list")
    Observable<FmRadioInfo> getFmRadioList(@Field("pagesize") int pagesize, @Field("pageindex") int pageindex);

    @FormUrlEncoded
    @POST("musicradio/radio_detail")
    Observable<RadioDetailInfo> getRadioDetail(@Field("id") int id);

    @FormUrlEncoded
    @POST("musicradio/radio_comment_list")
    Observable<RadioCommentInfo> getRadioCommentList(@Field("music_radio_id") int musicRadioId, @Field("pageindex") int pageIndex, @Field("pagesize") int pageSize);

    @FormUrlEncoded
    @POST("shop/daily_productlist")
    Observable<GoodsInfo> getGoodsList(@Field("pagesize") int pageSize, @Field("pageindex") int pageIndex);

    @GET("shop/productlist")
    Observable<CouponInfo> getCouponList();

    @FormUrlEncoded
    @POST("shop/vicustomerproduct")
    Observable<ProductInfo> getProductList(@Field("product_type") int productType, @Field("client_type") int clientType);

    /**
     * subject_id is a String, while subject_type and sort_type are ints. The last int argument is
     * the page size, sent under the pagesize field.
     */
    @FormUrlEncoded
    @POST("globelinfo/front_customer_comment")
    Observable<InsongCommentInfo> getInsongComment(@Field("subject_id") String subjectId, @Field("subject_type") int subjectType, @Field("sort_type") int sortType, @Field("pageindex") int pageIndex, @Field("pagesize") int pageSiaze);

    @FormUrlEncoded
    @POST("globelinfo/collected_news_list")
    Observable<CollectionInfo> getCollectionList(@Field("pagesize") int pagesize, @Field("pageindex") int pageindex);

    /**
     * Reuses the banners path of getBanners with the same banner_type field, but maps the reply
     * onto TisMessageInfo. Which method fits depends on the shape of the reply for the banner_type
     * given.
     */
    @FormUrlEncoded
    @POST("globelinfo/banners")
    Observable<TisMessageInfo> getTipsBanner(@Field("banner_type") int bannerType);

    @FormUrlEncoded
    @POST("earphone/earphonebrands")
    Observable<EarphoneBrandsInfo> getEarphoneBrands(@Field("keyword") String keyword, @Field("type") String type, @Field("pagesize") int pagesize);

    @FormUrlEncoded
    @POST("earphone/earphonemodels")
    Observable<EarphoneModelInfo> getEarphoneModels(@Field("brand_id") String brandId, @Field("keyword") String keyword, @Field("type") String type);

    @FormUrlEncoded
    @POST("questionsanswers/list")
    Observable<ShaoQuestionInfo> getQuestionList(@Field("customer_id") String customerId, @Field("is_mylist") int isMyList,
                                                 @Field("search_key") String searchKey, @Field("pageindex") int pageIndex, @Field("pagesize") int pageSize);

    /**
     * is_all_follows is the only boxed int here: passing null omits it. Every int field, including
     * sort_type, is always present; information_type and the String ids drop out when null.
     */
    @FormUrlEncoded
    @POST("musicinformation/list")
    Observable<MusicInformation> getMusicInfomationList(@Field("customer_id") String customerId, @Field("session_id") String sessionId,
                                                        @Field("other_customer_id") String otherCustomerId, @Field("is_all_follows") Integer isAllFollow,
                                                        @Field("pagesize") int pagesize, @Field("pageindex") int pageindex, @Field("sort_type") int sort_type, @Field("information_type") String information_type);

    @FormUrlEncoded
    @POST("musicinformation/detail")
    Observable<InsongArticleBase> getInsongArticleDetail(@Field("customer_id") String customerId, @Field("session_id") String sessionId, @Field("id") int id);

    //     获取智能推荐
    @FormUrlEncoded
    @POST("earphone/related_customers")
    Observable<RelatedUserInfo> getRelatedCustomers(@Field("customer_id") String customerId, @Field("earphone_model_id") int earphone_model_id,
                                                    @Field("pageindex") int pageindex, @Field("pagesize") int pagesize);

    /**
     * Write calls like this one return only ResponseBase, so no created record comes back in the
     * reply type.
     */
    @FormUrlEncoded
    @POST("questionsanswers/add")
    Observable<ResponseBase> addShaoQuestion(@Field("customer_id") String customerId, @Field("question_content") String questionContent);

    @FormUrlEncoded
    @POST("questionsanswers/update")
    Observable<ResponseBase> updateQuestion(@Field("customer_id") String customerId, @Field("question_id") int questionId,
                                            @Field("question_content") String questionContent);

    @FormUrlEncoded
    @POST("questionsanswers/delete")
    Observable<ResponseBase> deleteQuestion(@Field("customer_id") String customerId, @Field("question_id") int questionId);

    /**
     * The method keeps no state. is_follow carries the wanted state from the caller, so a toggle
     * must compute and pass the new value itself.
     */
    @FormUrlEncoded
    @POST("questionsanswers/follow_question")
    Observable<ResponseBase> toggleFollowQuestion(@Field("customer_id") String customerId, @Field("question_id") int questionId,
                                                  @Field("is_follow") int is_follow);

    @FormUrlEncoded
    @POST("questionsanswers/follow_list")
    Observable<ShaoQuestionInfo> getQuestionFollowList(@Field("customer_id") String customerId);

    /**
     * question_id is boxed and can be left out by passing null. The reply-changing calls below
     * take int ids, so they always send them.
     */
    @FormUrlEncoded
    @POST("questionsanswers/reply_list")
    Observable<ShaoReplyInfo> getReplyList(@Field("customer_id") String customerId, @Field("question_id") Integer questionId, @Field("is_mylist") int isMyList, @Field("pageindex") int pageIndex, @Field("pagesize") int pageSize);

    @FormUrlEncoded
    @POST("questionsanswers/add_reply")
    Observable<ResponseBase> addQuestionReply(@Field("customer_id") String customerId, @Field("reply_content") String replyContent, @Field("question_id") int questionId);

    @FormUrlEncoded
    @POST("questionsanswers/delete_reply")
    Observable<ResponseBase> deleteReply(@Field("customer_id") String customerId, @Field("question_reply_id") int questionReplyId);

    /**
     * reply_content, is_agree and is_thanks are each dropped from the body when null. A single
     * call can therefore send only the fields being changed.
     */
    @FormUrlEncoded
    @POST("questionsanswers/update_reply")
    Observable<ResponseBase> updateQuestionReply(@Field("customer_id") String customerId, @Field("question_reply_id") int questionReplyId, @Field("reply_content") String replyContent, @Field("is_agree") Integer isAgree, @Field("is_thanks") Integer isThanks);

    @FormUrlEncoded
    @POST("questionsanswers/reply_message_list")
    Observable<ShaoReplyInfo> getReplyMessageList(@Field("customer_id") String customerId, @Field("is_readed") Integer isReaded, @Field("pageindex") int pageIndex, @Field("pagesize") int pageSize);

    @FormUrlEncoded
    @POST("questionsanswers/update_reply_message")
    Observable<ResponseBase> updateQSReplyMessage(@Field("customer_id") String customerId, @Field("question_reply_id") int questionReplyId);

    /**
     * Sends type, mobile_no and checkcode with the customer and session ids. Nothing beyond the
     * ResponseBase result comes back.
     */
    @FormUrlEncoded
    @POST("account/sendchecksms")
    Observable<ResponseBase> sendSms(@Field("customer_id") String customerId, @Field("session_id") String sessionId,
                                     @Field("type") int type, @Field("mobile_no") String mobileNo,
                                     @Field("checkcode") String checkCode);

    @FormUrlEncoded
    @POST("burning/article_list")
    Observable<ArticleInfo> getShaoArticleList(@Field("customer_id") String customerId, @Field("is_mylist") int isMyList,
                                               @Field("search_key") String searchKey, @Field("theme_id") Integer themeId, @Field("pageindex") int pageIndex,
                                               @Field("pagesize") int pageSize);

    @FormUrlEncoded
    @POST("burning/get_article")
    Observable<ArticleBase> getShaoDetail(@Field("customer_id") String customerId, @Field("article_id") int articleId);

    /**
     * All theme ids travel as one String in theme_ids, so any list must be turned into a single
     * string before the call. The reply is parsed as ArticleBase, not the bare ResponseBase used
     * by most other write calls.
     */
    @FormUrlEncoded
    @POST("burning/add_article")
    Observable<ArticleBase> pulishShaoArticle(@Field("customer_id") String customerId, @Field("content") String contentText, @Field("theme_ids") String themeList);

    @FormUrlEncoded
    @POST("burning/article_reply_list")
    Observable<ReplyInfo> getArticleReplyList(@Field("customer_id") String customerId, @Field("article_id") int articleId, @Field("is_mylist") int isMyList, @Field("pageindex") int pageIndex, @Field("pagesize") int pageSize);

    /**
     * reply_to_userid and reply_to_username are omitted when null, so a reply can be posted
     * without naming a target user.
     */
    @FormUrlEncoded
    @POST("burning/add_article_reply")
    Observable<ResponseBase> addArticleReply(@Field("customer_id") String customerId, @Field("article_id") int articleId, @Field("content") String contentText, @Field("reply_to_userid") Integer userId, @Field("reply_to_username") String userName);

    @FormUrlEncoded
    @POST("burning/follow_article")
    Observable<ResponseBase> toggleFollowArticle(@Field("customer_id") String customerId, @Field("article_id") int articleId, @Field("is_follow") int isFollow);

    /**
     * Agreement on an article goes through the update_article path, with is_agree as the only
     * value besides the ids.
     */
    @FormUrlEncoded
    @POST("burning/update_article")
    Observable<ResponseBase> toggleAgreeArticle(@Field("customer_id") String customerId, @Field("article_id") int articleId, @Field("is_agree") int isAgree);

    @FormUrlEncoded
    @POST("burning/update_article_reply")
    Observable<ResponseBase> updateArticleReply(@Field("customer_id") String customerId, @Field("article_reply_id") int articleReplyId, @Field("is_agree") int isAgree);

    @FormUrlEncoded
    @POST("burning/delete_article")
    Observable<ResponseBase> deleteShaoArticle(@Field("customer_id") String customerId, @Field("article_id") int articleId);

    @FormUrlEncoded
    @POST("burning/follow_theme")
    Observable<ResponseBase> toggleFollowTheme(@Field("customer_id") String customerId, @Field("theme_id") int themeId, @Field("is_follow") int isFollow);

    @FormUrlEncoded
    @POST("burning/follow_theme_list")
    Observable<ThemeInfo> getMyThemeList(@Field("customer_id") String customerId, @Field("pageindex") int pageIndex, @Field("pagesize") int pageSize);

    /**
     * Four filters are boxed Integers and search_key is a String. Each one left null is omitted,
     * so only the filters actually given reach the server. relation_type is filled from the
     * parameter named isRelationType.
     */
    @FormUrlEncoded
    @POST("burning/article_theme_list")
    Observable<ThemeInfo> getShaoThemeList(@Field("search_key") String searchKey, @Field("is_popular") Integer isPopular,
                                           @Field("is_public") Integer isPublic, @Field("relation_type") Integer isRelationType, @Field("relation_id") Integer relationId,
                                           @Field("pageindex") int pageIndex, @Field("pagesize") int pageSize);

    @FormUrlEncoded
    @POST("burning/my_message_list")
    Observable<MessageInfo> getShaoMessageList(@Field("customer_id") String customerId, @Field("is_readed") Integer isReaded, @Field("pageindex") int pageIndex, @Field("pagesize") int pageSize);

    @FormUrlEncoded
    @POST("burning/update_my_message")
    Observable<ResponseBase> updateShaoMessage(@Field("customer_id") String customerId, @Field("message_id") int messageId);

    /**
     * Unlike getShaoArticleList, this list has no is_mylist or theme filter; only search_key can
     * be omitted.
     */
    @FormUrlEncoded
    @POST("burning/follow_article_list")
    Observable<ArticleInfo> getShaoCollectArticleList(@Field("customer_id") String customerId, @Field("search_key") String searchKey, @Field("pageindex") int pageIndex, @Field("pagesize") int pageSize);

    @FormUrlEncoded
    @POST("burning/article_theme_detail")
    Observable<ThemeInfoBase> getThemeInfo(@Field("customer_id") String customerId, @Field("article_theme_id") int articleThemeId);

    @FormUrlEncoded
    @POST("globelinfo/music_zone_detail")
    Observable<ZoneDetailInfo> getMusicZoneDetail(@Field("zone_id") int zone_id);

    @FormUrlEncoded
    @POST("musicexternal/scene_list")
    Observable<SceneInfo> getSceneList(@Field("customer_id") String customerId, @Field("is_collected") int isCollected);

    @FormUrlEncoded
    @POST("musicexternal/collect_scene")
    Observable<ResponseBase> toggleFollowScene(@Field("customer_id") String customerId, @Field("scene_id") int scene_id,
                                               @Field("is_collected") int isCollected);

    /**
     * getEarhoneRankDetail takes rank_type as well as an id, so a detail request needs the same
     * rank_type value again.
     */
    @FormUrlEncoded
    @POST("globelinfo/earphone_rank")
    Observable<RankInfo> getRankList(@Field("rank_type") int rankType);

    @FormUrlEncoded
    @POST("globelinfo/earphone_rank_detail")
    Observable<EvalBase> getEarhoneRankDetail(@Field("customer_id") String customerId, @Field("rank_type") int rankType, @Field("id") int id);

    @FormUrlEncoded
    @POST("shop/prize_product")
    Observable<PrizeInfo> getPrizeList(@Field("customer_id") String customerId);

    /**
     * Queries ad_exposure_status with the customer and session ids and maps the reply to
     * AdExposureResponse. exportAd posts to ad_exposure with the same ids plus ad_type and
     * client_type, and gets only a ResponseBase back.
     */
    @FormUrlEncoded
    @POST("globelinfo/ad_exposure_status")
    Observable<AdExposureResponse> getAdExpouseStatus(@Field("customer_id") String customerId, @Field("session_id") String sessionId);

    @FormUrlEncoded
    @POST("globelinfo/ad_exposure")
    Observable<ResponseBase> exportAd(@Field("customer_id") String customerId, @Field("session_id") String sessionId
            , @Field("ad_type") int ad_type, @Field("client_type") int client_type);

    /**
     * Takes only customer_id, with no session_id, unlike the ad exposure calls. The reply is
     * parsed as LotteryBase.
     */
    @FormUrlEncoded
    @POST("shop/prize_draw")
    Observable<LotteryBase> startPrizeDraw(@Field("customer_id") String customerId);

}
