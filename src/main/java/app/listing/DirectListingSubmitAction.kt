package app.listing

import app.data.ListingsRepository
import androidx.compose.runtime.MutableState
import pro.zaldetra.app.data.model.DirectListingSubmitRequest
import pro.zaldetra.app.data.model.ListingItem
import store.ListingStore

/**
 * Holds Compose state handles owned by the caller; submit reads the form fields from them and
 * writes the loading, success, reference code and error outcome back into them.
 */
class DirectListingSubmitAction(
    private val rawText: String,
    private val repository: ListingsRepository,
    private val listingType: MutableState<String>,
    private val phone: MutableState<String>,
    private val city: MutableState<String>,
    private val area: MutableState<String>,
    private val isLoading: MutableState<Boolean>,
    private val referenceCode: MutableState<String?>,
    private val succeeded: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>,
    private val country: MutableState<String>,
) {
    suspend fun submit() {
        // Phone, city and area are trimmed before sending, while listingType and country go out
        // exactly as stored.
        val request = DirectListingSubmitRequest(
            rawText = rawText,
            listingType = listingType.value,
            phone = phone.value.trim(),
            city = city.value.trim(),
            area = area.value.trim(),
            country = country.value,
        )
        val result = repository.submitDirectListing(request)
        // Loading is cleared as soon as a Result comes back, before either branch runs, so success
        // and failure both end it.
        isLoading.value = false
        result.onSuccess { response ->
            referenceCode.value = response.referenceCode
            succeeded.value = true
            // The new listing is the user's own: its details show the own-listing mark.
            response.intakeId?.let { id -> ListingStore.ownListings.value += ListingItem(id = id, referenceCode = response.referenceCode) }
        }
        // Only failure writes errorMessage; earlier succeeded or errorMessage values are not reset
        // here.
        val exception = result.exceptionOrNull()
        if (exception != null) {
            // Falls back to the fixed message when the exception has no localized message.
            errorMessage.value =
                exception.localizedMessage ?: "تعذر إرسال الإعلان، يرجى التحقق من الاتصال"
        }
    }
}
