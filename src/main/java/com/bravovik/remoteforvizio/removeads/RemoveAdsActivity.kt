package com.bravovik.remoteforvizio.removeads

import android.view.View
import androidx.viewbinding.ViewBinding
import base.BaseActivity

/** The remove-ads offer screen; its actions fade in once shown. */
class RemoveAdsActivity : BaseActivity() {
    lateinit var binding: RemoveAdsBinding
}

/** The remove-ads screen's views. */
class RemoveAdsBinding(private val rootView: View, val actionsContainer: View) : ViewBinding {
    override fun getRoot(): View = rootView
}
