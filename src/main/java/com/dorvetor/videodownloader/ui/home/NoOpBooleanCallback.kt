/*
 * Callback taking a Boolean that ignores the value and does nothing.
 */
package com.dorvetor.videodownloader.ui.home

public object NoOpBooleanCallback: (Boolean) -> Unit {

    public override fun invoke(p1: Boolean): Unit = Unit
}
