package com.example.hybridconnect.presentation.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavHostController
import com.example.hybridconnect.domain.enums.TransactionStatus
import com.example.hybridconnect.domain.model.ConnectedApp
import com.example.hybridconnect.presentation.navigation.Route

/**
 * One row per connected app: name, connectId, online flag, linked offers and transaction counts
 * per status. A tap opens the app's details.
 */
fun getHomeScreenLazyContent(
    connectedApps: List<ConnectedApp>,
    offersCount: Map<String, Int>,
    transactionStatusCounts: Map<String, Map<TransactionStatus, Int>>,
    navController: NavHostController,
): LazyListScope.() -> Unit = {
    if (connectedApps.isEmpty()) {
        // The placeholder row appears only while the list is empty, and the items call below then
        // adds no rows.
        item { Text("No connected apps yet") }
    }
    items(connectedApps, key = { it.connectId }) { app ->
        val counts = transactionStatusCounts[app.connectId].orEmpty()
        ListItem(
            modifier = Modifier.clickable {
                // Fills the route's {connectId} placeholder with this app's id; if the route has
                // no placeholder, it is navigated to unchanged.
                navController.navigate(Route.AppDetails.name.replace("{connectId}", app.connectId))
            },
            headlineContent = { Text(app.appName) },
            overlineContent = { Text(app.connectId) },
            supportingContent = {
                Text(
                    "${offersCount[app.connectId] ?: 0} offers · " +
                        TransactionStatus.entries.joinToString(" · ") { "${counts[it] ?: 0} ${it.name.lowercase()}" }
                )
            },
            trailingContent = {
                Text(
                    text = if (app.isOnline) "Online" else "Offline",
                    color = if (app.isOnline) Color(0xFF2E7D32) else MaterialTheme.colorScheme.error
                )
            }
        )
    }
}
