package app.ui.listing

import J.A0
import androidx.compose.foundation.layout.c_2
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Tune
import theme.AppColors
import J.o_3
import N.A
import N.J
import N.O
import N.O_3
import N.P
import N.T
import N.X
import N.g0
import N.k
import N.l
import N.m
import N.p

/**
 * actionId picks which icon is drawn. isDarkParam switches the icon and, in branches 1 to 3, the
 * tint.
 */
class ActionButtons(
    private val isDarkParam: Boolean,
    private val actionId: Int,
) : (N.m_2, Int) -> Unit {
    override operator fun invoke(composer: N.m_2, changed: Int) {
        // The early return is considered only when the low two bits of changed equal 2. Otherwise
        // the content is always emitted.
        if ((changed and 3) == 2) {
            val composerImpl = composer as N.q_2
            if (composerImpl.A()) {
                composerImpl.O()
                return
            }
        }
        when (actionId) {
            0 -> {
                // Layout node wrapping the icon
                val measurePolicy = t.o_2.e(Z.b_2.g, false)
                val composerImpl = composer as N.q_2
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.m()
                val modifier = Z.a_2.d(composer, Z.l_2.a)
                val constructor = y0.i_2.b
                composerImpl.X()
                if (composerImpl.O_3) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.g0()
                }
                N.d_2.S(composer, y0.i_2.e, measurePolicy)
                N.d_2.S(composer, y0.i_2.d, localMap)
                val setCompositeKeyHash = y0.i_2.f
                // The hash is written when O_3 is set or when the stored value differs from
                // compositeKeyHash, so an unchanged hash is not rewritten.
                if (composerImpl.O_3 || composerImpl.J() != compositeKeyHash) {
                    A.a0_2.s(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                N.d_2.S(composer, y0.i_2.c, modifier)
                // This branch switches the icon by theme, but its tint stays fixed at g0.u_2.c in
                // both themes.
                val bookmarkIcon = if (isDarkParam) {
                    M1.n_2.D()
                } else {
                    M1.A_2.G()
                }
                A0.a(
                    bookmarkIcon,
                    "حفظ بالمفضلة",
                    c_2.g(Z.l_2.a, 17),
                    g0.u_2.c,
                    composer,
                    3504,
                    0,
                )
                // This branch ends with p(true). The other branches call p(false) right after
                // reading their tint.
                composerImpl.p(true)
            }
            1 -> {
                val filterIcon = Icons.Outlined.Tune
                val composerImpl = composer as N.q_2
                // Each branch passes its own distinct constant to T before reading the tint.
                composerImpl.T(-2034532706)
                // In dark mode the tint is AppColors.accent. Otherwise it is read through the
                // composer from J.V_2.a.
                val filterTint = if (isDarkParam) AppColors.accent else (composerImpl.k(J.V_2.a) as J.T_2).o_3
                composerImpl.p(false)
                A0.a(
                    filterIcon,
                    "فلتر",
                    c_2.g(Z.l_2.a, 21),
                    filterTint,
                    composerImpl,
                    432,
                    0,
                )
            }
            2 -> {
                // Branches 2 and the else branch pass no size modifier, while branches 0 and 1 set
                // sizes 17 and 21.
                val compareIcon = M1.A_2.F()
                val composerImpl = composer as N.q_2
                composerImpl.T(-1517935402)
                val compareTint = if (isDarkParam) AppColors.accent else (composerImpl.k(J.V_2.a) as J.T_2).o_3
                composerImpl.p(false)
                A0.a(
                    compareIcon,
                    "مقارنة",
                    null,
                    compareTint,
                    composerImpl,
                    48,
                    4,
                )
            }
            else -> {
                val bookmarkIcon = if (isDarkParam) {
                    M1.n_2.D()
                } else {
                    M1.A_2.G()
                }
                val composerImpl = composer as N.q_2
                composerImpl.T(-1517920141)
                // The bookmark tint uses AppColors.highlight in dark mode, not accent like filter
                // and compare.
                val bookmarkTint = if (isDarkParam) {
                    AppColors.highlight
                } else {
                    (composerImpl.k(J.V_2.a) as J.T_2).o_3
                }
                composerImpl.p(false)
                A0.a(
                    bookmarkIcon,
                    "حفظ بالمفضلة",
                    null,
                    bookmarkTint,
                    composerImpl,
                    48,
                    4,
                )
            }
        }
    }
}
