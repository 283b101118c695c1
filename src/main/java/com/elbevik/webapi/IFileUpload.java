/*
 * Declares the file upload calls as a Retrofit service. Each is a multipart POST carrying one
 * caller-built MultipartBody.Part as the file. Any extra values go in the URL query string rather
 * than the multipart body. Null String queries are dropped, while int queries are always added.
 */
package com.elbevik.webapi;

import com.elbevik.webapi.model.UploadFileInfo;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface IFileUpload {

    @Multipart
    @POST("fileupload/uploaduserlogo")
    Observable<UploadFileInfo> updateAvatar(@Query("id") String userId, @Part MultipartBody.Part part);

    @Multipart
    @POST("fileupload/uploadimage")
    Observable<UploadFileInfo> uploadImage(@Part MultipartBody.Part part);

    /**
     * The article id is an int query value, so it is always present in the URL.
     */
    @Multipart
    @POST("burning/add_article_image")
    Observable<UploadFileInfo> uploadArticleImage(@Query("customer_id") String customerId,
                                                  @Query("article_id") int article_id,
                                                  @Part MultipartBody.Part part);

    /**
     * The question and scenes text go into the URL query string, where Retrofit URL-encodes them,
     * not into the multipart body.
     */
    @Multipart
    @POST("musicexternal/add_question")
    Observable<UploadFileInfo> addMusicMenu(@Query("customer_id") String customerId,
                                                  @Query("question") String question,
                                                @Query("time_hour") int hour,
                                                @Query("scenes") String scenes,
                                                  @Part MultipartBody.Part part);
    /**
     * Takes the same query values as addMusicMenu plus an int id that picks the entry to update.
     */
    @Multipart
    @POST("musicexternal/update_question")
    Observable<UploadFileInfo> updateMusicMenu(@Query("customer_id") String customerId,
                                               @Query("id") int id,
                                            @Query("question") String question,
                                            @Query("time_hour") int hour,
                                            @Query("scenes") String scenes,
                                            @Part MultipartBody.Part part);
}
