/*
 * Drives the market-insights tab of MainActivity and checks its screen text against figures
 * fetched straight from ListingsRepository. The pulse and valuation texts are rebuilt here in the
 * screen's own format, so each UI check compares against what the server answers. The race test
 * skips the UI and works on an InsightsViewModel directly, with a HeldReplies server attached
 * through into(). Each UI test first opens the tab by its label.
 */
package app.insights

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import app.data.HeldReplies
import app.data.awaitMain
import app.data.ListingsRepository
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pro.zaldetra.app.MainActivity

/** The insights tab against the stand-in server: the pulse of the chosen country and the AI valuation. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class InsightsScreenTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()
    /**
     * US grouping gives the same digits the screen uses, e.g. 25000.0 becomes "25,000".
     */
    private val format = NumberFormat.getNumberInstance(Locale.US)

    private fun open() = rule.onNodeWithText("مؤشر السوق").performClick()
    /**
     * The wait is the assertion: if the text never appears within ten seconds, waitUntil throws.
     */
    private fun waitFor(text: String) = rule.waitUntil(10_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
    /**
     * Fetches the country's pulse outside the UI and builds two expected strings: the overall
     * average with its currency, and the first district's price per m² with the "/م²" suffix.
     */
    private fun pulseText(country: String) = runBlocking { ListingsRepository().getMarketPulse(country).getOrThrow() }
        .let { "${format.format(it.avgPricePerSqm)} ${it.currency}" to "${format.format(it.districtIndices[0].avgPricePerSqm)} ${it.currency}/م²" }

    @Test fun pulseFollowsTheChosenCountry() {
        open()
        val (egypt, egyptDistrict) = pulseText("EG")
        waitFor(egypt)
        rule.onNodeWithText(egyptDistrict).assertExists()
        rule.onNodeWithText("🇦🇪 الإمارات").performClick()
        val (emirates, emiratesDistrict) = pulseText("AE")
        waitFor(emirates)
        rule.onNodeWithText(emiratesDistrict).assertExists()
        // The Egyptian figure must be gone, so a stale pulse left on screen after the switch fails
        // the test.
        rule.onNodeWithText(egypt).assertDoesNotExist()
    }

    @Test fun anEarlierCountryAnsweringLastLeavesTheChosenCountrysPulse() {
        val vm = InsightsViewModel()
        // The predicate picks out the AE request. The test waits for SA's pulse, then calls
        // release(), and the state must still read SA afterwards. A reply to the earlier selection
        // must therefore never overwrite the later one.
        val server = HeldReplies({ it.requestUrl!!.queryParameter("region") == "AE" }) {
            """{"countryCode":"${it.requestUrl!!.queryParameter("region")}"}"""
        }.also { it.into(vm) }
        vm.selectCountry("AE")
        vm.selectCountry("SA")
        awaitMain { vm.state.value.pulseData?.countryCode == "SA" }
        server.release()
        assertEquals("SA", vm.state.value.pulseData?.countryCode)
    }

    private fun evaluate(price: String, area: String) {
        // Fields are found by label text. performTextReplacement overwrites the previous contents,
        // so a second call to evaluate replaces the first values.
        rule.onNode(hasSetTextAction() and hasText("السعر الإجمالي")).performTextReplacement(price)
        rule.onNode(hasSetTextAction() and hasText("المساحة م²")).performTextReplacement(area)
        rule.onNodeWithText("تقييم العقار الآن بالذكاء الاصطناعي 📊").performClick()
        rule.waitForIdle()
    }

    @Test fun valuationShowsTheStubsVerdictAndRefusedValuesSendNothing() {
        open()
        // Asks the repository for the same valuation the form sends (1,500,000 over 100 m² in EG),
        // so the expected verdict text matches the server.
        val verdict = runBlocking { ListingsRepository().getValuation(1_500_000.0, 100.0, "EG", "", "", "شقة").getOrThrow() }
        evaluate("1500000", "100")
        waitFor(verdict.dealStatusAr)
        // A negative diff carries its own minus sign and a positive one gets "+". toInt truncates,
        // so -12.7 shows as "-12%" and 8.3 as "+8%".
        rule.onNodeWithText("الفارق: ${if (verdict.diffPercent < 0) "" else "+"}${verdict.diffPercent.toInt()}% عن السوق").assertExists()
        // A refused value starts no request, so the card stays (a request would clear it first).
        evaluate("abc", "100")
        // The card from the first valuation has to survive the refused input.
        rule.onNodeWithText(verdict.dealStatusAr).assertExists()
    }
}
