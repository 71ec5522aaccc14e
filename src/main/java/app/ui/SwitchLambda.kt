/*
 * Captures the arguments of a NavigationBarItem, including its row scope, and replays them
 * whenever the lambda is invoked as a composable. The changed value given at invoke time is not
 * used.
 */
package app.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.NavigationBarItemColors
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import N.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

/**
 * changedFlags is the changed word recorded at construction. It is this word, not the invoke
 * argument, that reaches NavigationBarItem.
 */
class SwitchLambda(
    val rowScope: t.RowScopeInstance,
    val selected: Boolean,
    val onClick: () -> Unit,
    val icon: ComposableLambda,
    val modifier: Modifier,
    val enabled: Boolean,
    val label: (Composer, Int) -> Unit,
    val alwaysShowLabel: Boolean,
    val itemColors: NavigationBarItemColors,
    val interactionSource: MutableInteractionSource,
    val changedFlags: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    /**
     * Setting bit 0 on the flags captured at construction forces NavigationBarItem to run rather than skip.
     */
    override fun invoke(composer: Composer, changed: Int) {
        NavigationBarItem(
            rowScope, selected, onClick, icon, modifier, enabled, label, alwaysShowLabel,
            itemColors, interactionSource, composer, updateChangedFlags(changedFlags or 1)
        )
    }
}
