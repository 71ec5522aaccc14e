/*
 * Exercises the contact and data-request sheets from a listing's details and checks what the
 * server records. Before each action a test counts the entries the server already lists. It then
 * waits for that count to grow and reads the newest record. The WhatsApp hand-off is checked
 * through the started activity's link. The contact test also clears the in-memory deals and
 * recreates the activity, so the deal room has to come back from storage.
 */
package app.ui.listing

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.data.ListingsRepository
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import deals.DealStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pro.zaldetra.app.MainActivity
import java.net.URL

/** Contact and data requests from a listing's details, through MainActivity against the stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class ContactFlowTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Reads the server's list of received items over plain HTTP at baseUrl plus path, and returns
     * the array stored under key.
     */
    private fun recorded(path: String, key: String): JsonArray =
        JsonParser.parseString(URL(ListingsRepository.baseUrl + path).readText()).asJsonObject.getAsJsonArray(key)

    /** Opens the details of a stub listing that has an agent phone, then presses [button] in its bottom bar. */
    private fun open(button: String) {
        // Only listings that have an agent phone qualify, because both sheets end in a WhatsApp
        // link built from that phone.
        val listing = runBlocking { ListingsRepository().getListings("all", 1, 20, null, "EG", null, null, null, null, null, null, null, null) }
            .getOrThrow().listings.first { it.agentPhone != null }
        rule.runOnUiThread { rule.activity.pendingRoute.value = "listing/${listing.id}" }
        // The button text can match more than one node, so the test waits for any match and clicks
        // the first.
        rule.waitUntil(10_000) { rule.onAllNodesWithText(button).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodesWithText(button)[0].performClick()
        rule.waitForIdle()
    }

    /**
     * Polls until the server holds more entries than before, then lets the UI settle so the
     * follow-up activity start has happened.
     */
    private fun sent(before: Int, path: String, key: String): JsonArray {
        rule.waitUntil(10_000) { recorded(path, key).size() > before }
        rule.waitForIdle()
        return recorded(path, key)
    }

    private fun whatsappLinkOf(listingId: String): String {
        // Keeps only the digits of the agent phone, e.g. "+20 100-123" becomes "20100123", because
        // the expected link embeds the bare number.
        val phone = runBlocking { ListingsRepository().getListing(listingId) }.agentPhone!!.filter { it.isDigit() }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The link is sent through the application's started-activity queue, so the test waits
        // until something has been queued there.
        rule.waitUntil(10_000) { app.peekNextStartedActivity() != null }
        val started = app.nextStartedActivity
        val link = started.data.toString()
        assertTrue(link, link.startsWith("https://wa.me/$phone?text="))
        return link
    }

    @Test fun blankPhoneIsRefusedAndNothingIsSent() {
        val before = recorded("api/inquiries", "inquiries").size()
        open("أنا مهتم / تواصل")
        rule.onNodeWithText("الاسم").performTextInput("سارة")
        rule.onNodeWithText("بدء محادثة").performClick()
        rule.onNodeWithText("يرجى إدخال رقم الهاتف للمتابعة").assertExists()
        // The record count is unchanged, so the refused form made no request.
        assertEquals(before, recorded("api/inquiries", "inquiries").size())
    }

    @Test fun contactRecordsADealKeptAfterARestartAndOpensWhatsapp() {
        val before = recorded("api/inquiries", "inquiries").size()
        open("أنا مهتم / تواصل")
        rule.onNodeWithText("الاسم").performTextInput("سارة")
        rule.onNodeWithText("رقم الجوال").performTextInput("01000000009")
        rule.onNodeWithText("بدء محادثة").performClick()
        val record = sent(before, "api/inquiries", "inquiries").last().asJsonObject
        assertEquals("01000000009", record["phone"].asString)
        // The link is checked against the listing the server resolved for the record, not the one
        // opened.
        whatsappLinkOf(record["resolvedListingId"].asString)
        // The sheet closes after a successful send.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("بدء محادثة").fetchSemanticsNodes().isEmpty() }

        // Clearing the in-memory deals before the restart means the room found next can only come
        // from storage.
        DealStore.activeDeals.value = emptyList()
        rule.activityRule.scenario.recreate()
        rule.runOnUiThread { rule.activity.pendingRoute.value = "deals" }
        rule.waitUntil(10_000) {
            // The room label shows only the first eight characters of the deal id.
            rule.onAllNodesWithText("غرفة #" + record["dealId"].asString.take(8), substring = true).fetchSemanticsNodes().isNotEmpty()
        }
    }

    @Test fun dataRequestNeedsAnItemThenReachesTheServerAndOpensWhatsapp() {
        val before = recorded("api/data-requests", "dataRequests").size()
        open("استكمال بيانات")
        rule.onNodeWithText("ملاحظات إضافية").performTextInput("01000000008")
        rule.onNodeWithText("إرسال الطلب").performClick()
        // Notes alone are not enough: at least one item must be ticked, and the record count must
        // still be unchanged.
        rule.onNodeWithText("يرجى تحديد بند واحد على الأقل").assertExists()
        assertEquals(before, recorded("api/data-requests", "dataRequests").size())

        rule.onNodeWithText("صور إضافية").performClick()
        rule.onNodeWithText("الموقع الدقيق").performClick()
        rule.onNodeWithText("إرسال الطلب").performClick()
        val record = sent(before, "api/data-requests", "dataRequests").last().asJsonObject
        // The items reach the server as keys, in the order they were ticked.
        assertEquals(listOf("images", "location"), record["requestedItems"].asJsonArray.map { it.asString })
        whatsappLinkOf(record["resolvedListingId"].asString)
    }
}
