/*
 * Declares the customer-side HTTP calls as a Retrofit service: profile, orders, points, earphones,
 * favourites, payments, private messages, follows and shop exchanges. Every method is a
 * form-encoded POST whose @Field names make up the body, and whose reply is parsed into the
 * declared model type by the converter of the Retrofit instance that builds the proxy. Most calls
 * identify the user with a customer_id and session_id pair. The private-message, friend list,
 * article statistics and point deduction calls send customer_id alone. Paged lists pass page size
 * and index as ints, but the argument order varies between methods, so each positional call must
 * follow its own signature.
 */
package com.elbevik.webapi;

import com.elbevik.webapi.model.AliPayOrderInfo;
import com.elbevik.webapi.model.ArticleStatsBase;
import com.elbevik.webapi.model.EarphoneInfo;
import com.elbevik.webapi.model.FaveriteMusicCheckResult;
import com.elbevik.webapi.model.FavoriteMusicInfo;
import com.elbevik.webapi.model.FollowInfo;
import com.elbevik.webapi.model.FriendInfo;
import com.elbevik.webapi.model.HifiSongOrderInfo;
import com.elbevik.webapi.model.MessageBase;
import com.elbevik.webapi.model.MessageInfo;
import com.elbevik.webapi.model.MusicInformation;
import com.elbevik.webapi.model.MyEarphoneInfo;
import com.elbevik.webapi.model.OrderInfo;
import com.elbevik.webapi.model.OtherUserInfo;
import com.elbevik.webapi.model.PointsInfo;
import com.elbevik.webapi.model.PointsProductInfo;
import com.elbevik.webapi.model.PrivateMsgInfo;
import com.elbevik.webapi.model.PurchaseOrderInfo;
import com.elbevik.webapi.model.RecordInfo;
import com.elbevik.webapi.model.TodayInfo;
import com.elbevik.webapi.model.UserPointInfo;
import com.elbevik.webapi.model.VirtualAccountInfo;
import com.elbevik.webapi.model.WechatPayOrderInfo;
import com.elbevik.webapi.model.YouzanPointInfo;
import com.elbevik.webapi.model.addPointResponse;
import com.elbevik.webapi.model.base.NodeResponseBase;
import com.elbevik.webapi.model.base.ResponoseListBase;
import com.elbevik.webapi.model.base.ResponseBase;
import com.elbevik.webapi.model.base.UserProfile;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ICustomer {

    @FormUrlEncoded
    @POST("customer/profile")
    Observable<UserProfile> profile(@Field("customer_id") String customerId,
                                     @Field("session_id") String sessionId);

    /**
     * Page size comes before page index here. For example, getOrderList(id, sid, 20, 2) sends
     * pagesize=20 and pageindex=2.
     */
    @FormUrlEncoded
    @POST("customer/orderlist")
    Observable<OrderInfo> getOrderList(@Field("customer_id") String customerId,
                                       @Field("session_id") String sessionId,
                                       @Field("pagesize") int pagesize,
                                       @Field("pageindex") int pageindex);

    /**
     * Lives under the customerpoint path rather than customer, but takes the same paging order as
     * getOrderList.
     */
    @FormUrlEncoded
    @POST("customerpoint/pointlist")
    Observable<PointsInfo> getPointsList(@Field("customer_id") String customerId,
                                       @Field("session_id") String sessionId,
                                       @Field("pagesize") int pagesize,
                                       @Field("pageindex") int pageindex);
    /**
     * Parses the reply straight into the nested MyEarphoneItemInfo, not the MyEarphoneInfo wrapper
     * that getMyEarphones returns.
     */
    @FormUrlEncoded
    @POST("customer/getearphone")
    Observable<MyEarphoneInfo.MyEarphoneItemInfo> getMyEarphoneDetail(@Field("customer_id") String customerId,
                                                 @Field("session_id") String sessionId,
                                                 @Field("earphone_id") String earphone_id);

    /**
     * Asks for another user's earphones via target_user_id, while still sending the caller's own
     * session pair.
     */
    @FormUrlEncoded
    @POST("earphone/user_earphone_list")
    Observable<EarphoneInfo> getTargetEarphoneList(@Field("customer_id") String customerId,
                                                   @Field("session_id") String sessionId,
                                                   @Field("target_user_id") String targetuserid);

    @FormUrlEncoded
    @POST("customer/myearphones")
    Observable<MyEarphoneInfo> getMyEarphones(@Field("customer_id") String customerId,
                                                 @Field("session_id") String sessionId,
                                                 @Field("type") String type);

    /**
     * Both ints are always sent, since primitives cannot be null and so are never dropped from the
     * form. A 30-minute countdown is passed as countdownTotalSecond = 1800.
     */
    @FormUrlEncoded
    @POST("customer/setearphonecountdown")
    Observable<ResponseBase> setEarphoneCountdown(@Field("customer_id") String customerId,
                                              @Field("session_id") String sessionId,
                                              @Field("earphone_id") String earphoneId,
                                              @Field("is_reset") int isReset,
                                              @Field("countdown_total_second") int countdownTotalSecond);

    /**
     * Posts to customer/updateearphone, the same path IEarphone.updateEarphone uses, but sends
     * playTime under the name total_duration instead of nick_name.
     */
    @FormUrlEncoded
    @POST("customer/updateearphone")
    Observable<ResponseBase> uploadEarphoneProcess(@Field("customer_id") String customerId,
                                                  @Field("session_id") String sessionId,
                                                  @Field("earphone_id") String earphoneId,
                                                  @Field("total_duration") int playTime);


    /**
     * Sends only the session pair; there is no count argument.
     */
    @FormUrlEncoded
    @POST("customer/updatedownloadcount")
    Observable<ResponseBase> updateDownloadCount(@Field("customer_id") String customerId,
                                                 @Field("session_id") String sessionId);

    /**
     * subject_id is a String while subject_type is an int, so the type field is always present
     * even when subject_id is null and omitted.
     */
    @FormUrlEncoded
    @POST("customer/addcomment")
    Observable<ResponseBase> addComment(@Field("customer_id") String customerId,
                                                  @Field("session_id") String sessionId,
                                                  @Field("subject_id") String subject_id,
                                                  @Field("subject_type") int subject_type,
                                                  @Field("content") String content);

    /**
     * Parses into the same MusicInformation type as getCollectMusicInfoList, with the same
     * pagesize-then-pageindex order.
     */
    @FormUrlEncoded
    @POST("musicinformation/suggest_list")
    Observable<MusicInformation> getSuggestList(@Field("customer_id") String customerId,
                                                @Field("session_id") String sessionId,
                                                @Field("pagesize") int pagesize,
                                                @Field("pageindex") int pageindex);

    /**
     * Wraps the items in ResponoseListBase. The music_type sent here is the same field
     * addFaveriteMusic stores with each entry.
     */
    @FormUrlEncoded
    @POST("customer/faveritemusiclist")
    Observable<ResponoseListBase<FavoriteMusicInfo>> getFavoriteMusic(@Field("customer_id") String customerId,
                                                                      @Field("session_id") String sessionId,
                                                                       @Field("music_type") String musicType);


    @FormUrlEncoded
    @POST("customer/checkfaveritemusic")
    Observable<FaveriteMusicCheckResult> checkFaveriteMusic(@Field("customer_id") String customerId,
                                                            @Field("session_id") String sessionId,
                                              @Field("music_id") String musicId);

    /**
     * The client supplies the display data (name, artist, image_url) along with the id. is24bit is
     * a String, so any flag value must already be text, and a null argument removes that field.
     */
    @FormUrlEncoded
    @POST("customer/addfaveritemusic")
    Observable<ResponseBase> addFaveriteMusic(@Field("customer_id") String customerId,
                                             @Field("session_id") String sessionId,
                                             @Field("music_id") String musicId,
                                             @Field("name") String name,
                                             @Field("artist") String artist,
                                             @Field("image_url") String image_url,
                                              @Field("is24bit") String is24bit,
                                              @Field("music_type") String musicType);

    /**
     * All ids travel in the single idlist field, so the caller builds one string for a multi-item
     * removal.
     */
    @FormUrlEncoded
    @POST("customer/removefaveritemusic")
    Observable<ResponseBase> removeFaveriteMusic(@Field("customer_id") String customerId,
                                                @Field("session_id") String sessionId,
                                                @Field("idlist") String idlist);

    @FormUrlEncoded
    @POST("customervirtualaccount/virtualaccountinfo")
    Observable<VirtualAccountInfo> getVirtualaccountinfo(@Field("customer_id") String customerId,
                                                         @Field("session_id") String sessionId);

    /**
     * Same paging order as getOrderList: size first, then index.
     */
    @FormUrlEncoded
    @POST("customervirtualaccount/rechargerecord")
    Observable<RecordInfo> getRecordList(@Field("customer_id") String customerId,
                                         @Field("session_id") String sessionId,
                                         @Field("pagesize") int pagesize,
                                         @Field("pageindex") int pageindex);

    /**
     * By default Retrofit turns the double price into text with toString, so 19.9 is sent as
     * "19.9" and 20 as "20.0".
     */
    @FormUrlEncoded
    @POST("payment/alipay")
    Observable<AliPayOrderInfo> payZfb(@Field("customer_id") String customerId,
                                       @Field("session_id") String sessionId,
                                       @Field("product_type") int product_type,
                                       @Field("product_id") String product_id,
                                       @Field("hifi_album_id") String hifi_album_id,
                                       @Field("hifi_album_price") double hifi_album_price,
                                       @Field("client_type") int clientType);

    /**
     * Takes exactly the same seven fields as payZfb, differing only in path and reply type, so a
     * field added to one payment call needs the same change in the other.
     */
    @FormUrlEncoded
    @POST("payment/wxpay")
    Observable<WechatPayOrderInfo> payWechat(@Field("customer_id") String customerId,
                                             @Field("session_id") String sessionId,
                                             @Field("product_type") int product_type,
                                             @Field("product_id") String product_id,
                                             @Field("hifi_album_id") String hifi_album_id,
                                             @Field("hifi_album_price") double hifi_album_price,
                                             @Field("client_type") int clientType);


    /**
     * Sends the caller's own session pair plus other_customer_id for the profile being viewed.
     */
    @FormUrlEncoded
    @POST("musicinformation/user_profile")
    Observable<OtherUserInfo> getOtherUserProfile(@Field("customer_id") String customerId,
                                                  @Field("session_id") String sessionId,
                                                  @Field("other_customer_id") String other_custid);
    /**
     * Index comes before size here, and the size goes out under the field name paegsize rather
     * than the pagesize used by most other paged calls. No session_id is sent.
     */
    @FormUrlEncoded
    @POST("customerprivatemsg/msg_list")
    Observable<PrivateMsgInfo> getPrivateMsgList(@Field("customer_id") String customerId,
                                             @Field("friend_customer_id") String friend_customerId,
                                             @Field("pageindex") int pageindex,
                                             @Field("paegsize") int paegsize);

    @FormUrlEncoded
    @POST("customerprivatemsg/add_msg")
    Observable<ResponseBase> sendPrivateMsg(@Field("customer_id") String customerId,
                                                 @Field("friend_customer_id") String friend_customerId,
                                                 @Field("msg_content") String msgcontent);

    /**
     * Same paegsize field name and index-then-size order as getPrivateMsgList.
     */
    @FormUrlEncoded
    @POST("customerprivatemsg/friends")
    Observable<FriendInfo> getFrindsList(@Field("customer_id") String customerId,
                                                 @Field("pageindex") int pageindex,
                                                 @Field("paegsize") int paegsize);

    @FormUrlEncoded
    @POST("musicinformation/collect_list")
    Observable<MusicInformation> getCollectMusicInfoList(@Field("customer_id") String customerId,
                                                         @Field("session_id") String sessionId,
                                                          @Field("pagesize") int pagesize,
                                                          @Field("pageindex") int pageindex);

    /**
     * The id is an int here, unlike the String ids used by the favourite-music calls.
     */
    @FormUrlEncoded
    @POST("musicinformation/delete")
    Observable<ResponseBase> deleteMusicInfo(@Field("customer_id") String customerId,
                                                         @Field("session_id") String sessionId,
                                                         @Field("id") int id);
    /**
     * follow_user_id is an int even though customer_id is a String. is_add is an int flag and is
     * always sent.
     */
    @FormUrlEncoded
    @POST("customer/follow_update")
    Observable<ResponseBase> updateFollow(@Field("customer_id") String customerId,
                                                @Field("session_id") String sessionId,
                                                @Field("follow_user_id") int follow_user_id,
                                                @Field("is_add") int is_add);

    /**
     * is_fans selects which side of the follow relation is listed and comes before the paging
     * ints, which are in size-then-index order.
     */
    @FormUrlEncoded
    @POST("customer/follow_list")
    Observable<FollowInfo> getFollowList(@Field("customer_id") String customerId,
                                         @Field("session_id") String sessionId,
                                         @Field("is_fans") int is_fans,
                                         @Field("pagesize") int pagesize,
                                         @Field("pageindex") int pageindex);

    /**
     * Sends customer_id only, with no session_id.
     */
    @FormUrlEncoded
    @POST("burning/article_statistics")
    Observable<ArticleStatsBase> getArticleStatistics(@Field("customer_id") String customerId);

    /**
     * Parses into a bare List, not the ResponoseListBase wrapper used by getFavoriteMusic and
     * getHifiSongOrders.
     */
    @FormUrlEncoded
    @POST("hifimusic/albumpurchasehistory")
    Observable<List<FavoriteMusicInfo>> getHifiAlbumOrders(@Field("customer_id") String customerId,
                                                           @Field("session_id") String sessionId);

    @FormUrlEncoded
    @POST("customer/purchase_orders")
    Observable<PurchaseOrderInfo> getPurseOrders(@Field("customer_id") String customerId,
                                                 @Field("session_id") String sessionId,
                                                 @Field("pagesize") int pagesize,
                                                 @Field("pageindex") int pageindex);

    /**
     * Index comes before size, the reverse of getOrderList. For example, getMessageList(id, sid,
     * type, 1, 20) sends pageindex=1 and pagesize=20.
     */
    @FormUrlEncoded
    @POST("customer/message_list")
    Observable<MessageInfo> getMessageList(@Field("customer_id") String customerId,
                                                 @Field("session_id") String sessionId,
                                                 @Field("message_type") int message_type,
                                                 @Field("pageindex") int pageindex,
                                                 @Field("pagesize") int pagesize);
    @FormUrlEncoded
    @POST("customer/new_message_count")
    Observable<MessageBase> getMessageCount(@Field("customer_id") String customerId,
                                                @Field("session_id") String sessionId);

    /**
     * The reply is parsed only as ResponseBase, so no detail model type is declared for it.
     */
    @FormUrlEncoded
    @POST("customer/message_detail")
    Observable<ResponseBase> getMessageDetail(@Field("customer_id") String customerId,
                                         @Field("session_id") String sessionId,
                                         @Field("id") int id);

    @FormUrlEncoded
    @POST("customer/hifi_orders")
    Observable<ResponoseListBase<HifiSongOrderInfo>> getHifiSongOrders(@Field("customer_id") String customerId,
                                                               @Field("session_id") String sessionId);

    /**
     * Three methods post to customerpoint/addpoint. addPoint sends only point_type; addPoints adds
     * title and point_value; addpoint puts point_type first and parses the reply as UserPointInfo.
     */
    @FormUrlEncoded
    @POST("customerpoint/addpoint")
    Observable<addPointResponse> addPoint(@Field("customer_id") String customerId,
                                          @Field("session_id") String sessionId,
                                          @Field("point_type") int point_type);
    @FormUrlEncoded
    @POST("customerpoint/addpoint")
    Observable<addPointResponse> addPoints(@Field("customer_id") String customerId,
                                                  @Field("session_id") String sessionId,
                                                  @Field("point_type") int point_type,
                                                  @Field("title") String title,
                                                  @Field("point_value") int point_value);

    /**
     * Sends no session_id and parses into NodeResponseBase, unlike every other point call.
     */
    @FormUrlEncoded
    @POST("customerpoint/deductpoint")
    Observable<NodeResponseBase> deductPoints(@Field("customer_id") String customerId,
                                           @Field("title") String title,
                                           @Field("point_value") int point_value);

    /**
     * The product id is an int sent under the name productid.
     */
    @FormUrlEncoded
    @POST("shop/pointexchange")
    Observable<ResponseBase> exchangeCouponByPoints(@Field("customer_id") String customerId,
                                                  @Field("session_id") String sessionId,
                                                  @Field("productid") int productId);

    @FormUrlEncoded
    @POST("shop/useactivitycode")
    Observable<ResponseBase> useActivityCode(@Field("customer_id") String customerId,
                                             @Field("session_id") String sessionId,
                                             @Field("activity_code") String activity_code);

    @FormUrlEncoded
    @POST("shop/useticket")
    Observable<ResponseBase> useTicket(@Field("customer_id") String customerId,
                                             @Field("session_id") String sessionId,
                                             @Field("order_id") int order_id);
    @FormUrlEncoded
    @POST("customerpoint/get_today_info")
    Observable<TodayInfo> getTodayInfo(@Field("customer_id") String customerId,
                                               @Field("session_id") String sessionId);
    /**
     * total_point is a String field, so a numeric total must be converted to text by the caller.
     */
    @FormUrlEncoded
    @POST("shop/point_product_list")
    Observable<PointsProductInfo> getPointsProductList(@Field("customer_id") String customerId,
                                                       @Field("session_id") String sessionId,
                                                       @Field("total_point") String total_point);

    /**
     * Differs from addPoint only in capitalisation, argument order and reply type. Both are
     * int-then-String overload-like signatures, so check which one a call site binds to.
     */
    @FormUrlEncoded
    @POST("customerpoint/addpoint")
    Observable<UserPointInfo> addpoint(@Field("point_type") int point_type,
                                       @Field("customer_id") String customerId,
                                       @Field("session_id") String sessionId);
    /**
     * exchange_points is sent as a String, not an int.
     */
    @FormUrlEncoded
    @POST("shop/exchange_youzan_point")
    Observable<ResponseBase> exchangeYouzanPoint(@Field("customer_id") String customerId,
                                                  @Field("session_id") String sessionId,
                                                  @Field("exchange_points") String exchange_points);
    @FormUrlEncoded
    @POST("customerpoint/getyouzan_point")
    Observable<YouzanPointInfo> getYouzanPoint(@Field("customer_id") String customerId,
                                                @Field("session_id") String sessionId);

    /**
     * Reuses account/updateuserinfo with the field youzan_mobile_no. This is a separate method
     * from the two IAccount calls on that path.
     */
    @FormUrlEncoded
    @POST("account/updateuserinfo")
    Observable<ResponseBase> updateUserInfo(@Field("customer_id") String customerId,
                                                @Field("session_id") String sessionId,
                                                @Field("youzan_mobile_no") String youzan_mobile_no);
}
