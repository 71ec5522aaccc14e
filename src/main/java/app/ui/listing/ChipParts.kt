/*
 * Collects small callable pieces for chips and tiles: click handlers written as function objects,
 * and content classes that take an explicit Composer and changed mask and run a composable body
 * through runComposable. Both label classes delegate to ListingLabelContent, one with the text it
 * is given and one with a property type's Arabic label. PropertyTypeChip works the other way
 * round: from ordinary composable code it calls FilterChipContent kind 3 with a one-element list
 * and index 0, so the single tile drawn is the given type.
 */
@file:Suppress("UNCHECKED_CAST")

package app.ui.listing

import J.runComposable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pro.zaldetra.app.data.model.CatalogCountryItem
import pro.zaldetra.app.data.model.CatalogPropertyTypeItem

/** A text chip's click under the name the chip contents give it. */
typealias TextOptionAction = SearchTextAction

/** A country chip's click: the country goes into both filter states, and the old country's area is dropped. */
class CountrySelectAction(private val item: CatalogCountryItem, private val filterState: MutableState<*>, private val secondaryState: MutableState<*>) : () -> Unit {
    override fun invoke() {
        // Both states must hold a FilterState. Each gets the new country code and an empty city,
        // so a city from the previous country never remains after the switch.
        for (state in listOf(filterState, secondaryState)) {
            (state as MutableState<FilterState>).value = state.value.copy(country = item.code, city = "")
        }
    }
}

/** [ListingLabelContent] as a compiled-form content lambda. */
class OptionLabelContent(private val selected: Boolean, private val text: String, private val variant: Int) : (Composer, Int) -> Unit {
    /**
     * selected, text and variant are fixed when the object is built, so a different label needs a
     * new instance.
     */
    override fun invoke(composer: Composer, changed: Int) = runComposable(composer) { ListingLabelContent(selected, text, variant)() }
}

/** A property-type tile's label: its Arabic name through [ListingLabelContent]. */
class PropertyTypeLabel(private val selected: Boolean, private val variant: Int, private val item: CatalogPropertyTypeItem) : (Composer, Int) -> Unit {
    /**
     * Works like OptionLabelContent, but the text is the item's labelAr, read each time the
     * content runs.
     */
    override fun invoke(composer: Composer, changed: Int) = runComposable(composer) { ListingLabelContent(selected, item.labelAr, variant)() }
}


/** A link tile's content: its title over its subtitle. */
class CardItemContent(private val kind: Int, private val item: cards.CardItem, private val context: android.content.Context) : (Composer, Int) -> Unit {
    /**
     * runComposable runs the body with the composer passed in, not one found through
     * currentComposer.
     */
    override fun invoke(composer: Composer, changed: Int) = runComposable(composer) {
        androidx.compose.foundation.layout.Column(androidx.compose.ui.Modifier.padding(14.dp)) {
            // The title is bold and the subtitle smaller at 12sp, both inside 14dp of padding.
            androidx.compose.material3.Text(item.title, fontWeight = androidx.compose.ui.text.font.FontWeight.Bold)
            androidx.compose.material3.Text(item.subtitle, fontSize = 12.sp)
        }
    }
}

/** One property-type tile on a String selection (the tile of FilterChipContent kind 3). */
@Composable
fun PropertyTypeChip(type: CatalogPropertyTypeItem, selection: MutableState<String>) =
    FilterChipContent(listOf(type), selection, 3)(null, 0, currentComposer, 0)
