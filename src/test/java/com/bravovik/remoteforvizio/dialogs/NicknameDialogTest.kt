/*
 * Tests NicknameDialog on a saved TV. Typing a nickname and tapping the save image stores it and
 * calls refreshDevices, and picking an avatar row stores that avatar and clears the adapter's
 * selection; both values are read back from DeviceRepository after a reload. A second test binds a
 * row built for an avatar entry to an entry without one and checks that no image or highlight is
 * left over. waitFor polls the main looper because the saving runs in coroutines on MainScope.
 */
package com.bravovik.remoteforvizio.dialogs

import android.os.Looper
import android.view.View
import android.widget.ImageView
import app.ui.dialogs.NicknameCallback
import app.ui.dialogs.NicknameDialog
import com.bravovik.remoteforvizio.R
import com.bravovik.remoteforvizio.adapters.smart.devices.saveddevices.SavedContactableDevice
import databinding.NicknameBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import models.InputEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.DeviceRepository

@RunWith(RobolectricTestRunner::class)
class NicknameDialogTest {

    /**
     * Polls up to 200 times, idling the looper and sleeping 20 ms each time, about 4 s in all;
     * when time runs out it returns without failing and leaves the asserts to fail.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun savesTheNicknameAndThePickedAvatarOnTheSavedTv() {
        val root = dialogRoot()
        var refreshed = false
        val device = SavedContactableDevice("tv-1", "127.0.0.1")
        val dialog = NicknameDialog(root.context)
        dialog.device = device
        dialog.callback = object : NicknameCallback {
            override val scope: CoroutineScope = MainScope()
            override fun refreshDevices() { refreshed = true }
        }
        listOf("fox", "owl").forEach { dialog.adapter.items.add(InputEntry(R.drawable.ic_user_nickname, it, it)) }
        dialog.show(root)
        settle()

        val binding = dialog.binding as NicknameBinding
        binding.deviceNicknameTv.setText("Living room")
        // The save image gets real touch events rather than performClick; refreshed turns true
        // once the save has reached refreshDevices.
        tap(binding.avatarImage)
        waitFor { refreshed }
        // Row 1 is the owl entry, which the asserts below expect as the avatar.
        binding.rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Waits until the avatar has reached the device and the adapter's selection is cleared.
        waitFor { device.avatarName != null && dialog.adapter.selectedPosition == null }

        // Reloading reads the stored devices again, so the asserts check what was saved, not the
        // in-memory device.
        DeviceRepository.reload()
        val saved = DeviceRepository.devices!!.single { it.id == "tv-1" }
        assertEquals("Living room", saved.nickname)
        assertEquals("owl", saved.avatarName)
        assertNull(dialog.adapter.selectedPosition)
    }

    @Test
    fun aRowRecycledForAnEntryWithoutAvatarShowsThatEntry() {
        val root = dialogRoot()
        val dialog = NicknameDialog(root.context)
        listOf(R.drawable.ic_user_nickname, null).forEach { dialog.adapter.items.add(InputEntry(it, "name", "name")) }
        // Selecting row 0, which has an image, gives the reused row a selected state that binding
        // entry 1 has to clear.
        dialog.adapter.selectedPosition = 0
        dialog.show(root)
        settle()
        val row = (dialog.binding as NicknameBinding).rv.findViewHolderForAdapterPosition(0)!!
        // Binds entry 1, which has a null image, into the row that was built for entry 0.
        dialog.adapter.onBindViewHolder(row, 1)
        // The row's tag holds the position it was last bound to.
        assertEquals(1, row.itemView.tag)
        assertNull(row.itemView.requireViewById<ImageView>(R.id.image).drawable)
        assertNull(row.itemView.requireViewById<View>(R.id.frame).background)
    }
}
