/*
 * Loads a single listing by id through the listings endpoint and returns it as a Result.
 */
package app.data.network

import app.data.ListingsRepository
import pro.zaldetra.app.data.api.ZaldetraApiService
import pro.zaldetra.app.data.model.ListingItem

suspend fun fetchListingDetails(apiHolder: ListingsRepository, listingId: String): Result<ListingItem> {
    return try {
        // Requests page 1 with page size 1, passing listingId as the fourth argument and null for
        // every other filter.
        val response = (apiHolder.apiService as ZaldetraApiService).getListings(
            "all",
            1,
            1,
            listingId,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null
        )
        val listingItem = response.body()?.listings?.firstOrNull()
        if (response.isSuccessful && listingItem != null) {
            Result.success(listingItem)
        } else {
            // HTTP errors and an empty list share this fixed message; the error body is not read.
            Result.failure(Exception("لم يتم العثور على هذا العقار أو قد تم حذفه"))
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}
