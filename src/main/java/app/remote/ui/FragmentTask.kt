package app.remote.ui

/** Reloads the fragment's last used remote image; every kind runs the same action. */
class FragmentTask(private val kind: Int, private val fragment: RemoteFragment) : Runnable {
  override fun run() {
    // Does nothing once the fragment's binding has been cleared in onDestroyView.
    fragment.loadLastRemoteImage()
  }
}
