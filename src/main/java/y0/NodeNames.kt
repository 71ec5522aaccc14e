package y0

import node.NodeSetters

// Compose UI's node package (`androidx.compose.ui.node`) under the R8 names of package `y0`.

/** `ComposeUiNode.Companion` under its R8 name: the same factory and setters as `node.NodeSetters`. */
object i_2 {
    val b get() = NodeSetters.factory
    val c get() = NodeSetters.modifier
    val d get() = NodeSetters.localMap
    val e get() = NodeSetters.measurePolicy
    val f get() = NodeSetters.keyHash
}
