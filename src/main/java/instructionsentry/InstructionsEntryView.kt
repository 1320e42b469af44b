package instructionsentry

import android.content.Context
import android.widget.FrameLayout

/** An entry that leads to the instructions. */
class InstructionsEntryView(context: Context) : FrameLayout(context)
