/*
 * Runs each remote command through its public entry against the TV that PairedRemote sets up, then
 * reads what that TV recorded: keys, current input, launched apps, power mode and sleep timer.
 * JUnit builds a new instance for every test, so each test gets its own PairedRemote, and stopTv
 * stops its TV afterwards. Callbacks push into errors, where null means success. Commands that
 * open dialogs are finished by taking the next dialog from paired and calling its submit callback
 * or button, then polling with paired.waitFor.
 */
package commands

import actions.DeviceActionItem
import app.command.DeviceInfo
import app.command.PowerState
import app.command.SettingsInfo
import app.devices.smart.PadDirection
import app.galrero.AppsInputsLoader
import app.galrero.BuildSelectorDialogCoroutine
import app.galrero.ShowErrorDialogCoroutine
import app.ui.dialogs.PickerDialog
import com.bravovik.remoteforvizio.R
import databinding.PickerDialogBinding
import details.DetailRow
import device.info.CheckStateCoroutine
import device.info.FetchDeviceDetailsCoroutine
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import popups.MessageDialog
import sheets.ButtonSheetDialog
import kotlin.jvm.internal.Ref

/**
 * The remote's commands, each from its public call, against the TV stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class CommandsTest {
    private val paired = PairedRemote()
    private val tv = paired.tv
    private val remote = paired.remote
    private val context = paired.activity
    /**
     * Holds one entry per callback; keysReachTheTv expects six nulls from six successful calls.
     */
    private val errors = ArrayList<Any?>()

    @After
    fun stopTv() = tv.stop()

    @Test
    fun keysReachTheTv() = runBlocking {
        remote.navigationKeys.handleNavigation(context, PadDirection.UP) { errors.add(it) }
        remote.volumeKeys.handleVolume(context, 2, PadDirection.DOWN) { errors.add(it) }
        for (key in listOf("channel_chan_up", "general_power", "7", "media_play")) remote.sendKey(context, key) { errors.add(it) }
        // One recorded key for each of the six calls, in call order.
        assertEquals(listOf("3/8", "5/0", "4/3", "11/2", "0/55", "2/3"), tv.keysReceived)
        assertEquals(List(6) { null }, errors)
    }

    @Test
    fun keyPressesRepeatAndUnknownKeysAreRefused() = runBlocking {
        remote.settingsHandler.pressKeys(context, SettingsInfo(2, "up")) { errors.add(it) }
        remote.settingsHandler.pressKeys(context, SettingsInfo(3, "nosuchkey")) { errors.add(it) }
        // SettingsInfo(2, "up") records the same key twice. The unknown key records nothing and
        // reports tvControl_noValidKeysSpecified instead.
        assertEquals(listOf("3/8", "3/8"), tv.keysReceived)
        assertEquals(context.getString(R.string.tvControl_noValidKeysSpecified), (errors.last() as Exception).message)
    }

    @Test
    fun typedTextArrivesOneCharacterAtATime() = runBlocking {
        remote.settingsHandler.typeText(context, DeviceInfo("hi 5")) { errors.add(it) }
        // "hi 5" has four characters, space included, so exactly four keys are recorded, one per
        // character.
        assertEquals(listOf("0/104", "0/105", "0/32", "0/53"), tv.keysReceived)
    }

    @Test
    fun inputsAreListedAndOneSwitchedTo() {
        runBlocking { AppsInputsLoader(remote.settingsHandler, PowerState(name = "inputs")) { errors.add(it) }.load() }
        val picker = paired.nextDialog<PickerDialog>()
        // Only the first two labels are checked, so further inputs may follow them.
        assertEquals(listOf("HDMI-1", "HDMI-2"), picker.adapter.items.map { it.label }.take(2))
        // Index 1 is HDMI-2, the row checked on the line above.
        picker.userOnSubmitClick!!(picker, picker.adapter.items[1])
        paired.waitFor { tv.currentInput == "hdmi2" }
    }

    @Test
    fun anInputTheTvLacksOpensTheInputsListToPickFrom() {
        runBlocking { AppsInputsLoader(remote.settingsHandler, PowerState(name = "hdmi9")) { errors.add(it) }.load() }
        val picker = paired.nextDialog<PickerDialog>()
        // A name the TV does not have still opens the picker, and its title is the inputs string.
        assertEquals(context.getString(R.string.inputs), (picker.binding as PickerDialogBinding).titleTV.text.toString())
        picker.userOnSubmitClick!!(picker, picker.adapter.items[1])
        paired.waitFor { tv.currentInput == "hdmi2" }
    }

    @Test
    fun appListShowsAndAnAppLaunches() {
        runBlocking { AppsInputsLoader(remote.settingsHandler, PowerState(category = "apps")) { errors.add(it) }.load() }
        val picker = paired.nextDialog<PickerDialog>()
        assertEquals(context.getString(R.string.apps), (picker.binding as PickerDialogBinding).titleTV.text.toString())
        picker.userOnSubmitClick!!(picker, picker.adapter.items[1])
        // The launch reports back only through the callback, so the test waits for the first
        // entry, and null means success.
        paired.waitFor { errors.isNotEmpty() }
        assertEquals(listOf(null), errors)
        // The app at index 1 reaches the TV with APP_ID "4" in its payload.
        assertTrue(tv.appsLaunched.single().contains("\"APP_ID\":\"4\""))
    }

    @Test
    fun powerModeIsReadAndSwitchedWithItsNotice() {
        // single fails unless exactly one status row comes back; that row starts out inactive.
        val row = runBlocking { remote.homeBackKeys.buildStatusInfo(context) }.single()
        assertEquals(false, row.isActive)
        var flipped: DeviceActionItem? = null
        runBlocking { remote.sendDeviceCommand(row) { flipped = it } }
        assertEquals("Quick Start", tv.powerMode)
        // The callback receives the same row object, switched to active in place.
        assertTrue(flipped === row && row.isActive)

        var switched: Boolean? = null
        // This call shows the eco-mode notice first, and the TV's mode changes only after its
        // positive button is pressed.
        runBlocking { remote.showDeviceDialog(false, false, context) { switched = it } }
        val notice = paired.nextDialog<MessageDialog>()
        assertEquals(context.getString(R.string.eco_mode_dialog_title), notice.binding.titleTV.text.toString())
        notice.binding.positiveBtn.performClick()
        paired.waitFor { switched != null }
        assertEquals(true, switched)
        assertEquals("Eco Mode", tv.powerMode)
    }

    @Test
    fun sleepTimerPickedIsSetOnEitherPath() {
        // Each pass sets which path the TV uses, then picks a different row from the picker.
        for ((systemPath, pick) in listOf(true to 1, false to 2)) {
            tv.systemSleepTimer = systemPath
            runBlocking { BuildSelectorDialogCoroutine(remote.timerHandler, context, remote)(this) }
            val picker = paired.nextDialog<PickerDialog>()
            val item = picker.adapter.items[pick]
            picker.userOnSubmitClick!!(picker, item)
            val sheet = paired.nextDialog<ButtonSheetDialog>()
            assertEquals(item.label, tv.sleepTimer)
            // The sheet title is built from the picked item's key read as an Int.
            assertEquals(context.getString(R.string.sec_rem_radio_off, item.key.toInt()), sheet.binding.titleTV.text.toString())
        }
    }

    @Test
    fun deviceInfoRowsAreListed() {
        // The null result is asserted away, and each row is cast to DetailRow to pair its label
        // with its value.
        val rows = runBlocking { FetchDeviceDetailsCoroutine(paired.device)() }!!.map { (it as DetailRow).label to it.value }
        assertEquals(listOf("Model Name" to "TV stand-in", "Serial Number" to "STANDIN0001"), rows)
    }

    @Test
    fun anErrorShowsTheErrorSheet() {
        runBlocking { ShowErrorDialogCoroutine(Result.failure(Exception("lost")), context, remote)(this) }
        val sheet = paired.nextDialog<ButtonSheetDialog>()
        assertEquals(context.getString(R.string.command_failed), sheet.binding.titleTV.text.toString())
    }

    @Test
    fun proKeySheetShowsItsMessagePerPowerMode() {
        // A null session and a live remote lead to two different sheet titles.
        for (session in listOf(null, remote)) {
            val message = Ref.IntRef()
            runBlocking { CheckStateCoroutine(session, message, context, paired.root)() }
            paired.waitFor { paired.root.childCount > 0 }
            val sheet = paired.root.getChildAt(paired.root.childCount - 1) as ButtonSheetDialog
            assertEquals(context.getString(if (session == null) R.string.str_pro_key_needed_with_dot else R.string.str_pro_key_needed), sheet.binding.titleTV.text.toString())
            // Clearing the root makes the next pass's waitFor wait for its own new sheet.
            paired.root.removeAllViews()
        }
    }
}
