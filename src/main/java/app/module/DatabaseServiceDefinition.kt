package app.module

import app.privatefiles.MediaRepository
import com.dorvetor.videodownloader.module.databaseprovider.database.AppDatabase

object DatabaseServiceDefinition :
    Function2<od.b_2, ld.a_2, MediaRepository> {
    override fun invoke(scope: od.b_2, params: ld.a_2): MediaRepository {
        // Builds a repository around the AppDatabase taken from the scope; AppDatabase must be
        // registered elsewhere.
        return MediaRepository(scope.a<AppDatabase>(null, AppDatabase::class, null))
    }
}
