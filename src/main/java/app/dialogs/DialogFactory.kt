/*
 * Builds the app's styled dialogs and bottom sheets: message, confirm, nickname and status dialogs
 * on MessageDialog or StatusDialog, and button sheets on ButtonSheetDialog. Each builder creates
 * the view and styles its text through TextStyler. It loads icons with Glide and shows or hides
 * optional rows depending on which arguments are non-null. It then wires click callbacks and
 * returns the dialog to the caller. The shorter builders, create and
 * createButtonSheetWithDefaults, delegate to the fuller ones with fixed defaults.
 */
package app.dialogs

import popups.MessageDialog
import popups.StatusDialog
import sheets.ButtonSheetDialog
import formatting.TextFormatter
import styling.TextStyler

import android.content.Context
import android.view.View

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bravovik.remoteforvizio.App
import com.bravovik.remoteforvizio.R

object DialogFactory {

    /**
     * Builds a MessageDialog field by field: each optional text row is shown or hidden depending
     * on its argument, the icon comes from iconRes, and both buttons get labels and the given
     * actions.
     */
    fun createMessageDialog(
        context: Context,
        titleRes: Int? = null,
        titleText: String? = null,
        subtitleRes: Int? = null,
        positiveAction: ((MessageDialog) -> Unit)? = null,
        positiveTextRes: Int,
        negativeAction: ((MessageDialog) -> Unit)? = null,
        negativeTextRes: Int,
        @DrawableRes iconRes: Int?,
        checkboxTextRes: Int? = null
    ): MessageDialog {
        val msgDialog = MessageDialog(context)

        // titleRes wins over titleText when both are given; only the text form gets the gray_300
        // colour, and with neither the title row is hidden.
        if (titleRes != null) {
            msgDialog.binding.titleTV.apply {
                TextStyler.styleText(this, resId = titleRes)
                visibility = View.VISIBLE
            }
        } else if (titleText != null) {
            msgDialog.binding.titleTV.apply {
                TextStyler.styleText(
                    this,
                    text = titleText,
                    textColor = ContextCompat.getColor(context, R.color.gray_300)
                )
                visibility = View.VISIBLE
            }
        } else {
            msgDialog.binding.titleTV.visibility = View.GONE
        }
        // The subtitle row is shown only for a non-null subtitleRes, styled in gray_300.
        if (subtitleRes == null) {
            msgDialog.binding.subtitleTV.visibility = View.GONE
        } else {
            msgDialog.binding.subtitleTV.visibility = View.VISIBLE
            msgDialog.binding.subtitleTV.apply {
                TextStyler.styleText(
                    this,
                    subtitleRes,
                    textColor = ContextCompat.getColor(context, R.color.gray_300)
                )
            }
        }
        Glide
            .with(context)
            .load(iconRes!!)
            .into(msgDialog.binding.icon)

        // The checkbox is styled but its whole container is toggled, so a null checkboxTextRes
        // hides the box and its label together.
        if (checkboxTextRes != null) {
            msgDialog.binding.checkbox.apply {
                TextStyler.styleText(
                    this,
                    checkboxTextRes,
                    textColor = ContextCompat.getColor(context, R.color.gray_300)
                )
            }
            msgDialog.binding.checkboxContainer.visibility = View.VISIBLE
        } else {
            msgDialog.binding.checkboxContainer.visibility = View.GONE
        }

        // Set button texts
        msgDialog.binding.positiveBtn.setText(positiveTextRes)
        msgDialog.binding.negativeBtn.setText(negativeTextRes)

        // Set button click listeners
        msgDialog.setUserOnPositiveBtnClick(positiveAction)
        msgDialog.setUserOnNegativeBtnClick(negativeAction)
        return msgDialog
    }

    /** The confirm dialog under the names DispatchLambda gives its parts. */
    fun create(context: Context, title: Int, positiveText: Int, onPositiveClick: () -> Unit, negativeText: Int, icon: Int) =
        createMessageDialog(context, titleRes = title, positiveAction = { onPositiveClick() },
            positiveTextRes = positiveText, negativeTextRes = negativeText, iconRes = icon)

    /**
     * Picks title, icon and button text for the delete variant (isNewNickname false, title ending
     * in "?") or the add variant (no suffix), then builds a MessageDialog with no subtitle.
     */
    fun createNicknameDialog(
        context: Context,
        isNewNickname: Boolean,
        nickname: String? = null,
        addNicknameAction: ((MessageDialog) -> Unit)?
    ): MessageDialog {
        val newNickTitleRes: Int
        val newNickDrawableRes: Int
        val newNickButtonTextRes: Int
        val newNickSuffix: String
        if (!isNewNickname) {
            newNickTitleRes = R.string.deletenickname
            newNickDrawableRes = R.drawable.delete
            newNickButtonTextRes = R.string.delete
            newNickSuffix = "?"
        } else {
            newNickTitleRes = R.string.addnickname
            newNickDrawableRes = R.drawable.ic_user_nickname
            newNickButtonTextRes = R.string.continu
            newNickSuffix = ""
        }
        // Create a new MessageDialog instance
        val msgDialog = MessageDialog(context)

        // Set title
        val nicknameText = context.getString(newNickTitleRes)
        // An explicit nickname takes precedence over the selected device's nickname; with neither,
        // the title is just the resource text plus the suffix, so the delete variant shows the
        // deletenickname string followed by "?".
        val nicknameTxt = nickname ?: App.selectedDevice?.nickname
        val nickNameFullText = if (nicknameTxt != null) {
            "$nicknameText\n[$nicknameTxt]"
        } else {
            nicknameText
        } + newNickSuffix
        msgDialog.binding.titleTV.apply {
            TextStyler.styleText(
                this,
                text = nickNameFullText
            )
        }

        // Hide subtitle
        msgDialog.binding.subtitleTV.visibility = View.GONE

        // Set icon
        Glide
            .with(msgDialog.binding.root.context)
            .load(newNickDrawableRes)
            .into(msgDialog.binding.icon)

        // Set button texts
        msgDialog.binding.negativeBtn.setText(R.string.dialog_cancel)
        // Only the positive label goes through TextFormatter; the negative button gets a fixed
        // cancel label and no action is attached to it here.
        msgDialog.binding.positiveBtn.text = TextFormatter.format(context.getString(newNickButtonTextRes))

        // Set the actions
        msgDialog.setUserOnPositiveBtnClick(addNicknameAction)

        return msgDialog
    }

    /**
     * The title is always shown; the subtitle and icon rows appear only when their resource is
     * non-null.
     */
    fun createButtonSheet(
        context: Context,
        @StringRes titleRes: Int,
        @StringRes subtitleRes: Int? = null,
        @DrawableRes iconRes: Int? = null,
        @StringRes buttonTextRes: Int? = null,
        action: ((ButtonSheetDialog) -> Unit)?
    ): ButtonSheetDialog {
        val btnSheet = ButtonSheetDialog(context)
        btnSheet.binding.titleTV.apply {
            TextStyler.styleText(
                this,
                resId = titleRes,
                textColor = ContextCompat.getColor(context, R.color.gray_300)
            )
        }
        if (subtitleRes != null) {
            btnSheet.binding.subtitleTv.apply {
                TextStyler.styleText(
                    this,
                    resId = subtitleRes,
                    textColor = ContextCompat.getColor(context, R.color.gray_300)
                )
            }
            btnSheet.binding.subtitleTv.visibility = View.VISIBLE
        } else {
            btnSheet.binding.subtitleTv.visibility = View.GONE
        }
        // Loading and visibility go together, so a sheet built without iconRes shows no empty
        // image slot.
        if (iconRes != null) {
            Glide
                .with(context)
                .load(iconRes)
                .into(btnSheet.binding.optionalIV)
            btnSheet.binding.optionalIV.visibility = View.VISIBLE
        } else {
            btnSheet.binding.optionalIV.visibility = View.GONE
        }
        // The button needs both a click action and a label; if either is null the button is hidden
        // and no action is attached.
        if (action != null && buttonTextRes != null){
            btnSheet.setUserOnBtnClick(action)
            btnSheet.binding.btn.visibility = View.VISIBLE
            btnSheet.binding.btnTV.setText(buttonTextRes)
        } else {
            btnSheet.binding.btn.visibility = View.GONE
        }
        return btnSheet
    }

    fun createButtonSheetWithDefaults(
        context: Context,
        @StringRes titleRes: Int,
        @DrawableRes iconRes: Int? = null,
        @StringRes buttonTextRes: Int? = null,
        action: ((ButtonSheetDialog) -> Unit)?
    ): ButtonSheetDialog {
        // Same sheet with the subtitle row always hidden.
        return createButtonSheet(context, titleRes, null, iconRes, buttonTextRes, action)
    }

    /**
     * statusRes is passed to TextStyler even when null; the subtitle row is always hidden.
     */
    fun createStatusDialog(context: Context, statusRes: Int?): StatusDialog {
        val statusDialog = StatusDialog(context)
        statusDialog.binding.statusTv.apply {
            TextStyler.styleText(
                this,
                statusRes,
                textColor = ContextCompat.getColor(context, R.color.gray_300)
            )
        }
        statusDialog.binding.statusSubtitleTv.visibility = View.GONE
        return statusDialog
    }
}
