/*
 * Runs a paged, filtered listings search and returns the parsed response as a Result. Optional
 * text filters are normalised first, then every argument is passed to the API in a fixed order,
 * and any HTTP error or exception becomes a failure.
 */
package app.data.network

import app.data.ListingsRepository
import pro.zaldetra.app.data.api.ZaldetraApiService
import pro.zaldetra.app.data.model.ListingsResponse

suspend fun searchListings(
    apiHolder: ListingsRepository,
    listingType: String,
    page: Int,
    pageSize: Int,
    city: String?,
    district: String?,
    neighborhood: String?,
    propertyType: String?,
    serviceType: String?,
    searchKeyword: String?,
    areaRange: String?,
    minPrice: Double?,
    maxPrice: Double?,
    rooms: Int?,
    sortBy: String?
): Result<ListingsResponse> {
    return try {
        // Blank text filters become null, so an empty or whitespace-only entry is treated like no
        // filter: city "  " sends null, while a non-blank city passes unchanged.
        val adaptedCity = if (!city.isNullOrBlank()) city else null
        val adaptedDistrict = if (!district.isNullOrBlank()) district else null
        val adaptedNeighborhood = if (!neighborhood.isNullOrBlank()) neighborhood else null
        val adaptedPropertyType = if (!propertyType.isNullOrBlank()) propertyType else null
        val adaptedServiceType = if (!serviceType.isNullOrBlank()) serviceType else null
        val adaptedSearchKeyword = if (!searchKeyword.isNullOrBlank()) searchKeyword else null
        val adaptedAreaRange = if (!areaRange.isNullOrBlank()) areaRange else null
        val adaptedSortBy = if (!sortBy.isNullOrBlank()) sortBy else null

        // minPrice, maxPrice and rooms go through as given, so 0 is sent as a value, not dropped;
        // listingType, page and pageSize are not checked.
        val response = (apiHolder.apiService as ZaldetraApiService).getListings(
            listingType,
            page,
            pageSize,
            adaptedCity,
            adaptedDistrict,
            adaptedNeighborhood,
            adaptedPropertyType,
            adaptedServiceType,
            adaptedSearchKeyword,
            adaptedAreaRange,
            minPrice,
            maxPrice,
            rooms,
            adaptedSortBy
        )
        
        if (response.isSuccessful && response.body() != null) {
            Result.success(response.body()!!)
        } else {
            Result.failure(Exception(response.errorBody()?.string() ?: "فشل في جلب قائمة العقارات"))
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}
