package app.ui.listing

import androidx.compose.runtime.Composer
import N.ComposerImpl
import androidx.compose.runtime.MutableState
import app.feed.FeedUiState
import app.theme.AppColors
import pro.zaldetra.app.data.model.ListingItem
import J.h
import J.o_3
import J.q
import J.s
import M0.h
import N.A
import N.J
import N.O
import N.O_3
import N.P
import N.T
import N.X
import N.d0
import N.g0
import N.k
import N.l
import N.m
import N.p

@Suppress("UNCHECKED_CAST")
class ListingDetailContent(private val state: MutableState<Any?>, private val kind: Int) : (Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?): Any = when (kind) {
        0 -> {
            val `$composer`: Composer = p1 as Composer
            val `$changed`: Int = p2 as Int
            // The short path is taken only when ($changed and 3) == 2 and A() also holds. Any
            // other combination draws the content.
            if ((`$changed` and 3) == 2 && (`$composer` as ComposerImpl).A()) {
                (`$composer` as ComposerImpl).O()
            } else {
                // Clear button, shown only while there is text
                if ((state.value as String).length > 0) {
                    val composerImpl = `$composer` as ComposerImpl
                    // Each T call with a fixed key is closed by p(false) on every path. Keep the
                    // pair balanced when adding branches.
                    composerImpl.T(1864686657)
                    var onClear: Any? = composerImpl.J()
                    // The action is built only when the value read back is Composer.Empty, then
                    // stored with d0. Later passes reuse that instance.
                    if (onClear == Composer.Empty) {
                        // Kind 10 sets the search text to "", which also hides this button.
                        onClear = FilterClickAction(state, 10)
                        composerImpl.d0(onClear)
                    }
                    composerImpl.p(false)
                    J.E0_2.f(onClear as () -> Any, null, false, null, null, ListingDefaults.clearIcon, composerImpl, 196614, 30)
                }
            }
            Unit
        }
        1 -> {
            val `$composer`: Composer = p1 as Composer
            val `$changed`: Int = p2 as Int
            if ((`$changed` and 3) == 2 && (`$composer` as ComposerImpl).A()) {
                (`$composer` as ComposerImpl).O()
            } else {
                val selItem = state.value as ListingItem?
                val referenceCode = selItem?.referenceCode ?: "تفاصيل العقار"
                val composerImpl = `$composer` as ComposerImpl
                val style = (composerImpl.k(J.t2_2.a) as J.s2_2).h
                J.p2_2.b(referenceCode, null, (composerImpl.k(J.V_2.a) as J.T_2).o_3, 0L, null, M0.k_2.h, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, style, `$composer`, 196608, 0, 65498)
            }
            Unit
        }
        2 -> {
            val `$composer`: Composer = p1 as Composer
            val `$changed`: Int = p2 as Int
            if ((`$changed` and 3) == 2 && (`$composer` as ComposerImpl).A()) {
                (`$composer` as ComposerImpl).O()
            } else {
                val fontSize = r2.k_2.C(11)
                val fontWeight = M0.k_2.h
                val composerImpl = `$composer` as ComposerImpl
                // The color is computed inside the T/p(false) pair so both city states pass
                // through the same keyed section.
                composerImpl.T(-1987274721)
                // Highlighted while no city is selected
                val color = if ((state.value as FeedUiState).filterState.city.length == 0) g0.u_2.c else (composerImpl.k(J.V_2.a) as J.T_2).q
                composerImpl.p(false)
                J.p2_2.b("📍 كل المناطق والكمبوندات",
                    androidx.compose.foundation.layout.b_2.i(Z.l_2.a, 10f, 6f), color, fontSize, null, fontWeight, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 199734, 0, 131024)
            }
            Unit
        }
        else -> {
            val `$composer`: Composer = p1 as Composer
            val `$changed`: Int = p2 as Int
            if ((`$changed` and 3) == 2 && (`$composer` as ComposerImpl).A()) {
                (`$composer` as ComposerImpl).O()
            } else {
                // Column node holding the reference code and the confirmation note
                val arrangement = t.k_2.g(6f)
                val modifier = Z.l_2.a
                val measurePolicy = t.v_2.a(arrangement, Z.b_2.o, `$composer`, 6)
                val composerImpl = `$composer` as ComposerImpl
                val compoundKeyHash = composerImpl.P
                val localMap = composerImpl.m()
                val materializedModifier = Z.a_2.d(`$composer`, modifier)
                val nodeFactory = y0.i_2.b
                // X() here is matched by p(true) at the end; everything emitted between them
                // belongs to this column.
                composerImpl.X()
                if (composerImpl.O_3) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.g0()
                }
                N.d_2.S(`$composer`, y0.i_2.e, measurePolicy)
                N.d_2.S(`$composer`, y0.i_2.d, localMap)
                val setCompositeKeyHash = y0.i_2.f
                // The compound key hash is written only on the O_3 path or when the stored value
                // differs from P.
                if (composerImpl.O_3 || composerImpl.J() != compoundKeyHash) {
                    A.a0_2.s(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash)
                }
                N.d_2.S(`$composer`, y0.i_2.c, materializedModifier)
                val refCode = state.value as String?
                composerImpl.T(366582617)
                // Without a reference code only the confirmation note is shown. The T/p(false)
                // pair still runs on both paths.
                if (refCode != null) {
                    J.p2_2.b("كود المرجع: " + refCode, null, AppColors.accent, r2.k_2.C(13), null, M0.k_2.h, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, `$composer`, 200064, 0, 131026)
                }
                composerImpl.p(false)
                J.p2_2.b("تمت إضافة عقارك وتنقيح بيانات الاتصال بالذكاء الاصطناعي لحماية خصوصيتك. سيظهر عقارك الآن في خلاصات المنصة للمشترين والمستثمرين.",
                    null, (composerImpl.k(J.V_2.a) as J.T_2).s, r2.k_2.C(13), null, null, null, 0L, null, null,
                    r2.k_2.C(18), 0, false, 0, 0, null, null, `$composer`, 3078, 6, 130034)
                composerImpl.p(true)
            }
            Unit
        }
    }
}
