package app.devices.smart

import android.content.Context
import hints.ButtonHint

typealias ActionRef = (Exception?) -> Unit

enum class PadDirection { UP, DOWN, LEFT, RIGHT }

/**
 * The remote's key handlers (KeySender): the D-pad, volume, back and the general buttons.
 */
interface NetworkController {
    suspend fun handleNavigation(ctx: Context, direction: PadDirection, cb: ActionRef)
    fun getButtons(): ArrayList<ButtonHint>
    suspend fun handleVolume(ctx: Context, action: Int, direction: PadDirection, cb: ActionRef)
    suspend fun handleBack(ctx: Context, cb: ActionRef)
    suspend fun handleGeneral(ctx: Context, button: Int, cb: ActionRef)
}
