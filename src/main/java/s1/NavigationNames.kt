package s1

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder

// AndroidX Navigation under the R8 names of package `s1`. Members renamed by R8 are extensions: a
// caller imports them (`import s1.*`) next to the type alias it names.

/** `NavOptionsBuilder.popUpTo(route) { ... }` (R8: `a`). */
fun NavOptionsBuilder.a(route: String, popUpToBuilder: (PopUpToBuilder) -> Any?) =
    popUpTo(route) { popUpToBuilder(this) }

/** `NavOptionsBuilder.launchSingleTop` (R8: `b`). */
var NavOptionsBuilder.b: Boolean
    get() = launchSingleTop
    set(value) {
        launchSingleTop = value
    }

/** `PopUpToBuilder.inclusive` (R8: `a`). */
var PopUpToBuilder.a: Boolean
    get() = inclusive
    set(value) {
        inclusive = value
    }

/** `PopUpToBuilder.saveState` (R8: `b`). */
var PopUpToBuilder.b: Boolean
    get() = saveState
    set(value) {
        saveState = value
    }
