package listings

/** The feed's view model and state under the names the listing actions give them. */
typealias ListingsViewModel = app.feed.FeedViewModel
typealias ListingsUiState = app.feed.FeedUiState
