/*
 * Adapts a call that passes the composer and flag arguments explicitly to ChipCard, filling in the
 * default modifier.
 */
@file:Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")

package components

import J.runComposable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.screens.ChipCard

/** [ChipCard] in compiled form (the code's `OptionChip`), run on [composer]; [default] bit 3 stands for the modifier. */
fun OptionChip(text: String, selected: Boolean, onClick: () -> Unit, modifier: Modifier?, composer: Composer, changed: Int, default: Int) {
    // Bit value 8 of default, or a null modifier, selects plain Modifier; for example, default 8
    // ignores any modifier passed in.
    runComposable(composer) { ChipCard(text, selected, onClick, if (default and 8 != 0 || modifier == null) Modifier else modifier) }
}
