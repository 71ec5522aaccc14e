package androidx.compose.foundation

import androidx.compose.ui.Modifier

// Compose foundation's `ClickableKt` under its R8 name.

private fun Int.bit(index: Int): Boolean = this and (1 shl index) != 0

/** `ClickableKt` as a static holder. */
object a_2 {
    /**
     * `Modifier.clickable(enabled, onClickLabel, role, onClick)` in its `$default` form: each
     * argument whose [default] bit is set (0 = enabled, 1 = onClickLabel, 2 = role) takes
     * clickable's own default. The code always passes mask 7, i.e. `modifier.clickable(onClick = onClick)`.
     */
    fun e(default: Int, onClick: () -> Unit, modifier: Modifier, onClickLabel: String?, enabled: Boolean): Modifier =
        modifier.clickable(
            enabled = if (default.bit(0)) true else enabled,
            onClickLabel = if (default.bit(1)) null else onClickLabel,
            onClick = onClick,
        )
}
