/*
 * Builds a top app bar panel each time it is invoked as a composable. It makes a modifier from the
 * window inset padding, clipping and a height cap. It keeps one ScrolledOffset in the composer's
 * remembered-value slot so that it lasts across recompositions. It then passes the bar's three
 * content colors, the title, the text style, the arrangements and both content slots to
 * TopAppBarLayout. When the changed bits report no change and the composer may skip, the whole
 * group is skipped instead.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Lambda

/**
 * Composable lambda wrapper for [TopAppBarLayout].
 *
 * Remembers a [ScrolledOffset] and forwards the modifier, style values and
 * slot content to the panel.
 */
class BoxedPanelLambda(
    val windowInsets: WindowInsets,

    val maxHeight: Float,

    val colors: TopAppBarColors,

    val title: ComposableLambda,
    val titleTextStyle: TextStyle,
    val expanded: Boolean,
    val content: (Composer, Int) -> Unit,
    val trailing: ComposableLambda
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    /**
     * Composable entry point.
     */
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // The low two bits of changed equal to 2 mean no parameter changed, so the work is skipped
        // only if the composer also allows it.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Build base modifier.
            val modifier: Modifier = Modifier.windowInsetsPadding(windowInsets)
                .clipToBounds()
                .heightIn(max = maxHeight.dp)
            val invalid = composer.changed(null)
            var stateHolder = composer.rememberedValue()
            // A new ScrolledOffset is made only when the slot is empty, as on first composition,
            // or when changed reports a difference. Otherwise the same instance is reused, so its
            // state is kept.
            if (invalid || stateHolder === Composer.Empty) {
                stateHolder = ScrolledOffset()
                composer.updateRememberedValue(stateHolder)
            }
            val arrangement: Arrangement.HorizontalOrVertical = Arrangement.Center
            // When expanded, both arrangement arguments are the same value. Otherwise the second
            // is Arrangement.Start.
            val selectedArrangement: Arrangement.Horizontal = if (expanded) arrangement else Arrangement.Start
            // The colors object is split into its navigation icon, title and action icon colors
            // here. The two trailing integers are fixed flag words passed to TopAppBarLayout.
            TopAppBarLayout(
                modifier,
                stateHolder as ScrolledOffset,
                colors.navigationIconContentColor,
                colors.titleContentColor,
                colors.actionIconContentColor,
                title,
                titleTextStyle,
                arrangement,
                selectedArrangement,
                content,
                trailing,
                composer,
                113246208,
                3126
            )
        }
    }
}
