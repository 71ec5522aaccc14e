/*
 * Builds a data-completion request from the sheet's shared mutable form state, sends it through
 * the repository and handles the result. On success it opens the returned WhatsApp link if there
 * is one, hides the sheet and calls onFinished. On failure it writes a message into errorMessage
 * and leaves the sheet open. The isSubmitting flag is only ever cleared here, once the repository
 * call returns.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.ui.listing

import androidx.compose.material3.SheetState
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.data.ListingsRepository
import pro.zaldetra.app.data.model.DataCompletionRequest
import pro.zaldetra.app.data.model.ListingItem

/**
 * Submits a data-completion request for a listing and handles the result.
 */
class DataCompletionSubmitter(
    private val item: ListingItem,
    private val repository: ListingsRepository,
    private val contactInput: MutableState<String>,
    private val selectedOptions: MutableState<Set<String>>,
    private val notes: MutableState<String>,
    private val isSubmitting: MutableState<Boolean>,
    private val responseHandler: SheetState,
    private val onFinished: () -> Unit,
    private val context: Context,
    private val errorMessage: MutableState<String?>,
) {
    suspend fun submit() {
        // The isVerified flag decides which id slot receives item.id, and the other slot is left
        // null; the name is a fixed literal, not user input.
        val request = DataCompletionRequest(
            listingId = if (item.isVerified) item.id else null,
            intakeId = if (!item.isVerified) item.id else null,
            name = "مستثمر مهتم",
            phone = contactInput.value,
            requestedItems = selectedOptions.value.toList(),
            notes = notes.value,
        )

        val result = repository.submitDataCompletion(request)
        // The flag is reset before the result is inspected, so it clears on both the success and
        // the failure path.
        isSubmitting.value = false

        result.onSuccess { response ->
            val whatsappUrl = response.whatsappUrl
            // With no link, the sheet still closes and onFinished still runs.
            if (whatsappUrl != null) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(whatsappUrl))
                context.startActivity(intent)
            }
            responseHandler.hide()
            onFinished()
        }.onFailure { exception ->
            errorMessage.value = exception.localizedMessage
                ?: "فشل في إرسال طلب استكمال البيانات"
        }
    }
}
