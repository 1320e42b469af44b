/*
 * Hosts a form screen: it inflates the view binding, sets up a toolbar with no title and an up
 * arrow, and attaches one text watcher to all three text fields and a touch listener to the
 * layout. Tapping up closes the activity.
 */
package com.bravovik.remoteforvizio.form

import android.os.Bundle
import base.BaseActivity
import callbacks.TouchCallback
import databinding.FormBinding
import touch.TouchListener
import viewutils.enable
import watchers.FieldWatcher

class FormActivity : BaseActivity() {

    lateinit var binding: FormBinding
    /**
     * Built when the activity object is constructed, before onCreate runs, and only attached to
     * the layout there.
     */
    private val touchListener = TouchListener(TouchCallback(this, 19))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated before any use, because reading a lateinit field too early
        // throws.
        binding = FormBinding.inflate(layoutInflater)

        /* base */
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setTitle("")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // One watcher instance is shared by all three fields, so an edit in any of them reaches
        // the same object.
        val fieldWatcher = FieldWatcher(this, 3)
        binding.nameET.addTextChangedListener(fieldWatcher)
        binding.firstEditText.addTextChangedListener(fieldWatcher)
        binding.secondEditText.addTextChangedListener(fieldWatcher)
        // The layout is nullable in the binding, so both calls are skipped when it is null.
        binding.layout?.setOnTouchListener(touchListener)

        binding.layout?.enable(true)

    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

}
