package com.example.hybridconnect.presentation.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Logout
import androidx.compose.material.icons.filled.Forward
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.example.hybridconnect.presentation.navigation.Route
import kotlinx.coroutines.launch

/**
 * A top bar with the given title over the content, and a drawer with Forward Messages and Logout.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DrawerScaffoldScreen(
    navController: NavHostController,
    title: String,
    onLogout: () -> Unit,
    content: @Composable () -> Unit
) {
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    // Used for open() and close(), which suspend while animating. Coroutines in this scope are
    // cancelled when this composable leaves composition.
    val scope = rememberCoroutineScope()
    ModalNavigationDrawer(
        drawerState = drawerState,
        drawerContent = {
            ModalDrawerSheet {
                // navigate runs at once while close runs in its own coroutine, so the drawer
                // animates shut over the new route.
                NavigationDrawerItem(
                    label = { Text("Forward Messages") },
                    icon = { Icon(Icons.Default.Forward, contentDescription = null) },
                    selected = false,
                    onClick = {
                        scope.launch { drawerState.close() }
                        navController.navigate(Route.ForwardMessages.name)
                    }
                )
                // onLogout is called without waiting for the drawer to close; any navigation on
                // logout is left to the caller.
                NavigationDrawerItem(
                    label = { Text("Logout") },
                    icon = { Icon(Icons.AutoMirrored.Filled.Logout, contentDescription = null) },
                    selected = false,
                    onClick = {
                        scope.launch { drawerState.close() }
                        onLogout()
                    }
                )
            }
        }
    ) {
        // Content is padded by the Scaffold's inner padding, so it starts below the top bar.
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(title) },
                    navigationIcon = {
                        IconButton(onClick = { scope.launch { drawerState.open() } }) {
                            Icon(Icons.Default.Menu, contentDescription = "Menu")
                        }
                    }
                )
            }
        ) { padding ->
            Box(modifier = Modifier.padding(padding)) { content() }
        }
    }
}
