/*
 * Acts as the submit handler of the listing form: it validates the form's MutableState fields,
 * assembles the final ad text from them and launches DirectListingSubmitAction in scope to send
 * it. The class is itself a () -> Unit, so an instance fits wherever a click callback is expected,
 * and each invocation reads the states' current values. A failed check only sets errorMessage; a
 * valid form sets isLoading, clears the error and passes the text, the repository and its state
 * holders to the launched call.
 */
package app.listing

import app.data.ListingsRepository
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ListingSubmitAction(
    val scope: CoroutineScope,
    val adText: MutableState<String>,
    val title: MutableState<String>,
    val errorMessage: MutableState<String?>,
    val phone: MutableState<String>,
    val propertyType: MutableState<String>,
    val transactionType: MutableState<String>,
    val region: MutableState<String>,
    val project: MutableState<String>,
    val area: MutableState<String>,
    val price: MutableState<String>,
    val isLoading: MutableState<Boolean>,
    val repository: ListingsRepository,
    val filterType: MutableState<String>,
    val referenceCode: MutableState<String?>,
    val succeeded: MutableState<Boolean>,
    val country: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // Checks stop at the first failure, so only one error shows. Nothing is sent without text
        // or a title, and a phone.
        if (adText.value.isBlank() && title.value.isBlank()) {
            errorMessage.value = "يرجى كتابة تفاصيل العقار أو لصق نص إعلان الواتساب"
        } else if (phone.value.isBlank()) {
            errorMessage.value = "يرجى إدخال رقم الواتساب للتواصل"
        } else {
            // Example: title " Villa ", region empty, project "P", area "200", price and adText
            // empty give Villa, the type line, a location line with nothing before the dash and P
            // after it, and the area line, each ending in a newline.
            val sb = StringBuilder()
            if (!title.value.isBlank()) {
                sb.append(title.value.trim())
                sb.append("\n")
            }
            // Any transaction type other than "RENT", including an empty one, is labelled as sale.
            val typeArabic = if (transactionType.value == "RENT") "للإيجار" else "للبيع"
            sb.append("النوع: ${propertyType.value} ($typeArabic)")
            sb.append("\n")
            if (!region.value.isBlank() || !project.value.isBlank()) {
                sb.append("الموقع: ${region.value} - ${project.value}")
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
            // The extra newline leaves a blank line between the generated fields and the free
            // text.
            if (!adText.value.isBlank()) {
                sb.append("\n")
                sb.append(adText.value.trim())
                sb.append("\n")
            }

            val finalAdText = sb.toString()
            // Set before launching, so the form shows loading at once and an earlier validation
            // message disappears.
            isLoading.value = true
            errorMessage.value = null
            scope.launch(
                block = { DirectListingSubmitAction(finalAdText, repository, filterType, phone, region, project, isLoading, referenceCode, succeeded, errorMessage, country).submit() }
            )
        }
    }
}
