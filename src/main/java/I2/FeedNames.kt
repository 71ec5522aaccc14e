package I2

typealias t_2 = app.feed.FeedViewModel
