package controllers

/** Told about the top strip's edit mode; [owner] is the page that holds the strip. */
class EditController(var owner: Any?)
