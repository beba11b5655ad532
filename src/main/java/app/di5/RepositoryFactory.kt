/*
 * Koin definition that builds a TabRepository around the AppDatabase resolved in the requesting
 * scope; the definition parameters are not used.
 */
package app.di5

import app.home2.TabRepository
import com.dorvetor.videodownloader.module.databaseprovider.database.AppDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RepositoryFactory : (Scope, DefinitionParameters) -> TabRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TabRepository {
        return TabRepository(scope.get<AppDatabase>())
    }
}
