/*
 * Builds a TabRepository for the dependency container by fetching the AppDatabase from the calling
 * scope, and ignores the definition parameters.
 */
package app.di3

import app.browser.TabRepository
import com.dorvetor.videodownloader.module.databaseprovider.database.AppDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DatabaseRepositoryFactory : (Scope, DefinitionParameters) -> TabRepository {
    override fun invoke(p1: Scope, p2: DefinitionParameters): TabRepository {
        return TabRepository(p1.get(AppDatabase::class, null, null))
    }
}
