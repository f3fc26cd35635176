/*
 * Shows a horizontally scrollable row of filter chips, one for each offer category, and reports
 * taps to the caller. The caller owns the selection. The chip whose type equals selectedOfferType
 * is drawn selected, and a tap only calls onOfferTypeSelected, so the parent must pass the new
 * value back for the highlight to move.
 */
package com.example.hybridconnect.presentation.ui.components

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.example.hybridconnect.domain.enums.OfferType
import com.example.hybridconnect.presentation.theme.spacing

@Composable
fun OfferScreenFilterChips(
    onOfferTypeSelected : (OfferType) -> Unit,
    selectedOfferType: OfferType = OfferType.NONE
){
    //This controls the horizontal scrolling
    val scrollState = rememberScrollState()

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(scrollState)
            .padding(MaterialTheme.spacing.extraSmall),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small),
        verticalAlignment = Alignment.Top
    ) {
        // This list sets the chip order. The when has no else branch, so it compiles only while
        // these four are every OfferType value.
        listOf(OfferType.NONE, OfferType.DATA,OfferType.VOICE, OfferType.SMS).forEach { offerType ->
            val labelText = when(offerType){
                OfferType.NONE -> "All"
                OfferType.DATA -> "Data"
                OfferType.VOICE -> "Airtime"
                OfferType.SMS -> "SMS"
            }
            // The 8.dp end padding adds to the spacedBy gap, so chips sit further apart than the
            // theme spacing alone.
            FilterChip(
                selected = offerType == selectedOfferType,
                onClick = { onOfferTypeSelected(offerType) },
                label = { Text(labelText) },
                modifier = Modifier.padding(end = 8.dp)
            )
        }
    }
}
/**
 * The no-op callback means taps never change the selected chip in the preview.
 */
@Preview
@Composable
fun OfferScreenFilterChipsPreview(){
    OfferScreenFilterChips(
        onOfferTypeSelected = {},
        selectedOfferType = OfferType.NONE
    )
}
