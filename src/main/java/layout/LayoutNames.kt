/*
 * Reaches Compose's internal row and column measure-policy functions from code that passes the
 * composer explicitly. Each object wraps the real function in a composable lambda. It then casts
 * that lambda to the plain function type that Compose gives composables, with the Composer and a
 * changed-flags Int as trailing parameters, and calls it directly. The file-level suppressions
 * allow the internal references and the unchecked cast.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

/** Erased cast: a composable lambda is a FunctionN with the composer and $changed appended. */
private fun <T> Any.unsafeCast(): T = this as T

/** `RowKt`: `rowMeasurePolicy(arrangement, alignment, composer, changed)` (`@PublishedApi internal`). */
object RowPolicies {
    /**
     * Built once, so every call reuses the same lambda. The cast in measurePolicy depends on this
     * composable signature, and it drops the caller's changed flags and passes 0. With 0, the
     * policy function treats every argument as possibly changed.
     */
    private val policy: @Composable (Arrangement.Horizontal, Alignment.Vertical) -> MeasurePolicy =
        { arrangement, alignment -> rowMeasurePolicy(arrangement, alignment) }

    /** Runs the real `rowMeasurePolicy` on [composer]; `$changed` 0 (unknown) is always safe. */
    @Suppress("UNUSED_PARAMETER")
    fun measurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        policy.unsafeCast<(Arrangement.Horizontal, Alignment.Vertical, Composer, Int) -> MeasurePolicy>()(arrangement, alignment, composer, 0)
}

/** `ColumnKt`: `columnMeasurePolicy(arrangement, alignment, composer, changed)` (`@PublishedApi internal`). */
object ColumnPolicies {
    /**
     * Uses the same scheme as the row policy, with a vertical arrangement and a horizontal
     * alignment.
     */
    private val policy: @Composable (Arrangement.Vertical, Alignment.Horizontal) -> MeasurePolicy =
        { arrangement, alignment -> columnMeasurePolicy(arrangement, alignment) }

    /** Runs the real `columnMeasurePolicy` on [composer]; `$changed` 0 (unknown) is always safe. */
    @Suppress("UNUSED_PARAMETER")
    fun measurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        policy.unsafeCast<(Arrangement.Vertical, Alignment.Horizontal, Composer, Int) -> MeasurePolicy>()(arrangement, alignment, composer, 0)
}
