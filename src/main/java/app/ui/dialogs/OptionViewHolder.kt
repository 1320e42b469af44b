/*
 * Holds an option row's binding, with its root as the holder's view.
 */
package app.ui.dialogs

import androidx.recyclerview.widget.RecyclerView
import databinding.OptionItemBinding

class OptionViewHolder(val binding: OptionItemBinding) : RecyclerView.ViewHolder(binding.root)
