package com.app.mylibrary.network

import java.io.IOException

// Thrown by NetworkInterceptor when the device has no connection; repositories report it as "Check internet"
class InternetException : IOException("Check internet")
