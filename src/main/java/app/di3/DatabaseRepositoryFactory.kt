package app.di3

import app.browser.TabRepository
import com.dorvetor.videodownloader.module.databaseprovider.database.AppDatabase
import parameter.ParametersHolder
import scope.Scope

object DatabaseRepositoryFactory : (Scope, ParametersHolder) -> TabRepository {
    override fun invoke(p1: Scope, p2: ParametersHolder): TabRepository {
        // Each call resolves the database from the given scope and builds a new repository. The
        // parameters are ignored.
        return TabRepository(p1.get(null, AppDatabase::class, null) as AppDatabase)
    }
}
