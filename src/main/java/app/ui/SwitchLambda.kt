package app.ui

import N.Composer
import N.updateChangedFlags
import Z.Modifier
import kotlin.jvm.internal.Lambda

class SwitchLambda(
    val switchColors: t.a0_2,
    val checked: Boolean,
    val onCheckedChange: () -> Unit,
    val background: V.b_2,
    val modifier: Modifier,
    val enabled: Boolean,
    val content: (Composer, Int) -> Unit,
    val interactive: Boolean,
    val interactionState: InteractionState,
    val interactionSource: s.k_2,
    val changedFlags: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    /**
     * Setting bit 0 on the flags captured at construction forces Switch to run rather than skip.
     */
    override fun invoke(composer: Composer, changed: Int) {
        Switch(
            switchColors, checked, onCheckedChange, background, modifier, enabled, content, interactive,
            interactionState, interactionSource, composer, updateChangedFlags(changedFlags or 1)
        )
    }
}
