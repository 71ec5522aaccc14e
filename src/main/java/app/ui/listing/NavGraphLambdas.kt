package app.ui.listing

import deals.ActiveDeal
import kotlinx.coroutines.p0_2
import navigation.Screen
import pro.zaldetra.app.data.model.ListingItem
import m.f
import m.g
import s1.a
import s1.b
import s1.c

/**
 * kind picks the branch, and p1 must have the type cast there. Builder branches return Unit.
 */
class NavGraphLambdas(
    private val kind: Int,
) : (Any?) -> Any? {
    override operator fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val graph = p1 as s1.H
                // Kind 0 registers the Home route with kind 1 as its nested block, which sets b,
                // then sets b and c on the graph itself.
                graph.a(Screen.Home.route, NavGraphLambdas(1))
                graph.b = true
                graph.c = true
                return Unit
            }
            1 -> {
                val launchSingleTop = p1 as s1.P_2
                launchSingleTop.b = true
                return Unit
            }
            2 -> {
                // Kinds 2 and 3 share a 220 spec and differ only in calling m.B_2.b or m.B_2.c.
                return m.B_2.b(n.d_2.r(220, 0, null, 6), 2)
            }
            3 -> {
                return m.B_2.c(n.d_2.r(220, 0, null, 6), 2)
            }
            4 -> {
                val graph = p1 as m.m_2
                // Kinds 4 and 5 use a 300 spec, slower than the 220 used by kinds 2 and 3.
                val animationSpec = n.d_2.r(300, 0, null, 6)
                val targetRoute = m.h_2.d
                // The four checks run in order and the first match wins. Each case passes its own
                // index to m.l_2 (0 to 3 here, 4 to 7 in kind 5).
                return if (graph.f(0)) {
                    val destination = m.l_2(targetRoute, graph, 0)
                    val state = N.Z_2(2, destination)
                    m.G(m.P_2(null, m.N_2(state, animationSpec), null, null, false, null, 61))
                } else if (graph.g(0)) {
                    val destination = m.l_2(targetRoute, graph, 1)
                    val state = N.Z_2(2, destination)
                    m.G(m.P_2(null, m.N_2(state, animationSpec), null, null, false, null, 61))
                } else if (d0.d_2.q(0, 2)) {
                    val destination = m.l_2(targetRoute, graph, 2)
                    val state = N.Z_2(3, destination)
                    m.G(m.P_2(null, m.N_2(state, animationSpec), null, null, false, null, 61))
                } else if (d0.d_2.q(0, 3)) {
                    val destination = m.l_2(targetRoute, graph, 3)
                    val state = N.Z_2(3, destination)
                    m.G(m.P_2(null, m.N_2(state, animationSpec), null, null, false, null, 61))
                } else {
                    // When no check matches, the fixed value m.G.b is returned.
                    m.G.b
                }
            }
            5 -> {
                val graph = p1 as m.m_2
                val animationSpec = n.d_2.r(300, 0, null, 6)
                val targetRoute = m.h_2.e
                return if (graph.f(1)) {
                    // Unlike kind 4, m.l_2 takes the graph first and the route second here.
                    val destination = m.l_2(graph, targetRoute, 4)
                    val state = N.Z_2(4, destination)
                    m.H(m.P_2(null, m.N_2(state, animationSpec), null, null, false, null, 61))
                } else if (graph.g(1)) {
                    val destination = m.l_2(graph, targetRoute, 5)
                    val state = N.Z_2(4, destination)
                    m.H(m.P_2(null, m.N_2(state, animationSpec), null, null, false, null, 61))
                } else if (d0.d_2.q(1, 2)) {
                    val destination = m.l_2(graph, targetRoute, 6)
                    val state = N.Z_2(5, destination)
                    m.H(m.P_2(null, m.N_2(state, animationSpec), null, null, false, null, 61))
                } else if (d0.d_2.q(1, 3)) {
                    val destination = m.l_2(graph, targetRoute, 7)
                    val state = N.Z_2(5, destination)
                    m.H(m.P_2(null, m.N_2(state, animationSpec), null, null, false, null, 61))
                } else {
                    m.H.b
                }
            }
            6 -> {
                val graph = p1 as s1.H
                // Kind 6 registers the same Home route as kind 0, but its nested block, kind 7,
                // sets a instead of b.
                graph.a(Screen.Home.route, NavGraphLambdas(7))
                return Unit
            }
            7 -> {
                val launchSingleTop = p1 as s1.P_2
                launchSingleTop.a = true
                return Unit
            }
            8 -> {
                // Kinds 8 to 10 return the item id for use as a key. Kinds 9 and 10 behave
                // identically.
                val item = p1 as ActiveDeal
                return item.id
            }
            9 -> {
                val item = p1 as ListingItem
                return item.id
            }
            10 -> {
                val item = p1 as ListingItem
                return item.id
            }
            11 -> {
                val message = p1 as P1.h_2
                return kotlinx.coroutines.I_2.a_2.a(message)
            }
            12 -> {
                val message = p1 as P1.h_2
                return p0_2.a_2.a(message)
            }
            else -> {
                // Any unknown kind only sets b and registers no route.
                val graph = p1 as s1.H
                graph.b = true
                return Unit
            }
        }
    }
}
