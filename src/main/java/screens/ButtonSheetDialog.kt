package screens

/** The remote-select screen names its screen interface so. */
typealias ButtonSheetDialog = ScreenAware
