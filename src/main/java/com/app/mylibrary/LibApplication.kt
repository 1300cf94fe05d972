package com.app.mylibrary

import dagger.hilt.android.HiltAndroidApp

// The SDK's Hilt root: the application every SDK screen gets its component from
@HiltAndroidApp
class LibApplication : Hilt_LibApplication()
