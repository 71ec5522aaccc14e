package A

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * An R8-merged lambda of foundation-layout. Kind 8, the only one the code uses, is the `composed`
 * factory of `Modifier.windowInsetsPadding(insets)`.
 */
class V0(private val kind: Int, private val insets: WindowInsets) : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier =
        Modifier.windowInsetsPadding(insets)
}
