package com.example.hybridconnect.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.example.hybridconnect.data.local.entity.ConnectedAppEntity
import com.example.hybridconnect.domain.enums.AppState
import kotlinx.coroutines.flow.Flow

@Dao
interface ConnectedAppDao {
    /**
     * Re-emits the whole list on any change to connected_apps.
     */
    @Query("SELECT * FROM connected_apps ORDER BY appName")
    fun getConnectedApps(): Flow<List<ConnectedAppEntity>>

    /**
     * Emits null while no row has this connectId, for example after delete.
     */
    @Query("SELECT * FROM connected_apps WHERE connectId = :connectId")
    fun getConnectedApp(connectId: String): Flow<ConnectedAppEntity?>

    /**
     * Re-adding a known connectId keeps the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(app: ConnectedAppEntity)

    @Query("DELETE FROM connected_apps WHERE connectId = :connectId")
    suspend fun delete(connectId: String)

    /**
     * These updates match by connectId. An unknown id changes no row and raises no error.
     */
    @Query("UPDATE connected_apps SET airtimeBalance = :balance WHERE connectId = :connectId")
    suspend fun updateAirtimeBalance(connectId: String, balance: Double)

    @Query("UPDATE connected_apps SET airtimeUsed = :used WHERE connectId = :connectId")
    suspend fun updateAirtimeUsed(connectId: String, used: Double)

    @Query("UPDATE connected_apps SET appState = :appState WHERE connectId = :connectId")
    suspend fun updateAppState(connectId: String, appState: AppState)

    @Query("UPDATE connected_apps SET isOnline = :isOnline WHERE connectId = :connectId")
    suspend fun updateOnlineStatus(connectId: String, isOnline: Boolean)
}
