/*
 * Declares the Retrofit endpoints as suspend calls, each relative to the client's base URL. Update
 * and feedback send JSON bodies through the Gson converter and get the GXSupBaseResponse wrapper
 * back. Translation sends a multipart form with a token query. The three image calls send
 * URL-encoded fields with a token and get their own response types unwrapped.
 */
package com.xw.scan.efficient.api

import com.xw.scan.efficient.bean.*
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.*

interface GXApiService {

    @POST("update")
    suspend fun getUpdate(@Body request: GXSupUpdateRequest): GXSupBaseResponse<GXSupUpdateBean>

    @POST("feedback")
    suspend fun getFeedResult(@Body bean: GXSupFeedbackBean): GXSupBaseResponse<String>

    @Multipart
    @POST("translation")
    suspend fun getTranslation(
        @Query("access_token") param: String,
        @PartMap head: HashMap<String, RequestBody>,
        @Part body: MultipartBody.Part
    ): GXSupBaseResponse<TranslationResponse>

    @FormUrlEncoded
    @POST("stretch_restore")
    suspend fun stretchRestore(@Query("access_token") param: String, @FieldMap head: HashMap<String, String>): GXStretchRestoreResponse

    @FormUrlEncoded
    @POST("red_wine")
    suspend fun redWine(@Query("access_token") param: String, @FieldMap head: HashMap<String, String>): RedWineResponse

    @FormUrlEncoded
    @POST("business_license")
    suspend fun businessLicense(@Query("access_token") param: String, @FieldMap head: HashMap<String, String>): BusinessLicenseResponse
}
