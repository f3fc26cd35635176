package com.example.hybridconnect.data.remote.api

import com.example.hybridconnect.data.remote.api.response.ApiAgent
import com.example.hybridconnect.data.remote.api.response.ApiCommissionRate
import com.example.hybridconnect.data.remote.api.response.ApiSiteLink
import com.example.hybridconnect.data.remote.api.response.ApiSubscriptionPackage
import com.example.hybridconnect.data.remote.api.response.ApiSubscriptionPlan
import com.example.hybridconnect.data.remote.api.response.AppVersionResponse
import com.example.hybridconnect.data.remote.api.response.DataResponse
import com.example.hybridconnect.data.remote.api.response.SignInRequest
import com.example.hybridconnect.data.remote.api.response.SignInResponse
import com.example.hybridconnect.data.remote.api.response.SiteLinkRequest
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The agent backend. Calls that need the agent take the access token as a Bearer header.
 */
interface ApiService {
    /**
     * Paths have no leading slash, so they add onto the base URL's path. Wrapping results in
     * Response returns HTTP error statuses as values; network failures still throw.
     */
    @POST("api/auth/login")
    suspend fun signIn(@Body request: SignInRequest): Response<SignInResponse>

    /**
     * The header value is sent as given, so callers must include the "Bearer " prefix.
     */
    @POST("api/auth/logout")
    suspend fun signOut(@Header("Authorization") token: String): Response<ResponseBody>

    /**
     * Sent without an Authorization header, so it works before any agent has signed in.
     */
    @POST("api/agents")
    suspend fun registerAgent(@Body agent: ApiAgent): Response<DataResponse<ApiAgent>>

    /**
     * Needs no token, so the update check works with no stored agent.
     */
    @GET("api/app/version")
    suspend fun getLatestAppVersion(): Response<DataResponse<AppVersionResponse>>

    @GET("api/commission-rates")
    suspend fun getCommissionRates(@Header("Authorization") token: String): Response<DataResponse<List<ApiCommissionRate>>>

    @POST("api/site-link")
    suspend fun requestSiteLink(
        @Header("Authorization") token: String,
        @Body request: SiteLinkRequest
    ): Response<DataResponse<ApiSiteLink>>

    @POST("api/site-link/activate")
    suspend fun activateSiteLink(@Header("Authorization") token: String): Response<DataResponse<ApiSiteLink>>

    @POST("api/site-link/deactivate")
    suspend fun deactivateSiteLink(@Header("Authorization") token: String): Response<DataResponse<ApiSiteLink>>

    @GET("api/subscription-plans")
    suspend fun getSubscriptionPlans(@Header("Authorization") token: String): Response<DataResponse<List<ApiSubscriptionPlan>>>

    @GET("api/subscription-packages")
    suspend fun getSubscriptionPackages(@Header("Authorization") token: String): Response<DataResponse<List<ApiSubscriptionPackage>>>
}
