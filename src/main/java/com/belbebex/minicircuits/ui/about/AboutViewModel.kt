/*
 * Holds placeholder text for the About screen, exposed read-only as LiveData over a private
 * mutable holder.
 */
package com.belbebex.minicircuits.ui.about

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class AboutViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "(Coming Soon)"
    }
    val text: LiveData<String> = _text
}
