/*
 * Turns the catalog's two actions into calls on the feed view model.
 */
package app.feed

import androidx.compose.runtime.State
import app.ui.listing.ListingActions

/** The feed's catalog actions: clearing the search drops the query; a country pick reloads the feed for it. */
class CatalogCallbacks(private val viewModel: FeedViewModel, private val uiState: State<FeedUiState>) {
    /**
     * Builds a ListingActions with 5 and runs it at once.
     */
    fun clearSearch() = ListingActions(5, viewModel, uiState)()

    fun selectCountry(code: String) = viewModel.setCountry(code)
}
