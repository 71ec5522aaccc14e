package app.data.network

import api.ApiServiceHolder
import pro.zaldetra.app.data.api.ZaldetraApiService
import pro.zaldetra.app.data.model.DirectListingSubmitRequest

suspend fun submitDirectListing(
    apiHolder: ApiServiceHolder,
    requestBody: DirectListingSubmitRequest
): Result<Map<String, String>> {
    return try {
        val response = (apiHolder.apiService as ZaldetraApiService).submitDirectListing(requestBody)
        // Success needs both a 2xx status and a non-null body.
        if (response.isSuccessful && response.body() != null) {
            Result.success(response.body()!!)
        } else {
            Result.failure(Exception(response.errorBody()?.string() ?: "تعذر إرسال العقار"))
        }
    } catch (e: Exception) {
        // Thrown exceptions, coroutine cancellation included, become a failure here.
        Result.failure(e)
    }
}
