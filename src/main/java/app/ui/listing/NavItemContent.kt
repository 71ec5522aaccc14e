package app.ui.listing

import J.A0
import navigation.BottomNavItem
import N.A
import N.O

class NavItemContent(
    private val selectedParam: Boolean,
    private val paramsItem: BottomNavItem,
) : (Any?, N.m_2, Int) -> Unit {
    override operator fun invoke(p1: Any?, composer: N.m_2, changed: Int) {
        if ((changed and 0b0001_0001) == 0b0001_0000 && (composer as N.q_2).A()) {
            composer.O()
        } else {
            // Selection only switches between the two icons. The size stays fixed at 22 and the 0L
            // tint argument does not change.
            A0.a(
                if (selectedParam) paramsItem.selectedIcon else paramsItem.unselectedIcon,
                paramsItem.label,
                androidx.compose.foundation.layout.c_2.g(Z.l_2.a, 22),
                0L,
                composer,
                384,
                8,
            )
        }
    }
}
