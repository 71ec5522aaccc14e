@file:Suppress("UNCHECKED_CAST")

package Z

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment as UiAlignment
import androidx.compose.ui.Modifier as UiModifier
import androidx.compose.ui.composed
import androidx.compose.ui.materialize

// Compose UI under the R8 names of package `Z`.

/** `androidx.compose.ui.Modifier` (as a type, and `Modifier` the empty modifier as a value). */
typealias Modifier = UiModifier

/**
 * `Alignment.Companion` as a static holder. The R8 field names follow the declaration order of
 * the companion's alignments shifted by two slots (TopStart = c ... BottomEnd = k, then the
 * one-axis ones: Top = l, CenterVertically = m, Bottom = n, Start = o, CenterHorizontally = p,
 * End = q).
 */
object b_2 {
    /** `Alignment.TopStart`. */
    val c: UiAlignment get() = UiAlignment.TopStart

    /** `Alignment.TopCenter`. */
    val d: UiAlignment get() = UiAlignment.TopCenter

    /** `Alignment.TopEnd`. */
    val e: UiAlignment get() = UiAlignment.TopEnd

    /** `Alignment.CenterStart`. */
    val f: UiAlignment get() = UiAlignment.CenterStart

    /** `Alignment.Center`. */
    val g: UiAlignment get() = UiAlignment.Center

    /** `Alignment.CenterEnd`. */
    val h: UiAlignment get() = UiAlignment.CenterEnd

    /** `Alignment.BottomStart`. */
    val i: UiAlignment get() = UiAlignment.BottomStart

    /** `Alignment.BottomCenter`. */
    val j: UiAlignment get() = UiAlignment.BottomCenter

    /** `Alignment.BottomEnd`. */
    val k: UiAlignment get() = UiAlignment.BottomEnd

    /** `Alignment.Top`. */
    val l: UiAlignment.Vertical get() = UiAlignment.Top

    /** `Alignment.CenterVertically`. */
    val m: UiAlignment.Vertical get() = UiAlignment.CenterVertically

    /** `Alignment.Bottom`. */
    val n: UiAlignment.Vertical get() = UiAlignment.Bottom

    /** `Alignment.Start`. */
    val o: UiAlignment.Horizontal get() = UiAlignment.Start

    /** `Alignment.CenterHorizontally`. */
    val p: UiAlignment.Horizontal get() = UiAlignment.CenterHorizontally

    /** `Alignment.End`. */
    val q: UiAlignment.Horizontal get() = UiAlignment.End
}

/** `Alignment` spelled by its own name, used only for the companion's values: the same holder as [b_2]. */
typealias Alignment = b_2

/** `ComposedModifierKt` as a static holder. */
object a_2 {
    /** `Modifier.composed(factory)` (`composed$default`, no inspector info). */
    fun b(modifier: UiModifier, factory: Any): UiModifier =
        modifier.composed(factory = factory as @Composable UiModifier.() -> UiModifier)

    /** `materializeModifier(composer, modifier)` = `composer.materialize(modifier)`. */
    fun d(composer: Composer, modifier: UiModifier): UiModifier = composer.materialize(modifier)
}
