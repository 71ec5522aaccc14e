/*
 * Renders the entry at one index of a list in one of three modes chosen at construction. Modes 0
 * and 1 treat the entry as a ListingItem and pass it, with remembered action objects, to
 * DimensionUnits.listingCard; mode 1 adds 16dp horizontal padding and different action codes. Any
 * other mode treats the entry as a CatalogCountryItem and draws a clickable surface highlighted
 * when onSelectFirst holds its code. The fields are typed Any, so a mismatch between mode and data
 * fails with ClassCastException at render time.
 */
package app.ui.listing2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.AppColors
import app.ui.DimensionUnits
import app.feed.CountryItemContent
import app.catalog.CountryItemSelection
import pro.zaldetra.app.data.model.CatalogCountryItem
import pro.zaldetra.app.data.model.ListingItem

class ListingItemLambda(private val mode: Int, private val items: List<Any>,
        private val callback: Any, private val onSelectFirst: MutableState<Any>,
        private val onSelectSecond: MutableState<Any>) {
    /**
     * Fixes mode 2 for country lists and takes callback as the last argument, reordering it into
     * the primary constructor.
     */
    constructor(items: List<Any>, onSelectFirst: MutableState<Any>,
            onSelectSecond: MutableState<Any>, callback: MutableState<Any>) : this(2, items, callback, onSelectFirst, onSelectSecond) {}
    @Composable
    fun Content(index: Int) {
        when (mode) {
            0 -> {
                // index must lie within items, or get throws; the same holds in every branch.
                val item = items.get(index) as ListingItem
                val onClick = callback as (ListingItem) -> Unit
                // Action codes 0 and 1 here versus 2 and 3 in mode 1 keep the two card variants'
                // state actions distinct.
                DimensionUnits.listingCard(item,
                    remember(onClick, item) { ListingCallbackAction(onClick, item, 0) },
                    remember(item) { ListingStateAction(item, onSelectFirst, 0) },
                    remember(item) { ListingStateAction(item, onSelectSecond, 1) },
                    null)
            }
            1 -> {
                val item = items.get(index) as ListingItem
                Box(Modifier.padding(horizontal = 16.dp)) {
                    val onClick = callback as (ListingItem) -> Unit
                    DimensionUnits.listingCard(item,
                        remember(onClick, item) { ListingCallbackAction(onClick, item, 1) },
                        remember(item) { ListingStateAction(item, onSelectFirst, 2) },
                        remember(item) { ListingStateAction(item, onSelectSecond, 3) },
                        null)
                }
            }
            else -> {
                val item = items.get(index) as CatalogCountryItem
                // In this mode onSelectFirst must hold a String, or the cast throws; selection is
                // plain equality with the item's code.
                val selected = onSelectFirst.value as String == item.code
                val shape = RoundedCornerShape(12)
                val color = if (selected) AppColors.selectedSurface else MaterialTheme.colorScheme.surface
                // Selected: 1.5dp accent border; unselected: 0.8dp outline at 35% alpha.
                val borderWidth = (if (selected) 1.5 else 0.8).dp
                val borderColor = if (selected) AppColors.accent else MaterialTheme.colorScheme.outline.copy(alpha = 0.35f)
                val border = BorderStroke(borderWidth, borderColor)
                // Remembered per item, so callback is cast to MutableState only when the item
                // changes, not on every recomposition.
                val onClick = remember(item) {
                    CountryItemSelection(item, onSelectFirst, onSelectSecond, callback as MutableState<Any>)
                }
                Surface(Modifier.clickable(onClick = onClick),
                    shape = shape,
                    color = color,
                    border = border
                ) {
                    CountryItemContent(item, selected)
                }
            }
        }
    }
}
