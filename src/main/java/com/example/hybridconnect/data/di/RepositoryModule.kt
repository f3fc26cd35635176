package com.example.hybridconnect.data.di

import com.example.hybridconnect.data.remote.socket.SocketServiceImpl
import com.example.hybridconnect.data.repository.AgentCommissionRepositoryImpl
import com.example.hybridconnect.data.repository.AppUpdateRepositoryImpl
import com.example.hybridconnect.data.repository.AuthRepositoryImpl
import com.example.hybridconnect.data.repository.CommissionRateRepositoryImpl
import com.example.hybridconnect.data.repository.ConnectedAppRepositoryImpl
import com.example.hybridconnect.data.repository.CustomerRepositoryImpl
import com.example.hybridconnect.data.repository.HybridOfferRepositoryImpl
import com.example.hybridconnect.data.repository.OfferRepositoryImpl
import com.example.hybridconnect.data.repository.SettingsRepositoryImpl
import com.example.hybridconnect.data.repository.SiteLinkRepositoryImpl
import com.example.hybridconnect.data.repository.SubscriptionRepositoryImpl
import com.example.hybridconnect.data.repository.TransactionRepositoryImpl
import com.example.hybridconnect.domain.repository.AgentCommissionRepository
import com.example.hybridconnect.domain.repository.AppUpdateRepository
import com.example.hybridconnect.domain.repository.AuthRepository
import com.example.hybridconnect.domain.repository.CommissionRateRepository
import com.example.hybridconnect.domain.repository.ConnectedAppRepository
import com.example.hybridconnect.domain.repository.CustomerRepository
import com.example.hybridconnect.domain.repository.HybridOfferRepository
import com.example.hybridconnect.domain.repository.OfferRepository
import com.example.hybridconnect.domain.repository.SettingsRepository
import com.example.hybridconnect.domain.repository.SiteLinkRepository
import com.example.hybridconnect.domain.repository.SubscriptionPackageRepository
import com.example.hybridconnect.domain.repository.SubscriptionPlanRepository
import com.example.hybridconnect.domain.repository.TransactionRepository
import com.example.hybridconnect.domain.services.SocketService
import com.example.hybridconnect.domain.services.impl.AppControlImpl
import com.example.hybridconnect.domain.services.impl.MpesaMessageExtractor
import com.example.hybridconnect.domain.services.interfaces.AppControl
import com.example.hybridconnect.domain.services.interfaces.MessageExtractor
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class RepositoryModule {
    @Binds @Singleton abstract fun authRepository(impl: AuthRepositoryImpl): AuthRepository
    @Binds @Singleton abstract fun settingsRepository(impl: SettingsRepositoryImpl): SettingsRepository
    @Binds @Singleton abstract fun connectedAppRepository(impl: ConnectedAppRepositoryImpl): ConnectedAppRepository
    @Binds @Singleton abstract fun offerRepository(impl: OfferRepositoryImpl): OfferRepository
    @Binds @Singleton abstract fun hybridOfferRepository(impl: HybridOfferRepositoryImpl): HybridOfferRepository
    @Binds @Singleton abstract fun transactionRepository(impl: TransactionRepositoryImpl): TransactionRepository
    @Binds @Singleton abstract fun customerRepository(impl: CustomerRepositoryImpl): CustomerRepository
    @Binds @Singleton abstract fun agentCommissionRepository(impl: AgentCommissionRepositoryImpl): AgentCommissionRepository
    @Binds @Singleton abstract fun commissionRateRepository(impl: CommissionRateRepositoryImpl): CommissionRateRepository
    @Binds @Singleton abstract fun siteLinkRepository(impl: SiteLinkRepositoryImpl): SiteLinkRepository
    /**
     * The plan and package interfaces both resolve to SubscriptionRepositoryImpl. Each binding has
     * its own scope, so unless that class is scoped itself, each interface gets a separate
     * instance.
     */
    @Binds @Singleton abstract fun subscriptionPlanRepository(impl: SubscriptionRepositoryImpl): SubscriptionPlanRepository
    @Binds @Singleton abstract fun subscriptionPackageRepository(impl: SubscriptionRepositoryImpl): SubscriptionPackageRepository
    @Binds @Singleton abstract fun appUpdateRepository(impl: AppUpdateRepositoryImpl): AppUpdateRepository
    @Binds @Singleton abstract fun socketService(impl: SocketServiceImpl): SocketService
    @Binds @Singleton abstract fun appControl(impl: AppControlImpl): AppControl
    /**
     * Unscoped: each consumer gets a new MpesaMessageExtractor.
     */
    @Binds abstract fun messageExtractor(impl: MpesaMessageExtractor): MessageExtractor
}
