package app.ui

/**
 * The feed top bar's country chip and location button: the chosen [countryCode], whether location
 * is allowed ([enabled]) and their clicks.
 */
class AppBarState(
    val countryCode: String,
    val enabled: Boolean,
    val onChipClick: () -> Unit,
    val onIconButtonClick: () -> Unit,
)
