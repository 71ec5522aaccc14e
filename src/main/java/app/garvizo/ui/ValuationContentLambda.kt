package app.garvizo.ui

import A.a0_2
import D2.K_2
import D2.X_2
import J.T_2
import J.V_2
import J.k2_2
import M1.A_2
import N.Z0_2
import N.f0_2
import N.m_2
import N.q_2
import J2.e
import Z.l_2
import android.content.Context
import b1.i_2
import g0.u_2
import java.text.NumberFormat
import pro.zaldetra.app.MainActivity
import pro.zaldetra.app.data.model.MarketPulseResponse
import s1.D_2
import t.Y_2
import t.k_2
import t.v_2
import J.B
import J.p
import N.A
import N.J
import N.O
import N.O_3
import N.P
import N.T
import N.X
import N.d0
import N.f
import N.g0
import N.k
import N.l
import N.m
import N.p

/**
 * caseIndex picks the branch: 0 to 4 each have their own branch, and any other value falls to the
 * last one, the only one that reads p0. What captured1 and captured2 must hold depends on the
 * branch. A mismatched pair fails with ClassCastException at the cast, not at construction.
 */
class ValuationContentLambda(
    val caseIndex: Int,
    val captured1: Any?,
    val captured2: Any?,
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Builds branch 4. The argument order is swapped on purpose: the NumberFormat becomes
     * captured1 and the state becomes captured2, which is what branch 4 casts them to.
     */
    constructor(
        state: f0_2<*>,
        value: NumberFormat,
    ) : this(4, value, state)

    /**
     * Casts to () -> Unit check only that the value is a Function0. The return type is erased and
     * never verified, so a Function0 returning something else still passes the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p0: Any?,
        p1: Any?,
        p2: Any?,
    ) {
        val modifier = l_2.a
        when (caseIndex) {
            0 -> {
                val the_composer = p1 as m_2
                val flags = (p2 as Number).toInt()
                // Skip when nothing changed and the composer allows skipping
                if ((flags and 0x11) == 16) {
                    val composerImpl = the_composer as q_2
                    if (composerImpl.A()) {
                        composerImpl.O()
                        return
                    }
                }
                val shape = z.e_2.a(18f)
                val colorSchemeLocal = V_2.a
                val composerImpl = the_composer as q_2
                val containerColor = (composerImpl.k(colorSchemeLocal) as T_2).p
                val border = i_2.a((composerImpl.k(colorSchemeLocal) as T_2).B, 1f)
                val cardModifier = androidx.compose.foundation.layout.c_2.b(modifier, 1.0f)
                val ctx = captured1 as Context
                val state = captured2 as f0_2<*>
                k2_2.a(
                    cardModifier, shape, containerColor, 0L, 0.0f, 0.0f, border,
                    V.c_2.b(205064194, K_2(3, ctx, state), the_composer), the_composer,
                    12582918, 56,
                )
            }

            1 -> {
                val the_composer = p1 as m_2
                val flags = (p2 as Number).toInt()
                if ((flags and 0x11) == 16) {
                    val composerImpl = the_composer as q_2
                    if (composerImpl.A()) {
                        composerImpl.O()
                        return
                    }
                }
                val shape = z.e_2.a(18f)
                val colorSchemeLocal = V_2.a
                val containerColor = ((the_composer as q_2).k(colorSchemeLocal) as T_2).p
                val border = i_2.a(u_2.b(L2.a_2.k, 0.35f), 1f)
                val paddedModifier = androidx.compose.foundation.layout.b_2.k(
                    androidx.compose.foundation.layout.b_2.j(
                        androidx.compose.foundation.layout.c_2.b(modifier, 1.0f), 16f, 0.0f, 2,
                    ),
                    0.0f, 10f, 0.0f, 0.0f, 13,
                )
                // Card is clickable through the captured callback
                val clickableModifier = androidx.compose.foundation.a_2.e(
                    7, captured1 as () -> Unit, paddedModifier, null, false,
                )
                val item = captured2 as L2.b_2
                k2_2.a(
                    clickableModifier, shape, containerColor, 0L, 0.0f, 0.0f, border,
                    V.c_2.b(-1101776172, X_2(item, 3), the_composer), the_composer,
                    14155776, 56,
                )
            }

            2 -> {
                val the_composer = p1 as m_2
                val flags = (p2 as Number).toInt()
                if ((flags and 0x11) == 16) {
                    val composerImpl = the_composer as q_2
                    if (composerImpl.A()) {
                        composerImpl.O()
                        return
                    }
                }
                val fullWidth = androidx.compose.foundation.layout.c_2.b(modifier, 1.0f)
                val spacing = 16f
                val paddedModifier = androidx.compose.foundation.layout.b_2.j(fullWidth, spacing, 0.0f, 2)
                val shape = z.e_2.a(spacing)
                val containerColor = L2.a_2.s
                val border = i_2.a(u_2.b(L2.a_2.r, 0.5f), 1f)
                val item = captured2 as I2.t_2
                val text = captured1 as String
                k2_2.a(
                    paddedModifier, shape, containerColor, 0L, 0.0f, 0.0f, border,
                    V.c_2.b(-86939510, K_2(7, text, item), the_composer), the_composer,
                    14156166, 56,
                )
            }

            3 -> {
                val the_composer = p1 as m_2
                val flags = (p2 as Number).toInt()
                if ((flags and 0x11) == 16) {
                    val composerImpl = the_composer as q_2
                    if (composerImpl.A()) {
                        composerImpl.O()
                        return
                    }
                }
                // Column holding two rows of market statistics
                val columnModifier = androidx.compose.foundation.layout.b_2.j(modifier, 16f, 0.0f, 2)
                val spacing = 10f
                val columnPolicy = v_2.a(k_2.g(spacing), Z.b_2.o, the_composer, 6)
                val composerImpl = the_composer as q_2
                val columnHash = composerImpl.P
                val columnLocals = composerImpl.m()
                val materializedColumn = Z.a_2.d(the_composer, columnModifier)
                val nodeFactory = y0.i_2.b
                // Each of the column, first row and second row starts this way, and each is
                // matched by one composerImpl.p(true). The first row's closes after its two cells;
                // the second row's and the column's come last. Dropping or reordering one breaks
                // the nesting.
                composerImpl.X()
                if (composerImpl.O_3) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.g0()
                }
                val setMeasurePolicy = y0.i_2.e
                N.d_2.S(the_composer, setMeasurePolicy, columnPolicy)
                val setLocals = y0.i_2.d
                N.d_2.S(the_composer, setLocals, columnLocals)
                val setHash = y0.i_2.f
                // The update runs when O_3 is true or when the stored value differs from the
                // captured hash, so an unchanged hash skips it.
                if (composerImpl.O_3 || composerImpl.J() != columnHash) {
                    a0_2.s(columnHash, composerImpl, columnHash, setHash)
                }
                val setModifier = y0.i_2.c
                N.d_2.S(the_composer, setModifier, materializedColumn)

                // First row: average price and buyer demand
                val firstRowModifier = androidx.compose.foundation.layout.c_2.b(modifier, 1.0f)
                val rowArrangement = k_2.g(spacing)
                val topAlignment = Z.b_2.l
                val firstRowPolicy = Y_2.a(rowArrangement, topAlignment, the_composer, 6)
                val firstRowHash = composerImpl.P
                val firstRowLocals = composerImpl.m()
                val materializedFirstRow = Z.a_2.d(the_composer, firstRowModifier)
                composerImpl.X()
                if (composerImpl.O_3) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.g0()
                }
                N.d_2.S(the_composer, setMeasurePolicy, firstRowPolicy)
                N.d_2.S(the_composer, setLocals, firstRowLocals)
                if (composerImpl.O_3 || composerImpl.J() != firstRowHash) {
                    a0_2.s(firstRowHash, composerImpl, firstRowHash, setHash)
                }
                N.d_2.S(the_composer, setModifier, materializedFirstRow)
                val rowScope = t.a0_2.a
                val pulseData = captured2 as MarketPulseResponse
                val avgPricePerSqm = pulseData.avgPricePerSqm
                // The formatted number and the currency are joined by one space. For example, a
                // format result of "12,500" and currency "USD" give "12,500 USD".
                val priceText = "${(captured1 as NumberFormat).format(avgPricePerSqm)} ${pulseData.currency}"
                // Each icon is built on first use and stored in its static field, so later calls
                // reuse it. The path steps must stay together between the builder and its
                // assignment.
                var straightenIcon = a.a_2.j
                if (straightenIcon == null) {
                    val builder = m0.e_2("Outlined.Straighten", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fill = g0.V_2(u_2.b)
                    val path = Z0_2(1)
                    path.h(21.0f, 6.0f)
                    path.f(3.0f, 6.0f)
                    path.c(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                    path.l(8.0f)
                    path.c(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                    path.e(18.0f)
                    path.c(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                    path.f(23.0f, 8.0f)
                    path.c(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                    path.a()
                    path.h(21.0f, 16.0f)
                    path.f(3.0f, 16.0f)
                    path.f(3.0f, 8.0f)
                    path.e(2.0f)
                    path.l(4.0f)
                    path.e(2.0f)
                    path.f(7.0f, 8.0f)
                    path.e(2.0f)
                    path.l(4.0f)
                    path.e(2.0f)
                    path.f(11.0f, 8.0f)
                    path.e(2.0f)
                    path.l(4.0f)
                    path.e(2.0f)
                    path.f(15.0f, 8.0f)
                    path.e(2.0f)
                    path.l(4.0f)
                    path.e(2.0f)
                    path.f(19.0f, 8.0f)
                    path.e(2.0f)
                    path.l(8.0f)
                    path.a()
                    m0.e_2.a(builder, path.c_3, fill)
                    straightenIcon = builder.b()
                    a.a_2.j = straightenIcon
                }
                a2.a_2.f(
                    "\u0645\u062a\u0648\u0633\u0637 \u0633\u0639\u0631 \u0627\u0644\u0645\u062a\u0631",
                    priceText, straightenIcon, L2.a_2.l, t.a0_2.a(rowScope, modifier, 1.0f), the_composer, 3078,
                )
                // toInt drops any fractional part, so a score of 87.9 shows as "87/100".
                val demandText = "${pulseData.buyerDemandScore.toInt()}/100"
                var fireIcon = M1.n_2.j
                if (fireIcon == null) {
                    val builder = m0.e_2("Outlined.LocalFireDepartment", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fill = g0.V_2(u_2.b)
                    val path = Z0_2(1)
                    path.h(16.0f, 6.0f)
                    path.g(-0.44f, 0.55f)
                    path.c(-0.42f, 0.52f, -0.98f, 0.75f, -1.54f, 0.75f)
                    path.b(13.0f, 7.3f, 12.0f, 6.52f, 12.0f, 5.3f)
                    path.k(2.0f)
                    path.c(0.0f, 0.0f, -8.0f, 4.0f, -8.0f, 11.0f)
                    path.c(0.0f, 4.42f, 3.58f, 8.0f, 8.0f, 8.0f)
                    path.j(8.0f, -3.58f, 8.0f, -8.0f)
                    path.b(20.0f, 10.04f, 18.39f, 7.38f, 16.0f, 6.0f)
                    path.a()
                    path.h(12.0f, 19.0f)
                    path.c(-1.1f, 0.0f, -2.0f, -0.87f, -2.0f, -1.94f)
                    path.c(0.0f, -0.51f, 0.2f, -0.99f, 0.58f, -1.36f)
                    path.g(1.42f, -1.4f)
                    path.g(1.43f, 1.4f)
                    path.b(13.8f, 16.07f, 14.0f, 16.55f, 14.0f, 17.06f)
                    path.b(14.0f, 18.13f, 13.1f, 19.0f, 12.0f, 19.0f)
                    path.a()
                    path.h(15.96f, 17.5f)
                    path.f(15.96f, 17.5f)
                    path.c(0.04f, -0.36f, 0.22f, -1.89f, -1.13f, -3.22f)
                    path.g(0.0f, 0.0f)
                    path.f(12.0f, 11.5f)
                    path.g(-2.83f, 2.78f)
                    path.g(0.0f, 0.0f)
                    path.c(-1.36f, 1.34f, -1.17f, 2.88f, -1.13f, 3.22f)
                    path.b(6.79f, 16.4f, 6.0f, 14.79f, 6.0f, 13.0f)
                    path.c(0.0f, -3.16f, 2.13f, -5.65f, 4.03f, -7.25f)
                    path.c(0.23f, 1.99f, 1.93f, 3.55f, 3.99f, 3.55f)
                    path.c(0.78f, 0.0f, 1.54f, -0.23f, 2.18f, -0.66f)
                    path.b(17.34f, 9.78f, 18.0f, 11.35f, 18.0f, 13.0f)
                    path.b(18.0f, 14.79f, 17.21f, 16.4f, 15.96f, 17.5f)
                    path.a()
                    m0.e_2.a(builder, path.c_3, fill)
                    fireIcon = builder.b()
                    M1.n_2.j = fireIcon
                }
                a2.a_2.f(
                    "\u0645\u0624\u0634\u0631 \u0637\u0644\u0628 \u0627\u0644\u0645\u0634\u062a\u0631\u064a\u0646",
                    demandText, fireIcon, L2.a_2.r, t.a0_2.a(rowScope, modifier, 1.0f), the_composer, 3078,
                )
                composerImpl.p(true)

                // Second row: top growth district and offers versus requests
                val secondRowModifier = androidx.compose.foundation.layout.c_2.b(modifier, 1.0f)
                val secondRowPolicy = Y_2.a(k_2.g(spacing), topAlignment, the_composer, 6)
                val secondRowHash = composerImpl.P
                val secondRowLocals = composerImpl.m()
                val materializedSecondRow = Z.a_2.d(the_composer, secondRowModifier)
                composerImpl.X()
                if (composerImpl.O_3) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.g0()
                }
                N.d_2.S(the_composer, setMeasurePolicy, secondRowPolicy)
                N.d_2.S(the_composer, setLocals, secondRowLocals)
                if (composerImpl.O_3 || composerImpl.J() != secondRowHash) {
                    a0_2.s(secondRowHash, composerImpl, secondRowHash, setHash)
                }
                N.d_2.S(the_composer, setModifier, materializedSecondRow)
                val highestGrowthDistrict = pulseData.highestGrowthDistrict
                // A fixed label takes the district's place whenever g2.g_2.a0 returns true for it.
                // Otherwise the district is shown unchanged.
                val districtText = if (g2.g_2.a0(highestGrowthDistrict))
                    "\u0627\u0644\u062a\u062c\u0645\u0639 \u0627\u0644\u062e\u0627\u0645\u0633"
                else
                    highestGrowthDistrict
                var autoGraphIcon = M1.n_2.g
                if (autoGraphIcon == null) {
                    val builder = m0.e_2("Outlined.AutoGraph", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fill = g0.V_2(u_2.b)
                    val path = Z0_2(1)
                    path.h(14.06f, 9.94f)
                    path.f(12.0f, 9.0f)
                    path.g(2.06f, -0.94f)
                    path.f(15.0f, 6.0f)
                    path.g(0.94f, 2.06f)
                    path.f(18.0f, 9.0f)
                    path.g(-2.06f, 0.94f)
                    path.f(15.0f, 12.0f)
                    path.f(14.06f, 9.94f)
                    path.a()
                    path.h(4.0f, 14.0f)
                    path.g(0.94f, -2.06f)
                    path.f(7.0f, 11.0f)
                    path.g(-2.06f, -0.94f)
                    path.f(4.0f, 8.0f)
                    path.g(-0.94f, 2.06f)
                    path.f(1.0f, 11.0f)
                    path.g(2.06f, 0.94f)
                    path.f(4.0f, 14.0f)
                    path.a()
                    path.h(8.5f, 9.0f)
                    path.g(1.09f, -2.41f)
                    path.f(12.0f, 5.5f)
                    path.f(9.59f, 4.41f)
                    path.f(8.5f, 2.0f)
                    path.f(7.41f, 4.41f)
                    path.f(5.0f, 5.5f)
                    path.g(2.41f, 1.09f)
                    path.f(8.5f, 9.0f)
                    path.a()
                    path.h(4.5f, 20.5f)
                    path.g(6.0f, -6.01f)
                    path.g(4.0f, 4.0f)
                    path.f(23.0f, 8.93f)
                    path.g(-1.41f, -1.41f)
                    path.g(-7.09f, 7.97f)
                    path.g(-4.0f, -4.0f)
                    path.f(3.0f, 19.0f)
                    path.f(4.5f, 20.5f)
                    path.a()
                    m0.e_2.a(builder, path.c_3, fill)
                    autoGraphIcon = builder.b()
                    M1.n_2.g = autoGraphIcon
                }
                a2.a_2.f(
                    "\u0623\u0639\u0644\u0649 \u0627\u0644\u0645\u0646\u0627\u0637\u0642 \u0646\u0645\u0648\u0627\u064b",
                    districtText, autoGraphIcon, L2.a_2.n, t.a0_2.a(rowScope, modifier, 1.0f), the_composer, 3078,
                )
                // The offer count is always shown first and the request count second, each
                // followed by its own fixed marker.
                a2.a_2.f(
                    "\u0639\u0631\u0648\u0636 \u0645\u0642\u0627\u0628\u0644 \u0637\u0644\u0628\u0627\u062a",
                    "${pulseData.offerCount} \u0639 / ${pulseData.requestCount} \u0637", A_2.F(),
                    L2.a_2.q, t.a0_2.a(rowScope, modifier, 1.0f), the_composer, 3078,
                )
                // The first call closes the second row and the last closes the column opened at
                // the top of this branch.
                composerImpl.p(true)
                composerImpl.p(true)
            }

            4 -> {
                val the_composer = p1 as m_2

                // Branch 4 ignores p2 and never takes the early return. If the state's e is null,
                // the branch emits nothing at all.
                val valuation = ((captured2 as f0_2<*>).value as J2.c_2).e
                if (valuation != null) {
                    val shape = z.e_2.a(14f)
                    // Hot deals get their own container and border colors
                    val containerColor = if (valuation.dealStatus == "DEAL_HOT") L2.a_2.m else L2.a_2.c
                    val border = i_2.a(if (valuation.dealStatus == "DEAL_HOT") L2.a_2.k else L2.a_2.v, 1f)
                    val cardModifier = androidx.compose.foundation.layout.c_2.b(modifier, 1.0f)
                    val numberFormat = captured1 as NumberFormat
                    k2_2.a(
                        cardModifier, shape, containerColor, 0L, 0.0f, 0.0f, border,
                        V.c_2.b(1811830576, K_2(8, numberFormat, valuation), the_composer), the_composer,
                        12582918, 56,
                    )
                }
            }

            else -> {
                val innerPadding = p0 as t.T_2
                val the_composer = p1 as m_2
                var flags = (p2 as Number).toInt()
                // When neither bit 2 nor bit 4 is set yet, one is filled in from
                // composerImpl.f(innerPadding): 4 if it returns true, 2 otherwise.
                if ((flags and 6) == 0) {
                    flags = flags or (if ((the_composer as q_2).f(innerPadding)) 4 else 2)
                }
                // Early return is possible only when bits 0x10 and 0x02 are set and 0x01 is clear.
                // For example, 0x12 may return, while 0x14 always renders.
                if ((flags and 0x13) == 18) {
                    val composerImpl = the_composer as q_2
                    if (composerImpl.A()) {
                        composerImpl.O()
                        return
                    }
                }
                val activity = captured2 as MainActivity
                val value = activity.textState.value as String
                val composerImpl = the_composer as q_2
                composerImpl.T(-2007498074)
                // The stored callback is replaced only when composerImpl.f(activity) is true or
                // when the slot still holds N.l_2.a. Otherwise the earlier callback is reused.
                val changed = composerImpl.f(activity)
                // Remembered callback, recreated when the activity changes
                var callback = composerImpl.J()
                if (changed || callback === N.l_2.a) {
                    callback = G2.k_2(4, activity)
                    composerImpl.d0(callback)
                }
                val onAction = callback as () -> Unit
                // This closes the group opened by composerImpl.T(-2007498074) above. The two calls
                // must stay paired.
                composerImpl.p(false)
                // Shifting left by 3 moves bits 1 to 3 into bits 4 to 6. For example, flags 4
                // becomes 32 and flags 2 becomes 16; the 0x70 mask keeps only those bits.
                a2.a_2.e(captured1 as D_2, innerPadding, value, onAction, composerImpl, (flags shl 3) and 0x70)
            }
        }
    }
}
