package mainscreen

/** The main screen, under the name the click handler gives it. */
typealias MainActivity = app.main.MainActivity
