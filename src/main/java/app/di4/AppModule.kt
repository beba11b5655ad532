package app.di4

import android.app.Application
import android.content.Context
import com.dorvetor.videodownloader.MyApplication
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

class AppModule(application: MyApplication) {
    // Provides the application as the Context singleton, also bound as Application
    val koinModule: Module = module {
        // Binding the same instance as Application lets requests for either Context or Application
        // resolve to one object.
        single<Context> { application } bind Application::class
    }
}
