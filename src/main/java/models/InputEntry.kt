package models

/** One choice in a list: its label, the key it stands for and, for avatars, the image to show. */
class InputEntry(val avatar: Any?, val label: String, val key: String)
