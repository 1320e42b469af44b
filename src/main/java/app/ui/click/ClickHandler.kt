/*
 * Routes clicks for many list rows, dialogs and screens through one View.OnClickListener. The
 * integer clickType, fixed at construction, picks a branch in onClick. Each branch or helper casts
 * target to the one type it expects, so pairing a code with the wrong target throws
 * ClassCastException only when the view is tapped. Per-row data travels in view.tag: an Int
 * adapter position for most lists, a "position_suffix" string for the floating and strip lists,
 * and an id pair read by the device-details adapter. State shared across taps lives in the
 * targets: floating helpers' canShow flags, adapters' selected and highlighted positions, and the
 * tooltip bridge's cached Balloon and last-shown entry.
 */
package app.ui.click

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleOwner
import container.BaseOnlineContainerActivity
import androidx.lifecycle.lifecycleScope
import animations.fadeIn
import animations.fadeOut
import com.skydoves.balloon.Balloon
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import audiosource.AudioSourceAdapter

import bridge.OwnerBridge

import choicehost.ChoiceHostFragment

import choicelist.BottomCustomChoiceListDialogView
import choicelist.ChoiceListAdapter
import choicelist.ChoiceListView

import choosedevice.BottomChooseDeviceItemDialog

import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.bravovik.remoteforvizio.App
import com.bravovik.remoteforvizio.R
import com.bravovik.remoteforvizio.addtomodulesssss.views.floatingrecycleview.FloatingRecycleView
import com.bravovik.remoteforvizio.help.HelpSelectionActivity
import com.bravovik.remoteforvizio.help.objs.DBHelpItem
import com.bravovik.remoteforvizio.instructionsnew.InstructionsActivityNew
import com.bravovik.remoteforvizio.topbar.TopBarView
import com.bravovik.remoteforvizio.viewsused.IfYouNeedHelpView
import com.bravovik.remoteforvizio.voicecommand.states.appmodule.VoiceCommandExplainerActivity

import container.hostOf
import customchoice.BottomCustomChoiceDialogCV

import devicedetails.DeviceDetailEntry
import devicedetails.DeviceDetailsAdapter

import app.reddot.RedDotRegistry

import floatinglist.FloatingListAdapter

import gallery.ImageGridAdapter

import helpdata.HelpItemData
import helpitems.HelpEntry

import helplist.HelpItemsAdapter

import infrared.InfraredFragment

import instructionbundle.InstructionalBundle
import instructionbundle.PreviousActivity

import instructionsentry.InstructionsEntryView

import app.ui.dialogs.AvatarSyncContinuation
import itemselection.ItemSelectionView
import itemselection.SelectableItemsAdapter

import java.util.zip.GZIPInputStream

import kotlin.math.roundToInt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import languagepicker.LanguageListStyle
import languagepicker.LanguagePickerFragment
import languagepicker.addItem

import listitem.ListItem
import models.InputEntry

import mail.MailUtils

import mainscreen.MainActivity

import media.MediaEntry
import media.MediaFile
import media.MediaFolder

import mediabrowser.MediaBrowserFragment
import mediabrowser.MediaItemViewHolder
import mediabrowser.MediaItemsAdapter

import prefs.PrefsWrapper
import strip.ui.StripAdapter

import org.json.JSONArray

import refresh.RefreshableView

import remoteconfig.RemoteConfigHolder
import remoteconfigsource.RemoteConfigSource
import remoteconfigstore.RemoteConfigRepository

import remotemodule.RemoteModule

import smartcast.SmartCastDevicesAdapter
import smartcast.SmartCastStripAdapter
import smartcast.SmartCastStripController

import topbarmenu.TopBarFloatingRVHelper
import topbarmenu.TopBarListStyle
import topbarmenu.TopBarMenuItem
import topbarmenu.TopBarMenuType

import voicebutton.VoiceCommandButton
import voicemodule.VoiceCommandModule
import voicestate.VoiceCommandState

/**
 * A centralized click handler class that acts as a delegate.
 * It implements the OnClickListener and holds the logic for all click events.
 */
class ClickHandler(val target: Any, val clickType: Int) : View.OnClickListener {

    /**
     * Picks the branch from clickType, not from the clicked view, so one handler instance always
     * performs the same action and relies on view.tag alone to tell rows apart. Most branches
     * return silently when a listener, callback or scope they need is null.
     */
    override fun onClick(view: View) {
        // Codes are not checked in numeric order here. Any code without its own branch, such as
        // 18, 25 to 27 or anything above 28, reaches the final else branch, which treats target as
        // an ImageGridAdapter.
        when (clickType) {
            0 -> {
                // Code 0 is a choice row. A tag that is not an Int is ignored; an Int outside the
                // range of items throws from the list lookup.
                val adapter = target as ChoiceItemsAdapter
                (view.tag as? Int)?.let { position ->
                    val item = adapter.items[position]
                    // With no listener the tap does nothing. The listener must be a
                    // ChoiceItemForwarder. Its callback may be null, and then both the dialog hide
                    // and the selection are skipped, because each goes through the nullable
                    // ChoiceHostFragment cast.
                    adapter.listener?.let { listener ->
                        val callback = (listener as ChoiceItemForwarder).callback
                        // The dialog is found by its string tag inside the fragment's container.
                        // If no view carries that tag, hide is skipped but onChoiceSelected below
                        // still runs.
                        val dialogView = (callback as ChoiceHostFragment?)?.binding?.container
                            ?.findViewWithTag<BottomCustomChoiceListDialogView>("BottomCustomChoiceListDialogView")
                        // The dialog is hidden before the selection is delivered, so
                        // onChoiceSelected runs with the dialog already closing.
                        dialogView?.hide(true)
                        (callback as ChoiceHostFragment?)?.onChoiceSelected(item)
                    }
                }
            }

            1 -> {
                // Code 1 selects an audio source from the device dialog's list.
                val adapter = target as AudioSourceAdapter
                // A missing listener, or a dialog without an audioController, ends the tap before
                // the tag is read.
                val listener = adapter.listener ?: return
                // The tag is cast to Int without a safe cast, so a row without an Int tag throws
                // here.
                val data = adapter.items[view.tag as Int]
                val dialog = listener as BottomChooseDeviceItemDialog
                val service = dialog.audioController ?: return
                // The selection runs on Dispatchers.IO inside the scope the dialog returns. If
                // getScope returns null, nothing is launched. The click returns at once either
                // way.
                dialog.getScope()?.launch(Dispatchers.IO) {
                    service.selectAudioSource(dialog, data)
                }
            }

            2 -> {
                // Code 2 opens a top-bar floating menu. The tag holds the id of a TopBarMenuType;
                // an id that matches no entry ends the tap.
                val view_ = target as TopBarView
                (view.tag as? Int)?.let { tag ->
                    val menuItemType = TopBarMenuType.entries.find { it.id == tag } ?: return
                    val floatingHelper = view_.floatingRVHandler
                    val binding = view_.getBinding()
                    // The tap ends when canShow is false or when hideShownList returns a non-null
                    // value. Because || short-circuits, hideShownList is called only while canShow
                    // is true.
                    if (!floatingHelper.canShow || floatingHelper.hideShownList(view_, binding) != null) return

                    FirebaseCrashlytics.getInstance().log("TBFRVH: preparing to show floating rv...")
                    val callback = view_.callback ?: return
                    // The callback must be a BaseOnlineContainerActivity. The list is drawn in
                    // that activity's topBarRV, which must be a FloatingRecycleView, and not
                    // inside the top bar view itself.
                    val originalView = (callback as BaseOnlineContainerActivity).containerBinding.topBarRV as FloatingRecycleView
                    // canShow is cleared before any items are added, so a second tap during setup
                    // is stopped by the guard above. This file never sets it back to true.
                    floatingHelper.canShow = false
                    // The list view's tag records which menu type it is showing.
                    originalView.tag = menuItemType.id
                    // Each opening builds a new adapter, so items from an earlier opening are not
                    // carried over. Row selections are reported to floatingHelper.
                    val adapter_ = FloatingListAdapter(TopBarListStyle, originalView)
                    originalView.adapter = adapter_
                    originalView.layoutManager = LinearLayoutManager(originalView.context)
                    adapter_.selectionListener = floatingHelper

                    when (menuItemType) {
                        TopBarMenuType.CAPABILITIES -> {
                            val onConstraintsSet_ = floatingHelper::onConstraintsSet
                            FirebaseCrashlytics.getInstance().log("TBFRVH: showing capabilities floating rv...")
                            // A null capabilities list adds no rows, but the list is still placed
                            // and expanded below.
                            view_.capabilities?.forEach { capability ->
                                val title = view_.context.getString(capability.titleRes)
                                // Maps the capability's enum ordinal to one of six icons, for
                                // example ordinal 2 gives ic_capability_3. An ordinal of 6 or more
                                // throws NoWhenBranchMatchedException, so an added capability
                                // needs its own case here.
                                val icon = when (capability.ordinal) {
                                    0 -> R.drawable.ic_capability_1
                                    1 -> R.drawable.ic_capability_2
                                    2 -> R.drawable.ic_capability_3
                                    3 -> R.drawable.ic_capability_4
                                    4 -> R.drawable.ic_capability_5
                                    5 -> R.drawable.ic_capability_6
                                    else -> throw NoWhenBranchMatchedException()
                                }
                                // Capability rows are always added as not selected.
                                adapter_.addItem(
                                    TopBarMenuItem(TopBarMenuType.CAPABILITIES, title, capability.value, icon),
                                    false
                                )
                            }
                            // Placement is posted to the view's message queue, so it runs after
                            // this handler returns and the new adapter is attached.
                            // onConstraintsSet is handed to it here and is also invoked directly
                            // below.
                            originalView.post {
                                floatingHelper.placeCapabilitiesList(binding, originalView, onConstraintsSet_)
                            }
                            // Marks the top bar as expanded and flips the up/down arrow image.
                            TopBarFloatingRVHelper.setExpanded(binding, expanded = true, invertImageUpDown = true)
                            onConstraintsSet_.invoke(originalView)
                            return
                        }
                        TopBarMenuType.FEATURES -> {
                            val onConstraintsSet_ = floatingHelper::onConstraintsSet
                            FirebaseCrashlytics.getInstance().log("TBFRVH: showing features floating rv")
                            // A null features list ends the tap before any rows are added.
                            val fts = view_.features ?: return
                            fts.forEach { f2 ->
                                val lastSeenVersionsAmount = PrefsWrapper.instance.getInt(f2.name + "_last_updates_count", 0)
                                val allVersions = RedDotRegistry.getDotsForFeature(f2)
                                val hasUnseenUpdates = allVersions.size != lastSeenVersionsAmount
                                val titleRes = f2.titleRes
                                val title = view_.context.getString(titleRes)
                                // The row is marked selected when its title equals the text
                                // currently in selectedTV. The string resource id is stored as the
                                // row's value.
                                adapter_.addItem(
                                    TopBarMenuItem(TopBarMenuType.FEATURES, title, titleRes, null),
                                    binding.selectedTV.text.toString() == title,
                                    hasUnseenUpdates = hasUnseenUpdates
                                )
                            }
                            TopBarFloatingRVHelper.rotateExpandIcon(binding.featuresExpandIV)
                            // Placement waits until after the features layout's next pass, because
                            // it is posted to that layout.
                            binding.featuresLayout.post {
                                TopBarFloatingRVHelper.placeFeaturesList(originalView, binding, adapter_, onConstraintsSet_)
                            }
                            return
                        }
                        else -> return
                    }
                }
            }

            3 -> {
                // Code 3 only hides the device dialog, passing true to hide.
                val dialog = target as BottomChooseDeviceItemDialog
                dialog.hide(true)
            }

            4 -> {
                // Code 4 shows a description tooltip for a device-detail row. parseIds returns a
                // parent id and an item id taken from the view, or null when the tag cannot be
                // read.
                val adapter = target as DeviceDetailsAdapter
                val ids = adapter.parseIds(view)
                if (ids == null) {
                    println("Tag is missing or malformed.")
                    return
                }
                val (parentId, itemId) = ids
                // The lookup runs on two levels: first the group whose entryId equals parentId,
                // then the child in that group's items whose entryId equals itemId. A miss at
                // either level leaves nonNullItem null.
                val item = adapter.groups.firstOrNull { (it as? DeviceDetailEntry)?.entryId == parentId }
                val childItem = item?.items?.firstOrNull { (it as? DeviceDetailEntry)?.entryId == itemId }
                val nonNullItem = childItem as? DeviceDetailEntry
                if (nonNullItem == null) {
                    println("Item not found. Group ID: $parentId, Item ID: $itemId")
                    return
                }
                // The listener must be the BottomChooseDeviceItemDialog. Its tooltipBridge holds
                // the cached Balloon in tooltip and the entry it last showed in state, both kept
                // across taps.
                val listener = adapter.listener ?: return
                val tooltipBridge = (listener as BottomChooseDeviceItemDialog).tooltipBridge
                // Only entries whose entryType is the enum constant at ordinal 1 get a tooltip;
                // all other rows end here.
                if (nonNullItem.entryType.ordinal != 1) return

                val context = view.context
                val itemTitle = nonNullItem.itemTitle
                // A null title leaves description null, so the tap ends at the null check below.
                var description: String? = null
                if (itemTitle != null) {
                    // Titles are matched exactly and case-sensitively, so "Soc" and "soc", or
                    // "Oobe" and "oobe", give different texts. Only a title with no case here goes
                    // to the resource fallback.
                    description = when (itemTitle) {
                        "Ea Sentry" -> "EA's technology for device stability management."
                        "Logger" -> "Version of the system logger."
                        "Garralia Home Identity Fcs" -> "Related to Garralia Home identity for Family Care Services."
                        "Channel Landing Indicator Capable" -> "Shows indicators when changing channels."
                        "Chipset" -> "Type and version of the chipset."
                        "Itv Opt Out" -> "Option to disable ITV features."
                        "Series" -> "Range of models with similar design."
                        "Subseries" -> "Subdivision within a series."
                        "Vizios" -> "GARRALIA's proprietary software version."
                        "Conjure" -> "Conjure software version."
                        "Iot V2 Rollout" -> "Status of IoT v2 features rollout."
                        "Redwolf" -> "Version of the Redwolf component."
                        "Yt Deeplink Support" -> "Supports direct linking to YouTube content."
                        "Cast Name" -> "Name used to identify the device in casting scenarios."
                        "Panel Type" -> "Type of display panel technology used."
                        "Scpl Log Level" -> "The detail level for collected logs."
                        "Garralia Home Identity Mp" -> "Manages identity across multiple platforms."
                        "Backlight" -> "Controls screen backlight for visibility."
                        "Sctv Wf Context Switch" -> "Allows workflow context switching on SmartCast TV."
                        "Toolkitx" -> "ToolkitX software module version."
                        "Iotv2 Cert Capable" -> "Compatible with Internet of Things v2 certifications."
                        "Sc Info" -> "Service Component Information."
                        "System Registry Capable" -> "Can maintain a system registry."
                        "Scpl Dsn" -> "Specifies the data source for logging."
                        "Soft Ap" -> "Device can act as a Wi-Fi hotspot."
                        "Bluetooth" -> "Bluetooth technology version."
                        "Castcore Capable" -> "Support for Castcore technology."
                        "Model Name" -> "Specific model designation of the device."
                        "Model Type" -> "Specific type within a model series."
                        "Api Version" -> "Version of the API supported by the device."
                        "Energy Star" -> "Meets EPA's energy efficiency guidelines."
                        "Ea Sentry Tx Insight" -> "Provides insights on transmission data."
                        "Vizioapps In Conjure" -> "Integrates Garralia apps within Conjure."
                        "Itv Capable" -> "Supports Interactive Television."
                        "Conjure System Ui Lite" -> "A lighter version of the Conjure system UI."
                        "Voice Capable" -> "Can be operated by voice commands."
                        "Cl" -> "Client Library version."
                        "bs" -> "Device's software build identifier."
                        "ca" -> "Capabilities supported by the device."
                        "cd" -> "Unique identifier for the cast device."
                        "fn" -> "Friendly name of the device, typically set by the user."
                        "hp" -> "Home port, typically the network port used by the device on the home network."
                        "ic" -> "URL to the device\u2019s icon or image."
                        "id" -> "Unique ID associated with the device."
                        "md" -> "Model of the Google Cast device."
                        "nf" -> "Indicates if the device is configured for network functions."
                        "rm" -> "Room identifier or location where the device is placed."
                        "rs" -> "Reserved for future use or system information."
                        "st" -> "Status code or state of the device."
                        "ve" -> "Firmware or version number of the device."
                        "wp" -> "Work port, generally represents the network port used by the device on a work network."
                        "Abc" -> "Adjusts screen brightness based on ambient light."
                        "Acr" -> "Automatic Content Recognition technology version."
                        "Ble" -> "Support for Bluetooth Low Energy connections."
                        "Dai" -> "Dynamic Ad Insertion technology version."
                        "Frc" -> "Technology to stabilize video frame rates."
                        "Ifa" -> "Identifier for Advertisers."
                        "Lmt" -> "Limit Ad Tracking status."
                        "Soc" -> "System on Chip integration level."
                        "Tts" -> "Supports Text-to-Speech technology."
                        "ccd" -> "Custom configuration data, likely a hash or encryption key for securing device settings."
                        "cid" -> "Client identifier, a unique token or ID that represents the device in communications."
                        "did" -> "Device identifier, a unique UUID assigned to the device for network identification."
                        "eth" -> "Ethernet MAC address, the physical hardware address of the device\u2019s Ethernet interface."
                        "hsp" -> "Home service port, used for connecting to home network services."
                        "mdl" -> "Model number of the device, specifies the exact model identification."
                        "pwr" -> "Power level, possibly indicating the current power consumption status or setting."
                        "soc" -> "System on Chip model used in the device, indicating the processor type."
                        "tos" -> "Terms of service agreement indicator, shows whether terms have been agreed to."
                        "uli" -> "User logged in, a binary indicator (0 or 1) showing if a user is currently logged in."
                        "ver" -> "Version of the software or firmware currently installed on the device."
                        "wsp" -> "Work service port, used for connecting to work-related network services."
                        "Diid" -> "Device Instance ID."
                        "Memc" -> "Reduces motion blur in fast-moving images."
                        "Oobe" -> "Out-of-Box Experience version."
                        "Rj45" -> "Supports Ethernet connections."
                        "Scpl" -> "Service Configuration Protocol Layer version."
                        "Sctv" -> "SmartCast TV technology version."
                        "Size" -> "Screen size measured diagonally in inches."
                        "Type" -> "General type of the device."
                        "fver" -> "Firmware version, specifies the version of the device\u2019s operating firmware."
                        "name" -> "Name assigned to the device, often used for easy identification by the user."
                        "oobe" -> "Out of box experience, a setting that indicates if the device is in initial setup mode."
                        "wifi" -> "WiFi MAC address, the physical address of the device\u2019s wireless network interface."
                        "Device Type" -> "Device category based on functionality."
                        "Tuner" -> "Includes tuners for receiving TV signals."
                        "Mobile Voice Capable" -> "Can be controlled via mobile voice commands."
                        "Serial Number" -> "Unique identifier for each unit."
                        "Netflix Nrdp Version" -> "Version of Netflix's DRM platform used."
                        "Settings Root" -> "Root directory where device settings are stored."
                        "Wf Ota Capable" -> "Supports firmware updates over Wi-Fi."
                        "Garralia Home Onetrust" -> "Integrates OneTrust for data protection."
                        "Vzairplay" -> "GARRALIA's AirPlay implementation version."
                        "Garralia Pay Discount Capable" -> "Supports discounts through Garralia Pay."
                        "Model Resolution" -> "Native resolution of the display."
                        "Viziogram Capable" -> "Supports Viziogram technology."
                        "Scplhandlestosverification" -> "Manages terms of service verification."
                        "Appletvsupported" -> "Indicates compatibility with Apple TV."
                        "Garralia Pay Capable" -> "Supports Garralia Pay for direct purchases."
                        "Accessibility" -> "Features to aid users with disabilities."
                        "Loki Voice Notifications" -> "Supports voice-driven notifications."
                        "Model Group" -> "Groups similar models based on features."
                        "Airplay" -> "Apple's AirPlay technology version."
                        "Itv Ott Capable" -> "Supports streaming over the internet."
                        "Sctvinputssupported" -> "Supports input methods specific to SmartCast TV."
                        "Appletv" -> "Apple TV integration version."
                        "Zoommode" -> "Supports various zoom modes."
                        "Sentry Production Mode" -> "Operates in a real-time monitoring mode."
                        "Sctv V2 Capable" -> "Supports the second version of SmartCast TV."
                        "Bt Audio Streaming" -> "Supports wireless audio streaming via Bluetooth."
                        "Viziowebplayer" -> "GARRALIA's web player technology version."
                        "Battery" -> "Indicates if the device has a battery."
                        "Ifa Type" -> "Type of Identifier for Advertisers."
                        "Audio 2.0 Api" -> "Version of the audio system's API."
                        "Usb Power" -> "USB ports can supply power."
                        "Castcore Optout" -> "Option to opt-out of Castcore features."
                        "Geolocation" -> "Uses geographical location for services."
                        "Cs Troubleshoot Enabled" -> "Enables remote troubleshooting."
                        "Viziondk" -> "GARRALIA's Network Development Kit version."
                        "Viziosdk" -> "GARRALIA Software Development Kit version."
                        "Itv Dynamic Trigger Capable" -> "Can trigger ITV features dynamically."
                        "Version" -> "Software or firmware version."
                        "Cobalt" -> "Cobalt software version."
                        "Bt Remote" -> "Support for Bluetooth remote controls."
                        "Boottosc" -> "Capability to boot directly to a secondary source."
                        "Tuner Websocket" -> "Supports tuner control via WebSocket."
                        "Conjure System Ui" -> "Uses the Conjure system for its interface."
                        else -> null
                    }
                    if (description == null) {
                        // Fall back to a string resource named after the item title
                        val key = "device_detail_" + itemTitle.lowercase().replace(" ", "_").replace(":", "_")
                        // The key lowercases the title and turns spaces and colons into
                        // underscores. For example "Picture Mode: Hdr" becomes
                        // "device_detail_picture_mode__hdr", with two underscores where ": "
                        // stood. getIdentifier returns 0 when no string with that name exists.
                        val identifier = context.resources.getIdentifier(key, "string", context.packageName)
                        if (identifier == 0) {
                            println("TODO: Add $key to device information string resource!")
                        }
                        // A zero identifier becomes null, so a title with neither a fixed text nor
                        // a resource leaves description null.
                        description = (if (identifier == 0) null else identifier)?.let { context.getString(it) }
                    }
                }
                // Without a description no tooltip is built or shown, and state is left unchanged.
                if (description == null) return

                // The Balloon is built once per bridge and then reused; later taps only change its
                // text and position. If the owner or its optional context is null, tooltip stays
                // null, the tap ends at the cast below, and the next tap tries to build it again.
                if (tooltipBridge.tooltip == null) {
                    var createdTooltip: Balloon? = null
                    val owner = tooltipBridge.owner
                    val optionalContext =
                        if (owner != null) (owner as BottomChooseDeviceItemDialog).getOptionalContext() else null
                    if (optionalContext != null) {
                        val activity = optionalContext as? AppCompatActivity
                        val builder = Balloon.Builder(optionalContext)
                        // Converts dp to pixels with the system display metrics, not the
                        // context's. At a density of 2.75, 10dp is 27.5 px and roundToInt gives
                        // 28. The same value is copied to all four paddings.
                        builder.paddingLeft = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics
                        ).roundToInt()
                        builder.paddingRight = builder.paddingLeft
                        builder.paddingTop = builder.paddingLeft
                        builder.paddingBottom = builder.paddingLeft
                        // The left and right margins are negative: -3dp is -9 px at a density of
                        // 3. They are passed to the builder as negative values.
                        val negativeMargin = -3f
                        builder.marginLeft = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, negativeMargin, Resources.getSystem().displayMetrics
                        ).roundToInt()
                        builder.marginRight = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, negativeMargin, Resources.getSystem().displayMetrics
                        ).roundToInt()
                        // The bottom margin converts 0dp and is always 0 px.
                        builder.marginBottom = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 0f, Resources.getSystem().displayMetrics
                        ).roundToInt()
                        // The arrow takes its own color instead of following the balloon
                        // background.
                        builder.arrowColorMatchBalloon = false
                        builder.arrowColor = ContextCompat.getColor(optionalContext, R.color.tooltip_arrow)
                        builder.setArrowSize(12)
                        // The corner radius stays a float: 4dp at a density of 2.75 is 11.0 px,
                        // not rounded.
                        builder.cornerRadius = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 4.0f, Resources.getSystem().displayMetrics
                        )
                        builder.isVisibleArrow = true
                        builder.backgroundColor = ContextCompat.getColor(optionalContext, R.color.tooltip_background)
                        builder.textColor = ContextCompat.getColor(optionalContext, R.color.tooltip_text)
                        builder.elevation = 2.5f
                        builder.textSize = 13.0f
                        // The !! means a font resource that loads as null throws here, before the
                        // balloon is built.
                        builder.textTypefaceObject = ResourcesCompat.getFont(optionalContext, R.font.tooltip_font)!!
                        // In the Balloon library, dismissWhenShowAgain makes a show call on a
                        // balloon that is already showing dismiss it instead. Tapping a different
                        // entry while the tooltip is open therefore closes it, and the next tap
                        // shows it. Touching outside also dismisses it.
                        builder.dismissWhenShowAgain = true
                        builder.dismissWhenTouchOutside = true
                        // 100dp in pixels.
                        builder.width = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            100.0f,
                            Resources.getSystem().displayMetrics
                        ).roundToInt()
                        // The lifecycle owner is null when the optional context is not an
                        // AppCompatActivity.
                        builder.lifecycleOwner = activity
                        val balloon = builder.build()
                        createdTooltip = balloon
                        // Every dismiss, whether by touch outside, by a repeated show or by the
                        // toggle below, clears the recorded entry.
                        balloon.setOnBalloonDismissListener { tooltipBridge.state = null }
                    }
                    // Stored even when null, which is what makes the next tap try to build the
                    // tooltip again.
                    tooltipBridge.tooltip = createdTooltip
                }
                // The tap ends here when no tooltip could be built.
                val balloon = tooltipBridge.tooltip as Balloon? ?: return
                // balloon_text is the text view id in the library's own layout. The text is
                // replaced on every tap because one balloon serves all entries.
                balloon.getContentView().findViewById<TextView>(com.skydoves.balloon.R.id.balloon_text)?.text = description
                view.getLocationOnScreen(IntArray(2))
                // Centres the balloon under the row using integer division. A 300 px row and a 200
                // px balloon give 150 - 100 = 50. Before the balloon has ever been measured, its
                // width is 0 and the offset is 0.
                val xOffset = if (balloon.getMeasuredWidth() == 0) 0 else view.width / 2 - balloon.getMeasuredWidth() / 2
                // When the stored entry is this same entry and the balloon is showing, it is dismissed
                // and the method returns. The balloon is not shown again and state is left as it
                // is. The dismiss listener set when the balloon was built clears state, so after a
                // dismiss the next tap shows it again.
                if (tooltipBridge.state == nonNullItem && balloon.isShowing) {
                    balloon.dismiss()
                    return
                }
                // The balloon is shown below the row, with 20 as the vertical offset.
                balloon.showAlignBottom(view, xOffset, 20)
                // Let the arrow draw outside the bounds of its parents
                var arrowView: View = balloon.getBalloonArrowView()
                // Walks from the arrow up through every ViewGroup ancestor and stops at the first
                // parent that is not a ViewGroup. Because arrowView is reassigned first,
                // clipToOutline is cleared on each ancestor, not on the arrow view itself.
                while (arrowView.parent is ViewGroup) {
                    val parent = arrowView.parent as ViewGroup
                    arrowView = parent
                    parent.clipChildren = false
                    parent.clipToPadding = false
                    arrowView.clipToOutline = false
                }
                // Recorded after the show, so a second tap on the same entry while it is showing
                // takes the dismiss path above.
                tooltipBridge.state = nonNullItem
            }

            5 -> {
                showLanguageList(view)
            }

            6 -> {
                // Code 6 is a strip row. The tag is cast to Int without a safe cast, so any other
                // tag throws. A null onItemClick makes the tap do nothing.
                val adapter = target as StripAdapter
                (view.tag as Int).let { position ->
                    val item = adapter.items[position]
                    adapter.onItemClick?.let { onItemClick ->
                        onItemClick(
                            item,
                            position
                        )
                    }
                }
            }

            // Codes 7 to 28 that have no inline block go to private methods below, and each of
            // those methods casts target itself.
            7 -> onItemClick(view)
            8 -> sendSupportEmail(view)
            9 -> selectItem(view)

            12 -> {
                // Code 12: the option callback receives the dialog before it is hidden, and hide
                // runs whether or not a callback is set.
                val dialog = target as BottomCustomChoiceDialogCV
                dialog.onOptionClick?.invoke(dialog)
                dialog.hide()
            }
            13 -> openHelpItem(view)

            14 -> onSelectionTag(view)

            15 -> sendVoiceCommandIssueEmail(view)

            19 -> addToSmartCastStrip(view)

            20 -> toggleExpand(view)

            21 -> onCustomItemSelected(view)

            22 -> onRefreshClick(view)
            23 -> onRetryClick(view)
            24 -> onSelectionChanged(view)

            28 -> onRemoteButtonClick(view)

            10 -> openVoiceCommandExplainer(view)

            11 -> openYoutubeChannel(view)

            16 -> openAliexpressSearch(view)

            17 -> {
                val entryView = target as InstructionsEntryView
                println("Gotta navigate here to instructions activity!")
            }

            else -> {
                (target as ImageGridAdapter).apply {
                    // In the default branch, a non-clickable grid ignores every tap. The tag's Int
                    // position picks the item, and the image is looked up by the item's key. With
                    // no image stored for that key, or no listener, nothing is reported.
                    if (!isClickable) return
                    val tag = view.tag as? Int

                    tag?.let { position ->
                        val item = items[position]
                        val imageData = images[item.key]
                        imageData?.let {
                            listener?.onImageClick(item, it)
                        }
                    }
                }
            }
        }
    }

    private fun openYoutubeChannel(view: View) {
        // Opens a fixed channel URL with ACTION_VIEW from the help view's context. When no
        // installed app can handle it, ActivityNotFoundException is caught and the tap does
        // nothing.
        val handler = target as IfYouNeedHelpView
        val context = handler.context
        try {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://www.youtube.com/channel/" + "YOUR_CHANNEL_ID")
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            //nothing
        }
    }

    private fun openAliexpressSearch(view: View) {
        // Starts ACTION_VIEW on a fixed search URL through the fragment. Any exception from
        // startActivity, including the one a Fragment throws when it is not attached, is printed
        // and the tap ends.
        val fragment = target as InfraredFragment
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://aliexpress.com/wholesale?&SearchText=phone+infrared+transmitter")
        )
        try {
            fragment.startActivity(intent)
        } catch (e: Exception) {
            println(e)
        }
    }

    private fun openVoiceCommandExplainer(view: View) {
        ((target as VoiceCommandButton).listener as OwnerBridge?)?.let { handler ->
            if ((handler.state as VoiceCommandState?) != null) {
                (handler.owner as MainActivity?)?.let { callback ->
                    ((App.remoteModule as? RemoteModule)?.voiceCommands as? VoiceCommandModule)?.let { providerVM ->

                        // start VC explainer
                        val versionBundle = VoiceCommandModule.createVersionsBundle()
                        // Reached only when each cast in the chain above succeeds: listener as
                        // OwnerBridge with a non-null VoiceCommandState, owner as MainActivity,
                        // and the app's remote module carrying a VoiceCommandModule. Any null
                        // along the way ends the tap silently. The versions bundle is passed under
                        // "versions_bundle".
                        val vcIntent = Intent(callback, VoiceCommandExplainerActivity::class.java)
                        vcIntent.putExtra("versions_bundle", versionBundle)
                        callback.startActivity(vcIntent)
                    }
                }
            }
        }
    }

    private fun sendVoiceCommandIssueEmail(view: View) {
        // Target must be the explainer activity itself, since it is used as the Context for
        // package lookups and for sending the mail.
        val currentContext = target as VoiceCommandExplainerActivity
        var version: String?
        var appName = "generic"
        try {
            // The label and version come from the app's own package info. If NameNotFoundException
            // is thrown, version becomes "unknown" and appName keeps "generic".
            val pInfo = currentContext.packageManager.getPackageInfo(currentContext.packageName, 0)
            appName = pInfo.applicationInfo!!.loadLabel(currentContext.packageManager).toString()
            version = pInfo.versionName
        } catch (e1: PackageManager.NameNotFoundException) {
            version = "unknown"
        }
        val preMsg: String = currentContext.getString(R.string.voice_command_issue_prefix)
        // The body is the prefix string followed directly by the version name, with no separator,
        // and the subject is the app label plus " - Voice Command issue".
        val msg = "${preMsg}${version}"
        val subject = "$appName - Voice Command issue"
        // Sends to a single fixed recipient address given as a one-element array.
        MailUtils.sendEmail(
            currentContext,
            arrayOf("support@remote-app.example"),
            subject,
            msg
        )
    }

    private fun openHelpItem(view: View) {
        (target as HelpItemsAdapter).let { adapter ->
            val itemPosition = view.tag as? Int ?: return
            // The tag's Int position indexes the source items, which must be an ArrayList. An item
            // that is not a HelpEntry ends the tap, and so does a HelpEntry of any type other than
            // the two handled below.
            val item = (adapter.source.items as ArrayList<*>)[itemPosition] as? HelpEntry ?: return
            when (item) {
                is HelpItemData -> {
                    adapter.listener?.let { listener ->
                        val activity = listener as HelpSelectionActivity
                        val activityBinding = activity.binding.root
                        // Only actionType 1 does anything for HelpItemData; any other value is
                        // ignored.
                        if (item.actionType == 1) {
                            var helpText: String? = null
                            val moViewModel = App.remoteModule as? RemoteModule
                            // The fetch runs in the activity's lifecycleScope on Dispatchers.IO,
                            // so it is cancelled with the activity. showHelpText is called inside
                            // the same coroutine once the fetch returns, and it gets null when the
                            // app's remote module is not a RemoteModule.
                            activity.lifecycleScope.launch(Dispatchers.IO) {
                                helpText = moViewModel?.fetchHelpText()
                                activity.showHelpText(activityBinding, helpText)
                            }
                        }
                    }
                }

                is DBHelpItem -> {
                    adapter.listener?.let { listener ->
                        val activity = listener as HelpSelectionActivity
                        // Copies the four instruction fields of the database item into the bundle
                        // that InstructionsActivityNew reads.
                        val instructionalData = InstructionalBundle(
                            item.navigation_title,
                            item.youtube_video_id,
                            item.top_instructions,
                            item.bottom_instructions
                        )
                        val previousActivity = PreviousActivity.FROM_HELP_SELECTION
                        // Forwards the connection flag from the help activity's own intent,
                        // defaulting to false when it is absent.
                        val isDeviceConnected = activity.intent.getBooleanExtra("is_device_connected", false)
                        val intent = Intent(activity, InstructionsActivityNew::class.java)
                        intent.putExtra("instructional_bundle", instructionalData)
                        intent.putExtra("previous_activity", previousActivity)
                        intent.putExtra("is_device_connected", isDeviceConnected)
                        activity.startActivity(intent)
                    }
                }
            }
        }
    }

    /**
     * Handles the click event for a selectable item, identified by a tag.
     */
    private fun onItemClick(view: View) {
        // Target is a ChoiceListAdapter. The tag must be an Int, or the cast throws.
        val adapter = target as ChoiceListAdapter

        val item = adapter.items[view.tag as Int]

        // Invoke the listener that was set on the adapter
        adapter.listener?.let { listener ->
            (listener as ChoiceListView).let { listView ->
                listView.onItemChosen?.invoke(listView, item)
                // The close is posted 100 ms later on the list view, so onItemChosen always runs
                // first and the list stays on screen briefly after the choice.
                listView.postDelayed({ listView.close() }, 100)
            }
        }
    }

    /**
     * Sends a support email with app details pre-filled.
     */
    private fun sendSupportEmail(view: View) {
        // Target must itself be a Context, such as an Activity. The subject reads like "<label>
        // Android (<version>) - Suggestion/Report/Appeal" and the body is empty.
        val currentContext = target as Context
        var version: String?
        var appName = "generic"
        try {
            appName = currentContext.applicationInfo.loadLabel(currentContext.packageManager).toString()
            // If getPackageInfo throws, appName already holds the label and only version falls
            // back to "unknown".
            version = currentContext.packageManager.getPackageInfo(currentContext.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            version = "unknown"
        }
        val msg = "$appName Android ($version) - Suggestion/Report/Appeal"
        MailUtils.sendEmail(
            currentContext,
            arrayOf("support@remote-app.example"),
            msg,
            ""
        )
    }

    private fun selectItem(view: View) {
        // The old row is notified before the new one. RecyclerView rebinds notified rows on a
        // later layout pass, so the rebind sees the selectedPosition assigned below. Tapping the
        // already selected row notifies it twice.
        val adapter = target as SelectableItemsAdapter
        (view.tag as? Int)?.let { position ->
            adapter.selectedPosition?.let { adapter.notifyItemChanged(it) }
            // A position outside items gives null from getOrNull, so no sync is started, though
            // the highlight still moves.
            adapter.notifyItemChanged(position)
            // The avatar sync runs on Dispatchers.IO only when the listener is an
            // ItemSelectionView whose context is a LifecycleOwner; otherwise the selection changes
            // without a sync.
            adapter.selectedPosition = position
            (adapter.items.getOrNull(position) as ListItem?)?.let { item ->
                adapter.listener?.let { listener ->
                    val parent = listener as ItemSelectionView
                    (parent.context as? LifecycleOwner)?.lifecycleScope
                        ?.launch(Dispatchers.IO) { AvatarSyncContinuation(parent, item).sync() }
                }
            }
        }
    }

    /**
     * Parses the item index from the item's tag and reports the selection.
     */
    private fun onSelectionTag(view: View) {
        // The tag must be a String shaped like "<index>_<flag>". The index is the text before the
        // last underscore, so "12_0" selects item 12. A tag that is not a String ends the tap, and
        // a tag with no underscore makes substring throw.
        val adapter = target as FloatingListAdapter

        val tag = view.tag as? String ?: return

        val moduleIndex = tag.substring(0, tag.lastIndexOf("_")).toInt()
        val isFromStaticList = tag.substring(tag.indexOf("_") + 1)
        isFromStaticList == "0"

        val selectedItem = adapter.items[moduleIndex].item
        // The chosen row's item goes to the selection listener, which is the floating helper set
        // when the list was opened, and then the list fades out.
        adapter.selectionListener?.onItemSelected(selectedItem)
        adapter.list.fadeOut()
    }

    private fun addToSmartCastStrip(view: View) {
        (target as SmartCastDevicesAdapter).let { adapter_ ->
            val selectedPosAndVHPos = view.tag!!.toString().split("_")
            val selectedPosition = selectedPosAndVHPos[0].toInt()
            val viewHolderPos = selectedPosAndVHPos[1]
            val item_ = adapter_.items[selectedPosition] as ListItem

            adapter_.listener?.let { listener ->
                (listener as SmartCastStripController).let {
                    // Nothing happens, not even the selection, unless the app's remote module is a
                    // RemoteModule with a non-null smartCast.
                    if ((App.remoteModule as? RemoteModule)?.smartCast != null) {
                        val listAdapter = it.stripAdapter
                        val selectedLbl = item_.label
                        if (selectedLbl != null) {
                            // now add to strip
                            val all = listAdapter.items
                            // Labels act as the key: an item whose label is already in the strip
                            // is not added again, and an item with a null label is never added,
                            // but both are still selected below.
                            if (all.none { listName -> listName.label == selectedLbl }) {
                                // New items go to the front of the strip. The whole strip is
                                // written as JSON under "smart_cast_top_strip_items", and apply()
                                // saves it asynchronously.
                                all.add(0, item_)
                                listAdapter.notifyDataSetChanged()
                                val prefs = PrefsWrapper.instance
                                val json = Gson().toJson(all)
                                prefs.sharedPreferences.edit().putString("smart_cast_top_strip_items", json).apply()
                            }
                        }
                        // Selection runs after any insert, so the controller already sees the
                        // updated strip.
                        it.onItemSelected(item_, viewHolderPos)
                    }
                }
            }
        }
    }

    private fun toggleExpand(view: View) {
        // Taps during an expand or collapse animation are ignored, so the two cannot overlap.
        val adapter = target as SmartCastStripController
        if (adapter.isAnimating) return
        if (adapter.isExpanded) adapter.collapse() else adapter.expand()
    }

    private fun onCustomItemSelected(view: View) {
        val adapter = target as SmartCastStripAdapter
        // Uses the same "<position>_<holderPosition>" tag as the device list, but only forwards
        // the selection and never changes the strip.
        val selectedPosAndVHPos = view.tag!!.toString().split("_")
        val selectedPosition = selectedPosAndVHPos[0].toInt()
        val viewHolderPos = selectedPosAndVHPos[1]
        val item_ = adapter.items[selectedPosition] as ListItem
        adapter.listener?.let {
            (it as SmartCastStripController).onItemSelected(item_, viewHolderPos)
        }
    }

    private fun onRefreshClick(view: View) {
        val adapter = target as RefreshableView
        adapter.refresh()
    }

    private fun onRetryClick(view: View) {
        // Retry starts a load when no task has started or the last one has completed; a tap while
        // a task is still running is ignored.
        val adapter = target as MediaBrowserFragment
        if (adapter.pendingTask == null) { adapter.load(); return }
        adapter.pendingTask?.let { if (it.isCompleted) adapter.load() }
    }

    private fun onSelectionChanged(view: View) {
        val folder = target as MediaItemsAdapter
        val position = view.tag as? Int ?: return
        // Avoid unnecessary updates if the same item is clicked again
        if (folder.selectedPosition?.toInt() == position) return

        // selectedPosition is updated before either border is redrawn, so both updateBorder calls
        // see the new selection.
        folder.selectedPosition = position
        val listener = folder.listener
        // Unhighlight the previously selected item
        folder.highlightedPosition?.let { previousPosition ->
            val recycler = (listener as MediaBrowserFragment?)?.binding?.list as RecyclerView?
            val previousViewFolder =
                recycler?.findViewHolderForAdapterPosition(previousPosition) as? MediaItemViewHolder
            // A previous row that is off screen has no view holder; its border is skipped here and
            // comes from its next bind.
            previousViewFolder?.let { previousHolder ->
                folder.updateBorder(previousHolder.binding.selectedBorderView, previousPosition)
            }
        }

        // Highlight the newly selected item
        folder.updateBorder(view.findViewById<View>(R.id.v_borders)!!, position)
        // highlightedPosition follows the selection, so the next tap knows which border to clear.
        folder.highlightedPosition = folder.selectedPosition

        // Check what kind of item was clicked and notify the listener
        val selectedItem = folder.items[position] as MediaEntry
        // Files and folders both call openItem, each with its own static type. An entry of any
        // other MediaEntry type is highlighted but not opened.
        when (selectedItem) {
            is MediaFile -> listener?.let { (it as MediaBrowserFragment).openItem(view.context, selectedItem) }
            is MediaFolder -> listener?.let { (it as MediaBrowserFragment).openItem(view.context, selectedItem) }
        }
    }

    private fun onRemoteButtonClick(view: View) {
        // Because of type erasure, only the cast to a one-argument function is checked. A target
        // whose parameter is not String fails when it is invoked, not here.
        @Suppress("UNCHECKED_CAST")
        val onRemoteBtnClick = target as (String) -> Unit
        onRemoteBtnClick(view.tag.toString())
    }

    private fun showLanguageList(view: View) {
        val adapter = target as LanguagePickerFragment
        // No binding means the fragment's views are gone, so the tap ends. The canShow and isShown
        // guard below keeps a second list from opening over the first.
        val mBinding = adapter.binding ?: return
        adapter.floatingHelper.let { floatingRV ->
            if (!floatingRV.canShow || floatingRV.isShown(mBinding)) return
            floatingRV.canShow = false

            val languagesAres = LanguageListStyle
            val languagesRV = mBinding.languagesRV
            val languagesAdapter = FloatingListAdapter(languagesAres, languagesRV)
            languagesRV.adapter = languagesAdapter
            languagesRV.layoutManager = LinearLayoutManager(languagesRV.context)
            languagesAdapter.selectionListener = floatingRV

            val selectedTV = mBinding.selectedTVTV
            val context = selectedTV.context

            // Lazily create the shared remote config repository
            if (RemoteConfigHolder.instance == null) {
                // The shared config repository is created on first use and kept in
                // RemoteConfigHolder for later taps.
                val repository = RemoteConfigRepository(13, false)
                repository.remoteConfig = RemoteConfigRepository.createRemoteConfig()
                RemoteConfigHolder.instance = repository
                RemoteConfigRepository.createRemoteConfig()
            }
            val fileZipList = (RemoteConfigHolder.instance!!.remoteConfig as RemoteConfigSource)
                .getValue("languages_names_list").asString()

            // languages_names_list names a gzip asset holding a JSON array of strings. When the
            // value is empty, no asset is read and neither the languages nor the extra entry are
            // added, but the list is still shown.
            if (fileZipList != "") {
                val content = GZIPInputStream(context.assets.open(fileZipList))
                    .bufferedReader(Charsets.UTF_8)
                    .use { it.readText() }
                val jsonArr = JSONArray(content)
                val length = jsonArr.length()
                val langsList = Array(length) { "" }
                for (i in 0 until jsonArr.length()) langsList[i] = jsonArr.getString(i)!!
                // The sort is the default String order, which is case-sensitive, so uppercase
                // initials come before lowercase ones.
                langsList.sort()
                for (lang in langsList) {
                    languagesAdapter.addItem(
                        InputEntry(null, lang, lang),
                        selectedTV.text == lang
                    )
                }

                // Offer the "other" entry only when an original language was stored
                val allOriginal = PrefsWrapper.instance
                    .getString("original_" + context.getString(R.string.pref_language), "")!!
                // The extra entry appears when either the stored original app language or the
                // stored original voice language is non-empty.
                if (allOriginal != "" ||
                    PrefsWrapper.instance
                        .getString("original_" + context.getString(R.string.pref_voice_language), "")!! != ""
                ) {
                    val other = context.getString(R.string.other_language)
                    languagesAdapter.addItem(
                        InputEntry(null, other, other),
                        selectedTV.text == other,
                        0
                    )
                }
            }

            FirebaseCrashlytics.getInstance().log("etvfl: show floating rv")
            (floatingRV.callback as LanguagePickerFragment?)?.let { context_ ->
                context_.binding?.let { sharedViewsBinding ->
                    LanguagePickerFragment.rotateExpandIcon(sharedViewsBinding.expandListIV)
                    context_.context?.let { context1 ->
                        val resources = context_.resources
                        // A stored mode of -1 means none was saved. It is then derived from the
                        // configuration: bits masked with 0x30 that equal 32 give 2, and any other
                        // value gives 1. Mode 2 picks the night arrow, and every other value,
                        // stored or derived, picks the day arrow.
                        var uiMode = PrefsWrapper.instance.getInt("current_ui_mode", -1)
                        if (uiMode == -1) {
                            val nightMode = resources.configuration.uiMode and 0x30
                            uiMode = if (nightMode == 32) 2 else 1
                        }
                        val imageId = if (uiMode == 2) R.drawable.ic_arrow_night else R.drawable.ic_arrow_day
                        Glide.with(context1).load(imageId).into(sharedViewsBinding.arrowIV)
                    }
                }
            }

            (floatingRV.callback as LanguagePickerFragment?)?.let {
                val rootDialog = hostOf(it)
                rootDialog?.let { dialog_ -> (dialog_ as MainActivity).contentView?.measuredHeight }
            }
            // Items were added one by one, so a single full refresh runs once the list is filled,
            // before it fades in. onListShown is passed to fadeIn as its lambda.
            languagesAdapter.notifyDataSetChanged()
            languagesRV.fadeIn { floatingRV.onListShown(mBinding) }
        }
    }
}
