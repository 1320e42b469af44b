/*
 * Shows an instructional bundle's navigation title and its top and bottom texts, read from the
 * intent's serialized instructional_bundle extra. InstructionsBinding inflates the instructions
 * layout and requires every view it holds. The banner, centre, fullscreen and player fields start
 * empty, zero or false.
 */
package com.bravovik.remoteforvizio.instructionsnew

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import app.connect.ConnectBackPressedCallback
import base.BaseActivity
import com.bravovik.remoteforvizio.R
import instructionbundle.InstructionalBundle

/** The instructions screen: its content, the centre of that content, and a banner slot. */
class InstructionsActivityNew : BaseActivity() {
    lateinit var binding: InstructionsBinding
    var bannerAd: Any? = null
    /**
     * A HashSet, so adding a tag twice keeps one copy, and null is accepted as a tag.
     */
    val shownTags = HashSet<Any?>()
    var centerX = 0f
    var centerY = 0f
    var isFullscreen = false
    var player: Player? = null

    /** The instructions' video player. */
    fun interface Player {
        fun toggleFullscreen()
    }

    /** Shows the bundle's title and texts; no video player is made, so back closes the screen. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = InstructionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra gives null, and then all three texts are set to null, which a TextView
        // shows as empty.
        val bundle = intent.getSerializableExtra("instructional_bundle") as InstructionalBundle?
        binding.navigationTitle.text = bundle?.navigationTitle
        binding.topInstructions.text = bundle?.topInstructions
        binding.bottomInstructions.text = bundle?.bottomInstructions
        onBackPressedDispatcher.addCallback(this, ConnectBackPressedCallback(this, 1))
    }
}

/** The instructions screen's views. */
class InstructionsBinding(
    private val rootView: View,
    val adsContainer: FrameLayout,
    val content: View,
    val navigationTitle: TextView,
    val topInstructions: TextView,
    val bottomInstructions: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Inflates with no parent and fetches each view with requireViewById, which throws
         * IllegalArgumentException when an id is absent, so a layout change shows up at inflation.
         */
        fun inflate(inflater: LayoutInflater): InstructionsBinding {
            val root = inflater.inflate(R.layout.instructions, null, false)
            return InstructionsBinding(
                root,
                ViewCompat.requireViewById(root, R.id.adsContainer),
                ViewCompat.requireViewById(root, R.id.content),
                ViewCompat.requireViewById(root, R.id.navigationTitle),
                ViewCompat.requireViewById(root, R.id.topInstructions),
                ViewCompat.requireViewById(root, R.id.bottomInstructions),
            )
        }
    }
}
