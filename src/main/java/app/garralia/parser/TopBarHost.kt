package app.garralia.parser

import bindings.TopBarBinding
import com.bravovik.remoteforvizio.topbar.TopBarView

/** A view that is, or holds, the top bar. */
interface TopBarHost {
    fun getTopBarView(): TopBarView
    fun getBinding(): TopBarBinding
}

/** Told when the top bar's done button ends what showContent(true, listener) began. */
interface HideListener {
    fun onHideRequested() {}
}
