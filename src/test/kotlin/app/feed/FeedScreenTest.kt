/*
 * Launches MainActivity under Robolectric with the Compose test rule and checks the feed screen
 * end to end. stub fetches the same pages straight from the repository so a test knows which ids
 * to expect. Cards are found by their "listing_<id>" test tag, and awaitShown and awaitGone poll
 * the semantics tree for up to 15 seconds because replies arrive off the UI thread. cardButton
 * picks a card's clickable descendants by position, so the tests depend on the order of buttons
 * within a card. The tests cover paging on scroll, search, tier tabs and the filter sheet, country
 * choice, an error with retry, easy mode, favourites and sharing.
 */
package app.feed

import android.content.Intent
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToKey
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.compose.ui.test.performTextInput
import app.data.ListingsRepository
import app.ui.screens.FeedContent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pro.zaldetra.app.MainActivity
import pro.zaldetra.app.data.model.ListingItem
import store.ListingStore
import theme.LocalAppThemeState

/** The feed (ListingsScreen) from MainActivity against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class FeedScreenTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Builds a fresh repository per call with a limit of 20. The positional arguments have to line
     * up with the screen's own query for the expected ids to match.
     */
    private fun stub(country: String = "EG", tier: String = "all", page: Int = 1, search: String? = null, propertyType: String? = null): List<ListingItem> =
        runBlocking { ListingsRepository().getListings(tier, page, 20, search, country, null, null, null, propertyType, null, null, null, null).getOrThrow().listings }

    /**
     * fetchSemanticsNodes returns an empty list instead of failing, so this stays a plain boolean
     * usable inside waitUntil.
     */
    private fun shown(id: String) = rule.onAllNodes(hasTestTag("listing_$id")).fetchSemanticsNodes().isNotEmpty()
    private fun awaitShown(id: String) = rule.waitUntil(15_000) { shown(id) }
    private fun awaitGone(id: String) = rule.waitUntil(15_000) { !shown(id) }
    private fun cardButton(id: String, index: Int) =
        rule.onAllNodes(hasClickAction() and hasAnyAncestor(hasTestTag("listing_$id")))[index]

    @Test fun firstPageThenTheNextOnScrolling() {
        val first = stub()
        awaitShown(first[0].id)
        val nextPage = stub(page = 2)
        // Reaching the last card of page 1 triggers loading of the next page.
        rule.onNodeWithTag("feed_list").performScrollToIndex(first.size - 1)
        // performScrollToKey throws until that key exists, so it is retried until page 2 has been
        // appended.
        rule.waitUntil(15_000) { runCatching { rule.onNodeWithTag("feed_list").performScrollToKey(nextPage.last().id) }.isSuccess }
        awaitShown(nextPage.last().id)
    }

    @Test fun searchNarrowsTheList() {
        val first = stub()
        val target = first[3]
        awaitShown(first[0].id)
        rule.onNodeWithTag("feed_search").performTextInput(target.title)
        rule.onNodeWithTag("feed_search").performImeAction()
        // Confirms that the server ranks the target first for its own title, which is what the
        // screen should show.
        assertEquals(target.id, stub(search = target.title).first().id)
        awaitShown(target.id)
        awaitGone(first[0].id)
    }

    @Test fun tierTabAndFilterSheetChangeTheList() {
        val first = stub()
        awaitShown(first[0].id)
        val verified = stub(tier = "verified")
        // Needs a listing on page 1 that is not verified.
        val raw = first.first { !it.isVerified }
        // The tier tab is found by its label text.
        rule.onNodeWithText("موثق").performClick()
        awaitShown(verified[0].id)
        awaitGone(raw.id)

        val villas = stub(tier = "verified", propertyType = "فيلا")
        rule.onNodeWithContentDescription("فلتر").performClick()
        rule.onNodeWithText("فيلا").performClick()
        rule.onNodeWithText("تطبيق").performClick()
        awaitShown(villas[0].id)
        // take(1) checks only the first verified listing of another property type.
        verified.filter { it.propertyType != "فيلا" }.take(1).forEach { awaitGone(it.id) }
    }

    @Test fun theTierTabClearsTheListingTypeChosenInTheSheet() {
        // Needs a REQUEST listing on page 1. Searching for its id isolates it.
        val request = stub().first { it.isRequest }
        awaitShown(stub()[0].id)
        rule.onNodeWithTag("feed_search").performTextInput(request.id)
        rule.onNodeWithTag("feed_search").performImeAction()
        awaitShown(request.id)
        rule.onNodeWithContentDescription("فلتر").performClick()
        // Choosing OFFER in the sheet hides the request, and the all-tiers tab must bring it back
        // by clearing that choice.
        rule.onNodeWithText("OFFER").performClick()
        rule.onNodeWithText("تطبيق").performClick()
        awaitGone(request.id)
        rule.onNodeWithText("الكل").performClick()
        awaitShown(request.id)
    }

    @Test fun anErrorShowsWithItsRetryOverTheListings() {
        val listings = stub().take(2)
        // setContent must run on the UI thread. FeedContent gets a state with two listings and an
        // error already set, so no server reply decides what shows.
        rule.runOnUiThread {
            val vm = FeedViewModel()
            val state = mutableStateOf(vm.uiState.value.copy(listings = listings, errorMessage = "تعذر الاتصال بالخادم"))
            rule.activity.setContent {
                FeedContent(vm, state, rememberLazyListState(), {}, LocalAppThemeState.current, {}, mutableStateOf(null), mutableStateOf(null), PaddingValues())
            }
        }
        rule.onNodeWithText("تعذر الاتصال بالخادم").assertExists()
        rule.onNodeWithText("إعادة المحاولة").assertExists()
    }

    /**
     * Fixes the screen at 411 by 900 dp so the layout under test is the same on every run.
     */
    @Config(qualifiers = "w411dp-h900dp")
    @Test fun easyModeShowsCardsWithoutImagesAndIsKeptAfterARestart() {
        val item = stub()[0]
        awaitShown(item.id)
        // The second argument searches the unmerged tree, so an image with the title as its
        // description is found inside the card.
        fun image() = rule.onAllNodes(hasContentDescription(item.title) and hasAnyAncestor(hasTestTag("listing_${item.id}")), true)
            .fetchSemanticsNodes().isNotEmpty()
        assertTrue(image())
        // The scrollable row that holds that chip is scrolled until the easy mode chip is
        // reachable.
        rule.onNode(hasScrollAction() and hasAnyDescendant(hasText("الأحدث"))).performScrollToNode(hasText("الوضع السهل"))
        rule.onNodeWithText("الوضع السهل").performClick()
        rule.waitUntil(5_000) { !image() }
        // Recreating the activity checks that easy mode outlives it.
        rule.activityRule.scenario.recreate()
        awaitShown(item.id)
        assertTrue(!image())
    }

    @Config(qualifiers = "w411dp-h900dp")
    @Test fun theLastCardsShareButtonIsNotUnderThePlusButton() {
        // The country picker opens from the chip showing this text.
        rule.onNodeWithText("\ud83c\uddea\ud83c\uddec").performClick()
        rule.onNodeWithText("الإمارات").performClick()
        val last = stub(country = "AE").last()
        awaitShown(stub(country = "AE")[0].id)
        // The swipe pushes the last card to the end of the list, where the share button must still
        // take the click, proven by the chooser it starts.
        rule.onNodeWithTag("feed_list").performScrollToKey(last.id).performTouchInput { swipeUp() }
        rule.waitForIdle()
        cardButton(last.id, 4).performClick()
        // nextStartedActivity returns the started intent and removes it from the queue.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.action)
    }

    @Test fun choosingACountryChangesTheList() {
        val first = stub()
        awaitShown(first[0].id)
        rule.onNodeWithText("\ud83c\uddea\ud83c\uddec").performClick()
        rule.onNodeWithText("الإمارات").performClick()
        awaitShown(stub(country = "AE")[0].id)
        awaitGone(first[0].id)
    }

    @Test fun favouriteIsKeptAfterARestartAndShareStartsAChooser() {
        val item = stub()[0]
        awaitShown(item.id)
        cardButton(item.id, 0).performClick()
        rule.waitForIdle()
        // Emptying the in-memory list means only a reload during recreate can bring the favourite
        // back.
        ListingStore.savedListings.value = emptyList()
        rule.activityRule.scenario.recreate()
        assertTrue(ListingStore.savedListings.value.any { it.id == item.id })

        awaitShown(item.id)
        // performScrollTo brings the share button into view before the click.
        cardButton(item.id, 4).performScrollTo().performClick()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, started.action)
        @Suppress("DEPRECATION")
        val send = started.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains(item.title))
    }
}
