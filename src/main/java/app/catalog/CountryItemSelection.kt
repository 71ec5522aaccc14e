/*
 * Holds the click handler of one country tile as a function object that writes three states.
 */
package app.catalog

import androidx.compose.runtime.MutableState
import pro.zaldetra.app.data.model.CatalogCountryItem

/**
 * Click of a country tile in the submit form: selects the country and clears the region and the
 * project, which belong to the country chosen before.
 */
class CountryItemSelection(
    private val item: CatalogCountryItem,
    private val country: MutableState<Any>,
    private val region: MutableState<Any>,
    private val project: MutableState<Any>,
) : () -> Unit {
    override fun invoke() {
        country.value = item.code
        // Both are emptied after the country is set, so neither keeps a value from the previous
        // country.
        region.value = ""
        project.value = ""
    }
}
