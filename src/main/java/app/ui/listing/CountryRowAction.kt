package app.ui.listing

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import pro.zaldetra.app.data.model.RealEstateCatalog

@Suppress("UNCHECKED_CAST")
class CountryRowAction(private val kind: Int, private val target: Any?, private val payload: Any?) : (Any?) -> Any {
    /**
     * p is a LazyListScope for kind 0 and a Throwable otherwise. target and payload must match the
     * casts of that kind.
     */
    override fun invoke(p: Any?): Any = when (kind) {
        0 -> {
            // One row item per catalog country; an empty catalog emits no items.
            val countries = RealEstateCatalog.countries
            (p as LazyListScope).items(countries.size, null, ListIndexLambda(2, countries), V.b_2(true, -632812321, CountryChipContent(
                countries,
                target as MutableState<FilterState>,
                payload as MutableState<FilterState>,
                0
            )))
            Unit
        }
        1 -> { val cause = p as Throwable; kotlinx.coroutines.android.d_2.w(target as kotlinx.coroutines.android.d_2, payload as kotlinx.coroutines.android.d_2.a, cause) }
        else -> { val cause = p as Throwable; kotlinx.coroutines.sync.c_2.a_2.b(target as kotlinx.coroutines.sync.c_2, payload as kotlinx.coroutines.sync.c_2.a_2, cause) }
    }
}
