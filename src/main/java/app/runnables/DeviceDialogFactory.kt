package app.runnables

/** The dialog base under the name DispatchingRunnable gives it. */
typealias DeviceDialogFactory = base.BaseDialog
