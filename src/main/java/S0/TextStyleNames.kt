package S0

import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration

// Compose UI text styles (`androidx.compose.ui.text.style`) under the R8 names of package `S0`.

/** `androidx.compose.ui.text.style.TextAlign`. */
typealias i_2 = TextAlign

/** `androidx.compose.ui.text.style.TextDecoration`. */
typealias j_2 = TextDecoration
