/*
 * Calls parseListingText directly on mutable states to check how free text fills the submit form.
 * Each test gets a fresh instance, so the states start at their defaults. Inside one test they
 * carry over from one parse to the next, which is how the tests show which fields get overwritten
 * and which are kept. Property types come from RealEstateCatalog, and the district state is fixed.
 */
package app.ui.screens

import androidx.compose.runtime.mutableStateOf
import org.junit.Assert.assertEquals
import org.junit.Test
import pro.zaldetra.app.data.model.RealEstateCatalog

/** The rules by which parseListingText fills the submit form from free text. */
class ParseListingTextTest {
    private val rawText = mutableStateOf("")
    private val intentType = mutableStateOf("OFFER")
    private val intentKind = mutableStateOf("SALE")
    private val propertyType = mutableStateOf("شقة")
    private val area = mutableStateOf("")
    private val phone = mutableStateOf("")
    private val title = mutableStateOf("")

    private fun parse(text: String) = parseListingText(
        RealEstateCatalog.propertyTypes.map { it.value }, rawText, intentType, intentKind, propertyType, area, phone, title,
        mutableStateOf("التجمع الخامس"), text,
    )

    @Test fun requestAndRentWordsSetTheIntent() {
        parse("أبحث عن شقة للإيجار")
        assertEquals("REQUEST" to "RENT", intentType.value to intentKind.value)
        parse("فيلا للبيع")
        // A later text without request words sets the intent back to OFFER.
        assertEquals("OFFER", intentType.value)
    }

    @Test fun typeAreaPhoneAndTitleComeFromTheText() {
        val first = "دوبلكس 250 م² بالشيخ زايد بحديقة خاصة وجراج وحمام سباحة وتشطيب فاخر"
        // The leading newline is dropped. The title is the first line's first 60 characters, and
        // the raw text is kept without that newline.
        parse("\n$first\nللتواصل 01098765432")
        assertEquals("دوبلكس", propertyType.value)
        assertEquals("250", area.value)
        assertEquals("01098765432", phone.value)
        assertEquals(first.take(60), title.value)
        assertEquals(first + "\nللتواصل 01098765432", rawText.value)
    }

    @Test fun typedPhoneAndTitleAreKept() {
        phone.value = "0501234567"
        title.value = "عنواني"
        parse("أرض 400 متر\n01112345678")
        // Values already typed for phone and title win over the text, while type and area are
        // still overwritten. The area also accepts "متر" as its unit.
        assertEquals("0501234567" to "عنواني", phone.value to title.value)
        assertEquals("أرض" to "400", propertyType.value to area.value)
    }
}
