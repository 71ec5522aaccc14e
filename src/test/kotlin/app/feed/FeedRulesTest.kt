/*
 * Drives FeedViewModel directly against the server and checks the rules behind the feed through
 * uiState. Every action is followed by await, which idles the main looper until the state meets a
 * condition and then returns that state, so assertions read a settled state. The tests cover quick
 * filters mapping onto FilterState fields, the sort orders, blank filter strings, pages merged by
 * id, and out-of-order replies held back with HeldReplies. A contrast check on the selected chip
 * text covers both themes.
 */
package app.feed

import app.data.HeldReplies
import app.data.awaitMain
import app.data.ListingsRepository
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.luminance
import app.ui.listing.FilterState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pro.zaldetra.app.R
import theme.AppColors

/** The rules under the feed: quick filters, sorts, blank filters, pages merged by id; the selected chip text. */
@RunWith(RobolectricTestRunner::class)
class FeedRulesTest {
    @Before fun server() {
        ListingsRepository.baseUrl = RuntimeEnvironment.getApplication().getString(R.string.api_base_url)
    }

    /**
     * Bounded by the 15 seconds of awaitMain. The state is read again after the wait.
     */
    private fun FeedViewModel.await(check: (FeedUiState) -> Boolean): FeedUiState {
        awaitMain { check(uiState.value) }
        return uiState.value
    }

    /**
     * Waits past the first, empty state, because loaded means not loading and at least one
     * listing.
     */
    private fun FeedViewModel.loaded() = await { !it.isLoading && it.listings.isNotEmpty() }

    @Test fun quickFiltersMapToTheFilterFields() {
        val vm = FeedViewModel().apply { loaded() }
        vm.setQuickFilter("rent")
        // filterState changes before the reply arrives, so the wait also needs loading to be over.
        val rent = vm.await { it.filterState.transactionType == "RENT" && !it.isLoading }
        assertTrue(rent.listings.isNotEmpty() && rent.listings.all { it.transactionType == "RENT" })
        vm.setQuickFilter("verified")
        val verified = vm.await { it.filterState.tier == "verified" && !it.isLoading }
        // Quick filters replace each other, so "verified" clears the RENT that "rent" set.
        assertEquals("", verified.filterState.transactionType)
        // The page size caps the count at 20. For example, 35 verified listings show 20, and 7
        // show 7.
        assertTrue(verified.listings.all { it.isVerified } && verified.listings.size == verified.tierBCount.coerceAtMost(20))
        vm.setQuickFilter("request")
        assertTrue(vm.await { it.filterState.listingType == "REQUEST" && !it.isLoading }.listings.all { it.isRequest })
    }

    @Test fun theSortChipsValuesOrderTheList() {
        val vm = FeedViewModel().apply { loaded() }
        // The FilterState carries only sortBy. The wait needs both the new sort and a finished
        // load.
        fun sorted(by: String) = vm.run { applyFilters(FilterState(sortBy = by)); await { it.filterState.sortBy == by && !it.isLoading }.listings }
        // Listings without a price are dropped, so only priced ones must be in order.
        val ascending = sorted("PRICE_ASC").mapNotNull { it.price }
        assertEquals(ascending.sorted(), ascending)
        val descending = sorted("PRICE_DESC").mapNotNull { it.price }
        assertEquals(descending.sortedDescending(), descending)
        val hot = sorted("HOT_DEAL").map { it.isHotDeal }
        // Descending booleans put true before false, and the first listing must be a hot deal.
        assertTrue(hot.first() && hot == hot.sortedDescending())
    }

    @Test fun selectedChipTextReadsOnTheAccentFillAndItsTintInBothThemes() {
        // The luminance contrast ratio. White (1) against black (0) gives 1.05 / 0.05 = 21, and 3
        // is the threshold used here.
        fun contrast(a: Color, b: Color) = (maxOf(a.luminance(), b.luminance()) + 0.05f) / (minOf(a.luminance(), b.luminance()) + 0.05f)
        for (scheme in listOf(AppColors.darkScheme, AppColors.lightScheme)) {
            // SelectedText is a getter on isDark, so the flag must match the scheme under test.
            AppColors.isDark = scheme == AppColors.darkScheme
            // The translucent tint is composited over the scheme's background, so it is checked as
            // it appears, next to the solid accent.
            for (fill in listOf(AppColors.Accent, AppColors.AccentContainer.compositeOver(scheme.background)))
                assertTrue(contrast(AppColors.SelectedText, fill) >= 3f)
        }
    }

    @Test fun blankFiltersAreSentAsNone() {
        val vm = FeedViewModel()
        val all = vm.loaded()
        // The stub would match a blank-but-present type against every listing and find none.
        vm.applyFilters(FilterState(transactionType = " ", propertyType = " "))
        val after = vm.await { !it.isLoading && it.errorMessage == null }
        // An unchanged total shows that whitespace-only filters are treated as no filter.
        assertEquals(all.totalCount, after.totalCount)
    }

    @Test fun pagesAreMergedById() {
        val vm = FeedViewModel()
        val first = vm.loaded()
        vm.loadMore()
        val merged = vm.await { it.currentPage == 2 }
        // This holds only while the whole feed fits in two pages.
        assertEquals(merged.totalCount, merged.listings.size)
        // Page 2 is appended after page 1, which keeps its order.
        assertEquals(first.listings.map { it.id }, merged.listings.take(first.listings.size).map { it.id })
        // Page 1 again adds nothing: its ids are already there.
        vm.loadListings(reset = false, page = 1)
        // currentPage goes back to 1, but the ids are unchanged.
        val again = vm.await { it.currentPage == 1 }
        assertEquals(merged.listings.map { it.id }, again.listings.map { it.id })
    }

    @Test fun repliesOutOfOrderKeepTheLatestSearchAndEveryPage() {
        val vm = FeedViewModel().apply { loaded() }
        // Holds the "old" search and every page-2 request. Each reply is one listing whose id
        // names the search and page it answered, such as "new-1".
        val server = HeldReplies({ it.requestUrl!!.let { url -> url.queryParameter("search") == "old" || url.queryParameter("page") == "2" } }) {
            """{"listings":[{"id":"${it.requestUrl!!.queryParameter("search")}-${it.requestUrl!!.queryParameter("page")}"}]}"""
        }.also { it.into(vm) }
        vm.setSearchQuery("old")
        vm.setSearchQuery("new")
        // The newer search is answered while "old" is still held.
        vm.await { it.listings.map { item -> item.id } == listOf("new-1") }
        vm.loadListings(reset = false, page = 2)
        vm.loadListings(reset = false, page = 3)
        // Two items means page 3 has landed while page 2 is still held.
        vm.await { it.listings.size == 2 }
        server.release()
        // After release, the stale "old" reply replaces nothing, and page 2 is appended after page
        // 3, in arrival order.
        assertEquals(listOf("new-1", "new-3", "new-2"), vm.uiState.value.listings.map { it.id })
    }
}
