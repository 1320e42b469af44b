/*
 * Turns remote-pad input into key names and sends them through the holder's RemoteViewModel, which
 * passes them to its repository. Navigation keys are sent as literal names, while volume keys are
 * resolved through KeyNames first. Every handler returns without calling cb when no holder was
 * given; otherwise input that has no key mapped is answered with cb(null). It also supplies a
 * fixed list of six button hints and a one-row status list for the Quick Start power mode.
 */
package app.devices.smart

import actions.DeviceActionItem
import android.content.Context
import app.garralia.timer.PowerModeQuickStart
import com.bravovik.remoteforvizio.R
import hints.ButtonHint
import keynames.KeyNames

typealias StatusInfo = DeviceActionItem

class KeySender(private val adapter: DeviceHolder?) : NetworkController {
    /** Ends the keys' use (the quick-input dialog closing); the sender holds nothing to release. */
    fun close() {}

    override suspend fun handleNavigation(ctx: Context, direction: PadDirection, cb: ActionRef) {
        // This assumes the holder's adapter is a RemoteViewModel; any other type makes the cast
        // throw.
        val holder = adapter ?: return; val ap = holder.adapter as RemoteViewModel
        when (direction) {
            PadDirection.UP -> ap.sendKey(ctx, "navigation_up", cb)
            PadDirection.DOWN -> ap.sendKey(ctx, "navigation_down", cb)
            PadDirection.LEFT -> ap.sendKey(ctx, "navigation_left", cb)
            PadDirection.RIGHT -> ap.sendKey(ctx, "navigation_right", cb)
        }
    }
    
    override fun getButtons() = arrayListOf(
        ButtonHint(2131886490, 2131886489, 2131231520),
        ButtonHint(2131886492, 2131886491, 2131231517),
        ButtonHint(2131886486, 2131886484, 2131231518),
        ButtonHint(2131886488, 2131886487, 2131231519),
        ButtonHint(2131886483, 2131886482, 2131231515),
        ButtonHint(2131886486, 2131886485, 2131231514)
    )
    
    override suspend fun handleVolume(ctx: Context, action: Int, direction: PadDirection, cb: ActionRef) {
        val holder = adapter ?: return; val ap = holder.adapter as RemoteViewModel
        // Only action 2 sends a key, and only for UP or DOWN; for example, action 2 with LEFT
        // answers cb(null).
        if (action == 2) {
            when (direction) {
                PadDirection.UP   -> ap.sendKey(ctx, KeyNames.resolve("volume_vol_up"), cb)
                PadDirection.DOWN -> ap.sendKey(ctx, KeyNames.resolve("volume_vol_down"), cb)
                else -> cb(null)
            }
        } else {
            cb(null)
        }
    }
    
    override suspend fun handleBack(ctx: Context, cb: ActionRef) { val holder = adapter ?: return; val ap = holder.adapter as RemoteViewModel; ap.sendKey(ctx, "general_back", cb) }
    /**
     * Button 3 sends home, 2 sends back (the same key handleBack sends) and 1 sends select.
     */
    override suspend fun handleGeneral(ctx: Context, button: Int, cb: ActionRef) { val holder = adapter ?: return; val ap = holder.adapter as RemoteViewModel; when (button) { 3 -> ap.sendKey(ctx, "general_home", cb); 2 -> ap.sendKey(ctx, "general_back", cb); 1 -> ap.sendKey(ctx, "navigation_select", cb); else -> cb(null) } }
    suspend fun buildStatusInfo(ctx: Context): List<StatusInfo> {
        val holder = adapter ?: return emptyList(); val ap = holder.adapter as RemoteViewModel
        // A failed stored-token connection yields no rows; otherwise the row is active only when
        // the reported mode is PowerModeQuickStart.
        val mode = ap.repository.connectWithStoredToken().getOrNull() ?: return emptyList()
        return listOf(StatusInfo(ctx.getString(R.string.power_mode_quick_start), ctx.getString(R.string.quick_start_description), ctx.getString(R.string.power_mode_quick_start), mode is PowerModeQuickStart))
    }
}
