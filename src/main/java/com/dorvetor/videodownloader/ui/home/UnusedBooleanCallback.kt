/*
 * Internal Boolean callback whose invoke ignores forDispose and returns Unit.
 */
package com.dorvetor.videodownloader.ui.home

internal object UnusedBooleanCallback: (Boolean) -> Unit {

    override fun invoke(forDispose: Boolean) = Unit
}
