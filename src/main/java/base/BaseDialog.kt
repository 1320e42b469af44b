package base

import actions.ActionRef
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.runnables.DispatchingRunnable
import app.runnables.ViewSetupRunnable

/**
 * The app's dialogs and sheets: a full-size view laid over a screen's ConstraintLayout, holding the
 * dialog's card, the layout that [createBinding] inflates into it. Tapping beside the card closes
 * the dialog when [dismissOnTap] is set.
 */
abstract class BaseDialog(context: Context) : ConstraintLayout(context) {

    open val binding: ViewBinding = createBinding()
    private val card: View get() = getChildAt(0)
    private var viewsReady = false
    private var dialogDidDismissed: (() -> Unit)? = null

    abstract fun createBinding(): ViewBinding
    abstract fun initViews()
    open fun onClose() {}
    open var dismissOnTap: Boolean = false
    abstract val crashUniqueIdentifier: String

    init {
        card.isClickable = true
        setOnClickListener { if (dismissOnTap) dismiss() }
    }

    fun setDialogDidDismissed(action: () -> Unit) {
        dialogDidDismissed = action
    }

    /**
     * Shows the dialog over [root]. With [replace] a dialog already shown there is closed first;
     * [dim] darkens the screen behind; [onShown] gets the dialog once it is in.
     */
    fun show(root: ViewGroup, replace: Boolean = false, dim: Boolean = false, onShown: ActionRef? = null) {
        if (replace) (0 until root.childCount).map(root::getChildAt).filterIsInstance<BaseDialog>().forEach { it.dismiss() }
        if (dim) setBackgroundColor(0x99000000.toInt())
        alpha = 0f
        root.addView(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        show(ViewSetupRunnable(this, onShown))
    }

    /** Sets the views up once, then runs [action] after the next layout pass. */
    open fun show(action: Runnable) {
        if (!viewsReady) initViews()
        viewsReady = true
        post(action)
    }

    fun prepareLayout() {
        translationZ = 16 * resources.displayMetrics.density
    }

    fun layoutPortrait() = setCardWidth(1f)

    fun layoutLandscape() = setCardWidth(0.6f)

    private fun setCardWidth(percent: Float) {
        (card.layoutParams as LayoutParams).apply {
            matchConstraintDefaultWidth = LayoutParams.MATCH_CONSTRAINT_PERCENT
            matchConstraintPercentWidth = percent
        }
        card.requestLayout()
    }

    fun animateIn(end: Runnable) {
        card.translationY = 48 * resources.displayMetrics.density
        card.animate().translationY(0f).setDuration(200).withEndAction(end)
    }

    fun showKeyboard() {
        val view = findFocus() ?: return
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, 0)
    }

    /** Closes the dialog; with [notify] its dismiss callback is told. */
    fun dispatch(notify: Boolean) = onDispatch(DispatchingRunnable(0, this, Runnable { if (notify) dialogDidDismissed?.invoke() }))

    /** Runs the dialog's closing work; a dialog may hold it back (branch 0 of DispatchingRunnable is dismiss(end)). */
    open fun onDispatch(runnable: DispatchingRunnable) = runnable.run()

    fun dismiss() = dispatch(true)

    /** Fades the dialog out, takes it off the screen, then runs [end]. */
    fun dismiss(end: Runnable) {
        animate().alpha(0f).setDuration(150).withEndAction {
            (parent as? ViewGroup)?.removeView(this)
            onClose()
            end.run()
        }
    }
}
