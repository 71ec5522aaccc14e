/*
 * Sends a data-completion request body to the API and returns the server's reply as a Result,
 * mapping non-2xx statuses, an empty body and thrown exceptions to failures.
 */
package app.data.network

import app.data.ListingsRepository
import pro.zaldetra.app.data.api.ZaldetraApiService
import pro.zaldetra.app.data.model.DataCompletionRequest
import pro.zaldetra.app.data.model.DataCompletionResponse

suspend fun submitDataCompletion(
    apiHolder: ListingsRepository,
    requestBody: DataCompletionRequest
): Result<DataCompletionResponse> {
    return try {
        val response = (apiHolder.apiService as ZaldetraApiService).submitDataRequest(requestBody)
        if (response.isSuccessful && response.body() != null) {
            Result.success(response.body()!!)
        } else {
            // Server error text is preferred over the fixed fallback message.
            Result.failure(Exception(response.errorBody()?.string() ?: "فشل في إرسال طلب استكمال البيانات"))
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}
