/*
 * Toggles listings in ListingStore's saved and compare lists; the flow gets the new list before it
 * is written under that list's key.
 */
package app.ui.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import pro.zaldetra.app.data.model.ListingItem
import store.ListingStore

/** The card's actions: the favourite (saved listings) and the bookmark (compare list), both stored. */
class ListingViewModel : ViewModel() {

    fun toggleFavorite(context: Context, item: ListingItem) =
        ListingStore.save(context, "saved_listings_json", toggle(ListingStore.savedListings.value, item).also { ListingStore.savedListings.value = it })

    fun toggleBookmark(context: Context, item: ListingItem) =
        ListingStore.save(context, "compare_listings_json", toggle(ListingStore.compareListings.value, item).also { ListingStore.compareListings.value = it })

    fun open(onClick: () -> Unit) = onClick()

    /**
     * Matched by id: every entry with the item's id is dropped, otherwise the item is appended;
     * ids [1,2] toggling 2 gives [1], toggling 3 gives [1,2,3].
     */
    private fun toggle(list: List<ListingItem>, item: ListingItem) =
        if (list.any { it.id == item.id }) list.filterNot { it.id == item.id } else list + item
}
