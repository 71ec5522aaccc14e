package navigation

typealias Screen = app.ui.navigation.ScreenRoute

typealias BottomNavItem = app.ui.navigation.NavItem
