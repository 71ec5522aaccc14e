package app.ui.listing

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import pro.zaldetra.app.data.model.RealEstateCatalog

@Suppress("UNCHECKED_CAST")
class CountryRowAction(private val kind: Int, private val target: Any?, private val payload: Any?) : (Any?) -> Any {
    /**
     * p is a LazyListScope for kind 0; other kinds do nothing. target and payload must match the
     * casts of that kind.
     */
    override fun invoke(p: Any?): Any = when (kind) {
        0 -> {
            // One row item per catalog country; an empty catalog emits no items.
            val countries = RealEstateCatalog.countries
            (p as LazyListScope).items(countries.size, null, ListIndexLambda(2, countries), V.ComposableLambdaImpl(true, -632812321, CountryChipContent(
                countries,
                target as MutableState<FilterState>,
                payload as MutableState<FilterState>,
                0
            )))
            Unit
        }
        else -> Unit
    }
}
