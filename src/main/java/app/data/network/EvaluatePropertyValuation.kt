/*
 * Requests a property valuation from the API and returns it as a Result, never throwing for HTTP
 * or network errors.
 */
package app.data.network

import app.data.ListingsRepository
import pro.zaldetra.app.data.api.ZaldetraApiService
import pro.zaldetra.app.data.model.AIValuationResult

suspend fun evaluatePropertyValuation(
    apiHolder: ListingsRepository,
    latitude: Double,
    longitude: Double,
    city: String,
    district: String,
    propertyType: String,
    purpose: String
): Result<AIValuationResult> {
    return try {
        // A holder whose apiService is not a ZaldetraApiService makes this cast throw, and the catch
        // turns that into a failure.
        val response = (apiHolder.apiService as ZaldetraApiService).evaluateValuation(
            "evaluate",
            latitude,
            longitude,
            city,
            district,
            propertyType,
            purpose
        )
        // Both body and valuation may be null; success needs a 2xx status and a non-null
        // valuation.
        val valuation = response.body()?.valuation
        if (response.isSuccessful && valuation != null) {
            Result.success(valuation)
        } else {
            // Error body text becomes the message when present; otherwise the fixed fallback text
            // is used.
            Result.failure(Exception(response.errorBody()?.string() ?: "فشل في تقييم العقار"))
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}
