/*
 * Draws either one filter chip or one navigation entry's content, with the kind fixed by an
 * integer type code set when the object is built. The private constructor keeps untyped fields,
 * and each branch of invoke casts them back. For chips, items is the option list, state is the
 * screen's UI state and owner is its view model; a tap calls back into that view model. For
 * navigation, items is a SaveableStateHolder, state is the predictive-back flag and owner holds
 * the visible entries. Codes 0 and 1 draw chips, and any other code draws navigation content.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.feed

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.LocalOwnersProvider
import app.insights.InsightsUiState
import app.insights.InsightsViewModel
import app.ui.listing.ListingLabelContent
import app.ui.theme.AppColors

// ── Item content for chip rows and navigation entries ─────
class FeedItemRenderer private constructor(
    private val type: Int,
    private val items: Any,
    private val state: State<*>,
    private val owner: Any
) {
    /**
     * Always uses type 2, so invoke takes its navigation branch.
     */
    constructor(
        saveableStateHolder: SaveableStateHolder,
        inPredictiveBack: State<Boolean>,
        visibleEntries: State<List<NavBackStackEntry>>
    ) : this(2, saveableStateHolder, inPredictiveBack, visibleEntries)

    /**
     * type 0 expects String items, a FeedViewModel and a State of FeedUiState; type 1 expects Pair
     * items, an InsightsViewModel and a State of InsightsUiState.
     */
    constructor(
        items: List<*>,
        viewModel: ViewModel,
        uiState: State<*>,
        type: Int
    ) : this(type, items, uiState, viewModel)

    @Composable
    operator fun invoke(scope: Any, key: Any) {
        when (type) {
            0 -> { // District chips of the feed
                // The key is an Int index into items, so an index out of range throws.
                val text = (items as List<*>)[key as Int] as String
                val viewModel = owner as FeedViewModel
                val uiState = state as State<FeedUiState>
                val selected = uiState.value.filterState.city == text
                Surface(
                    modifier = Modifier.clickable {
                        // The chip toggles. With city "Cairo", tapping "Cairo" sets city to "" and
                        // tapping "Giza" sets it to "Giza". applyFilters fills a blank country,
                        // then reloads from page one.
                        viewModel.applyFilters(
                            uiState.value.filterState.copy(city = if (selected) "" else text)
                        )
                    },
                    shape = RoundedCornerShape(12),
                    color = if (selected) AppColors.Accent else MaterialTheme.colorScheme.surface,
                    border = BorderStroke(
                        1.dp,
                        if (selected) AppColors.Accent else MaterialTheme.colorScheme.outline.copy(alpha = 0.3f)
                    )
                ) { ListingLabelContent(selected, text, 1)() }
            }
            1 -> { // Insights option chips (key to label)
                val (optionKey, label) = (items as List<*>)[key as Int] as Pair<String, String>
                val viewModel = owner as InsightsViewModel
                // Selection compares activeCountry with the option key. A tap always calls
                // selectCountry, even when the chip is already selected.
                val selected = (state.value as InsightsUiState).activeCountry == optionKey
                Surface(
                    modifier = Modifier.clickable { viewModel.selectCountry(optionKey) },
                    shape = RoundedCornerShape(20),
                    color = if (selected) AppColors.AccentContainer else AppColors.ChipBackground,
                    border = BorderStroke(
                        (if (selected) 1.5 else 0.8).dp,
                        if (selected) AppColors.Accent else AppColors.Border
                    )
                ) { ListingLabelContent(selected, label, 1)() }
            }
            else -> { // Navigation entry content
                val contentScope = scope as AnimatedContentScope
                val backStackEntry = key as NavBackStackEntry
                // Outside predictive back only an entry that is still visible is shown
                val entry = if (state.value as Boolean) {
                    // During predictive back the given entry is drawn even if the visible list has
                    // already dropped it.
                    backStackEntry
                } else {
                    (owner as State<List<NavBackStackEntry>>).value.lastOrNull { backStackEntry == it }
                }
                // A null entry draws nothing. Otherwise the holder supplies saved state, and the
                // destination's content receives the animation scope and the entry.
                entry?.LocalOwnersProvider(items as SaveableStateHolder) {
                    (entry.destination as ComposeNavigator.Destination).content.invoke(contentScope, entry)
                }
            }
        }
    }
}
