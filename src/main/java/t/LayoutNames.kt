@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package t

import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

// Compose foundation-layout in package `t`.

/** `BoxKt` as a static holder. */
object BoxKt {
    /** `maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints)` (`@PublishedApi internal`). */
    fun maybeCachedBoxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints)
}

/**
 * `RowScopeInstance` (internal in foundation-layout), the receiver of a Row's content: it is a
 * RowScope (delegating to the real instance).
 */
object RowScopeInstance : RowScope by androidx.compose.foundation.layout.RowScopeInstance {
    /** `RowScopeInstance` itself (the static INSTANCE field): the real instance. */
    val INSTANCE: RowScope
        get() = androidx.compose.foundation.layout.RowScopeInstance
}
