package com.bravovik.remoteforvizio.learnmore

import android.view.View
import androidx.viewbinding.ViewBinding
import base.BaseActivity

/** The learn-more screen, with a banner slot. */
class LearnMoreActivityNew : BaseActivity() {
    var binding: LearnMoreBinding? = null
    var bannerAd: Any? = null

    fun requireBinding(): LearnMoreBinding = binding!!
}

/** The learn-more screen's views. */
class LearnMoreBinding(private val rootView: View, val adsContainer: View) : ViewBinding {
    override fun getRoot(): View = rootView
}
