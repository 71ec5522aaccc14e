package app.listing

import app.data.ListingsRepository as ApiServiceHolder
import app.state.MutableState2
import pro.zaldetra.app.data.model.DirectListingSubmitRequest

class DirectListingSubmitAction(
    private val listingId: String,
    private val repository: ApiServiceHolder,
    private val title: MutableState2<String>,
    private val description: MutableState2<String>,
    private val priceText: MutableState2<String>,
    private val locationText: MutableState2<String>,
    private val isLoading: MutableState2<Boolean>,
    private val referenceCode: MutableState2<String?>,
    private val succeeded: MutableState2<Boolean>,
    private val errorMessage: MutableState2<String?>,
) {
    /**
     * Suspends until the repository call returns; it clears isLoading but never sets it.
     */
    suspend fun submit() {
        val request = DirectListingSubmitRequest(
            rawText = listingId,
            listingType = title.value,
            phone = description.value.trim(),
            city = priceText.value.trim(),
            area = locationText.value.trim(),
        )
        val result = repository.submitDirectListing(request)
        // Cleared on success and failure alike, before either outcome is written.
        isLoading.value = false
        result.onSuccess { response ->
            referenceCode.value = response.referenceCode
            succeeded.value = true
        }
        val exception = result.exceptionOrNull()
        // On failure, referenceCode and succeeded keep their prior values; the fixed text is used
        // only when the exception has no localized message.
        if (exception != null) {
            errorMessage.value =
                exception.localizedMessage ?: "تعذر إرسال الإعلان، يرجى التحقق من الاتصال"
        }
    }
}
