/*
 * Shows the help screen. A spinner covers the content while help items load on the IO dispatcher.
 * loadHelpItems, part of the HelpItemsOwner contract, turns each fetched item into an expandable
 * entry, adds a fixed contact-support entry at the end, and hands the list to a load action on the
 * main dispatcher. showHelpText opens a mail chooser for the contact action.
 */
package com.bravovik.remoteforvizio.help

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.bravovik.remoteforvizio.R
import com.bravovik.remoteforvizio.help.objs.DBHelpItem
import com.bravovik.remoteforvizio.help.objs.DBHelpItemsWrapper
import com.bravovik.remoteforvizio.help.objs.ExpandedHelpItem
import databinding.HelpBinding
import helpdata.HelpItemData
import helploaders.HelpItemsLoadAction
import helploaders.HelpItemsLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listutils.asList
import prefs.PrefsWrapper
import prefs.SpKeys
import presenters.HelpItemsOwner

class HelpSelectionActivity : AppCompatActivity(), HelpItemsOwner {

    companion object{
        const val defaultIndex = 0
    }

    lateinit var binding: HelpBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HelpBinding.inflate(layoutInflater)

        /* base */
        setContentView(binding.root)

        // The spinner is shown before the IO load starts, so the content stays hidden until
        // setLoading(false) is called.
        setLoading(true)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setTitle("")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        /* load help items */
        lifecycleScope.launch(Dispatchers.IO, block = HelpItemsLoader(this, null))

        PrefsWrapper.instance.putBoolean(SpKeys.seenHelpKey, false)

    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return false
    }

    override fun loadHelpItems(helpItemsWrapper: DBHelpItemsWrapper?) {

        // The list is typed Any so it can hold both DBHelpItem and HelpItemData entries.
        val items = ArrayList<Any>()

        // A null wrapper skips the loop, so the list holds only the contact entry; three fetched
        // items would give a list of four.
        helpItemsWrapper?.let {

            for (i in 0 until it.items.size) {

                val itemFetched: DBHelpItem = it.items[i]

                // Each fetched item takes its list title as its title and gets a single expanded
                // child with its description, the premium text and action type 0.
                itemFetched.title = itemFetched.list_item_title
                val eD = ExpandedHelpItem(itemFetched.list_item_description, getString(R.string.go_premium), 0)
                itemFetched.items = eD.asList()
                items.add(itemFetched)
            }
        }

        /* add the "Contact Support" as the last item */
        val contactSupportItem = HelpItemData(
                getString(R.string.contact_support),
                getString(R.string.write_to_us_and_we_will_sort_your_requests_as_fast_as_we_can),
                1,
                getString(R.string.contact)
        )
        // The contact entry is built the same way, but its child takes its description, action
        // text and action type from the HelpItemData.
        contactSupportItem.title = contactSupportItem.itemTitle
        val eD = ExpandedHelpItem(contactSupportItem.description, contactSupportItem.actionText, contactSupportItem.actionType)
        contactSupportItem.items = eD.asList()
        items.add(contactSupportItem)

        /* setup list */
        lifecycleScope.launch(Dispatchers.Main, block = HelpItemsLoadAction(this, items, null))

    }

    override fun setLoading(loading: Boolean) {
        // The spinner and the content are always opposite: one is VISIBLE and the other GONE.
        if (loading) {
            binding.loadingProgress.visibility = View.VISIBLE
            binding.contentParentView.visibility = View.GONE
        } else {
            binding.loadingProgress.visibility = View.GONE
            binding.contentParentView.visibility = View.VISIBLE
        }
    }


    /** The contact action: a mail to support, with the given text (null when there is none) as its body. */
    fun showHelpText(view: View, text: String?) {
        // The work is posted to the view's queue, so the chooser starts after the current event
        // has been handled.
        view.post {
            val mail = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@remote-app.example"))
                .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.contact_support))
                .putExtra(Intent.EXTRA_TEXT, text ?: "")
            startActivity(Intent.createChooser(mail, getString(R.string.contact)))
        }
    }
}
