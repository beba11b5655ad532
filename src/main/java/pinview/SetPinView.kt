package pinview

/**
 * The private folder's names for its PIN screens.
 */
typealias SetPinView = app.ui.PinPadView

/**
 * The same class as in app.ui under this package's name.
 */
typealias ForgotPinView = app.ui.ForgotPinView
