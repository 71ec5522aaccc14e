/*
 * Wraps a card's click handlers as function objects that capture the item: one forwards it to a
 * callback, the other stores it in a MutableState that the screen watches.
 */
package app.ui.listing2

import androidx.compose.runtime.MutableState
import pro.zaldetra.app.data.model.ListingItem

/** A card's open action: hands [item] to [onClick]. */
class ListingCallbackAction(private val onClick: (ListingItem) -> Unit, private val item: ListingItem, private val code: Int) : () -> Unit {
    override fun invoke() = onClick(item)
}

/** A card's contact or data-request action: puts [item] into [state], which opens the matching sheet. */
class ListingStateAction(private val item: ListingItem, private val state: MutableState<Any>, private val code: Int) : () -> Unit {
    override fun invoke() {
        state.value = item
    }
}
