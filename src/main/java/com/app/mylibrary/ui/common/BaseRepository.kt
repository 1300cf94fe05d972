/*
 * An open base class that keeps the ApiHelper passed to it private to itself.
 */
package com.app.mylibrary.ui.common

import com.app.mylibrary.network.ApiHelper

open class BaseRepository(private val apiHelper: ApiHelper)
