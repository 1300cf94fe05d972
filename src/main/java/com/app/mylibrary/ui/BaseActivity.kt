/*
 * On creation it reads FawrySdk.launchMode and finishes straight away when there is none.
 * Otherwise it sets AppConfig.language, inflates the layout and, on first creation only, gives the
 * nav host the graph that NavHostFactory picks for that mode. On destroy it dismisses the shared
 * loader and disposes the injected MerchantRepository.
 */
package com.app.mylibrary.ui

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.app.mylibrary.FawrySdk
import com.app.mylibrary.R
import com.app.mylibrary.ui.common.MerchantRepository
import com.app.mylibrary.utils.AppConfig
import com.app.mylibrary.utils.FawryUtils
import com.app.mylibrary.utils.NavHostFactory
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

// The SDK's one screen host: shows the navigation graph of the launch mode FawrySdk was started in
@AndroidEntryPoint
class BaseActivity : Hilt_BaseActivity() {

    @Inject
    lateinit var merchantRepository: MerchantRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val launchMode = FawrySdk.launchMode
        if (launchMode == null) {
            finish()
            return
        }
        // Every language value other than ARABIC, null included, maps to "en".
        AppConfig.language = if (FawrySdk.language == FawrySdk.Languages.ARABIC) "ar" else "en"
        setContentView(R.layout.activity_base)
        // After recreation the NavController restores its graph and back stack from saved state,
        // so setting the graph again would reset navigation.
        if (savedInstanceState == null) {
            val navHostFragment =
                supportFragmentManager.findFragmentById(R.id.hostFragment) as NavHostFragment
            navHostFragment.navController.setGraph(NavHostFactory.getSuitableNavGraph(launchMode))
        }
    }

    override fun onDestroy() {
        FawryUtils.dismissLoader()
        merchantRepository.dispose()
        super.onDestroy()
    }
}
