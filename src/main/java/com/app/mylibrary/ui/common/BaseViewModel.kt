/*
 * An open, empty ViewModel that subclasses extend and Hilt can construct directly.
 */
package com.app.mylibrary.ui.common

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.ViewModel

open class BaseViewModel @ViewModelInject constructor() : ViewModel()
