package app.ui.listing

import J.p2_2
import theme.AppColors
import N.A
import N.O

/**
 * Variant 0 draws the count as text. Any other variant passes a nested BadgeContent with variant 0
 * as content, tinted AppColors.highlight.
 */
class BadgeContent(
    private val countValue: Int,
    private val variant: Int,
) : (Any?, N.m_2, Int) -> Unit {
    override operator fun invoke(p1: Any?, composer: N.m_2, changed: Int) {
        if (variant == 0) {
            // The early return is considered only when the masked bits of changed equal 0x10.
            if ((changed and 0b0001_0001) == 0b0001_0000 && (composer as N.q_2).A()) {
                composer.O()
            } else {
                // The count is shown uncapped, so 120 renders as "120".
                p2_2.b(countValue.toString(), null, 0L, r2.k_2.C(9), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131062)
            }
        } else {
            if ((changed and 0b0001_0001) == 0b0001_0000 && (composer as N.q_2).A()) {
                composer.O()
            } else {
                J.A_2.a(null, AppColors.highlight, g0.u_2.c, V.c_2.b(-2524124, BadgeContent(countValue, 0), composer), composer, 3504)
            }
        }
    }
}
