/*
 * Declares the Retrofit calls to the listings server: a paged listing search, a market summary per
 * region, a price valuation, and three JSON POSTs for inquiries, data requests and direct
 * listings. Every call is a suspend function returning Response, so HTTP error statuses arrive as
 * unsuccessful responses instead of exceptions, while network failures still throw.
 */
package pro.zaldetra.app.data.api

import pro.zaldetra.app.data.model.DataCompletionRequest
import pro.zaldetra.app.data.model.DataCompletionResponse
import pro.zaldetra.app.data.model.DirectListingSubmitRequest
import pro.zaldetra.app.data.model.DirectListingSubmitResponse
import pro.zaldetra.app.data.model.InquiryRequest
import pro.zaldetra.app.data.model.InquiryResponse
import pro.zaldetra.app.data.model.ListingsResponse
import pro.zaldetra.app.data.model.MarketPulseResponse
import pro.zaldetra.app.data.model.ValuationResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The listings server's HTTP API; its base URL is the string resource api_base_url. */
interface ZaldetraApiService {
    /**
     * Retrofit leaves a query parameter out of the URL when its value is null, so any filter left
     * null is simply not sent; tier, page and limit are always sent.
     */
    @GET("api/listings")
    suspend fun getListings(
        @Query("tier") tier: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("search") search: String?,
        @Query("country") country: String?,
        @Query("city") city: String?,
        @Query("district") district: String?,
        @Query("transactionType") transactionType: String?,
        @Query("listingType") listingType: String?,
        @Query("propertyType") propertyType: String?,
        @Query("minPrice") minPrice: Double?,
        @Query("maxPrice") maxPrice: Double?,
        @Query("bedrooms") bedrooms: Int?,
        @Query("sortBy") sortBy: String?
    ): Response<ListingsResponse>

    @GET("api/market/pulse")
    suspend fun getMarketPulse(@Query("region") region: String): Response<MarketPulseResponse>

    /**
     * All seven parameters are non-null, so each one is always sent.
     */
    @GET("api/valuation")
    suspend fun evaluateValuation(
        @Query("action") action: String,
        @Query("price") price: Double,
        @Query("area") area: Double,
        @Query("city") city: String,
        @Query("district") district: String,
        @Query("propertyType") propertyType: String,
        @Query("country") country: String
    ): Response<ValuationResponse>

    /**
     * The request body is serialized by whatever converter the Retrofit instance was built with.
     */
    @POST("api/inquiries")
    suspend fun submitInquiry(@Body body: InquiryRequest): Response<InquiryResponse>

    @POST("api/data-requests")
    suspend fun submitDataRequest(@Body body: DataCompletionRequest): Response<DataCompletionResponse>

    @POST("api/listings/direct")
    suspend fun submitDirectListing(@Body body: DirectListingSubmitRequest): Response<DirectListingSubmitResponse>
}
