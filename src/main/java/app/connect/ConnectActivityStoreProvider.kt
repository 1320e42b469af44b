/*
 * Supplies, as a lambda returning Any, either the owner's viewModelStore (kind 0 or 2) or its
 * defaultViewModelCreationExtras (kind 1 or any other value), so callers must cast.
 */
package app.connect

import androidx.activity.ComponentActivity

class ConnectActivityStoreProvider(val owner: ComponentActivity, val kind: Int): () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                return owner.viewModelStore
            }
            1 -> {
                return owner.defaultViewModelCreationExtras
            }
            2 -> {
                return owner.viewModelStore
            }
            else -> {
                return owner.defaultViewModelCreationExtras
            }
        }
    }
}
