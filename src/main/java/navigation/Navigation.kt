package navigation

/** The routes under the name NavGraphLambdas uses (a typealias can't reach the nested routes). */
object Screen {
    val Home = app.ui.navigation.ScreenRoute.Home
}

typealias BottomNavItem = app.ui.navigation.NavItem
