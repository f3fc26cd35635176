package com.example.hybridconnect.data.di

import android.content.Context
import com.example.hybridconnect.data.local.dao.AgentCommissionDao
import com.example.hybridconnect.data.local.dao.AgentDao
import com.example.hybridconnect.data.local.dao.AppOfferDao
import com.example.hybridconnect.data.local.dao.AppOfferDao_Impl
import com.example.hybridconnect.data.local.dao.CommissionRateDao
import com.example.hybridconnect.data.local.dao.ConnectedAppDao
import com.example.hybridconnect.data.local.dao.CustomerDao
import com.example.hybridconnect.data.local.dao.HybridOfferDao
import com.example.hybridconnect.data.local.dao.OfferDao
import com.example.hybridconnect.data.local.dao.PrefsDao
import com.example.hybridconnect.data.local.dao.PrefsDao_Impl
import com.example.hybridconnect.data.local.dao.SiteLinkDao
import com.example.hybridconnect.data.local.dao.TransactionDao
import com.example.hybridconnect.data.local.database.AppDatabase
import com.example.hybridconnect.data.local.database.buildDatabase
import com.example.hybridconnect.data.local.preferences.SharedPrefsManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * The database and prefs manager are singletons. The DAO providers are unscoped, so each injection
 * gets its own DAO object over the one database.
 */
@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {
    /**
     * The file name picks the database on disk. A new name opens an empty database instead of
     * migrating the old one.
     */
    @Provides
    @Singleton
    fun database(@ApplicationContext context: Context): AppDatabase = buildDatabase(context, "hybrid_connect.db")

    @Provides
    @Singleton
    fun sharedPrefsManager(@ApplicationContext context: Context) = SharedPrefsManager(context)

    /**
     * Built directly from the database because AppDatabase has no accessor for this DAO or for
     * AppOfferDao.
     */
    @Provides
    fun prefsDao(db: AppDatabase): PrefsDao = PrefsDao_Impl(db)

    @Provides
    fun appOfferDao(db: AppDatabase): AppOfferDao = AppOfferDao_Impl(db)

    @Provides
    fun connectedAppDao(db: AppDatabase): ConnectedAppDao = db.connectedAppDao()

    @Provides
    fun offerDao(db: AppDatabase): OfferDao = db.offerDao()

    @Provides
    fun hybridOfferDao(db: AppDatabase): HybridOfferDao = db.hybridOfferDao()

    @Provides
    fun transactionDao(db: AppDatabase): TransactionDao = db.transactionDao()

    @Provides
    fun agentDao(db: AppDatabase): AgentDao = db.agentDao()

    @Provides
    fun customerDao(db: AppDatabase): CustomerDao = db.customerDao()

    @Provides
    fun agentCommissionDao(db: AppDatabase): AgentCommissionDao = db.agentCommissionDao()

    @Provides
    fun commissionRateDao(db: AppDatabase): CommissionRateDao = db.commissionRateDao()

    @Provides
    fun siteLinkDao(db: AppDatabase): SiteLinkDao = db.siteLinkDao()
}
