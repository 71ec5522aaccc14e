/*
 * Exposes each server call as a suspend method that passes the repository and its arguments to a
 * network function, which reaches the server through apiService. By default apiService is the
 * shared service built lazily in the companion. baseUrl must therefore be assigned before the
 * first repository is built without an explicit service, and a later change to baseUrl has no
 * effect.
 */
package app.data

import app.data.network.evaluatePropertyValuation
import app.data.network.fetchListingDetails
import app.data.network.fetchMarketPulse
import app.data.network.searchListings
import okhttp3.OkHttpClient
import pro.zaldetra.app.data.api.ZaldetraApiService
import pro.zaldetra.app.data.model.DataCompletionRequest
import pro.zaldetra.app.data.model.DirectListingSubmitRequest
import pro.zaldetra.app.data.model.InquiryRequest
import pro.zaldetra.app.data.model.ListingItem
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.data.network.submitDataCompletion as postDataCompletion
import app.data.network.submitDirectListing as postDirectListing

/**
 * The one API holder and repository: it holds the Retrofit service and offers each server call
 * through its network function in app.data.network.
 */
class ListingsRepository(val apiService: Any = service) {
    // Callers pass the default-argument mask of the constructor; it is ignored.
    constructor(@Suppress("UNUSED_PARAMETER") defaultMask: Int) : this()

    // searchListings passes its arguments to the service by position: search, country, the region
    // (service city) and so on fill the service's slots in its order, whatever its labels say.
    suspend fun getListings(
        listingType: String,
        page: Int,
        limit: Int,
        search: String?,
        country: String,
        district: String?,
        transactionType: String?,
        category: String?,
        propertyType: String?,
        minPrice: Double?,
        maxPrice: Double?,
        rooms: Int?,
        sortBy: String?
    ) = searchListings(this, listingType, page, limit, search, country, district, null, transactionType, category, propertyType, minPrice, maxPrice, rooms, sortBy)

    /**
     * getOrThrow unwraps the fetched listing, so a failed fetch reaches the caller as an
     * exception.
     */
    suspend fun getListing(listingId: String): ListingItem = fetchListingDetails(this, listingId).getOrThrow()

    suspend fun getMarketPulse(country: String) = fetchMarketPulse(this, country)

    /**
     * The arguments are handed on in a different order than received, with country moved after
     * propertyType.
     */
    suspend fun getValuation(lat: Double, lng: Double, country: String, city: String, district: String, propertyType: String) =
        evaluatePropertyValuation(this, lat, lng, city, district, propertyType, country)

    suspend fun sendInquiry(request: InquiryRequest) = app.data.network.submitInquiry(this, request)

    suspend fun submitDataCompletion(request: DataCompletionRequest) = postDataCompletion(this, request)

    suspend fun submitDirectListing(request: DirectListingSubmitRequest) = postDirectListing(this, request)

    companion object {
        /** The server's base URL: MainActivity sets it from the string resource api_base_url. */
        var baseUrl = ""

        val service: ZaldetraApiService by lazy {
            // The client is a plain OkHttpClient and bodies are converted with Gson. The service
            // interface is created once and shared by every repository that takes the default.
            Retrofit.Builder().baseUrl(baseUrl).client(OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create()).build()
                .create(ZaldetraApiService::class.java)
        }
    }
}
