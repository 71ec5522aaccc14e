/*
 * Runs on click. A blank phone sets an error message and stops there. Otherwise it turns loading
 * on, clears the error, and launches a coroutine in scope that builds an InquirySubmitter from the
 * listing, repository, form states, sheet state, callback and formatter, then calls submit.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.ui.listing

import app.data.ListingsRepository
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import android.content.Context
import java.text.NumberFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pro.zaldetra.app.data.model.ListingItem

// Checks that a phone number was entered, then starts the submission job.
class SubmitPhoneAction(
    val apiService: ListingsRepository,
    val hostState: SheetState,
    val phoneState: MutableState<String>,
    val phoneError: MutableState<String?>,
    val loadingState: MutableState<Boolean>,
    val nameState: MutableState<String>,
    val emailState: MutableState<String>,
    val onComplete: () -> Unit,
    val context: Context,
    val numberFormat: NumberFormat,
    val scope: CoroutineScope,
    val listing: ListingItem,
) : () -> Unit {
    override fun invoke() {
        val phone = phoneState.value
        // isBlank treats an empty or whitespace-only entry as missing, and in that case
        // loadingState is left unchanged.
        if (phone.isBlank()) {
            phoneError.value = "\u064a\u0631\u062c\u0649 \u0625\u062f\u062e\u0627\u0644 \u0631\u0642\u0645 \u0627\u0644\u0647\u0627\u062a\u0641 \u0644\u0644\u0645\u062a\u0627\u0628\u0639\u0629"
        } else {
            // Loading goes on and the error is cleared before the launch, so the UI shows both
            // before the job starts. This action never sets loading back to false.
            loadingState.value = true
            phoneError.value = null
            scope.launch { InquirySubmitter(listing, apiService, nameState, phoneState, emailState, loadingState, context, hostState, onComplete, numberFormat, phoneError).submit() }
        }
    }
}
