package com.example.hybridconnect.data.di

import android.content.Context
import com.example.hybridconnect.R
import com.example.hybridconnect.data.remote.api.ApiService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The backend and hub addresses are settings: the string resources api_base_url and hub_url, which
 * the system properties of the same name override.
 */
@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {
    /**
     * Unscoped, so the property is read again at each injection. apiService, being a singleton,
     * keeps the first value.
     */
    @Provides
    @Named("apiBaseUrl")
    fun apiBaseUrl(@ApplicationContext context: Context): String =
        System.getProperty("api_base_url") ?: context.getString(R.string.api_base_url)

    @Provides
    @Named("hubUrl")
    fun hubUrl(@ApplicationContext context: Context): String =
        System.getProperty("hub_url") ?: context.getString(R.string.hub_url)

    /**
     * Retrofit rejects a base URL whose path does not end in "/". The relative paths in ApiService
     * are resolved against it.
     */
    @Provides
    @Singleton
    fun apiService(@Named("apiBaseUrl") baseUrl: String): ApiService =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
}
