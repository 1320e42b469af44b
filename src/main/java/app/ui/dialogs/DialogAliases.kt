/*
 * Names the sheet dialog and two view bindings inside app.ui.dialogs.
 */
package app.ui.dialogs

typealias ButtonSheetDialog = sheets.ButtonSheetDialog
typealias ButtonSheetBinding = databinding.ButtonSheetBinding
typealias PickerDialogBinding = databinding.PickerDialogBinding
