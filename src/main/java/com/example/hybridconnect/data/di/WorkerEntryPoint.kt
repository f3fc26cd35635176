/*
 * Lets code outside Hilt's constructor injection pull shared dependencies; a caller obtains this
 * interface from the application component and then calls its accessors to reach the repositories
 * and socket service.
 */
package com.example.hybridconnect.data.di

import com.example.hybridconnect.domain.repository.AppUpdateRepository
import com.example.hybridconnect.domain.repository.ConnectedAppRepository
import com.example.hybridconnect.domain.repository.TransactionRepository
import com.example.hybridconnect.domain.services.SocketService
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Installed in SingletonComponent, so every accessor resolves through the application-level
 * component.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface WorkerEntryPoint {

    fun appUpdateRepository(): AppUpdateRepository

    fun socketService(): SocketService

    fun transactionRepository(): TransactionRepository

    fun connectedAppRepository(): ConnectedAppRepository


}
