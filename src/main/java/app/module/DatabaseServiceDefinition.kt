/*
 * Koin definition that wraps the AppDatabase resolved from the scope, with no qualifier, in a new
 * MediaRepository; the definition parameters are ignored.
 */
package app.module

import app.privatefiles.MediaRepository
import com.dorvetor.videodownloader.module.databaseprovider.database.AppDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DatabaseServiceDefinition :
    Function2<Scope, DefinitionParameters, MediaRepository> {
    override fun invoke(scope: Scope, params: DefinitionParameters): MediaRepository {
        return MediaRepository(scope.get<AppDatabase>(AppDatabase::class, null, null))
    }
}
