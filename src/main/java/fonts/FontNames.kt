package fonts

import androidx.compose.ui.text.font.FontWeight

/** `androidx.compose.ui.text.font.FontWeight.Companion`. */
typealias FontWeights = FontWeight.Companion

/** `FontWeight.Bold`. */
val FontWeight.Companion.bold: FontWeight
    get() = Bold

/** `FontWeight.Medium`. */
val FontWeight.Companion.medium: FontWeight
    get() = Medium
