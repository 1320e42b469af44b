package callbacks

import android.content.Intent
import android.net.Uri
import com.bravovik.remoteforvizio.R
import com.bravovik.remoteforvizio.form.FormActivity
import workers.dispatch.DispatchRunnable

/** Touch actions of a screen; kind picks the action. */
class TouchCallback(val target: Any, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // The form's send: with the three fields filled, the form goes out as a mail and the
            // fields lock while the thank-you shows.
            19 -> {
                val activity = target as FormActivity
                val binding = activity.binding
                val fields = listOf(binding.nameET, binding.firstEditText, binding.secondEditText)
                if (fields.any { it.text.isBlank() }) return
                val mail = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@remote-app.example"))
                    .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.form_title))
                    .putExtra(Intent.EXTRA_TEXT, fields.joinToString("\n") { it.text.toString() })
                activity.startActivity(Intent.createChooser(mail, activity.getString(R.string.form_send)))
                fields.forEach { it.isEnabled = false }
                binding.layout?.isEnabled = false
                binding.thankYouTV.post(DispatchRunnable(activity, 12))
            }
        }
    }
}
