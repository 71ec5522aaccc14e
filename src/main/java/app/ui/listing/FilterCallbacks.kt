/*
 * One function object whose action depends on kind. Kinds 1 and 8 treat the argument as a
 * LazyListScope and add chips bound to the shared selection state. Any other kind stores the
 * argument, cast to String, as the new selection.
 */
package app.ui.listing

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import pro.zaldetra.app.data.model.CatalogPropertyTypeItem
import pro.zaldetra.app.data.model.RealEstateCatalog

class FilterCallbacks(val selection: MutableState<String>, val kind: Int) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (kind) {
            // LazyRow with a single chip item.
            1 -> {
                // If the argument is not a LazyListScope, the cast throws ClassCastException.
                val scope = value as LazyListScope
                // The chip lambda is built and called at once inside a single item, using that
                // item's scope and the current composer.
                scope.item { FilterChipContent(RealEstateCatalog.propertyTypes, selection, 3)(this, 0, currentComposer, 0) }
            }
            // LazyRow with one chip per catalog property type.
            8 -> {
                val scope = value as LazyListScope
                val propertyTypes: List<CatalogPropertyTypeItem> = RealEstateCatalog.propertyTypes
                // Items get no key, so the lazy list tracks each chip by its position in the
                // catalog list.
                scope.items(propertyTypes) { type -> PropertyTypeChip(type, selection) }
            }
            else -> selection.value = value as String
        }
    }
}
