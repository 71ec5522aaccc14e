package app.listing

import app.data.ListingsRepository as ApiServiceHolder
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ListingSubmitAction(
    val scope: CoroutineScope,
    val adText: MutableState<String>,
    val details: MutableState<String>,
    val errorMessage: MutableState<String?>,
    val phone: MutableState<String>,
    val propertyType: MutableState<String>,
    val offerType: MutableState<String>,
    val location: MutableState<String>,
    val city: MutableState<String>,
    val area: MutableState<String>,
    val price: MutableState<String>,
    val isSendingWhatsapp: MutableState<Boolean>,
    val onWhatsappSent: ApiServiceHolder,
    val sendResult: MutableState<String>,
    val progressCode: MutableState<String?>,
    val progressMessage: MutableState<Boolean>,
    val country: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // Checks stop at the first failure, so only one error shows. Nothing is sent without text
        // or details, and a phone.
        if (adText.value.isBlank() && details.value.isBlank()) {
            errorMessage.value = "يرجى كتابة تفاصيل العقار أو لصق نص إعلان الواتساب"
        } else if (phone.value.isBlank()) {
            errorMessage.value = "يرجى إدخال رقم الواتساب للتواصل"
        } else {
            val sb = StringBuilder()
            if (!details.value.isBlank()) {
                sb.append(details.value.trim())
                sb.append("\n")
            }
            // Any offer type other than "RENT", including an empty one, is labelled as sale.
            val typeArabic = if (offerType.value == "RENT") "للإيجار" else "للبيع"
            sb.append("النوع: ${propertyType.value} ($typeArabic)")
            sb.append("\n")
            // The line appears if either part is set, so one side of the dash may be empty.
            if (!location.value.isBlank() || !city.value.isBlank()) {
                sb.append("الموقع: ${location.value} - ${city.value}")
                sb.append("\n")
            }
            if (!area.value.isBlank()) {
                sb.append("المساحة: ${area.value} متر مربع")
                sb.append("\n")
            }
            if (!price.value.isBlank()) {
                sb.append("السعر: ${price.value} ج.م")
                sb.append("\n")
            }
            // Pasted text goes last, after a blank line separating it from the structured fields.
            if (!adText.value.isBlank()) {
                sb.append("\n")
                sb.append(adText.value.trim())
                sb.append("\n")
            }

            val finalAdText = sb.toString()
            isSendingWhatsapp.value = true
            errorMessage.value = null
            scope.launch(
                block = { DirectListingSubmitAction(finalAdText, onWhatsappSent, sendResult, phone, location, city, isSendingWhatsapp, progressCode, progressMessage, errorMessage, country).submit() }
            )
        }
    }
}
