/*
 * Declares the Retrofit endpoints for the hifimusic/ catalogue and for the musicexternal/ music,
 * question and collection calls. Each method binds one relative path and returns an Observable of
 * the parsed reply. Form-encoded POSTs put each @Field into the request body, while the GET calls
 * place values into the path or the query string. The methods share no state and need no call
 * order.
 */
package com.elbevik.webapi;

import com.elbevik.webapi.model.ExternalMusicInfo;
import com.elbevik.webapi.model.HifiAlreadyBuyResultInfo;
import com.elbevik.webapi.model.HifiArtistInfo;
import com.elbevik.webapi.model.HifiArtistgroupDetailInfo;
import com.elbevik.webapi.model.HifiArtistgroupInfo;
import com.elbevik.webapi.model.HifiMusicAlbumDetail;
import com.elbevik.webapi.model.HifiMusicAlbumListInfo;
import com.elbevik.webapi.model.HifiMusicCategoryInfo;
import com.elbevik.webapi.model.HifiMusicHome;
import com.elbevik.webapi.model.HifiMusicPlayInfo;
import com.elbevik.webapi.model.HifiMusicSong;
import com.elbevik.webapi.model.HifiPackageInfo;
import com.elbevik.webapi.model.HifiSearchResultInfo;
import com.elbevik.webapi.model.MusicDetail;
import com.elbevik.webapi.model.MusicShareInfo;
import com.elbevik.webapi.model.PlayUrlInfo;
import com.elbevik.webapi.model.QuestionInfo;
import com.elbevik.webapi.model.base.ResponoseListBase;
import com.elbevik.webapi.model.base.ResponseBase;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IHifiMusic {

    @FormUrlEncoded
    @POST("hifimusic/home")
    Observable<HifiMusicHome> getHomeInfo(@Field("customer_id") String customerId, @Field("session_id") String sessionId);

    @GET("hifimusic/hifimenu")
    Observable<HifiMusicCategoryInfo> getCategories();

    @FormUrlEncoded
    @POST("hifimusic/packlist")
    Observable<HifiPackageInfo> getPackages(@Field("page") int page);

    @FormUrlEncoded
    @POST("hifimusic/checkalreadybuy")
    Observable<HifiAlreadyBuyResultInfo> checkalreadybuy(@Field("customer_id") String customerId, @Field("session_id") String sessionId,
                                                         @Field("hifi_music_id") String hifiMusicId, @Field("contentid") String contentId,
                                                         @Field("ordertype") int orderType);

    @FormUrlEncoded
    @POST("hifimusic/productdetail")
    Observable<HifiMusicAlbumDetail> getAlbumDetail(@Field("id") String packageId, @Field("type") String type);

    /**
     * The value passed as customerId is sent under the form field id, not customer_id. type, page
     * and pagesize are ints and always sent.
     */
    @FormUrlEncoded
    @POST("hifimusic/albumlist")
    Observable<HifiMusicAlbumListInfo> getAlbumList(@Field("id") String customerId, @Field("hifi_music_id") String hifiMusicId,
                                                    @Field("type") int type, @Field("page") int page, @Field("pagesize") int pageSize);

    /**
     * Retrofit replaces {id} with musicId, URL-encoded as a path segment. A null value makes
     * Retrofit reject the call when it builds the request.
     */
    @GET("hifimusic/musicdetail/{id}")
    Observable<HifiMusicSong> getSongDetail(@Path("id") String musicId);

    /**
     * The argument named customerId goes out as hifi_music_id. page and searchtype are always
     * sent.
     */
    @FormUrlEncoded
    @POST("hifimusic/searchproduct")
    Observable<HifiSearchResultInfo> searchProduct(@Field("hifi_music_id") String customerId, @Field("key") String key,
                                                   @Field("page") int pageIndex, @Field("searchtype") int searchType);

    @FormUrlEncoded
    @POST("hifimusic/music_sourceurl")
    Observable<HifiMusicPlayInfo> getMusicPlayUrl(@Field("musicurl") String musicurl, @Field("apikey") String apikey);

    @FormUrlEncoded
    @POST("hifimusic/createsharekey")
    Observable<MusicShareInfo> getMusicShareInfo(@Field("customer_id") String customer_id, @Field("session_id") String session_id, @Field("hifi_music_id") String hifi_music_id, @Field("music_id") String music_id, @Field("type") String type);

    @FormUrlEncoded
    @POST("hifimusic/update_song_info")
    Observable<ResponseBase> updateSongInfo(@Field("music_id") String music_id);

    /**
     * Uses the same path substitution as getSongDetail, but with an int id, so it can never be
     * null.
     */
    @GET("hifimusic/artistInfo/{id}")
    Observable<HifiArtistInfo> getArtistInfo(@Path("id") int id);

    /**
     * time_hour is boxed and omitted when null, as are search_key and scene_id. is_ranklist,
     * pageindex and pagesize are always present.
     */
    @FormUrlEncoded
    @POST("musicexternal/question_list")
    Observable<QuestionInfo> getQuestionList(@Field("customer_id") String customerId, @Field("search_key") String serachKey,
                                             @Field("is_ranklist") int isRankList, @Field("time_hour") Integer timeHour,
                                             @Field("scene_id") String sceneId, @Field("pageindex") int pageIndex, @Field("pagesize") int pageSize);

    /**
     * is_unread and is_collect may each be null to leave that filter out of the body.
     */
    @FormUrlEncoded
    @POST("musicexternal/my_question_list")
    Observable<QuestionInfo> getMyQuestionList(@Field("customer_id") String customer_id, @Field("is_unread") Integer is_unread,
                                               @Field("is_collect") Integer is_collect, @Field("pageindex") int pageIndex, @Field("pagesize") int pageSize);

    @FormUrlEncoded
    @POST("musicexternal/offical_list")
    Observable<ExternalMusicInfo> getOfficialMusicList(@Field("customer_id") String customerId, @Field("pageindex") int pageIndex, @Field("pagsize") int pagesize);

    @FormUrlEncoded
    @POST("musicexternal/my_music_list")
    Observable<ExternalMusicInfo> getMyMusicList(@Field("customer_id") String customerId, @Field("pageindex") int pageIndex, @Field("pagesize") int pagesize);

    @FormUrlEncoded
    @POST("musicexternal/my_collect_list")
    Observable<ExternalMusicInfo> getCollectList(@Field("customer_id") String customerId, @Field("pageindex") int pageIndex, @Field("pagesize") int pagesize, @Field("type") int type);

    @FormUrlEncoded
    @POST("musicexternal/get_play_url")
    Observable<PlayUrlInfo> getPlayUrl(@Field("customer_id") String customerId, @Field("id") int issueId, @Field("type") int type);

    /**
     * Shares the musicexternal/add path with addMusicExternal. Only this form sends
     * music_question_id; the other never sends it at all.
     */
    @FormUrlEncoded
    @POST("musicexternal/add")
    Observable<ResponseBase> addQuestionMusic(@Field("customer_id") String customerId, @Field("music_share_url") String music_share_url,
                                              @Field("music_content") String music_content, @Field("music_question_id") int music_question_id);

    /**
     * Shares musicexternal/list with getShareMusicList; only this form sends music_question_id.
     */
    @FormUrlEncoded
    @POST("musicexternal/list")
    Observable<ExternalMusicInfo> getQuestionMusicList(@Field("customer_id") String customerId, @Field("pageindex") int pageIndex,
                                                       @Field("pagsize") int pagSize, @Field("music_question_id") int question_id);

    @FormUrlEncoded
    @POST("musicexternal/delete_question_detail")
    Observable<ResponseBase> deleteMyMusic(@Field("customer_id") String customerId, @Field("question_detail_id") int question_detail_id);

    /**
     * is_accepted and music_content are each omitted when null, so one call can change either
     * without sending the other.
     */
    @FormUrlEncoded
    @POST("musicexternal/update_question_detail")
    Observable<ResponseBase> updateMusicDetail(@Field("customer_id") String customerId, @Field("question_detail_id") int question_detail_id,
                                               @Field("is_accepted") Integer is_accepted, @Field("music_content") String music_content);

    @FormUrlEncoded
    @POST("musicexternal/update_question")
    Observable<ResponseBase> updateQuestion(@Field("customer_id") String customerId, @Field("id") int id,
                                            @Field("question") String question, @Field("time_hour") Integer time_hour, @Field("scenes") String scenes);

    @FormUrlEncoded
    @POST("musicexternal/add")
    Observable<ResponseBase> addMusicExternal(@Field("customer_id") String customerId, @Field("music_share_url") String music_share_url, @Field("music_content") String music_content);

    @FormUrlEncoded
    @POST("musicexternal/list")
    Observable<ExternalMusicInfo> getShareMusicList(@Field("customer_id") String customerId, @Field("pageindex") int pageIndex, @Field("pagsize") int pagesize);

    /**
     * type and is_collected both come from the caller. The method holds no state, so the caller
     * must pass the new collected value.
     */
    @FormUrlEncoded
    @POST("musicexternal/collect")
    Observable<ResponseBase> toggleCollectMusic(@Field("customer_id") String customerId, @Field("id") int musicId, @Field("type") int type, @Field("is_collected") int iscollected);

    /**
     * The reply is parsed straight into a List rather than a wrapper type, so the response body
     * has to be a top-level JSON array.
     */
    @GET("hifimusic/artistgroup")
    Observable<List<HifiArtistgroupInfo>> getArtistgroup();

    @GET("hifimusic/artistgroupdetail")
    Observable<HifiArtistgroupDetailInfo> getArtistgroupDetail(@Query("id") String id
            , @Query("startitem") int startitem, @Query("maxitems") int maxitems);

    @FormUrlEncoded
    @POST("musicexternal/collect_question")
    Observable<ResponseBase> toggleFollowMusicMenu(@Field("customer_id") String customerId, @Field("id") int questionId, @Field("is_collected") int isCollected);


    /**
     * Returns the same generic ResponoseListBase list envelope that getBanners uses, here holding
     * MusicDetail items.
     */
    @FormUrlEncoded
    @POST("hifimusic/song_rank")
    Observable<ResponoseListBase<MusicDetail>> getSongRank(@Field("customer_id") String customerId,
                                                           @Field("session_id") String sessionId, @Field("type") int type);
}
