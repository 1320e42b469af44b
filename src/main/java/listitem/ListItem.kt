package listitem

import models.InputEntry

/** A list entry (label and key), under the name the click handler gives it. */
typealias ListItem = InputEntry
