/*
 * Holds a shared singleton's host set and a private URL-part map.
 */
package app.adblock

class AdBlockList {
    companion object {
        var instance: AdBlockList? = null
    }

    val hosts = HashSet<String>()
    private val bannedUrlParts = HashMap<String, String>()
}
