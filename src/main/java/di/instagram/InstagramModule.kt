/*
 * Registers two definitions in one module value: InstagramService under the Single kind, and
 * InstagramViewModel under the Factory kind, whose constructor argument is requested by the
 * InstagramService class. Each definition is built first and then passed, with c, to p0_2.b.
 */
package di.instagram

import app.instagram.InstagramService
import com.google.android.gms.internal.ads.gl2
import com.google.android.gms.internal.ads.p0_2
import com.google.android.gms.internal.ads.yu0
import com.dorvetor.videodownloader.ui.instagram.InstagramViewModel

object InstagramModule {
    val instagramModule: kd.a_2 = yu0.b {
        // InstagramService as a single shared instance
        val serviceOptions = a(false)
        val serviceDefinition = hd.a_2(
            a, InstagramService::class, null, { InstagramService() }, hd.c_2.Single, emptyList(), serviceOptions
        )
        p0_2.b(c, serviceDefinition)

        // InstagramViewModel, created per request and marked as a view model
        val viewModelOptions = a(false)
        val viewModelDefinition = hd.a_2(
            a,
            InstagramViewModel::class,
            null,
            { InstagramViewModel(a(null, InstagramService::class, null)) },
            hd.c_2.Factory,
            emptyList(),
            viewModelOptions
        )
        p0_2.b(c, viewModelDefinition)
        gl2.i(viewModelDefinition)
    }
}
