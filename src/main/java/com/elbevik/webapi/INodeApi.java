/*
 * Declares the Retrofit contract for a backend covering users, sign-ins, goods and coupons,
 * articles, music scenes, addresses, messages, gifts, PK rankings, earphone records, follows,
 * discussions and orders. Each method maps one HTTP POST to a path and parses the reply into the
 * declared model type. The reply arrives as an RxJava 2 Observable, which needs a Retrofit
 * instance with an RxJava 2 call adapter. Methods with parameters send them as form-urlencoded
 * body fields, and the parameterless ones send no form. Methods keep no shared state, and several
 * paths are reused by more than one method with different fields or reply types.
 */
package com.elbevik.webapi;

import com.elbevik.webapi.model.AddressBase;
import com.elbevik.webapi.model.AddressInfo;
import com.elbevik.webapi.model.BaojiRankInfo;
import com.elbevik.webapi.model.BaojiSettingInfo;
import com.elbevik.webapi.model.BrandEarphoneInfo;
import com.elbevik.webapi.model.CanAddEarphoneInfo;
import com.elbevik.webapi.model.CanBaojiInfo;
import com.elbevik.webapi.model.CateDrawerInfo;
import com.elbevik.webapi.model.ChannelCouponInfo;
import com.elbevik.webapi.model.CheckScoreInfo;
import com.elbevik.webapi.model.ChosenCountInfo;
import com.elbevik.webapi.model.ChosenTagInfo;
import com.elbevik.webapi.model.ComInfoBase;
import com.elbevik.webapi.model.CommentInfo;
import com.elbevik.webapi.model.CountBase;
import com.elbevik.webapi.model.DarenInfo;
import com.elbevik.webapi.model.EarphoneBrandsInfo;
import com.elbevik.webapi.model.FoundInfo;
import com.elbevik.webapi.model.FoundSettingInfo;
import com.elbevik.webapi.model.GiftInfo;
import com.elbevik.webapi.model.GiftPointInfo;
import com.elbevik.webapi.model.HotBrandInfo;
import com.elbevik.webapi.model.InitUserInfo;
import com.elbevik.webapi.model.JdCouponInfo;
import com.elbevik.webapi.model.JdCouponTitleInfo;
import com.elbevik.webapi.model.JdLinkInfo;
import com.elbevik.webapi.model.MyDeviceInfo;
import com.elbevik.webapi.model.MyPkItemInfo;
import com.elbevik.webapi.model.OnlineInfo;
import com.elbevik.webapi.model.PkItemInfo;
import com.elbevik.webapi.model.PriorityInfo;
import com.elbevik.webapi.model.ProductInfo;
import com.elbevik.webapi.model.RecommendInfo;
import com.elbevik.webapi.model.ShaoArticleDetailInfo;
import com.elbevik.webapi.model.ShaoArticleInfo;
import com.elbevik.webapi.model.ShaoBannerInfo;
import com.elbevik.webapi.model.ShaoBrandInfo;
import com.elbevik.webapi.model.ShaoDiscussDetailInfo;
import com.elbevik.webapi.model.ShaoDiscussInfo;
import com.elbevik.webapi.model.ShaoEarphoneInfo;
import com.elbevik.webapi.model.ShaoFocusInfo;
import com.elbevik.webapi.model.ShaoGoodDetailInfo;
import com.elbevik.webapi.model.ShaoGoodsInfo;
import com.elbevik.webapi.model.ShaoMessageInfo;
import com.elbevik.webapi.model.ShaoMusicBase;
import com.elbevik.webapi.model.ShaoMusicInfo;
import com.elbevik.webapi.model.ShaoSceneInfo;
import com.elbevik.webapi.model.ShaoUserInfo;
import com.elbevik.webapi.model.SignResultInfo;
import com.elbevik.webapi.model.SkinSettingInfo;
import com.elbevik.webapi.model.ThemeSettingInfo;
import com.elbevik.webapi.model.UserCouponInfo;
import com.elbevik.webapi.model.UserGiftInfo;
import com.elbevik.webapi.model.base.NodeResponseBase;
import com.elbevik.webapi.model.base.SignStatsInfo;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Paths starting with "/" resolve against the host root of the base URL and drop any base path.
 * Paths without it resolve relative to the base URL. Both forms are mixed here, so moving the base
 * URL onto a sub-path changes only the unslashed ones.
 */
public interface INodeApi {

    @POST("/user/info/login")
    Observable<ComInfoBase> getLoginInfo(
    );

    /**
     * vip_days is a long, written into the form as its decimal string, so 30 is posted as
     * vip_days=30.
     */
    @FormUrlEncoded
    @POST("/user/info/home")
    Observable<ComInfoBase> getHomeInfo(
            @Field("uid") String uid,
            @Field("vip_days") long vip_days
    );

    @FormUrlEncoded
    @POST("user/sign")
    Observable<SignResultInfo> doSign(
            @Field("uid") String uid,
            @Field("sign_type") String sign_type
    );

    @FormUrlEncoded
    @POST("user/signstats")
    Observable<SignStatsInfo> getSignStats(
            @Field("uid") String uid,
            @Field("vip_days") long vip_days,
            @Field("client") String client,
            @Field("avatar") String avatar
    );

    /**
     * Parameterless like getLoginInfo, so it carries an empty body and no form annotation.
     */
    @POST("cate/drawers")
    Observable<CateDrawerInfo> getCateDrawers(
    );

    /**
     * Sends the drawer_id and link_id pair with uid and client. Only the generic NodeResponseBase
     * is parsed from the reply.
     */
    @FormUrlEncoded
    @POST("drawer/click")
    Observable<NodeResponseBase> clickLink(
            @Field("drawer_id") String drawer_id,
            @Field("uid") String uid,
            @Field("link_id") String link_id,
            @Field("client") String client
    );

    /**
     * is_show is an int sent as its decimal string, so passing 1 posts is_show=1.
     */
    @FormUrlEncoded
    @POST("/banner/main")
    Observable<ShaoBannerInfo> getMainBanner(
            @Field("is_show") int is_show
    );

    /**
     * Java arguments are positional, so swapping pagesize and pageindex at a call site compiles
     * but sends each value under the other name. This method takes pagesize first, while
     * getJdCouponList and getArticleList take pageindex first.
     */
    @FormUrlEncoded
    @POST("good/list")
    Observable<ShaoGoodsInfo> getGoodList(
            @Field("is_show") int is_show,
            @Field("client") String client,
            @Field("type") String type,
            @Field("keywords") String keywords,
            @Field("pagesize") int pagesize,
            @Field("pageindex") int pageindex
    );

    /**
     * Takes the same good_id, uid and client triple as clickStats, but posts to a different path
     * and parses a ShaoGoodDetailInfo instead of the generic reply.
     */
    @FormUrlEncoded
    @POST("good")
    Observable<ShaoGoodDetailInfo> getGoodDetail(
            @Field("good_id") String good_id,
            @Field("uid") String uid,
            @Field("client") String client
    );

    @FormUrlEncoded
    @POST("good/click")
    Observable<NodeResponseBase> clickStats(
            @Field("good_id") String good_id,
            @Field("uid") String uid,
            @Field("client") String client
    );

    @FormUrlEncoded
    @POST("jdcoupon/list")
    Observable<JdCouponInfo> getJdCouponList(
            @Field("eliteId") int eliteId,
            @Field("is_earphone") int is_earphone,
            @Field("keywords") String keywords,
            @Field("sortName") String order_prop,
            @Field("sort") int sort,
            @Field("pageindex") int pageindex,
            @Field("pagesize") int pagesize
    );

    @POST("jdcoupon/title")
    Observable<JdCouponTitleInfo> getJdCouponTitle(
    );

    /**
     * Mirrors clickStats with cate_id in place of good_id.
     */
    @FormUrlEncoded
    @POST("cate/click")
    Observable<NodeResponseBase> clickCate(
            @Field("cate_id") String cate_id,
            @Field("uid") String uid,
            @Field("client") String client
    );

    /**
     * brand_id, link_id and keywords may be passed as null to drop them from the form. The int
     * fields is_show, pageindex and pagesize are always sent.
     */
    @FormUrlEncoded
    @POST("/article/list")
    Observable<ShaoArticleInfo> getArticleList(
            @Field("uid") String uid,
            @Field("brand_id") String brand_id,
            @Field("link_id") String link_id,
            @Field("keywords") String keywords,
            @Field("is_show") int is_show,
            @Field("pageindex") int pageindex,
            @Field("pagesize") int pagesize
    );

    /**
     * jd_couponId is camel-case, unlike the snake_case names elsewhere, and must match the
     * annotation exactly.
     */
    @FormUrlEncoded
    @POST("jdcoupon/link")
    Observable<JdLinkInfo> getJdLink(
            @Field("jd_couponId") String jd_couponId,
            @Field("client") String client
    );

    /**
     * Root-relative path like getArticleList, so both resolve under the host root whatever path
     * the base URL has.
     */
    @FormUrlEncoded
    @POST("/article")
    Observable<ShaoArticleDetailInfo> getArticleDetail(
            @Field("art_id") String art_id
    );

    /**
     * Replies with the same ShaoArticleInfo type as getArticleList, but sends only uid and paging,
     * with no filters or is_show.
     */
    @FormUrlEncoded
    @POST("/article/list/focus")
    Observable<ShaoArticleInfo> getFocusArticleList(
            @Field("uid") String uid,
            @Field("pageindex") int pageindex,
            @Field("pagesize") int pagesize
    );

    /**
     * music_names is a single String field, so any set of names has to be packed into that one
     * value by the caller.
     */
    @FormUrlEncoded
    @POST("/music/list/download")
    Observable<ShaoMusicInfo> getDownloadMusicList(
            @Field("music_names") String music_names
    );

    /**
     * Returns ShaoMusicBase, the single-item type, whereas the music list calls return
     * ShaoMusicInfo.
     */
    @FormUrlEncoded
    @POST("/music")
    Observable<ShaoMusicBase> getMusicDetail(
            @Field("music_id") String music_id
    );

    /**
     * getCenterBanner and getMenuBanner also post to /banner/ref and all three parse
     * ShaoBannerInfo. This is the only one that adds ref_uid.
     */
    @FormUrlEncoded
    @POST("/banner/ref")
    Observable<ShaoBannerInfo> getBrandBanner(
            @Field("type") String type,
            @Field("ref_uid") String ref_uid,
            @Field("is_show") int is_show
    );

    /**
     * Overloaded by getBrandList(int, int, String) further down, and the compiler picks by arity.
     * Two ints go to /brand/listofficial as a ShaoBrandInfo page, while three arguments go to
     * brand/listall.
     */
    @FormUrlEncoded
    @POST("/brand/listofficial")
    Observable<ShaoBrandInfo> getBrandList(
            @Field("pageindex") int pageindex,
            @Field("pagesize") int pagesize
    );

    @FormUrlEncoded
    @POST("/banner/ref")
    Observable<ShaoBannerInfo> getCenterBanner(
            @Field("type") String type,
            @Field("is_show") int is_show
    );

    /**
     * price_min and price_max are boxed Integers so a bound can be null and left out of the form.
     * A bound of 0 is still sent, as price_min=0.
     */
    @FormUrlEncoded
    @POST("earphone/listchosen")
    Observable<FoundInfo> getChosenList(
            @Field("tags") String tags,
            @Field("price_min") Integer price_min,
            @Field("price_max") Integer price_max,
            @Field("pageindex") int pageindex,
            @Field("pagesize") int pagesize
    );

    /**
     * Takes the same tags and price bounds as getChosenList but no paging. Passing identical
     * arguments to both makes the count and the list describe one filter.
     */
    @FormUrlEncoded
    @POST("earphone/countchosen")
    Observable<ChosenCountInfo> countChosen(
            @Field("tags") String tags,
            @Field("price_min") Integer price_min,
            @Field("price_max") Integer price_max
    );

    @FormUrlEncoded
    @POST("earphone/tag/stats")
    Observable<ChosenTagInfo> getChosenTags(
            @Field("limit") int limit
    );

    /**
     * Identical in signature and path to getCenterBanner, so the request differs only by the type
     * value the caller passes.
     */
    @FormUrlEncoded
    @POST("/banner/ref")
    Observable<ShaoBannerInfo> getMenuBanner(
            @Field("type") String type,
            @Field("is_show") int is_show
    );

    @FormUrlEncoded
    @POST("/stats/earphone/rank")
    Observable<BaojiRankInfo> getBaojiRankList(
            @Field("type") String type
    );

    @FormUrlEncoded
    @POST("/focus/list/recommend")
    Observable<RecommendInfo> getRecommendFocusList(
            @Field("uid") String uid
    );

    @FormUrlEncoded
    @POST("product/list")
    Observable<ProductInfo> getProductList(
            @Field("type") String type
    );

    /**
     * Sends no address_id, which updateAddress, getAddressDetail and removeAddress each require.
     * It replies with AddressBase rather than the generic NodeResponseBase.
     */
    @FormUrlEncoded
    @POST("/address/add")
    Observable<AddressBase> addAddress(
            @Field("uid") String uid,
            @Field("name") String name,
            @Field("mobile_no") String mobile_no,
            @Field("address") String address,
            @Field("tag") String tag
    );

    /**
     * Keyed by address_id rather than uid. is_default is sent only by this call among the address
     * methods, so addAddress has no way to set it.
     */
    @FormUrlEncoded
    @POST("/address/update")
    Observable<NodeResponseBase> updateAddress(
            @Field("address_id") String address_id,
            @Field("name") String name,
            @Field("mobile_no") String mobile_no,
            @Field("address") String address,
            @Field("tag") String tag,
            @Field("is_default") int is_default
    );

    @FormUrlEncoded
    @POST("/address")
    Observable<AddressBase> getAddressDetail(
            @Field("address_id") String address_id
    );

    @FormUrlEncoded
    @POST("/address/remove")
    Observable<NodeResponseBase> removeAddress(
            @Field("address_id") String address_id
    );

    /**
     * Looks up by uid, unlike getAddressDetail, which needs an address_id.
     */
    @FormUrlEncoded
    @POST("/address/default")
    Observable<AddressBase> getDefaultAddress(
            @Field("uid") String uid
    );

    @FormUrlEncoded
    @POST("/address/list")
    Observable<AddressInfo> getAddressList(
            @Field("uid") String uid,
            @Field("pageindex") int pageindex,
            @Field("pagesize") int pagesize
    );

    /**
     * Parameterless like getLoginInfo, so it has no form annotation.
     */
    @POST("/scene/listall")//少音界场景列表
    Observable<ShaoSceneInfo> getSceneList(
    );

    @FormUrlEncoded
    @POST("/music/listall")//场景下歌曲列表
    Observable<ShaoMusicInfo> getMusicList(
            @Field("scene_id") String scene_id
    );

    @FormUrlEncoded
    @POST("/music/playcount")//单首歌曲播放计数
    Observable<NodeResponseBase> addPlayCount(
            @Field("music_id") String music_id
    );

    /**
     * Relative path, unlike the root-relative /address and /music calls, so it follows any base
     * path.
     */
    @FormUrlEncoded
    @POST("uearphone/listall")//我的耳机列表
    Observable<MyDeviceInfo> getMyDeviceList(
            @Field("uid") String uid
    );

    @FormUrlEncoded
    @POST("message/list")
    Observable<ShaoMessageInfo> getShaoMessageList(
            @Field("uid") String uid,
            @Field("pageindex") int pageindex,
            @Field("pagesize") int pagesize
    );

    /**
     * Posts only msg_id to message/read, with no uid.
     */
    @FormUrlEncoded
    @POST("message/read")
    Observable<NodeResponseBase> updateShaoMessage(
            @Field("msg_id") String msg_id
    );

    @FormUrlEncoded
    @POST("message/read")
    Observable<NodeResponseBase> removeShaoMessage(
            @Field("msg_id") String msg_id
    );

    /**
     * Here paging comes first and is_show last, the reverse of getGoodList's field order.
     */
    @FormUrlEncoded
    @POST("gift/list")
    Observable<GiftInfo> fetchGiftList(
            @Field("pageindex") int pageindex,
            @Field("pagesize") int pagesize,
            @Field("is_show") int is_show
    );

    /**
     * Pairs uid with vip_days as a long, like getHomeInfo and the baoji calls.
     */
    @FormUrlEncoded
    @POST("gift/join")
    Observable<NodeResponseBase> joinGift(
            @Field("gift_id") String gift_id,
            @Field("uid") String uid,
            @Field("vip_days") long vip_days
    );

    /**
     * checkGetPoint and addGiftPoint both take only uid. This one parses GiftPointInfo, while
     * addGiftPoint returns the generic reply.
     */
    @FormUrlEncoded
    @POST("gift/point")
    Observable<GiftPointInfo> checkGetPoint(
            @Field("uid") String uid
    );


    @FormUrlEncoded
    @POST("gift/addpoint")
    Observable<NodeResponseBase> addGiftPoint(
            @Field("uid") String uid
    );

    /**
     * is_send is an int flag alongside paging and uid, sent as its decimal string.
     */
    @FormUrlEncoded
    @POST("ugift/list")
    Observable<UserGiftInfo> fetchMyGiftList(
            @Field("pageindex") int pageindex,
            @Field("pagesize") int pagesize,
            @Field("uid") String uid,
            @Field("is_send") int is_send
    );


    /**
     * Sends only paging, with no uid, so the reply does not depend on the caller's identity.
     */
    @FormUrlEncoded
    @POST("ugift/dailylist")
    Observable<UserGiftInfo> fetchDailyGiftUsers(
            @Field("pageindex") int pageindex,
            @Field("pagesize") int pagesize
    );

    @FormUrlEncoded
    @POST("ugift/quickrob")
    Observable<NodeResponseBase> quickRob(
            @Field("gift_id") String gift_id,
            @Field("uid") String uid
    );

    @FormUrlEncoded
    @POST("pk/list")
    Observable<MyPkItemInfo> getMyPkList(
            @Field("uid") String uid,
            @Field("vip_days") long vip_days,
            @Field("pageindex") int pageindex,
            @Field("pagesize") int pagesize
    );

    @FormUrlEncoded
    @POST("pk/listrank")
    Observable<PkItemInfo> getPkRankList(
            @Field("pageindex") int pageindex,
            @Field("pagesize") int pagesize,
            @Field("pk_type") String pk_type
    );

    /**
     * models is one String field, so several models must be combined by the caller into a single
     * value.
     */
    @FormUrlEncoded
    @POST("pk/add")
    Observable<NodeResponseBase> addPk(
            @Field("uid") String uid,
            @Field("vip_days") long vip_days,
            @Field("models") String models
    );

    @FormUrlEncoded
    @POST("user/init")
    Observable<InitUserInfo> initUser(
            @Field("uid") String uid
    );

    /**
     * Five methods post set_id to the same setting path and differ only in the model the reply is
     * parsed into. The set_id passed must match that model, because Retrofit deserialises whatever
     * comes back into the declared type.
     */
    @FormUrlEncoded
    @POST("setting")
    Observable<ThemeSettingInfo> getThemeSetting(
            @Field("set_id") String set_id
    );

    @FormUrlEncoded
    @POST("setting")
    Observable<FoundSettingInfo> getFoundSetting(
            @Field("set_id") String set_id
    );

    @FormUrlEncoded
    @POST("setting")
    Observable<HotBrandInfo> getHotBrands(
            @Field("set_id") String set_id
    );

    @FormUrlEncoded
    @POST("setting")
    Observable<SkinSettingInfo> getSkinSetting(
            @Field("set_id") String set_id
    );

    @FormUrlEncoded
    @POST("ucoupon/list")
    Observable<UserCouponInfo> fetchCouponList(
            @Field("pageindex") int pageIndex,
            @Field("pagesize") int pageSize,
            @Field("uid") String uid
    );

    @FormUrlEncoded
    @POST("ucoupon/use")
    Observable<NodeResponseBase> useCoupon(
            @Field("ucoupon_id") String ucoupon_id
    );

    /**
     * Takes only uid and parses a ChannelCouponInfo.
     */
    @FormUrlEncoded
    @POST("user/ucoupon/exchanged")
    Observable<ChannelCouponInfo> getCouponAfterExchanged(
            @Field("uid") String uid
    );

    /**
     * removeFocus, addFocus and checkFocus identify the target by the ref_type and ref_uid pair.
     * disAgree, addAgree and checkAgree reuse the same three paths with an extra ref_id.
     */
    @FormUrlEncoded
    @POST("/focus/remove")
    Observable<NodeResponseBase> removeFocus(
            @Field("uid") String uid,
            @Field("ref_type") String ref_type,
            @Field("ref_uid") String ref_uid
    );

    @FormUrlEncoded
    @POST("/focus/add")
    Observable<NodeResponseBase> addFocus(
            @Field("uid") String uid,
            @Field("ref_type") String ref_type,
            @Field("ref_uid") String ref_uid
    );

    /**
     * Parses ComInfoBase rather than the generic reply, as checkAgree does on the same path.
     */
    @FormUrlEncoded
    @POST("/focus/check")
    Observable<ComInfoBase> checkFocus(
            @Field("uid") String uid,
            @Field("ref_type") String ref_type,
            @Field("ref_uid") String ref_uid
    );

    /**
     * Sends only uid, with no message ids, unlike the msg_id calls above.
     */
    @FormUrlEncoded
    @POST("message/removemany")
    Observable<NodeResponseBase> deleteMessages(
            @Field("uid") String uid
    );

    @FormUrlEncoded
    @POST("comment/list")
    Observable<CommentInfo> fetchCommentList(
            @Field("pageindex") int pageindex,
            @Field("pagesize") int pagesize,
            @Field("uid") String uid
    );

    /**
     * version_code is a String here and in addCrashReport, so the caller formats it before
     * sending.
     */
    @FormUrlEncoded
    @POST("comment/add")
    Observable<NodeResponseBase> addComment(
            @Field("uid") String uid,
            @Field("nickname") String nickname,
            @Field("client") String client,
            @Field("content") String content,
            @Field("version_code") String version_code
    );

    /**
     * All six fields are Strings, so a null one, such as a missing stack_trace, is dropped from
     * the body. A long stack trace is percent-encoded into the form like any other value.
     */
    @FormUrlEncoded
    @POST("crash/add")
    Observable<NodeResponseBase> addCrashReport(
            @Field("message") String message,
            @Field("stack_trace") String stack_trace,
            @Field("version_code") String version_code,
            @Field("client") String client,
            @Field("sdk_version") String sdk_version,
            @Field("phone_info") String phone_info
    );

    /**
     * A null avatar, nickname or signature is omitted from the form rather than sent as an empty
     * value.
     */
    @FormUrlEncoded
    @POST("/user/update")
    Observable<NodeResponseBase> updateUserInfo(
            @Field("uid") String uid,
            @Field("avatar") String avatar,
            @Field("nickname") String nickname,
            @Field("signature") String signature
    );

    @FormUrlEncoded
    @POST("/user")
    Observable<ShaoUserInfo> getUserInfo(
            @Field("uid") String uid
    );

    @FormUrlEncoded
    @POST("baoji/getscore")
    Observable<NodeResponseBase> getScore(
            @Field("uid") String uid
    );

    /**
     * Unlike getScore, this call also sends earphone_id and parses a CheckScoreInfo.
     */
    @FormUrlEncoded
    @POST("baoji/score")
    Observable<CheckScoreInfo> checkScore(
            @Field("uid") String uid,
            @Field("earphone_id") String earphone_id
    );

    @FormUrlEncoded
    @POST("baoji/priority")
    Observable<PriorityInfo> getPriorityInfo(
            @Field("uid") String uid,
            @Field("vip_days") long vip_days
    );

    @FormUrlEncoded
    @POST("baoji/canaddearphone")
    Observable<CanAddEarphoneInfo> canAddEarphone(
            @Field("uid") String uid,
            @Field("vip_days") long vip_days
    );

    /**
     * The longest form here, with nine fields. total_duration is an int and plans is one String
     * value that the caller builds.
     */
    @FormUrlEncoded
    @POST("baoji/add")
    Observable<NodeResponseBase> addEarphone(
            @Field("uid") String uid,
            @Field("vip_days") long vip_days,
            @Field("earphone_id") String earphone_id,
            @Field("img_url") String img_url,
            @Field("brand_name") String brand_name,
            @Field("model_name") String model_name,
            @Field("nickname") String nickname,
            @Field("total_duration") int total_duration,
            @Field("plans") String plans
    );

    /**
     * Sends only earphone_id and nickname, the one field this call changes.
     */
    @FormUrlEncoded
    @POST("baoji/update")
    Observable<NodeResponseBase> updateEarphone(
            @Field("earphone_id") String earphone_id,
            @Field("nickname") String nickname
    );

    @FormUrlEncoded
    @POST("baoji/canbaoji")
    Observable<CanBaojiInfo> canBaoji(
            @Field("uid") String uid,
            @Field("vip_days") long vip_days,
            @Field("earphone_id") String earphone_id
    );

    @FormUrlEncoded
    @POST("baoji")
    Observable<ShaoEarphoneInfo> getEarphoneDetail(
            @Field("earphone_id") String earphone_id
    );

    /**
     * Parses the same ShaoEarphoneInfo as getEarphoneDetail. is_advanced is an int flag, and
     * duration is an int sent as its decimal string.
     */
    @FormUrlEncoded
    @POST("baoji/upload")
    Observable<ShaoEarphoneInfo> uploadProgress(
            @Field("uid") String uid,
            @Field("vip_days") long vip_days,
            @Field("nickname") String nickname,
            @Field("earphone_id") String earphone_id,
            @Field("file_name") String file_name,
            @Field("duration") int duration,
            @Field("is_advanced") int is_advanced
    );


    /**
     * Parses the same CanBaojiInfo as canBaoji, but is keyed by plan_index and file_name instead
     * of earphone_id.
     */
    @FormUrlEncoded
    @POST("baoji/canbaoplan")
    Observable<CanBaojiInfo> canBaoPlan(
            @Field("uid") String uid,
            @Field("vip_days") long vip_days,
            @Field("plan_index") int plan_index,
            @Field("file_name") String file_name
    );

    @FormUrlEncoded
    @POST("baoji/remove")
    Observable<NodeResponseBase> deleteEarphone(
            @Field("earphone_id") String earphone_id
    );

    @FormUrlEncoded
    @POST("baoji/adcount")
    Observable<NodeResponseBase> updateAdCount(
            @Field("earphone_id") String earphone_id
    );

    /**
     * The fifth method on the setting path; its set_id must select the Baoji settings for
     * BaojiSettingInfo to parse correctly.
     */
    @FormUrlEncoded
    @POST("setting")
    Observable<BaojiSettingInfo> getBaojiSetting(
            @Field("set_id") String set_id
    );

    /**
     * getMyFocusList and getMyFanList share arguments and reply type and differ only in path.
     */
    @FormUrlEncoded
    @POST("/focus/list/user")
    Observable<ShaoFocusInfo> getMyFocusList(
            @Field("uid") String uid,
            @Field("pageindex") int pageindex,
            @Field("pagesize") int pagesize
    );

    @FormUrlEncoded
    @POST("/focus/list/fan")
    Observable<ShaoFocusInfo> getMyFanList(
            @Field("uid") String uid,
            @Field("pageindex") int pageindex,
            @Field("pagesize") int pagesize
    );

    /**
     * Sends no uid, so the count covers the referenced item rather than the caller's own state.
     */
    @FormUrlEncoded
    @POST("/focus/count/agree")
    Observable<ComInfoBase> countAgree(
            @Field("ref_type") String ref_type,
            @Field("ref_uid") String ref_uid,
            @Field("ref_id") String ref_id
    );

    @FormUrlEncoded
    @POST("/focus/check")
    Observable<ComInfoBase> checkAgree(
            @Field("uid") String uid,
            @Field("ref_type") String ref_type,
            @Field("ref_uid") String ref_uid,
            @Field("ref_id") String ref_id
    );

    @FormUrlEncoded
    @POST("/focus/add")
    Observable<NodeResponseBase> addAgree(
            @Field("uid") String uid,
            @Field("ref_type") String ref_type,
            @Field("ref_uid") String ref_uid,
            @Field("ref_id") String ref_id
    );

    @FormUrlEncoded
    @POST("/focus/remove")
    Observable<NodeResponseBase> disAgree(
            @Field("uid") String uid,
            @Field("ref_type") String ref_type,
            @Field("ref_uid") String ref_uid,
            @Field("ref_id") String ref_id
    );

    /**
     * Sends both author_uid and uid, and uses the ref_type and ref_id pair that getDiscussList
     * uses to list the same thread.
     */
    @FormUrlEncoded
    @POST("discuss/add")
    Observable<NodeResponseBase> addDiscuss(
            @Field("author_uid") String author_uid,
            @Field("uid") String uid,
            @Field("content") String content,
            @Field("ref_type") String ref_type,
            @Field("ref_id") String ref_id
    );

    /**
     * Replies are keyed by dis_id with from_uid and to_uid, and reply is a separate String field
     * next to content.
     */
    @FormUrlEncoded
    @POST("discuss/reply/add")
    Observable<NodeResponseBase> addDisReply(
            @Field("dis_id") String dis_id,
            @Field("from_uid") String from_uid,
            @Field("to_uid") String to_uid,
            @Field("content") String content,
            @Field("reply") String reply
    );

    @FormUrlEncoded
    @POST("discuss/list")
    Observable<ShaoDiscussInfo> getDiscussList(
            @Field("ref_type") String ref_type,
            @Field("ref_id") String ref_id,
            @Field("pageindex") int pageindex,
            @Field("pagesize") int pagesize
    );

    @FormUrlEncoded
    @POST("discuss")
    Observable<ShaoDiscussDetailInfo> getDiscussDetail(
            @Field("dis_id") String dis_id
    );

    @FormUrlEncoded
    @POST("user/list/daren")
    Observable<DarenInfo> getDarenList(
            @Field("type") String type
    );

    /**
     * Second getBrandList overload. Its type is an int here but a String in most other calls, and
     * it posts to relative brand/listall.
     */
    @FormUrlEncoded
    @POST("brand/listall")
    Observable<EarphoneBrandsInfo> getBrandList(
            @Field("type") int type,
            @Field("is_show") int is_show,
            @Field("keywords") String keywords
    );

    @FormUrlEncoded
    @POST("earphone/listall")
    Observable<BrandEarphoneInfo> getEarphoneModelList(
            @Field("brand_id") String brand_id,
            @Field("is_show") int is_show,
            @Field("keywords") String keywords
    );

    /**
     * Replies with ComInfoBase and takes no order_id, while setCmccPayInfo takes an order_id.
     */
    @FormUrlEncoded
    @POST("cooporder/add")
    Observable<ComInfoBase> createOrder(
            @Field("client") String client,
            @Field("type") String type,
            @Field("uid") String uid,
            @Field("user_name") String user_name,
            @Field("address") String address,
            @Field("mobile_no") String mobile_no
    );

    @FormUrlEncoded
    @POST("cooporder/setpayinfo")
    Observable<NodeResponseBase> setCmccPayInfo(
            @Field("order_id") String order_id,
            @Field("pid") String pid
    );

    /**
     * model_id is an int while earphone_id stays a String, matching the other baoji calls.
     */
    @FormUrlEncoded
    @POST("baoji/profression/init")
    Observable<NodeResponseBase> initProfession(
            @Field("model_id") int model_id,
            @Field("earphone_id") String earphone_id
    );

    @FormUrlEncoded
    @POST("user/setpayinfo")
    Observable<NodeResponseBase> setPayInfo(
            @Field("uid") String uid
    );

    @FormUrlEncoded
    @POST("user/online/update")
    Observable<OnlineInfo> updateOnlineCount(
            @Field("uid") String uid,
            @Field("type") String type,
            @Field("client") String client
    );

    /**
     * is_readed is a boxed Integer, so passing null leaves it out of the form, while 0 is sent as
     * is_readed=0.
     */
    @FormUrlEncoded
    @POST("message/count")
    Observable<CountBase> countMessage(
            @Field("uid") String uid,
            @Field("is_readed") Integer is_readed
    );
}
