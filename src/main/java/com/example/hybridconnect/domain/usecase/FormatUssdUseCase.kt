package com.example.hybridconnect.domain.usecase

class FormatUssdUseCase {

    /*
       * Replaces the "BH" placeholder in the USSD code with the given phone number.
       * */
        operator fun invoke(ussdCode: String, phone:String) : String {
            // Every occurrence of BH is replaced; codes without it are returned unchanged.
            if(ussdCode.contains("BH")){
                return ussdCode.replace("BH",phone)
            }
            return ussdCode
        }
}
