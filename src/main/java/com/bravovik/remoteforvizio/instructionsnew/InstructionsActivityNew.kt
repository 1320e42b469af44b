package com.bravovik.remoteforvizio.instructionsnew

import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import base.BaseActivity

/** The instructions screen: its content, the centre of that content, and a banner slot. */
class InstructionsActivityNew : BaseActivity() {
    lateinit var binding: InstructionsBinding
    var bannerAd: Any? = null
    val shownTags = HashSet<Any?>()
    var centerX = 0f
    var centerY = 0f
    var isFullscreen = false
    var player: Player? = null

    /** The instructions' video player. */
    fun interface Player {
        fun toggleFullscreen()
    }
}

/** The instructions screen's views. */
class InstructionsBinding(
    private val rootView: View,
    val adsContainer: FrameLayout,
    val content: View,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
