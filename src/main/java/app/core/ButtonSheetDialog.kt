/*
 * Makes the sheets package's ButtonSheetDialog available under app.core.
 */
package app.core

typealias ButtonSheetDialog = sheets.ButtonSheetDialog
