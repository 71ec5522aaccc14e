/*
 * Dispatches click handlers by actionId. params1 and params2 are cast to whatever each branch
 * expects, so a wrong pairing throws ClassCastException when invoke runs. The branches give
 * haptics plus a callback, open a deal link, navigate by id, select an item, apply a country
 * filter, or clear the search query.
 */
package app.ui.listing

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.feed.FeedUiState
import app.feed.FeedViewModel
import pro.zaldetra.app.data.model.CatalogCountryItem
import pro.zaldetra.app.data.model.ListingItem
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

class ListingActions(
    private val actionId: Int,
    private val params1: Any?,
    private val params2: Any?,
) : () -> Unit {
    override fun invoke() {
        when (actionId) {
            0 -> {
                val haptics = params1 as HapticFeedback
                val onClick = params2 as () -> Unit
                // Haptic feedback is performed before onClick runs.
                haptics.performHapticFeedback(HapticFeedbackType(9))
                onClick()
            }
            1 -> {
                val context = params1 as Context
                val listingUrlState = params2 as MutableState<String>
                // A blank value does nothing. Otherwise the trimmed text after the last slash is
                // kept, so "abc/42" opens the deals link ending in 42. Text with no slash is used
                // whole.
                if (!listingUrlState.value.isBlank()) {
                    val id = listingUrlState.value.trim().substringAfterLast("/")
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/deals/$id")))
                }
            }
            2 -> {
                val navigate = params1 as (String) -> Unit
                navigate((params2 as ListingItem).id)
            }
            3 -> {
                val item = params1 as ListingItem
                val state = params2 as MutableState<ListingItem?>
                state.value = item
            }
            4 -> {
                val setFilters = params1 as ((String) -> Unit)
                val country = params2 as CatalogCountryItem
                setFilters(country.code)
            }
            else -> {
                val viewModel = params1 as FeedViewModel
                val stateHolder = params2 as MutableState<FeedUiState>
                // Only setSearchQuery with an empty string is called, and stateHolder is not read.
                viewModel.setSearchQuery("")
            }
        }
    }
}
