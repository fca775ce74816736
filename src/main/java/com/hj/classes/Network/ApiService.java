/*
 * Retrofit interface that declares the app's HTTP calls. Most calls send a JSON body passed in as
 * a ready-made String and get the reply back as a String, which needs a converter able to produce
 * String. Methods with @Url take their address at call time instead of a fixed path. Named paths
 * resolve against the Retrofit instance's base URL. Calls that need credentials take the
 * Authorization value as a parameter, so each caller must supply it.
 */
package com.hj.classes.Network;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {
    String JSON = "Content-Type: application/json";
    String AUTH = "Authorization";

    /**
     * The four postBodyToUrl variants have the same signature and differ only by name, so callers
     * choose among them.
     */
    @Headers(JSON)
    @POST
    Call<String> postBodyToUrl(@Url String url, @Body String body);

    @Headers(JSON)
    @POST
    Call<String> postBodyToUrlSecondary(@Url String url, @Body String body);

    @Headers(JSON)
    @POST
    Call<String> postBodyToUrlTertiary(@Url String url, @Body String body);

    @Headers(JSON)
    @POST
    Call<String> postBodyToUrlQuaternary(@Url String url, @Body String body);

    /**
     * Same shape as postBodyToUrl with no auth header; the four variants that follow add one.
     */
    @Headers(JSON)
    @POST
    Call<String> postToUrl(@Url String url, @Body String body);

    /**
     * Retrofit leaves out a header whose value is null, so a missing token sends the request
     * without Authorization rather than with an empty one.
     */
    @Headers(JSON)
    @POST
    Call<String> postToUrlSecondary(@Url String url, @Body String body, @Header(AUTH) String authorization);

    @Headers(JSON)
    @POST
    Call<String> postToUrlTertiary(@Url String url, @Body String body, @Header(AUTH) String authorization);

    @Headers(JSON)
    @POST
    Call<String> postToUrlQuaternary(@Url String url, @Body String body, @Header(AUTH) String authorization);

    @Headers(JSON)
    @POST
    Call<String> postToUrlWithToken(@Url String url, @Body String body, @Header(AUTH) String authorization);

    /**
     * Posts to a caller-given URL like the methods above, with no auth header.
     */
    @Headers(JSON)
    @POST
    Call<String> register(@Url String url, @Body String body);

    /**
     * Reply converted to a String; fetch and fetchJson below return the raw ResponseBody, which
     * the caller must close after reading.
     */
    @GET
    Call<String> getCertificate(@Url String url);

    @GET
    Call<ResponseBody> fetch(@Url String url);

    @GET
    Call<ResponseBody> fetchJson(@Url String url);

    /**
     * Relative path resolved against the base URL; Retrofit URL-encodes the file name into the
     * fileName query parameter.
     */
    @GET("fetchData")
    Call<String> fetchData(@Query("fileName") String fileName);

    /**
     * The four account calls from sendOtp to forgotPassword carry no Authorization header.
     */
    @Headers(JSON)
    @POST("sendOtp")
    Call<String> sendOtp(@Body String body);

    @Headers(JSON)
    @POST("completeRegistration")
    Call<String> completeRegistration(@Body String body);

    @Headers(JSON)
    @POST("signUp")
    Call<String> signUp(@Body String body);

    @Headers(JSON)
    @POST("forgotPassword")
    Call<String> forgotPassword(@Body String body);

    /**
     * Every call from here to the end takes an Authorization value; for the two multipart uploads
     * it is the first parameter.
     */
    @Headers(JSON)
    @POST("updateContentQuery")
    Call<String> updateContentQuery(@Body String body, @Header(AUTH) String authorization);

    @Headers(JSON)
    @POST("createContentQuery")
    Call<String> createContentQuery(@Body String body, @Header(AUTH) String authorization);

    @Headers(JSON)
    @POST("createContentTags")
    Call<String> createContentTags(@Body String body, @Header(AUTH) String authorization);

    @Headers(JSON)
    @POST("updateCourseCompletionPercentage")
    Call<String> updateCourseCompletionPercentage(@Body String body, @Header(AUTH) String authorization);

    @Headers(JSON)
    @POST("insertBulkAnalyticsDetails")
    Call<String> insertBulkAnalyticsDetails(@Body String body, @Header(AUTH) String authorization);

    @Headers(JSON)
    @POST("insertBulkAnalyticsLog")
    Call<String> insertBulkAnalyticsLog(@Body String body, @Header(AUTH) String authorization);

    /**
     * Declared as Call<Object>, like updateProfile, updateMobile and uploadImage, so the reply is
     * whatever the configured converter builds for Object, not a plain string.
     */
    @Headers(JSON)
    @POST("createActivationLog")
    Call<Object> createActivationLog(@Body String body, @Header(AUTH) String authorization);

    @Headers(JSON)
    @POST("retrieveActivationLog")
    Call<String> retrieveActivationLog(@Body String body, @Header(AUTH) String authorization);

    @Headers(JSON)
    @POST("createDeviceDetails")
    Call<String> createDeviceDetails(@Body String body, @Header(AUTH) String authorization);

    @Headers(JSON)
    @POST("updateDeviceDetails")
    Call<String> updateDeviceDetails(@Body String body, @Header(AUTH) String authorization);

    @Headers(JSON)
    @POST("activateSerialKey")
    Call<String> activateSerialKey(@Body String body, @Header(AUTH) String authorization);

    @Headers(JSON)
    @POST("unregisterSerialKey")
    Call<String> unregisterSerialKey(@Body String body, @Header(AUTH) String authorization);

    @Headers(JSON)
    @POST("updateProfile")
    Call<Object> updateProfile(@Body String body, @Header(AUTH) String authorization);

    @Headers(JSON)
    @POST("updateMobile")
    Call<Object> updateMobile(@Body String body, @Header(AUTH) String authorization);

    @Multipart
    @POST("uploadImage")
    Call<Object> uploadImage(@Header(AUTH) String authorization, @Part MultipartBody.Part image);

    @Headers(JSON)
    @POST("listModules")
    Call<String> listModules(@Body String body, @Header(AUTH) String authorization);

    @Headers(JSON)
    @POST("getVersionDetails")
    Call<String> getVersionDetails(@Body String body, @Header(AUTH) String authorization);

    @Headers(JSON)
    @POST("createContentRating")
    Call<String> createContentRating(@Body String body, @Header(AUTH) String authorization);

    @Headers(JSON)
    @POST("updateContentRating")
    Call<String> updateContentRating(@Body String body, @Header(AUTH) String authorization);

    @Headers(JSON)
    @POST("addRating")
    Call<String> addRating(@Body String body, @Header(AUTH) String authorization);

    @Headers(JSON)
    @POST("updateRating")
    Call<String> updateRating(@Body String body, @Header(AUTH) String authorization);

    @Headers(JSON)
    @POST("addTheoryExam")
    Call<String> addTheoryExam(@Body String body, @Header(AUTH) String authorization);

    @Headers(JSON)
    @POST("addTheoryExamSecondary")
    Call<String> addTheoryExamSecondary(@Body String body, @Header(AUTH) String authorization);

    @Headers(JSON)
    @POST("listExamAttempts")
    Call<String> listExamAttempts(@Body String body, @Header(AUTH) String authorization);

    @Headers(JSON)
    @POST("retrieveExamAttempt")
    Call<String> retrieveExamAttempt(@Body String body, @Header(AUTH) String authorization);

    @Headers(JSON)
    @POST("submitPaperRequest")
    Call<String> submitPaperRequest(@Body String body, @Header(AUTH) String authorization);

    /**
     * Same multipart rule as uploadImage, but the reply is read as a String.
     */
    @Multipart
    @POST("uploadAnswerSheet")
    Call<String> uploadAnswerSheet(@Header(AUTH) String authorization, @Part MultipartBody.Part answerSheet);

    @Headers(JSON)
    @POST("updateExamAttemptSecondary")
    Call<String> updateExamAttemptSecondary(@Body String body, @Header(AUTH) String authorization);

    @Headers(JSON)
    @POST("updateExamAttemptTertiary")
    Call<String> updateExamAttemptTertiary(@Body String body, @Header(AUTH) String authorization);

    @Headers(JSON)
    @POST("changeExamAttemptStatus")
    Call<String> changeExamAttemptStatus(@Body String body, @Header(AUTH) String authorization);

    @Headers(JSON)
    @POST("sendResults")
    Call<String> sendResults(@Body String body, @Header(AUTH) String authorization);

    @Headers(JSON)
    @POST("postViewRecords")
    Call<String> postViewRecords(@Body String body, @Header(AUTH) String authorization);

    @Headers(JSON)
    @POST("postSessionLogs")
    Call<String> postSessionLogs(@Body String body, @Header(AUTH) String authorization);

    /**
     * The id goes in the euid query parameter next to the JSON body; sendStatus and postRecords
     * below follow the same pattern with their own parameter names.
     */
    @Headers(JSON)
    @POST("postSession")
    Call<String> postSession(@Body String body, @Query("euid") long euid, @Header(AUTH) String authorization);

    @Headers(JSON)
    @POST("sendStatus")
    Call<String> sendStatus(@Body String body, @Query("currentTime") long currentTime, @Header(AUTH) String authorization);

    @Headers(JSON)
    @POST("postRecords")
    Call<String> postRecords(@Body String body, @Query("episodeId") long episodeId, @Header(AUTH) String authorization);
}
