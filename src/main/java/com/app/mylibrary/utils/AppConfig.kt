package com.app.mylibrary.utils

class AppConfig {
    companion object {
        // "en" or "ar", set by BaseActivity from FawrySdk.language
        var language: String = "en"
    }
}
