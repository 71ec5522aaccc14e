/*
 * Provides Material 3 bar pieces that are called with an explicit Composer and changed mask. Each
 * function wraps its body in runComposable, casts the untyped slot arguments to composable lambda
 * types, and forwards to the library composable. Colours arrive as packed Long bits and elevation
 * as a plain Float in dp. TopAppBarLayout measures the navigation icon and the actions first,
 * gives the title whatever width is left, and centres all three vertically within a height shifted
 * by ScrolledOffset.
 */
@file:Suppress("UNCHECKED_CAST")

package app.ui

import J.runComposable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemColors
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import kotlin.math.max
import kotlin.math.roundToInt

// Material 3 bar composables in compiled form for app.ui's restart lambdas (SizedContentLambda,
// SwitchLambda, BoxedPanelLambda), named after the composables they run, on public API. As in
// package J, `$changed` is not forwarded (0 is always correct), and a slot is any `(Composer, Int)`
// function.


/** The `ScrolledOffset` of a top app bar without a scroll behaviour: the bar is never moved. */
class ScrolledOffset {
    /**
     * This is always 0, so TopAppBarLayout's height equals the largest height the constraints
     * allow.
     */
    fun offset(): Float = 0f
}

/** `NavigationBar(modifier, containerColor, contentColor, tonalElevation, windowInsets, content)`. */
fun NavigationBar(
    modifier: Modifier, containerColor: Long, contentColor: Long, tonalElevation: Float, windowInsets: WindowInsets,
    content: Any, composer: Composer, changed: Int,
) = runComposable(composer) {
    // Color(ULong) takes the Long's bits as Compose's packed colour value, so callers must pass
    // Color.value bits, not an ARGB int.
    androidx.compose.material3.NavigationBar(modifier, Color(containerColor.toULong()), Color(contentColor.toULong()), tonalElevation.dp,
        windowInsets, content as @Composable RowScope.() -> Unit)
}

/** `RowScope.NavigationBarItem(selected, onClick, icon, modifier, enabled, label, alwaysShowLabel, colors, interactionSource)`. */
fun NavigationBarItem(
    rowScope: RowScope, selected: Boolean, onClick: () -> Unit, icon: Any, modifier: Modifier, enabled: Boolean,
    label: Any?, alwaysShowLabel: Boolean, colors: NavigationBarItemColors, interactionSource: MutableInteractionSource?,
    composer: Composer, changed: Int,
) = runComposable(composer) {
    // with(rowScope) puts the caller's RowScope in scope, so this call resolves to the library's
    // RowScope extension rather than to this function, which takes the scope as its first
    // parameter.
    with(rowScope) {
        NavigationBarItem(selected, onClick, icon as @Composable () -> Unit, modifier, enabled,
            label as (@Composable () -> Unit)?, alwaysShowLabel, colors, interactionSource)
    }
}

/**
 * material3's private `TopAppBarLayout` with titleAlpha 1, no title bottom padding and the title's
 * semantics kept: the navigation icon at the start, the actions at the end, the title between them,
 * each in its colour, the title in [titleTextStyle], all centred vertically, the height the largest
 * the constraints allow moved by [scrolledOffset].
 */
fun TopAppBarLayout(
    modifier: Modifier, scrolledOffset: ScrolledOffset, navigationIconColor: Color, titleColor: Color,
    actionIconColor: Color, title: Any, titleTextStyle: TextStyle, titleVerticalArrangement: Arrangement.Vertical,
    titleHorizontalArrangement: Arrangement.Horizontal, navigationIcon: Any, actions: Any,
    composer: Composer, changed: Int, changed1: Int,
) = runComposable(composer) {
    // The three slots are emitted as boxes tagged with layout ids, so the measure block finds each
    // one by its id rather than by position.
    Layout({
        Box(Modifier.layoutId("navigationIcon").padding(start = 4.dp)) {
            // Each slot gets its own LocalContentColor, so icons and text inside it use that
            // slot's colour unless they set one themselves.
            CompositionLocalProvider(LocalContentColor provides navigationIconColor, content = navigationIcon as @Composable () -> Unit)
        }
        Box(Modifier.layoutId("title").padding(horizontal = 4.dp)) {
            // ProvideTextStyle merges titleTextStyle into the current text style for the title
            // slot only.
            ProvideTextStyle(titleTextStyle) {
                CompositionLocalProvider(LocalContentColor provides titleColor, content = title as @Composable () -> Unit)
            }
        }
        Box(Modifier.layoutId("actionIcons").padding(end = 4.dp)) {
            CompositionLocalProvider(LocalContentColor provides actionIconColor, content = actions as @Composable () -> Unit)
        }
    }, modifier) { measurables, constraints ->
        val loose = constraints.copy(minWidth = 0, minHeight = 0)
        // The icons are measured with their minimums dropped, so they take their natural size
        // instead of being stretched to the bar's minimum size.
        val nav = measurables.first { it.layoutId == "navigationIcon" }.measure(loose)
        val act = measurables.first { it.layoutId == "actionIcons" }.measure(loose)
        // The title gets the width left after both icons, floored at 0. For example, a maxWidth of
        // 400 with a 48-wide navigation icon and 96-wide actions leaves 256.
        val titleWidth = max(0, constraints.maxWidth - nav.width - act.width)
        val ttl = measurables.first { it.layoutId == "title" }.measure(loose.copy(maxWidth = titleWidth))
        val offset = scrolledOffset.offset()
        // A NaN offset collapses the bar to height 0. Otherwise the height is maxHeight plus the
        // rounded offset, never below 0.
        val height = if (offset.isNaN()) 0 else max(0, constraints.maxHeight + offset.roundToInt())
        layout(constraints.maxWidth, height) {
            // Vertical centring uses integer division, so an odd leftover puts the extra pixel
            // below. For example, a height of 64 with a 48-tall icon places it at y 8.
            nav.placeRelative(0, (height - nav.height) / 2)
            // 16dp in pixels; for start alignment, the title begins at this inset or after the
            // navigation icon, whichever is further.
            val inset = 16.dp.roundToPx()
            val titleX = when (titleHorizontalArrangement) {
                Arrangement.Center -> {
                    // Centred, but moved clear of the navigation icon or else of the actions.
                    val centred = (constraints.maxWidth - ttl.width) / 2
                    // The navigation icon is checked first. Example with maxWidth 400 and a title
                    // 200 wide: with a 120-wide navigation icon, centred is 100, which is below
                    // 120, so x becomes 120. With a 48-wide icon and 150-wide actions, the title
                    // would end at 300, past 250, so x becomes 400 - 150 - 200 = 50.
                    if (centred < nav.width) nav.width
                    else if (centred + ttl.width > constraints.maxWidth - act.width) constraints.maxWidth - act.width - ttl.width
                    else centred
                }
                // End alignment puts the title flush against the actions, with no inset.
                Arrangement.End -> constraints.maxWidth - ttl.width - act.width
                else -> max(inset, nav.width)
            }
            // Only Arrangement.Bottom changes the vertical placement; every other arrangement
            // centres the title.
            val titleY = if (titleVerticalArrangement == Arrangement.Bottom) height - ttl.height else (height - ttl.height) / 2
            ttl.placeRelative(titleX, titleY)
            // The actions are pinned to the end edge. placeRelative mirrors the x of all three
            // pieces in right-to-left layouts.
            act.placeRelative(constraints.maxWidth - act.width, (height - act.height) / 2)
        }
    }
}
