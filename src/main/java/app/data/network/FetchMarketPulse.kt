/*
 * Fetches market indicators for one region and wraps the response body in a Result, turning HTTP
 * errors and thrown exceptions into failures.
 */
package app.data.network

import app.data.ListingsRepository
import pro.zaldetra.app.data.api.ZaldetraApiService
import pro.zaldetra.app.data.model.MarketPulseResponse

suspend fun fetchMarketPulse(apiHolder: ListingsRepository, region: String): Result<MarketPulseResponse> {
    return try {
        val response = (apiHolder.apiService as ZaldetraApiService).getMarketPulse(region)
        if (response.isSuccessful && response.body() != null) {
            // body() returns the same stored object, so the null check above covers this
            // assertion.
            Result.success(response.body()!!)
        } else {
            Result.failure(Exception(response.errorBody()?.string() ?: "فشل في جلب نبض ومؤشرات السوق"))
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}
