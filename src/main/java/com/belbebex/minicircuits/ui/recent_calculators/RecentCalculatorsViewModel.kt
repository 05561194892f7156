/*
 * Holds a fixed label as LiveData and exposes only a read-only view, keeping the mutable backing
 * field private.
 */
package com.belbebex.minicircuits.ui.recent_calculators

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class RecentCalculatorsViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "Recent Calculators "
    }
    val text: LiveData<String> = _text
}
