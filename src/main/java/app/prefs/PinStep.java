/*
 * Names the two steps of a PIN flow: setting a new PIN and entering one.
 */
package app.prefs;

public enum PinStep {
    STEP_SET_NEW_PIN,
    STEP_ENTER_PIN
}
