package app.ui

import N.Composer
import N.ComposerImpl
import Z.Modifier
import kotlin.jvm.internal.Lambda

/**
 * Composable lambda wrapper for [BoxedPanel].
 *
 * Remembers a [PanelStateHolder] and forwards the modifier, style values and
 * slot content to the panel.
 */
class BoxedPanelLambda(
    val textStyle: t.f0_2,

    val padding: Float,

    val panelState: PanelStyle,

    colorsConfig: V.b_2,
    borderConfig: H0.K_2,
    contentModifier: Boolean,
    content: (Composer, Int) -> Unit,
    trailingContent: V.b_2
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    val textColor: V.b_2 = colorsConfig

    val borderColor: H0.K_2 = borderConfig

    val expanded: Boolean = contentModifier

    val content: (Composer, Int) -> Unit = content

    val trailing: V.b_2 = trailingContent

    /**
     * Composable entry point.
     */
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Skip only when the low two bits are exactly 2, so the force bit is clear, and the
        // composer also reports skipping.
        if ((changed and 3) == 2 && (composer as ComposerImpl).skipping) {
            composer.skipToGroupEnd()
        } else {
            // Build base modifier.
            val modifier: Modifier = androidx.compose.foundation.layout.c_2.e(
                d0.d_2.n(Z.a_2.b(Modifier, A.V0(8, textStyle))),
                0.0f,
                padding,
                1
            )
            val composerImpl = composer as ComposerImpl
            val invalid = composerImpl.changed(null)
            // changed, rememberedValue and updateRememberedValue read composer slots in order, so
            // that order must stay the same on every composition.
            var stateHolder = composerImpl.rememberedValue()
            // A new holder is made when the slot is Empty or changed reports a difference.
            // Otherwise the same instance is kept across recompositions.
            if (invalid || stateHolder === Composer.Empty) {
                stateHolder = PanelStateHolder()
                composerImpl.updateRememberedValue(stateHolder)
            }
            val style = panelState
            val arrangement: t.e_2 = t.k_2.e
            // When expanded, both arrangement arguments are the same value. Otherwise the second
            // is t.k_2.a.
            val selectedArrangement: t.f = if (expanded) arrangement else t.k_2.a
            BoxedPanel(
                modifier,
                stateHolder as PanelStateHolder,
                style.changed,
                style.width,
                style.height,
                textColor,
                borderColor,
                arrangement,
                selectedArrangement,
                content,
                trailing,
                composerImpl,
                113246208,
                3126
            )
        }
    }
}
