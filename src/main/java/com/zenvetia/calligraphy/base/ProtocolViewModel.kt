/*
 * Holds the agreement and privacy page addresses as LiveData values initialised with fixed
 * strings.
 */
package com.zenvetia.calligraphy.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ProtocolViewModel : ViewModel() {

    private val agreementUrl = MutableLiveData("http://store.example/index/agreement.html")
    private val privacyUrl = MutableLiveData("https://files.example/user_center/common_protocal/privacy.html")

}
