/*
 * Bundles many small UI tasks into one Runnable. The integer chosen at construction selects a
 * branch in run, and the two untyped arguments are cast inside that branch to the screen,
 * controller, view or callback it works on. Each branch reads view sizes, bindings or saved
 * preferences, then updates layout, fades a view, shows a banner or invokes a callback. The casts
 * happen only when run executes, so arguments of the wrong type for a selector fail there with
 * ClassCastException, not at construction. Several branches read measured sizes, which are
 * meaningful only after the views have been measured.
 */
package androidx.room

import ads.showBanner
import android.util.Base64
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentContainerView
import anim.EndActionListener
import bindings.PreviewBinding
import bindings.SheetBinding
import bindings.TouchpadBinding
import com.bravovik.remoteforvizio.remoteselect.RemoteSelectActivity
import com.bravovik.remoteforvizio.removeads.RemoveAdsActivity
import com.bravovik.remoteforvizio.search.SearchActivityNew
import com.bravovik.remoteforvizio.topbar.TopBarView
import animations.fadeIn
import animations.fadeOut
import container.hostOf
import host.HostScreen
import layout.ConstraintHelpers
import prefs.PrefsWrapper
import preview.PreviewController
import app.remote.ui.RemoteFragment
import screens.ChildScreen
import sheets.SheetController
import touchpad.TouchpadController
import helpers.CollectionHelpers
import widgets.PreviewView

/**
 * Runs one of several deferred actions; [a] selects the action, [b_2] and [c] are its inputs.
 */
public class c_2(
  public val a: Int,
  public val b_2: Any?,
  public val c: Any?
) : Runnable {
  public override fun run() {
    when (a) {
      6 -> {
        val controller = b_2 as TouchpadController
        val binding = c as TouchpadBinding
        val touchArea: View = binding.touchArea
        // Stores the center of the touch area as half its measured size. An 800 by 400 area gives
        // centerX 400 and centerY 200, and an unmeasured view gives 0 for both.
        controller.centerX = (touchArea.measuredWidth * 0.5).toFloat()
        controller.centerY = (touchArea.measuredHeight * 0.5).toFloat()
      }

      7 -> {
        val controller = b_2 as TouchpadController
        val iv = c as View
        // The view fades out only when its tag is not among the controller's active tags, so views
        // whose tags are still active stay visible.
        if (!CollectionHelpers.contains(controller.activeTags, iv.tag)) {
          iv.fadeOut(300L)
        }
      }

      12 -> {
        val screen = b_2 as HostScreen
        val bannerId = c as String
        // The container is forced non-null when passed to showBanner, so a binding without
        // adsContainer throws NullPointerException. The returned banner view is kept on the
        // screen.
        val container = screen.requireBinding().adsContainer as FrameLayout?
        screen.bannerView = showBanner(screen, container!!, bannerId, screen.bannerListener, 2131165265)
      }

      13 -> {
        val screen = b_2 as HostScreen
        val currChildFragment = c as ChildScreen
        val fragmentContainerView: View = screen.requireBinding().fragmentContainerView as FragmentContainerView
        val layout = fragmentContainerView.parent as ConstraintLayout
        // The top constraint is cleared and applied first, so the connection made below replaces
        // it instead of adding a second top rule. Sides 3 and 4 are ConstraintSet.TOP and BOTTOM.
        ConstraintHelpers.prepareForConstraints(fragmentContainerView)
        val set = ConstraintSet()
        set.clone(layout)
        set.clear(fragmentContainerView.id, 3)
        set.applyTo(layout)
        // Full-screen children are pinned to the parent's top; all others start just below the top
        // bar's bottom edge.
        if (currChildFragment.isFullScreen()) {
          val containerView = screen.requireBinding().fragmentContainerView as FragmentContainerView
          ConstraintHelpers.connectTopToParent(containerView, 0)
        } else {
          val containerView = screen.requireBinding().fragmentContainerView as FragmentContainerView
          val topBarView = screen.requireBinding().topBarView as TopBarView
          ConstraintHelpers.connect(containerView, 3, topBarView, 4, 0)
        }

        (screen.requireBinding().topBarView as TopBarView).bringToFront()
      }

      15 -> {
        val controller = b_2 as SheetController
        val binding = c as SheetBinding
        // Records the sheet's layout height as the controller's starting height. This is the
        // layout parameter, so it can be a negative constant such as MATCH_PARENT rather than a
        // pixel size.
        controller.initialHeight = binding.sheet.layoutParams.height
      }

      16 -> {
        val fragment = b_2 as RemoteFragment
        val binding = c as app.databinding.TopStripBinding
        // Nothing happens when the fragment has no host listener. Otherwise the host receives the
        // buttons container first, and the overlay fades in only if it is not already fully
        // opaque.
        val listener = hostOf(fragment)
        if (listener != null) {
          val btnsContainer = binding.btnsContainer as RelativeLayout
          listener.remoteActivityDidLoaded(btnsContainer)
          val fragmentBinding = fragment.binding
          if (fragmentBinding != null) {
            val overlay: View? = fragmentBinding.overlay as ConstraintLayout?
            if (overlay != null && overlay.alpha != 1.0f) {
              overlay.fadeIn()
            }
          }
        }
      }

      17 -> {
        val remoteIV: View = b_2 as ImageView
        val completion = c as (Double, ByteArray) -> Unit
        // Width and height are read only to confirm that a saved size exists. A value of -1 marks
        // a missing entry, and if either is missing the branch ends without calling the
        // completion.
        val width = PrefsWrapper.instance.getInt("last_used_remote_width", -1)
        val height = PrefsWrapper.instance.getInt("last_used_remote_height", -1)
        var size: Pair<Int, Int>? = null
        if (width != -1 && height != -1) {
          size = Pair(width, height)
        }

        if (size != null) {
          val savedWidth = size.first
          val encoded: String? = PrefsWrapper.instance.getString("last_used_remote_cg", null)
          var bytes: ByteArray? = null
          if (encoded != null) {
            // Base64.decode throws IllegalArgumentException on malformed stored text instead of
            // returning null.
            bytes = Base64.decode(encoded, 2)
          }

          if (bytes != null) {
            // The scale passed on is the current measured width over the saved width, for example
            // 540 / 1080 gives 0.5. The completion runs only when both the size and the encoded
            // bytes were stored.
            completion.invoke(remoteIV.measuredWidth.toDouble() / savedWidth, bytes)
          }
        }
      }

      18 -> {
        val activity = b_2 as RemoteSelectActivity
        val bannerId = c as String
        val adsContainer = activity.binding.container as FrameLayout
        // Shows a banner in the activity's container and keeps the returned view on the activity
        // for later use.
        activity.adView = showBanner(activity, adsContainer, bannerId)
      }

      20 -> {
        val activity = b_2 as RemoveAdsActivity
        val actionsContainer = activity.binding.actionsContainer
        val onEnd = c as (() -> Unit)?
        var listener: EndActionListener? = null
        // With no callback, the actions container still fades in, just with a null end listener.
        if (onEnd != null) {
          listener = EndActionListener(
            onEnd,
            2
          )
        }

        actionsContainer.fadeIn(listener)
      }

      21 -> {
        val activity = b_2 as SearchActivityNew
        val bannedId = c as String
        val adsContainer = activity.binding.adsContainer
        activity.bannerAd = showBanner(activity, adsContainer, bannedId)
      }

      else -> {
        val controller = b_2 as PreviewController
        val previewView: View = c as PreviewView
        val hostView = controller.getHostView()
        if (hostView != null) {
          val binding = hostView.binding as PreviewBinding?
          if (binding != null) {
            val content: View? = binding.content
            if (content != null) {
              // Sets only the bottom padding, to the preview's measured height, and keeps left,
              // top and right as they were. A missing host, binding or content view skips the
              // update.
              content.setPadding(content.paddingLeft, content.paddingTop, content.paddingRight, previewView.measuredHeight)
            }
          }
        }
      }
    }
  }
}
