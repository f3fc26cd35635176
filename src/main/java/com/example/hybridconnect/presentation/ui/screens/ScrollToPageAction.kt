/*
 * Callback that animates a pager to the fixed page index it was given when built.
 */
package com.example.hybridconnect.presentation.ui.screens

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ScrollToPageAction(
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        // animateScrollToPage suspends, so it is launched in the given scope, and cancelling that
        // scope stops the animation.
        coroutineScope.launch { pagerState.animateScrollToPage(index) }
    }
}
