/*
 * Drives the submit-listing form through MainActivity, and checks validation and the server's
 * handling of a sent listing. The helpers scroll each field or button into view before acting,
 * because the form is longer than the screen. The shared-text test starts MainActivity with an
 * ACTION_SEND intent instead, so it needs the empty compose rule and its own ActivityScenario.
 */
package app.ui.screens

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.data.ListingsRepository
import app.ui.navigation.ScreenRoute
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pro.zaldetra.app.MainActivity

private const val SEND = "نشر العقار وعرضه على المنصة 🚀"

private fun ComposeTestRule.type(label: String, text: String) = onNodeWithText(label).performScrollTo().performTextInput(text)
private fun ComposeTestRule.send() = onNodeWithText(SEND).performScrollTo().performClick()
/**
 * Waits up to ten seconds for a node with the text, matched whole or as a substring.
 */
private fun ComposeTestRule.shows(text: String, substring: Boolean = false) =
    waitUntil(10_000) { onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isNotEmpty() }

/** Submitting a listing through MainActivity, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SubmitListingScreenTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    private fun openForm() {
        rule.runOnUiThread { rule.activity.pendingRoute.value = ScreenRoute.Submit.route }
        rule.shows(SEND)
    }

    @Config(qualifiers = "w411dp-h900dp")
    @Test fun sentListingGetsTheStubsReferenceCodeAndIsListedInItsCountry() {
        openForm()
        rule.onNodeWithText("الإمارات", substring = true).performScrollTo().performClick()
        rule.onNodeWithText("دبي مارينا").performScrollTo().performClick()
        rule.type("الوصف", "شقة للبيع 140 متر في مدينة نصر")
        rule.type("رقم الهاتف", "01012345678")
        rule.send()
        rule.shows("كود المرجع: ", substring = true)
        // The text of the first node containing the prefix, minus that prefix, is the reference
        // code.
        val code = rule.onNodeWithText("كود المرجع: ", substring = true).fetchSemanticsNode()
            .config[SemanticsProperties.Text].first().text.removePrefix("كود المرجع: ")
        val listed = runBlocking {
            // Searches AE listings by that code: exactly one must come back, and it must carry the
            // phone that was typed.
            ListingsRepository().getListings("all", 1, 20, code, "AE", null, null, null, null, null, null, null, null).getOrThrow()
        }.listings
        assertEquals(listOf(code), listed.map { it.referenceCode })
        assertEquals("01012345678", listed.single().agentPhone)
        rule.onNodeWithText("حسناً").performClick()
        // Confirming the dialog leaves the form, so the send button must disappear.
        rule.waitUntil(10_000) { rule.onAllNodes(hasText(SEND)).fetchSemanticsNodes().isEmpty() }
        rule.runOnUiThread { rule.activity.pendingRoute.value = "listing/${listed.single().id}" }
        // The sender's own listing shows its marker text.
        rule.shows("إعلانك")
    }

    @Test fun textThenPhoneAreRequired() {
        openForm()
        // An empty form is refused for the missing text first. Once text is given, it is refused
        // for the missing phone.
        rule.send()
        rule.shows("يرجى كتابة تفاصيل العقار أو لصق نص إعلان الواتساب")
        rule.type("الوصف", "فيلا للبيع")
        rule.send()
        rule.shows("يرجى إدخال رقم الواتساب للتواصل")
    }
}

/** Text shared to the app opens the submit form filled from it. */
@RunWith(RobolectricTestRunner::class)
class SubmitListingSharedTextTest {
    @get:Rule val rule = createEmptyComposeRule()

    @Test fun sharedTextFillsTheForm() {
        val text = "مطلوب شقة للإيجار 120 م² في المعادي\nللتواصل 01123456789"
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .setAction(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        ActivityScenario.launch<MainActivity>(intent).use {
            rule.shows("01123456789")
            rule.onNodeWithText("120").assertExists()
            rule.onNodeWithText(text).assertExists()
            // The activity clears textState once the form has taken the shared text.
            it.onActivity { activity -> assertEquals("", activity.textState.value) }
        }
    }
}
