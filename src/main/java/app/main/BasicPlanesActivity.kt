package app.main

/** The screen that hosts the remote pages. */
typealias BasicPlanesActivity = container.BaseOnlineContainerActivity
