/*
 * Declares the server's HTTP endpoints as a Retrofit interface. Retrofit builds the implementation
 * at runtime, and UtilsApi.getOthersAPIService binds it to BASE_URL_API. Each method only builds a
 * Call, and nothing goes over the network until the caller runs enqueue or execute, as
 * CampainActivity does with getProductCampain. The relative paths have no leading slash, so they
 * are appended to the base URL's /api/ folder. Each JSON reply is mapped to the declared response
 * model by the client's converter.
 */
package com.tortenix.ziskapharma.ApiUtilities;

import com.tortenix.ziskapharma.models.cycleplan.CycleDetailsListResponse;
import com.tortenix.ziskapharma.models.cycleplan.CyclePlanListResponse;
import com.tortenix.ziskapharma.models.cycleplan.QuaterPlanListResponse;
import com.tortenix.ziskapharma.models.login.ChangePasswordResonse;
import com.tortenix.ziskapharma.models.login.LoginResonse;
import com.tortenix.ziskapharma.models.login.ParamsChangePassword;
import com.tortenix.ziskapharma.models.login.ParamsLogin;
import com.tortenix.ziskapharma.models.products.MedicineGroupListResponse;
import com.tortenix.ziskapharma.models.products.ProductArticleResponse;
import com.tortenix.ziskapharma.models.products.ProductCampainResponse;
import com.tortenix.ziskapharma.models.products.ProductCompetitorResponse;
import com.tortenix.ziskapharma.models.products.ProductFaqResponse;
import com.tortenix.ziskapharma.models.products.ProductListResponse;
import com.tortenix.ziskapharma.models.products.ProductLiteratureResponse;
import com.tortenix.ziskapharma.models.products.ProductPbprResponse;
import com.tortenix.ziskapharma.models.products.ProductScienceResponse;
import com.tortenix.ziskapharma.models.products.ProductUspResponse;
import com.tortenix.ziskapharma.models.profile.ParamsProfile;
import com.tortenix.ziskapharma.models.profile.ParamsUploadProfile;
import com.tortenix.ziskapharma.models.profile.ProfileDetailsResponse;
import com.tortenix.ziskapharma.models.profile.UpdateProfileResonse;
import com.tortenix.ziskapharma.models.profile.UploadProfileResonse;
import com.tortenix.ziskapharma.models.quiz.ParamsAnswer;
import com.tortenix.ziskapharma.models.quiz.ParamsQuestion;
import com.tortenix.ziskapharma.models.quiz.PreviewQuestionListResponse;
import com.tortenix.ziskapharma.models.quiz.QuestionListResponse;
import com.tortenix.ziskapharma.models.quiz.QuizListResponse;
import com.tortenix.ziskapharma.models.quiz.SubmitAnswerResonse;
import com.tortenix.ziskapharma.models.video.VideoListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * To add an endpoint, add an annotated method here: the path string, the parameter annotations and
 * the response type together fix the request and how its reply is read.
 */
public interface BaseApiService {

    @POST("appauth/signin")
    Call<LoginResonse> doLogin(@Body ParamsLogin paramsLogin);

    @POST("appauth/profile_edit")
    Call<UpdateProfileResonse> updateProfile(@Body ParamsProfile paramsProfile);

    @POST("appauth/user_profile_image")
    Call<UploadProfileResonse> uploadProfileImage(@Body ParamsUploadProfile paramsUploadProfile);

    @POST("appauth/change_password")
    Call<ChangePasswordResonse> changePassword(@Body ParamsChangePassword paramsChangePassword);

    @GET("appauth/profile_details")
    Call<ProfileDetailsResponse> getProfileDetails(@Query("id") String id);

    @GET("appauth/video_product_list")
    Call<VideoListResponse> getVideoList();

    @GET("appauth/cycle_plan")
    Call<CyclePlanListResponse> getCycleplanList();

    @GET("appauth/cycle_plan_quarter")
    Call<QuaterPlanListResponse> getQuaterPlanList(@Query("cp_id") String cp_id);

    /**
     * Both ids go in the query string in the declared order, so the server gets
     * ?cycle_plan_id=..&cycle_plan_quater_id=.. on one request.
     */
    @GET("appauth/cycle_plan_file_with_category")
    Call<CycleDetailsListResponse> getCyclePlanDetailsList(@Query("cycle_plan_id") String cycle_plan_id, @Query("cycle_plan_quater_id") String cycle_plan_quater_id);

    @GET("appauth/quiz_list")
    Call<QuizListResponse> getQuizList();

    /**
     * Although this call reads a list, it is a POST, so the quiz selection travels in the
     * ParamsQuestion body rather than in the URL.
     */
    @POST("appauth/quiz_question")
    Call<QuestionListResponse> getQuestionList(@Body ParamsQuestion paramsQuestion);

    @GET("appauth/product_usp")
    Call<ProductUspResponse> getProductUsp(@Query("product_id") String product_id);

    @GET("appauth/product_article")
    Call<ProductArticleResponse> getProductArticle(@Query("product_id") String product_id);

    @GET("appauth/product_faq")
    Call<ProductFaqResponse> getProductFaq(@Query("product_id") String product_id);

    /**
     * getProductList and getSearchProductList both return ProductListResponse, so one model has to
     * fit both the group listing and the search result.
     */
    @GET("appauth/product_list")
    Call<ProductListResponse> getProductList(@Query("group") String group);

    @GET("appauth/medicine_group")
    Call<MedicineGroupListResponse> getMedicineGroupList();

    @GET("appauth/porduct_search")
    Call<ProductListResponse> getSearchProductList(@Query("search_term") String search_term);

    @GET("appauth/product_science")
    Call<ProductScienceResponse> getProductScience(@Query("product_id") String product_id);

    @GET("appauth/product_target_pb_pr")
    Call<ProductPbprResponse> getProductPBPR(@Query("product_id") String product_id);

    @GET("appauth/product_competitor")
    Call<ProductCompetitorResponse> getProductCompetitor(@Query("product_id") String product_id);

    @GET("appauth/product_campaign")
    Call<ProductCampainResponse> getProductCampain(@Query("product_id") String product_id);

    @GET("appauth/product_literature")
    Call<ProductLiteratureResponse> getProductLiterature(@Query("product_id") String product_id);

    /**
     * The preview call takes both the user id and the quiz id as query parameters.
     */
    @GET("appauth/quiz_preview")
    Call<PreviewQuestionListResponse> getPreviewQuestionList(@Query("user_id") String user_id, @Query("quiz_id") String quiz_id);

    @POST("appauth/quiz_answer")
    Call<SubmitAnswerResonse> submitAnswer(@Body ParamsAnswer paramsAnswer);

}
