package o0

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

// Compose UI's haptic feedback (`androidx.compose.ui.hapticfeedback`) under the R8 names of package `o0`.

/** `androidx.compose.ui.hapticfeedback.HapticFeedback`. */
typealias a_2 = HapticFeedback

/**
 * `HapticFeedback.performHapticFeedback(type)` (R8: `a`), the type passed as its Android constant
 * (9 = `HapticFeedbackConstants.TEXT_HANDLE_MOVE` = `HapticFeedbackType.TextHandleMove`).
 */
fun HapticFeedback.a(type: Int) = performHapticFeedback(HapticFeedbackType(type))
