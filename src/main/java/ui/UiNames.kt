package ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

/** `androidx.compose.ui.Alignment.Companion`. */
typealias UiAlignments = Alignment.Companion

/** `Alignment.Start`. */
val Alignment.Companion.start: Alignment.Horizontal
    get() = Start

/** `Alignment.CenterVertically`. */
val Alignment.Companion.centerVertically: Alignment.Vertical
    get() = CenterVertically

/** `Alignment.CenterHorizontally`. */
val Alignment.Companion.centerHorizontally: Alignment.Horizontal
    get() = CenterHorizontally

/** `androidx.compose.ui.Modifier` (the companion, the empty modifier). */
typealias UiModifierRoot = Modifier.Companion

/** The empty `Modifier`. */
val Modifier.Companion.base: Modifier
    get() = Modifier

/** `ComposedModifierKt`: `materializeModifier(composer, modifier)`. */
object ModifierMaterializer {
    fun materialize(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)
}
