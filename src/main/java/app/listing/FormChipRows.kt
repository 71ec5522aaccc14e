/*
 * Adds the submit form's chip rows to a LazyListScope, one item per catalog entry or project name.
 * Each row is drawn by an index-based helper that gets the source list and the selection states to
 * update. The unchecked-cast suppression covers the country row, whose String states are passed on
 * retyped as MutableState<Any>.
 */
@file:Suppress("UNCHECKED_CAST")

package app.listing

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import app.ui.listing.CountryChipContent
import app.ui.listing.FilterChipContent
import app.ui.listing2.ListingItemLambda
import pro.zaldetra.app.data.model.RealEstateCatalog

// The chip rows of the submit form, each item drawn by its compiled item content.

/** One tile per catalog property type; a tap selects its value. */
fun LazyListScope.propertyTypeItems(propertyType: MutableState<String>) {
    val types = RealEstateCatalog.propertyTypes
    // The helper with kind 3 reads the tile at this index from types and writes the chosen value
    // into propertyType.
    items(types.size) { index -> FilterChipContent(types, propertyType, 3)(this, index, currentComposer, 0) }
}

/** One tile per catalog country; a tap selects it and clears region and project. */
fun LazyListScope.countryItems(country: MutableState<String>, region: MutableState<String>, project: MutableState<String>) {
    val countries = RealEstateCatalog.countries
    // The casts change only the static type, and the same state objects are shared, so any write
    // by the item goes into the caller's String states.
    items(countries.size) { index ->
        ListingItemLambda(countries, country as MutableState<Any>, region as MutableState<Any>, project as MutableState<Any>).Content(index)
    }
}

/** One chip per region or compound; a tap sets the project. */
fun LazyListScope.projectItems(projects: List<String>, project: MutableState<String>, region: MutableState<String>) {
    // The item count follows projects, so an empty list adds no chips to the row.
    items(projects.size) { index -> CountryChipContent(projects, project, region, 1)(this, index, currentComposer, 0) }
}
