/*
 * Declares the app's HTTP endpoints for Retrofit, which builds the implementation from these
 * annotations and resolves each relative path against the base URL of the Retrofit instance that
 * creates it. Every method takes a header map from the caller, so any authentication headers must
 * be added at each call site. Most methods return a Call to execute or enqueue. The protest
 * detail, short-link, listing, join, unjoin, delete and member-count methods return RxJava
 * Observables, which need an RxJava call adapter registered on that instance. Bodies typed Object
 * are serialized by whichever converter is installed, so any map or model may be passed.
 */
package com.dradalio.governeye.network;

import com.dradalio.governeye.model.api.MetaDataResponse;
import com.dradalio.governeye.model.changepassword.ChangePasswdResponse;
import com.dradalio.governeye.model.fields.FieldsResponse;
import com.dradalio.governeye.model.forgotpassword.ForgotPswdResponse;
import com.dradalio.governeye.model.home.DeletePostResponse;
import com.dradalio.governeye.model.home.FeedResponse;
import com.dradalio.governeye.model.home.LinkPreviewResponse;
import com.dradalio.governeye.model.home.custompost.BasicDataResponse;
import com.dradalio.governeye.model.home.custompost.StatisticsResponse;
import com.dradalio.governeye.model.home.feed.BookmarkResponse;
import com.dradalio.governeye.model.home.feed.NewFeedResponse;
import com.dradalio.governeye.model.home.notification.NewNotificationResponse;
import com.dradalio.governeye.model.home.notification.NotificationResponse;
import com.dradalio.governeye.model.home.post.PostResponse;
import com.dradalio.governeye.model.home.post.preview.AudioResponse;
import com.dradalio.governeye.model.home.post.preview.ImageResponse;
import com.dradalio.governeye.model.home.post.preview.VideoResponse;
import com.dradalio.governeye.model.home.profile.AWSFolderResponse;
import com.dradalio.governeye.model.home.profile.ProfileResponse;
import com.dradalio.governeye.model.home.reactions.ReactionResponse;
import com.dradalio.governeye.model.home.referendum.AfterEditResponse.ReferendumEditResponse;
import com.dradalio.governeye.model.home.referendum.GetReferendumList.ReferendumResponse;
import com.dradalio.governeye.model.home.referendum.ReferendumCounterResponse;
import com.dradalio.governeye.model.login.LoginResponse;
import com.dradalio.governeye.model.logout.LogOutResponse;
import com.dradalio.governeye.model.network.NetworkResponse;
import com.dradalio.governeye.model.profile.ProfileImageResponse;
import com.dradalio.governeye.model.protestmarch.JoinUnJoinResponse;
import com.dradalio.governeye.model.protestmarch.MemberCountResponse;
import com.dradalio.governeye.model.protestmarch.PmBookedDatesResponse;
import com.dradalio.governeye.model.protestmarch.PmCreateResponse;
import com.dradalio.governeye.model.protestmarch.PmDetailsResponse;
import com.dradalio.governeye.model.protestmarch.PmListingResponse;
import com.dradalio.governeye.model.reply.CommentReply;
import com.dradalio.governeye.model.twofa.Disable2FAResponse;
import com.dradalio.governeye.model.twofa.OTPResponse;
import com.dradalio.governeye.model.twofa.OTPValidateResponse;
import com.dradalio.governeye.model.twofa.ValidEmailResponse;
import com.dradalio.governeye.model.twofa.ValidPassResponse;
import com.dradalio.governeye.model.userregistration.RegistrationResponse;
import com.dradalio.governeye.model.userregistration.UserExistResponse;
import com.dradalio.governeye.model.usersearch.UserSearchResponse;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ApiClient {

    /**
     * The body object is serialized as-is, and the LoginResponse type tells the converter how to
     * parse the reply.
     */
    @POST("v2/login")
    Call<LoginResponse> loginCall(@HeaderMap Map<String,String> headers, @Body Object body);

    /**
     * Java overloading picks between this and the maxid variant below by argument count; both hit
     * the same path.
     */
    @GET("v3/feed")
    Call<FeedResponse> getFeedResponse(@HeaderMap Map<String,String> headers,
      @Query("normal") int normal);

    /**
     * Sends the same request as the two-argument getFeedResponse. Its name is also overloaded by
     * the POST to front/new-feed further down, which takes a body and returns NewFeedResponse
     * instead.
     */
    @GET("v3/feed")
    Call<FeedResponse> getNewFeedResponse(@HeaderMap Map<String,String> headers,
                                       @Query("normal") int normal);

    /**
     * Adds maxid to the query string: normal 1 and maxid "250" give v3/feed?normal=1&maxid=250.
     * Retrofit leaves out a null query value, so a null maxid sends the same request as the
     * two-argument form.
     */
    @GET("v3/feed")
    Call<FeedResponse> getFeedResponse(@HeaderMap Map<String,String> headers,
                                       @Query("normal") int normal, @Query("maxid") String maxid);

    /**
     * Queries by id with no normal parameter; the variant below adds maxid to the same request.
     */
    @GET("v3/feed")
    Call<FeedResponse> getUserFeedResponse(@HeaderMap Map<String,String> headers,
                                           @Query("id") String id);

    @GET("v3/feed")
    Call<FeedResponse> getUserNextFeedResponse(@HeaderMap Map<String,String> headers,
                                               @Query("id") String id,
                                        @Query("maxid") String maxid);

    /**
     * Shares the front/post path and method with getEditResponse, so the two requests differ only
     * in the body passed.
     */
    @POST("front/post")
    Call<PostResponse> getCreatePostResponse(@HeaderMap Map<String,String> headers, @Body Object body);


    @POST("front/reactions")
    Call<ReactionResponse> getReactionResponse(@HeaderMap Map<String,String> headers, @Body Object body);

    /**
     * Both ids go out as query strings. getPmCommentResponse calls this path too, adding a
     * protest_version flag.
     */
    @GET("front/get-comment")
    Call<FeedResponse> getCommentResponse(@HeaderMap Map<String,String> headers,
      @Query("action_id") String actionId,@Query("id") String id);

    /**
     * Adds comment_id to the get-comment parameters and parses the reply into CommentReply rather
     * than FeedResponse.
     */
    @GET("front/get-reply")
    Call<CommentReply> getCommentReplyResponse(@HeaderMap Map<String,String> headers,
                                          @Query("action_id") String actionId, @Query("id") String id,@Query("comment_id") String commentId);

    /**
     * This shares its name with the get-comment call; only the argument count picks this endpoint.
     */
    @GET("front/short-url")
    Call<FeedResponse> getCommentResponse(@HeaderMap Map<String,String> headers,
                                               @Query("short_id") String shortUrlId);

    @POST("front/delete-post")
    Call<DeletePostResponse> getDeleteResponse(@HeaderMap Map<String,String> headers, @Body Object body);

    /**
     * Without maxid Retrofit sends no query string; the overload below adds it.
     */
    @GET("front/bookmarks")
    Call<FeedResponse> getUserBookmarksResponse(@HeaderMap Map<String,String> headers);

    @GET("front/bookmarks")
    Call<FeedResponse> getUserBookmarksResponse(@HeaderMap Map<String,String> headers, @Query("maxid") String maxid);


    /**
     * Save and remove bookmark, and both abuse reports further down, share BookmarkResponse as
     * their reply model.
     */
    @POST("front/save-bookmark")
    Call<BookmarkResponse> getBookmarkResponse(@HeaderMap Map<String,String> headers, @Body Object body);

    @POST("front/remove-bookmark")
    Call<BookmarkResponse> getUnbookmarkResponse(@HeaderMap Map<String,String> headers, @Body Object body);

    @POST("front/post")
    Call<PostResponse> getEditResponse(@HeaderMap Map<String,String> headers, @Body Object body);

    /**
     * The parameter order differs from the other methods, which is harmless: Retrofit binds by
     * annotation, not position.
     */
    @POST("front/is-metadata-available")
    Call<MetaDataResponse> getMetaData(@Body Object body, @HeaderMap Map<String, String> headerMap);

    @POST("front/comment-new")
    Call<PostResponse> postComment(@HeaderMap Map<String,String> headers, @Body Object body);

    @POST("front/delete-comment")
    Call<DeletePostResponse> getDeleteCommentResponse(@HeaderMap Map<String,String> headers, @Body Object body);

    @POST("front/report-abuse-comment")
    Call<BookmarkResponse> getCommentAbuseResponse(@HeaderMap Map<String,String> headers, @Body Object body);

    @POST("front/report-abuse")
    Call<BookmarkResponse> getPostAbuseResponse(@HeaderMap Map<String,String> headers, @Body Object body);

    @GET("front/logout")
    Call<LogOutResponse> getLogOutResponse(@HeaderMap Map<String,String> headers);

    @POST("v5/notifications")
    Call<NotificationResponse> getNotificationResponse(@HeaderMap Map<String,String> headers);

    @POST("v5/notifications")
    Call<NotificationResponse> getNotificationResponse(@HeaderMap Map<String,String> headers,@Body Object body);
    @POST("v5/new-notifications")
    Call<NewNotificationResponse> getNewNotificationResponse(@HeaderMap Map<String,String> headers, @Body Object body);

    @POST("v5/new-notifications-list")
    Call<NotificationResponse> getNewNotificationListResponse(@HeaderMap Map<String,String> headers, @Body Object body);

    @POST("front/user-exist")
    Call<UserExistResponse> getUserExistResponse(@HeaderMap Map<String,String> headers, @Body Object body);

    @POST("front/forgot-password")
    Call<ForgotPswdResponse> getForgotPswdResponse(@HeaderMap Map<String,String> headers, @Body Object body);

    @POST("front/change-password")
    Call<ChangePasswdResponse> getChangePswdResponse(@HeaderMap Map<String,String> headers, @Body Object body);


    @GET("front/get-aws-folder")
    Call<AWSFolderResponse> getAWSFolderResponse(@HeaderMap Map<String,String> headers);


    /**
     * These four methods send the same request to the same path and differ only in the declared
     * reply type. The caller must choose the one matching the attachment it described in the body.
     */
    @POST("front/attachment")
    Call<VideoResponse> getVideoPreviewResponse(@HeaderMap Map<String,String> headers, @Body Object body);

    @POST("front/attachment")
    Call<ImageResponse> getImagePreviewResponse(@HeaderMap Map<String,String> headers, @Body Object body);

    @POST("front/attachment")
    Call<LinkPreviewResponse> getLinkPreviewResponse(@HeaderMap Map<String,String> headers, @Body Object body);

    @POST("front/attachment")
    Call<AudioResponse> getAudioPreviewResponse(@HeaderMap Map<String,String> headers, @Body Object body);


    /**
     * Declared as POST yet takes no body, so an empty body is sent; the same holds for
     * getNetworkResponse.
     */
    @POST("front/fields")
    Call<FieldsResponse> getFieldsResponse(@HeaderMap Map<String,String> headers);

    @POST("front/networks")
    Call<NetworkResponse> getNetworkResponse(@HeaderMap Map<String,String> headers);

    /**
     * front/profile is used three ways: this POST for registration, the GET below with an id
     * query, and the later POST getProfileUpdateResponse, which parses into a different
     * ProfileResponse class.
     */
    @POST("front/profile")
    Call<RegistrationResponse> getRegistrationResponse(@HeaderMap Map<String,String> headers, @Body Object body);

    @GET("front/profile")
    Call<ProfileResponse> getProfileResponse(@Query("id") String userId, @HeaderMap Map<String,String> headers);

    @POST("front/new-feed")
    Call<NewFeedResponse> getNewFeedResponse(@HeaderMap Map<String,String> headers, @Body Object body);

    @POST("front/campaign-post")
    Call<PostResponse> getCreateCustomPostResponse(@HeaderMap Map<String,String> headers, @Body Object body);

    /**
     * Two-factor endpoints; validateOTP parses into OTPValidateResponse, whose data object holds
     * LoginData.
     */
    @POST("v2/disable2fa")
    Call<Disable2FAResponse> disable2FA(@HeaderMap Map<String,String> headers, @Body Object body);

    @POST("front/send-otp-mail")
    Call<OTPResponse> sendOTP(@HeaderMap Map<String,String> headers, @Body Object body);

    @POST("front/setup-2fa")
    Call<ValidEmailResponse> validateEmail(@HeaderMap Map<String,String> headers, @Body Object body);

    @POST("front/validate-otp")
    Call<OTPValidateResponse> validateOTP(@HeaderMap Map<String,String> headers, @Body Object body);

    @POST("front/isvalid-password")
    Call<ValidPassResponse> validatePassword(@HeaderMap Map<String,String> headers, @Body Object body);
    /**
     * An absolute URL in the annotation makes Retrofit ignore the base URL for this call only.
     */
    @POST("https://www.service.example/geservice/front/search-user")
    Call<UserSearchResponse> getUserSearchResponse(@HeaderMap Map<String,String> headers, @Body Object body);

    @GET("v2/referendum")
    Call<ReferendumResponse> getReferendumResponse(@HeaderMap Map<String, String> headers);

    /**
     * Same path as getReferendumResponse with an id query added.
     */
    @GET("v2/referendum")
    Call<ReferendumResponse> getMyReferendumResponse(@HeaderMap Map<String, String> headers, @Query("id") String id);

    @GET("front/new-referendum")
    Call<ReferendumCounterResponse> getReferendumCounterResponse(@HeaderMap Map<String, String> headers);

    @POST("front/save-referendum")
    Call<ReferendumEditResponse> getReferendumEditResponse(@HeaderMap Map<String,String> headers, @Body Object body);

    @GET("front/get-campaign-basic-data")
    Call<BasicDataResponse> getBasicDataResponse(@HeaderMap Map<String, String> headers);

    @GET("front/campaign-statistics")
    Call<StatisticsResponse> getCampaignStats(@HeaderMap Map<String, String> headers, @Query("action_id") String actionId);

    /**
     * createProtestMarch and getCreateVideoProtestResponse send identical JSON requests to the
     * same path and parse the same reply type.
     */
    @POST("front/create-protest-multi")
    Call<PmCreateResponse> createProtestMarch(@HeaderMap Map<String, String> headers,@Body Object body);

    @Multipart
    @POST("front/create-protest")
    Call<PmCreateResponse> getCreateProtestMarchResponse(@HeaderMap Map<String,String> headers, @Part MultipartBody.Part file, @Part("title") RequestBody title, @Part("protesttime") RequestBody protest, @Part("description") RequestBody description);

    @POST("front/create-protest-multi")
    Call<PmCreateResponse> getCreateVideoProtestResponse( @HeaderMap Map<String, String> headers,@Body Object body);

    /**
     * A null eventId is left out of the query string, and the Observable issues the request only
     * when subscribed.
     */
    @GET("front/get-protest-detail")
    Observable<PmDetailsResponse> getProtestDetails(@HeaderMap Map<String, String> headers, @Query("event_id") Long eventId);

    @GET("front/protest-short-url")
    Observable<PmDetailsResponse> getsShortUrlProtestDetails(@HeaderMap Map<String, String> headers, @Query("short_id") String shortId);

    /**
     * page is a primitive int, so it is always sent: filter "x" and page 2 give ?filter=x&page=2.
     */
    @GET("front/get-all-protests")
    Observable<PmListingResponse> getProtestMarch(@HeaderMap Map<String, String> headers, @Query("filter") String type,@Query("page") int page);

    @GET("front/get-booked-protest-dates")
    Call<PmBookedDatesResponse> getBookedProtestDatesResponse(@HeaderMap Map<String,String> headers);

    /**
     * Join, unjoin and delete all parse into JoinUnJoinResponse.
     */
    @POST("front/join-protest")
    Observable<JoinUnJoinResponse> joinProtstMarch(@HeaderMap Map<String, String> headers, @Body Object body);

    @POST("front/unjoin-protest")
    Observable<JoinUnJoinResponse> unJoinProtstMarch(@HeaderMap Map<String, String> headers, @Body Object body);

    @POST("front/delete-protest")
    Observable<JoinUnJoinResponse> deleteProtestMarch(@HeaderMap Map<String, String> headers, @Body Object body);

    @POST("front/protest-member-count")
    Observable<MemberCountResponse> getPmCount(@HeaderMap Map<String, String> headers, @Body Object body);

    /**
     * Retrofit writes the boolean as true or false, as in &protest_version=true.
     */
    @GET("front/get-comment")
    Call<FeedResponse> getPmCommentResponse(@HeaderMap Map<String,String> headers, @Query("action_id") String actionId, @Query("id") String id, @Query("protest_version") boolean protestVersion);

    /**
     * Single-part upload; the part's name and filename come from how the caller built the
     * MultipartBody.Part.
     */
    @Multipart
    @POST("front/upload-profile-file")
    Call<ProfileImageResponse> getProfileImageResponse(@HeaderMap Map<String, String> headers, @Part MultipartBody.Part file);

    /**
     * Fully qualified because this ProfileResponse comes from model.profile, not the imported
     * model.home.profile one used by getProfileResponse.
     */
    @POST("front/profile")
    Call<com.dradalio.governeye.model.profile.ProfileResponse> getProfileUpdateResponse(@HeaderMap Map<String,String> headers, @Body Object body);

    /**
     * The three upload-file methods send the same multipart request and differ only in the reply
     * model.
     */
    @Multipart
    @POST("front/upload-file")
    Call<VideoResponse> getVideoUploadResponse(@HeaderMap Map<String, String> headers, @Part MultipartBody.Part file);

    @Multipart
    @POST("front/upload-file")
    Call<ImageResponse> getImageUploadResponse(@HeaderMap Map<String, String> headers, @Part MultipartBody.Part file);

    @Multipart
    @POST("front/upload-file")
    Call<AudioResponse> getAudioUploadResponse(@HeaderMap Map<String, String> headers, @Part MultipartBody.Part file);

}
