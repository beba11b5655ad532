/*
 * Holds the app's package name, version name, build version and device manufacturer.
 */
package app.sessions

data class AndroidApplicationInfo(
    val packageName: String,
    val versionName: String,
    val appBuildVersion: String,
    val deviceManufacturer: String
)
