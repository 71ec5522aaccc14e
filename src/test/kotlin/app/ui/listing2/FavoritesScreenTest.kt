/*
 * Checks the favourites tab by writing listings straight into ListingStore instead of saving them
 * through the UI. It picks two EG listings with different prices per m², so one of them is
 * strictly cheapest and only that card may carry the best-price badge. It then clears the list and
 * recreates the activity, to show the clearing reached storage and not only memory.
 */
package app.ui.listing2

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.data.ListingsRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pro.zaldetra.app.MainActivity
import store.ListingStore

/** The favourites tab: saved listings compared, the best price per m² marked, clear all kept. */
@RunWith(RobolectricTestRunner::class)
class FavoritesScreenTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test fun savedListingsAreComparedAndClearAllIsKept() {
        val saved = runBlocking {
            ListingsRepository().getListings("all", 1, 20, null, "EG", null, null, null, null, null, null, null, null).getOrThrow()
        }.listings.filter { it.pricePerSqm != null }.distinctBy { it.pricePerSqm }.take(2)
        val best = saved.minBy { it.pricePerSqm!! }
        ListingStore.savedListings.value = saved
        rule.onNodeWithText("المفضلة").performClick()
        saved.forEach { rule.onNodeWithText(it.title).assertExists() }
        // Both texts must be on one merged node, which ties the badge to the cheaper card.
        rule.onNode(hasText(best.title) and hasText("🏆 الأفضل في سعر المتر")).assertExists()
        rule.onNode(hasText(saved.first { it != best }.title) and hasText("🏆 الأفضل في سعر المتر")).assertDoesNotExist()

        rule.onNodeWithText("مسح الكل").performClick()
        saved.forEach { rule.onNodeWithText(it.title).assertDoesNotExist() }
        // A restart reads the stores back from storage, over what the old process held.
        ListingStore.savedListings.value = saved
        // The compare list is filled too, so the check after the restart shows "clear all" emptied
        // it as well.
        ListingStore.compareListings.value = saved
        rule.activityRule.scenario.recreate()
        rule.waitForIdle()
        saved.forEach { rule.onNodeWithText(it.title).assertDoesNotExist() }
        assertTrue(ListingStore.compareListings.value.isEmpty())
    }
}
