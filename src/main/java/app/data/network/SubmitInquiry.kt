/*
 * Sends an inquiry request and wraps the reply in a Result, so callers handle failure by value
 * rather than by catching exceptions.
 */
package app.data.network

import app.data.ListingsRepository
import pro.zaldetra.app.data.api.ZaldetraApiService
import pro.zaldetra.app.data.model.InquiryRequest
import pro.zaldetra.app.data.model.InquiryResponse

suspend fun submitInquiry(
    apiHolder: ListingsRepository,
    requestBody: InquiryRequest
): Result<InquiryResponse> {
    return try {
        val response = (apiHolder.apiService as ZaldetraApiService).submitInquiry(requestBody)
        if (response.isSuccessful && response.body() != null) {
            Result.success(response.body()!!)
        } else {
            Result.failure(Exception(response.errorBody()?.string() ?: "فشل في إرسال طلب التواصل"))
        }
    } catch (e: Exception) {
        // Network, parsing and cast exceptions all arrive here and are returned unchanged as the
        // failure cause.
        Result.failure(e)
    }
}
