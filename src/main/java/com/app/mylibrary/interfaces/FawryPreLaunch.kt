/*
 * Callback pair that lets a receiver either continue or stop a pending step.
 */
package com.app.mylibrary.interfaces

interface FawryPreLaunch {

    fun onContinue()

    fun onStop()
}
