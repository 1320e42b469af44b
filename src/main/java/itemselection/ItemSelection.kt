package itemselection

import app.ui.dialogs.AvatarAdapter
import app.ui.dialogs.NicknameDialog

/** The avatar grid's adapter, under the name the click handler gives it. */
typealias SelectableItemsAdapter = AvatarAdapter

/** The nickname dialog that applies an avatar pick, under the name the click handler gives it. */
typealias ItemSelectionView = NicknameDialog
