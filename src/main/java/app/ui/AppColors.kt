package app.ui

/** The app palette, defined in `theme`. */
typealias AppColors = theme.AppColors
