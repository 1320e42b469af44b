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
    val backBtn: View = rootView.findViewById(R.id.backBtn)
    val titleTv: TextView = rootView.findViewById(R.id.titleTv)
    val subtitleTv: TextView = rootView.findViewById(R.id.subtitleTv)
    val iv: ImageView = rootView.findViewById(R.id.iv)
    val ringIV: ImageView = rootView.findViewById(R.id.ringIV)
    val flipper: ViewAnimator = rootView.findViewById(R.id.flipper)
    val statusTv: TextView = rootView.findViewById(R.id.statusTv)
    val retryBtn: View = rootView.findViewById(R.id.retryBtn)
    val cancelBtn: View = rootView.findViewById(R.id.cancelBtn)

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater) = ActivityConnectionBinding(inflater.inflate(R.layout.activity_connection, null, false))
    }
}
