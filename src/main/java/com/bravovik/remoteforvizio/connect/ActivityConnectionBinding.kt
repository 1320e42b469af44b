/*
 * Looks up the connect screen's views once, when the binding is built from an inflated
 * activity_connection layout. Each lookup is asserted non-null, so a layout missing any of these
 * ids throws at construction.
 */
package com.bravovik.remoteforvizio.connect

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.viewbinding.ViewBinding
import com.bravovik.remoteforvizio.R

/**
 * The views of the connect screen's layout.
 */
class ActivityConnectionBinding(private val rootView: View) : ViewBinding {
    val backBtn = rootView.findViewById<View>(R.id.backBtn)!!
    val titleTv = rootView.findViewById<TextView>(R.id.titleTv)!!
    val subtitleTv = rootView.findViewById<TextView>(R.id.subtitleTv)!!
    val iv = rootView.findViewById<ImageView>(R.id.iv)!!
    val ringIV = rootView.findViewById<ImageView>(R.id.ringIV)!!
    val flipper = rootView.findViewById<ViewAnimator>(R.id.flipper)!!
    val statusTv = rootView.findViewById<TextView>(R.id.statusTv)!!
    val retryBtn = rootView.findViewById<View>(R.id.retryBtn)!!
    val cancelBtn = rootView.findViewById<View>(R.id.cancelBtn)!!

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Inflated with no parent, so the layout root's own layout parameters take effect only
         * once the activity sets it as content.
         */
        fun inflate(inflater: LayoutInflater) = ActivityConnectionBinding(inflater.inflate(R.layout.activity_connection, null, false))
    }
}
