/*
 * Sends a buyer inquiry for one listing item and handles the reply. submit reads the form text
 * from the MutableState fields, calls sendInquiry on the repository, and then clears loadingState
 * whatever the outcome. On success it puts the deal at the front of DealStore's active list, saves
 * that list under "active_deals_json", opens a WhatsApp link through an ACTION_VIEW intent, hides
 * the sheet and calls onFinished. On failure it writes a message into errorState.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.ui.listing

import androidx.compose.material3.SheetState
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.data.ListingsRepository
import deals.ActiveDeal
import deals.DealStore
import pro.zaldetra.app.data.model.InquiryRequest
import pro.zaldetra.app.data.model.ListingItem
import java.text.NumberFormat

class InquirySubmitter(
    private val item: ListingItem,
    private val inquiryRepository: ListingsRepository,
    private val messageState: MutableState<String>,
    private val buyerNameState: MutableState<String>,
    private val contactState: MutableState<String>,
    private val loadingState: MutableState<Boolean>,
    private val context: Context,
    private val pauser: SheetState,
    private val onFinished: () -> Unit,
    private val priceFormat: NumberFormat,
    private val errorState: MutableState<String?>,
) {
    suspend fun submit() {
        // A verified item sends its id as listingId and any other item sends it as intakeId, so
        // exactly one of the two is non-null.
        val dealId = if (item.isVerified) item.id else null
        val listingId = if (!item.isVerified) item.id else null
        // A blank message falls back to a fixed default text, and the resulting value is sent as
        // notes.
        val message = messageState.value.takeUnless { it.isBlank() } ?: "مهتم بالعقار"
        val request = InquiryRequest(
            listingId = dealId,
            intakeId = listingId,
            name = messageState.value,
            phone = buyerNameState.value,
            identityRole = contactState.value,
            visitorType = contactState.value,
            notes = message,
        )
        val result = inquiryRepository.sendInquiry(request)
        // loadingState is cleared before either result branch runs, so success and failure both
        // end the loading state.
        loadingState.value = false
        result.onSuccess {
            // The deal id prefers the response's dealId, then threadId, then the item's own id.
            val finalDealId = it.dealId ?: it.threadId ?: item.id
            // For a price of 1500 and no currency, the text is priceFormat's rendering of 1500.0,
            // a space and the default currency suffix. A null price gives a fixed contact text
            // instead.
            val price = item.price?.let { "${priceFormat.format(it.toDouble())} ${item.currency ?: "ج.م"}" } ?: "السعر عند التواصل"
            val newDeal = ActiveDeal(
                finalDealId,
                item.id,
                item.title,
                price,
            )

            // Put the new deal first, replacing any older entry with the same id, and persist the list
            val deals = DealStore.activeDeals.value.filter { deal -> deal.id != newDeal.id }.toMutableList()
            deals.add(0, newDeal)
            DealStore.activeDeals.value = deals
            DealStore.save(context, "active_deals_json", deals)

            // The response's whatsappUrl wins. Otherwise a wa.me link is built from the agent
            // phone, or from a fixed fallback number when that is null.
            val whatsappUrl = it.whatsappUrl ?: ("https://wa.me/" + (item.agentPhone ?: "201012345678"))
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(whatsappUrl)))
            // hide is a suspending call, so onFinished runs only after the sheet has been hidden.
            pauser.hide()
            onFinished()
        }.onFailure { errorState.value = it.localizedMessage ?: "حدث خطأ أثناء معالجة الطلب" }
    }
}
