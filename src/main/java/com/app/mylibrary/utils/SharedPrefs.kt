/*
 * Holds the application context, which Hilt supplies through this injectable constructor.
 */
package com.app.mylibrary.utils

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class SharedPrefs @Inject constructor(@ApplicationContext val context: Context)
