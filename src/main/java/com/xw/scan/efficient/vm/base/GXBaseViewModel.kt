/*
 * Gives view models a helper that launches coroutines in viewModelScope, which cancels them when
 * the view model is cleared.
 */
package com.xw.scan.efficient.vm.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class GXBaseViewModel : ViewModel() {

    fun launchUI(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(block = block)
}
