package io.torbenia.pandoratest.ui.activity

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.LayoutErrorBinding

/**
 * Shown on a 502/503 answer of the server. Retry closes it, so the user repeats the action on the
 * screen below.
 */
class ServerErrorActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LayoutErrorBinding.inflate(layoutInflater).let {
            setContentView(it.root)
            it.root.visibility = View.VISIBLE
            it.errorText.setText(R.string.error_server_unavailable)
            it.retryButton.setOnClickListener { finish() }
        }
    }
}
