/*
 * Declares three form POSTs resolved against the client's base URL. The two scoring calls send the
 * same eleven fields and differ only in path, in whether one result or a list comes back, and in
 * whether penMac and penType may be null.
 */
package com.fennevex.evaluation.http

import com.fennevex.evaluation.model.RecognitionResultBean
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The evaluation service's HTTP calls, as EvaluationManager makes them through HttpManager.requestApi:
 * form posts whose fields are named after the call arguments; each reply is the service's envelope
 * (HttpResponse) around its data.
 */
interface RequestApi {
    /**
     * The envelope's data is parsed with no fixed type (Any).
     */
    @FormUrlEncoded
    @POST("initialize/")
    fun initialize(
        @Field("token") token: String,
        @Field("deviceId") deviceId: String
    ): Call<HttpResponse<Any>>

    /**
     * penMac and penType may be null here, and Retrofit leaves a null field out of the form;
     * recognitionMode is sent as its decimal text.
     */
    @FormUrlEncoded
    @POST("wordScore/")
    fun wordScore(
        @Field("token") token: String,
        @Field("fileData") fileData: String,
        @Field("characterName") characterName: String,
        @Field("characterType") characterType: String,
        @Field("platform") platform: String,
        @Field("recordingStrategy") recordingStrategy: String,
        @Field("userId") userId: String,
        @Field("deviceId") deviceId: String,
        @Field("penMac") penMac: String?,
        @Field("penType") penType: String?,
        @Field("recognitionMode") recognitionMode: Int
    ): Call<HttpResponse<RecognitionResultBean>>

    /**
     * Both pen fields are non-null here, so every request carries them.
     */
    @FormUrlEncoded
    @POST("wordsScore/")
    fun wordsScore(
        @Field("token") token: String,
        @Field("fileData") fileData: String,
        @Field("characterName") characterName: String,
        @Field("characterType") characterType: String,
        @Field("platform") platform: String,
        @Field("recordingStrategy") recordingStrategy: String,
        @Field("userId") userId: String,
        @Field("deviceId") deviceId: String,
        @Field("penMac") penMac: String,
        @Field("penType") penType: String,
        @Field("recognitionMode") recognitionMode: Int
    ): Call<HttpResponse<List<RecognitionResultBean>>>
}
