/*
 * Tests the listing-details screen opened by route on MainActivity, using the server's own listing
 * data. The item property fetches a suitable EG listing and opens its details on every read, so
 * each test reads it once into a local value. Price, area, saving, installments, the map intent
 * and the not-found text are each checked against values taken from that listing.
 * InstallmentAmountsTest checks the installment arithmetic on its own, with fixed numbers.
 */
package app.ui.screens

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.data.ListingsRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pro.zaldetra.app.MainActivity
import pro.zaldetra.app.data.model.ListingItem
import store.ListingStore
import java.text.NumberFormat
import java.util.Locale

/** The listing details, opened from MainActivity by route, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ListingDetailScreenTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()
    private val format = NumberFormat.getNumberInstance(Locale.US)

    /** Opens the details of [id] from MainActivity and waits until [text] shows. */
    private fun open(id: String, text: String) {
        // Setting pendingRoute on the UI thread is how these tests navigate. The wait is the only
        // check that the screen loaded.
        rule.runOnUiThread { rule.activity.pendingRoute.value = "listing/$id" }
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
    }

    /** The stub's first listing with a price and an area, its details opened. */
    private val item: ListingItem
        get() = runBlocking {
            ListingsRepository().getListings("all", 1, 20, null, "EG", null, null, null, null, null, null, null, null)
                .getOrThrow().listings.first { it.price != null && it.areaSqm != null }
        }.also { open(it.id, it.title) }

    /**
     * toLong truncates before formatting, e.g. 14285.71 EGP becomes "14,285 EGP", which matches
     * how the screen prints installments.
     */
    private fun money(value: Double, currency: String?) = "${format.format(value.toLong())} $currency"

    @Test fun detailsShowTheListingsTitlePriceAndSpecs() {
        val listing = item
        rule.onNodeWithText("${format.format(listing.price!!)} ${listing.currency}").assertExists()
        rule.onNodeWithText("${listing.areaSqm!!.toInt()} م²").assertExists()
        // A listing without a finishing value shows the fallback label instead.
        rule.onNodeWithText(listing.finishing ?: "غير محدد").assertExists()
    }

    @Test fun saveTogglesTheListingInTheSavedListings() {
        val listing = item
        rule.onNodeWithContentDescription("حفظ").performClick()
        // The save button's content description switches after the tap, and the store holds the
        // listing until it is removed again.
        assertTrue(ListingStore.savedListings.value.any { it.id == listing.id })
        rule.onNodeWithContentDescription("إزالة من المحفوظات").performClick()
        assertTrue(ListingStore.savedListings.value.none { it.id == listing.id })
    }

    @Test fun downPaymentAndYearsChangeTheInstallments() {
        val listing = item
        // The first amounts use 10% down over 7 years, which the screen is expected to show before
        // any chip is tapped.
        val (down, monthly, quarterly) = installmentAmounts(listing.price!!, 10, 7)
        rule.onNodeWithText(money(monthly, listing.currency)).performScrollTo().assertExists()
        rule.onNodeWithText("30%").performScrollTo().performClick()
        rule.onNodeWithText("10 س").performScrollTo().performClick()
        val (down2, monthly2, quarterly2) = installmentAmounts(listing.price!!, 30, 10)
        listOf(down2, monthly2, quarterly2).forEach { rule.onNodeWithText(money(it, listing.currency)).assertExists() }
        // None of the earlier amounts may remain, so every installment line must recompute after
        // the chips change.
        listOf(down, monthly, quarterly).forEach { rule.onNodeWithText(money(it, listing.currency)).assertDoesNotExist() }
    }

    @Test fun theMapButtonOpensTheListingsCoordinates() {
        val listing = item
        // The button sits in the panel's own scrolling column, below the screen: clicked by its action.
        rule.onNodeWithText("عرض موقع العقار على الخريطة").performSemanticsAction(SemanticsActions.OnClick)
        // The intent is read from the activity's shadow, because that is where Robolectric records
        // the start.
        val started = shadowOf(rule.activity).nextStartedActivity
        val (lat, lng) = listing.location!!.latitude to listing.location!!.longitude
        assertEquals(Intent.ACTION_VIEW, started.action)
        // The title is URI-encoded inside the label part of the geo link, so spaces and Arabic
        // letters do not break it.
        assertEquals("geo:$lat,$lng?q=$lat,$lng(${Uri.encode(listing.title)})", started.data.toString())
    }

    @Test fun anIdTheServerDoesNotKnowShowsTheNotFoundText() {
        // The wait in open times out and fails unless the not-found text appears.
        open("no-such-listing", "لم يتم العثور على هذا العقار أو قد تم حذفه")
    }
}

/** The installment arithmetic: the down payment is the percent of the price, the rest is spread over the years. */
class InstallmentAmountsTest {
    @Test fun downPaymentThenMonthlyAndQuarterlyParts() {
        val (down, monthly, quarterly) = installmentAmounts(1_500_000.0, 20, 7)
        // Price 1,500,000 at 20% gives 300,000 down. The remaining 1,200,000 is split over 7×12 =
        // 84 months or 7×4 = 28 quarters.
        assertEquals(300_000.0, down, 1e-6)
        assertEquals(1_200_000.0 / 84, monthly, 1e-6)
        assertEquals(1_200_000.0 / 28, quarterly, 1e-6)
    }
}
