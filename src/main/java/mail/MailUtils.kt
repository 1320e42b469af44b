/*
 * Builds a mailto send intent and shows it through a chooser titled with the subject.
 */
package mail

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens the user's mail app with a message filled in. */
object MailUtils {
    fun sendEmail(context: Context, to: Array<String>, subject: String, body: String) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, to)
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, body)
        // NEW_TASK lets a context that is not an Activity, such as the application, start the
        // chooser.
        context.startActivity(Intent.createChooser(intent, subject).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
