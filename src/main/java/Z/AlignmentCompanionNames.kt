package Z

import androidx.compose.ui.Alignment as UiAlignment

// `Alignment.Companion` members under their R8 names, for files that import the real Alignment.

/** `Alignment.CenterVertically` (R8: `m`, as in [b_2]). */
val UiAlignment.Companion.m: UiAlignment.Vertical
    get() = UiAlignment.CenterVertically
