package com.cydelio.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment

/**
 * A dialog that shows only a progress indicator while the module waits on the network.
 */
class LoadingDialogFragment : DialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ProgressBar(inflater.context)

    companion object {
        fun newInstance(): LoadingDialogFragment = LoadingDialogFragment()
    }
}
