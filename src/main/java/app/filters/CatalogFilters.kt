package app.filters

/** The feed's filter under the name the catalog code gives it. */
typealias CatalogFilters = app.ui.listing.FilterState
