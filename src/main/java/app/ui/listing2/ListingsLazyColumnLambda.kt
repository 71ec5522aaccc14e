/*
 * Adds one lazy list item per listing in listingsState, keyed by listing id, each rendered through
 * a mode-0 ListingItemLambda.
 */
package app.ui.listing2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import pro.zaldetra.app.data.model.ListingItem

class ListingsLazyColumnLambda(private val listingsState: MutableState<List<ListingItem>>,
        private val itemContent: (ListingItem) -> Unit,
        private val onItemClick: MutableState<Any>,
        private val onItemAction: MutableState<Any>) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        // Read once per invocation, so key lookups and item content all index the same list
        // snapshot; lazy lists reject duplicate keys, so ids must be unique.
        val allItems = listingsState.value
        val itemLambda = ListingItemLambda(0, allItems, itemContent, onItemClick, onItemAction)
        lazyListScope.items(count = allItems.size,
                key = { index -> allItems[index].id },
                contentType = { null }
            ) {
                itemLambda.Content(it)
            }
    }
}
