/*
 * Reads the bundled hosts asset line by line into the host set of the shared AdBlockList, so
 * AdBlockList.instance must be assigned before invoke runs, or the first !! throws.
 */
package app.adblock

import android.content.Context
import java.io.BufferedReader
import java.io.InputStreamReader

class AdHostsLoader(private val context: Context) {
    suspend operator fun invoke() {
        val blockList = AdBlockList.instance!!
        val inputstream = context.assets.open("hosts")
        val inputStreamReader = InputStreamReader(inputstream)
        val bufferedReader = BufferedReader(inputStreamReader)
        while (true) {
            // readLine returns null at end of file, which ends the loop; every line, blank ones
            // included, is added unchanged.
            val s = bufferedReader.readLine() ?: break
            blockList.hosts.add(s)
        }
        bufferedReader.close()
        inputStreamReader.close()
        inputstream.close()
        // the shared list must still exist after loading
        AdBlockList.instance!!
    }
}
