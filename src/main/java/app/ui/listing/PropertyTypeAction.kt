/*
 * Click action for a property type item: kind 0 toggles FilterState.propertyType, and any other
 * kind stores the item's value directly.
 */
package app.ui.listing

import androidx.compose.runtime.MutableState
import pro.zaldetra.app.data.model.CatalogPropertyTypeItem

@Suppress("UNCHECKED_CAST")
class PropertyTypeAction(private val item: CatalogPropertyTypeItem, private val state: MutableState<Any?>, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        // Choosing the active type again clears it to "".
        0 -> { state.value = (state.value as FilterState).copy(propertyType = if ((state.value as FilterState).propertyType == item.value) "" else item.value); Unit }
        else -> { state.value = item.value; Unit }
    }
}
