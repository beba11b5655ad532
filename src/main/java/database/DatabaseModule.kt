package database

import com.dorvetor.videodownloader.module.databaseprovider.database.AppDatabase
import org.koin.dsl.module

object DatabaseModule {
    /**
     * The repositories ask Koin for the one AppDatabase that MyApplication initializes; it is read
     * on first request, after onCreate has opened it.
     */
    val module = module {
        // single makes Koin create the entry once and hand every caller that same instance.
        single { AppDatabase.instance }
    }
}
