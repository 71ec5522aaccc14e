@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package t

import androidx.compose.foundation.layout.Arrangement as LayoutArrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.dp
import layout.ColumnPolicies
import layout.RowPolicies

// Compose foundation-layout under the R8 names of package `t`, and the idiomatic wrappers that some
// files import from it under readable names.


/** `Arrangement.Horizontal`. */
typealias f = LayoutArrangement.Horizontal

/**
 * The `Arrangement` object as a static holder. The R8 field names follow its declaration order
 * (Start = a, End = b, Top = c, Bottom = d, Center = e, SpaceEvenly = f, ...); the method `g(space)`
 * is `spacedBy(space.dp)`.
 */
object k_2 {
    /** `Arrangement.Start`. */
    val a: LayoutArrangement.Horizontal get() = LayoutArrangement.Start

    /** `Arrangement.End`. */
    val b: LayoutArrangement.Horizontal get() = LayoutArrangement.End

    /** `Arrangement.Top`. */
    val c: LayoutArrangement.Vertical get() = LayoutArrangement.Top

    /** `Arrangement.Bottom`. */
    val d: LayoutArrangement.Vertical get() = LayoutArrangement.Bottom

    /** `Arrangement.Center`. */
    val e: LayoutArrangement.HorizontalOrVertical get() = LayoutArrangement.Center

    /** `Arrangement.SpaceEvenly`. */
    val f: LayoutArrangement.HorizontalOrVertical get() = LayoutArrangement.SpaceEvenly

    /** `Arrangement.spacedBy(space.dp)`. */
    fun g(space: Float): LayoutArrangement.HorizontalOrVertical = LayoutArrangement.spacedBy(space.dp)
}

/** `Arrangement` spelled by its own name, used only for the object's values: the same holder as [k_2]. */
typealias Arrangement = k_2

/** `ColumnKt` as a static holder. */
object v_2 {
    /** `columnMeasurePolicy(verticalArrangement, horizontalAlignment)`: the bridge of layout.ColumnPolicies. */
    fun a(arrangement: LayoutArrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        ColumnPolicies.measurePolicy(arrangement, alignment, composer, changed)
}

/** `RowKt` as a static holder. */
object Y_2 {
    /** `rowMeasurePolicy(horizontalArrangement, verticalAlignment)`: the bridge of layout.RowPolicies. */
    fun a(arrangement: LayoutArrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        RowPolicies.measurePolicy(arrangement, alignment, composer, changed)
}

/** `BoxKt` as a static holder. */
object o_2 {
    /** `maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints)` (`@PublishedApi internal`). */
    fun e(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints)
}

/**
 * `RowScopeInstance` (internal in foundation-layout), the receiver of a Row's content: it is a
 * RowScope (delegating to the real instance), and it also holds the R8-outlined `weight` call.
 */
object a0_2 : RowScope by androidx.compose.foundation.layout.RowScopeInstance {
    /** `RowScopeInstance` itself (the static INSTANCE field). */
    val a: RowScope
        get() = this

    /** `with(scope) { modifier.weight(weight) }` (`weight$default`, fill = true). */
    fun a(scope: RowScope, modifier: Modifier, weight: Float): Modifier = with(scope) { modifier.weight(weight) }
}
