package databinding

/** The quick-input dialog's binding under the name DispatchingRunnable gives it. */
typealias DialogQuickInputBinding = QuickInputBinding
