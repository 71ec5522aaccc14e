package graphics

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

/** `androidx.compose.ui.graphics.Color.Companion`. */
typealias Palette = Color.Companion

/** `Color.Black`. */
val Color.Companion.black: Color
    get() = Black

/** `Color.White`. */
val Color.Companion.white: Color
    get() = White

/** `androidx.compose.ui.graphics.SolidColor`. */
typealias SolidColorBrush = SolidColor
