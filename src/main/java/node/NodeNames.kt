@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package node

import androidx.compose.ui.node.ComposeUiNode

/**
 * `androidx.compose.ui.node.ComposeUiNode.Companion` (`@PublishedApi internal`): the node factory
 * and the setters a hand-emitted layout node applies. The setters are typed as plain functions so
 * that callers outside this file never name the internal node type.
 */
object NodeSetters {
    /** `ComposeUiNode.Constructor`. */
    val factory: () -> Any
        get() = ComposeUiNode.Constructor

    /** `ComposeUiNode.SetMeasurePolicy`. */
    val measurePolicy: Function2<*, *, Unit>
        get() = ComposeUiNode.SetMeasurePolicy

    /** `ComposeUiNode.SetResolvedCompositionLocals`. */
    val localMap: Function2<*, *, Unit>
        get() = ComposeUiNode.SetResolvedCompositionLocals

    /** `ComposeUiNode.SetCompositeKeyHash`. */
    val keyHash: Function2<*, *, Unit>
        get() = ComposeUiNode.SetCompositeKeyHash

    /** `ComposeUiNode.SetModifier`. */
    val modifier: Function2<*, *, Unit>
        get() = ComposeUiNode.SetModifier
}
