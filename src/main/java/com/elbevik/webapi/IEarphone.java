/*
 * Declares the earphone and evaluation HTTP calls as a Retrofit service. Each method is a
 * form-encoded POST whose @Field names form the body, parsed into the declared model. Only
 * addEarphone, updateEarphone and deleteEarphone send a session_id. Most others send customer_id
 * plus a model or list filter, and getEarphoneReport sends just an earphone_id. Score, id and
 * paging ints are always sent, while null String or Integer arguments are dropped from the form.
 */
package com.elbevik.webapi;

import com.elbevik.webapi.model.AddEarphoneResponse;
import com.elbevik.webapi.model.EvalBase;
import com.elbevik.webapi.model.EvalueDetailInfo;
import com.elbevik.webapi.model.EvalueInfo;
import com.elbevik.webapi.model.LinkInfo;
import com.elbevik.webapi.model.ReportBase;
import com.elbevik.webapi.model.TagInfo;
import com.elbevik.webapi.model.VideoInfo;
import com.elbevik.webapi.model.base.ResponseBase;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IEarphone {

    /**
     * The nickname goes out as nickName in camel case, while updateEarphone sends the same idea as
     * nick_name.
     */
    @FormUrlEncoded
    @POST("customer/addearphone")
    Observable<AddEarphoneResponse> addEarphone(@Field("customer_id") String custId,
                                                @Field("session_id") String sessionId,
                                                @Field("earphonemodel_id") String earphonemodel_id,
                                                @Field("nickName") String nickName);

    /**
     * price_min and price_max are Integer so a null leaves that bound out of the form; page index
     * and size are int and always sent. Here the index comes before the size.
     */
    @FormUrlEncoded
    @POST("earphoneeval/eval_list")
    Observable<EvalueInfo> getEarphoneEavalList(@Field("customer_id") String custId,
                                                @Field("brand_id") String brand_id,
                                                @Field("tags") String tags,
                                                @Field("price_min") Integer price_min,
                                                @Field("price_max") Integer price_max,
                                                @Field("search_key") String search_key,
                                                @Field("pageindex") int pageIndex,
                                                @Field("pagesize") int pagesize);

    /**
     * Identifies the model with an int model_id, whereas addEarphone passes earphonemodel_id as a
     * String.
     */
    @FormUrlEncoded
    @POST("earphoneeval/eval_list_bymodel")
    Observable<EvalueInfo> getEvalListByModel(@Field("customer_id") String custId,
                                              @Field("model_id") int model_id,
                                              @Field("pageindex") int pageIndex,
                                              @Field("pagesize") int pagesize);

    @FormUrlEncoded
    @POST("earphoneeval/get_eval")
    Observable<EvalueDetailInfo> getEarphoneEvaluation(@Field("customer_id") String custId, @Field("model_id") int model_id);

    /**
     * The only call in this service without any customer field.
     */
    @FormUrlEncoded
    @POST("customerreport/baoji_report")
    Observable<ReportBase> getEarphoneReport(@Field("earphone_id") String earphone_id);

    /**
     * This and getEvalLinkList name the model field earphone_model_id, while the earphoneeval
     * calls use model_id.
     */
    @FormUrlEncoded
    @POST("earphone/video_list")
    Observable<VideoInfo> getEvalVideoList(@Field("customer_id") String custId, @Field("earphone_model_id") int earphone_model_id);

    @FormUrlEncoded
    @POST("earphone/good_news_list")
    Observable<LinkInfo> getEvalLinkList(@Field("customer_id") String custId, @Field("earphone_model_id") int earphone_model_id);

    @FormUrlEncoded
    @POST("earphoneeval/tag_list")
    Observable<TagInfo> getEvalTagList(@Field("customer_id") String custId);

    /**
     * Index before size, matching getEarphoneEavalList.
     */
    @FormUrlEncoded
    @POST("earphoneeval/my_eval_list")
    Observable<EvalueInfo> getMyEvalList(@Field("customer_id") String custId,
                                         @Field("pageindex") int pageIndex,
                                         @Field("pagesize") int pagesize);

    @FormUrlEncoded
    @POST("earphoneeval/check_eval")
    Observable<EvalBase> checkEval(@Field("customer_id") String custId,
                                   @Field("model_id") int modelId);

    /**
     * Posts to add_aval. All five scores and is_recommend are primitive ints, so every one is sent
     * on each call and has no way to be left out.
     */
    @FormUrlEncoded
    @POST("earphoneeval/add_aval")
    Observable<ResponseBase> addEvaluteEarphone(@Field("customer_id") String custId,
                                                @Field("model_id") int model_id,
                                                @Field("freq_low_score") int freq_low_score,
                                                @Field("freq_middle_score") int freq_middle_score,
                                                @Field("freq_high_score") int freq_high_score,
                                                @Field("sound_field_score") int sound_field_score,
                                                @Field("imaging_score") int imaging_score,
                                                @Field("eval_content") String eval_content,
                                                @Field("is_recommend") int is_recommend);

    /**
     * Targets an existing evaluation by aval_id rather than model_id, but otherwise sends the same
     * score fields as addEvaluteEarphone, so both lists must stay aligned.
     */
    @FormUrlEncoded
    @POST("earphoneeval/update_aval")
    Observable<ResponseBase> updateEval(@Field("customer_id") String custId,
                                                @Field("aval_id") int aval_id,
                                                @Field("freq_low_score") int freq_low_score,
                                                @Field("freq_middle_score") int freq_middle_score,
                                                @Field("freq_high_score") int freq_high_score,
                                                @Field("sound_field_score") int sound_field_score,
                                                @Field("imaging_score") int imaging_score,
                                                @Field("eval_content") String eval_content,
                                                @Field("is_recommend") int is_recommend);

    /**
     * Shares customer/updateearphone with ICustomer.uploadEarphoneProcess, but sends nick_name
     * where that call sends total_duration.
     */
    @FormUrlEncoded
    @POST("customer/updateearphone")
    Observable<ResponseBase> updateEarphone(@Field("customer_id") String custId,
                                                @Field("session_id") String sessionId,
                                                @Field("earphone_id") String earphone_id,
                                                @Field("nick_name") String nick_name);

    @FormUrlEncoded
    @POST("customer/deleteearphone")
    Observable<ResponseBase> deleteEarphone(@Field("customer_id") String custId,
                                            @Field("session_id") String sessionId,
                                            @Field("earphone_id") String earphone_id);
}
