@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package y0

import androidx.compose.ui.node.ComposeUiNode

// Compose UI's node package (`androidx.compose.ui.node`) under the R8 names of package `y0`.

/**
 * `ComposeUiNode.Companion` (`@PublishedApi internal`) as a static holder: the node factory and the
 * setters a hand-emitted layout node applies through `N.d_2.S`. The setters are typed as plain
 * functions so that callers never name the internal node type.
 */
object i_2 {
    /** `ComposeUiNode.Constructor`. */
    val b: () -> Any
        get() = ComposeUiNode.Constructor

    /** `ComposeUiNode.SetModifier`. */
    val c: Function2<*, *, Unit>
        get() = ComposeUiNode.SetModifier

    /** `ComposeUiNode.SetResolvedCompositionLocals`. */
    val d: Function2<*, *, Unit>
        get() = ComposeUiNode.SetResolvedCompositionLocals

    /** `ComposeUiNode.SetMeasurePolicy`. */
    val e: Function2<*, *, Unit>
        get() = ComposeUiNode.SetMeasurePolicy

    /** `ComposeUiNode.SetCompositeKeyHash`. */
    val f: Function2<*, *, Unit>
        get() = ComposeUiNode.SetCompositeKeyHash
}
