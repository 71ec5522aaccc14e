/*
 * Posts a direct listing submission and returns the server's reply as a Result; a 2xx status with
 * a non-null body is the only success case.
 */
package app.data.network

import app.data.ListingsRepository
import pro.zaldetra.app.data.api.ZaldetraApiService
import pro.zaldetra.app.data.model.DirectListingSubmitRequest
import pro.zaldetra.app.data.model.DirectListingSubmitResponse

suspend fun submitDirectListing(
    apiHolder: ListingsRepository,
    requestBody: DirectListingSubmitRequest
): Result<DirectListingSubmitResponse> {
    return try {
        val response = (apiHolder.apiService as ZaldetraApiService).submitDirectListing(requestBody)
        if (response.isSuccessful && response.body() != null) {
            Result.success(response.body()!!)
        } else {
            // An empty 2xx body also lands here and, lacking an error body, gets the fallback
            // text.
            Result.failure(Exception(response.errorBody()?.string() ?: "تعذر إرسال العقار"))
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}
