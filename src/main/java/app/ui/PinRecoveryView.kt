package app.ui

/**
 * The PIN entry keypad under the name the shared click listeners use.
 */
typealias PinRecoveryView = com.dorvetor.videodownloader.widget.dialogprivatelibrary.DialogConfirmPIN
