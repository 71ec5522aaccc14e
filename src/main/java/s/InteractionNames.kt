package s

import androidx.compose.foundation.interaction.MutableInteractionSource

// Compose foundation's interaction package under the R8 names of package `s`.

/** `androidx.compose.foundation.interaction.MutableInteractionSource`. */
typealias k_2 = MutableInteractionSource
