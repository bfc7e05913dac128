/*
 * Shows a two-button dialog whose title, body and button labels are passed in; a tap runs the
 * matching callback and then dismisses the dialog.
 */
package com.quameza.app.dialog

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import cm.logic.component.CMDialog
import com.quameza.app.R
import com.quameza.app.databinding.DialogCommonDoubleBinding

class CommonDoubleDialog(
    val activity: AppCompatActivity,
    val title: CharSequence,
    val content: CharSequence,
    val btLeft: CharSequence,
    val btRight: CharSequence,
    val onLeftClick: () -> Unit = {},
    val onRightClick: () -> Unit = {}
) : CMDialog(activity, R.style.TransparentDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val vb = DialogCommonDoubleBinding.inflate(layoutInflater)
        setContentView(vb.root)
        vb.tvTitle.text = title
        vb.tvContent.text = content
        vb.tvLeft.text = btLeft
        vb.tvRight.text = btRight
        // Each callback runs before dismiss(). Both default to doing nothing, so a button without
        // a callback only closes the dialog.
        vb.tvLeft.setOnClickListener {
            onLeftClick.invoke()
            dismiss()
        }
        vb.tvRight.setOnClickListener {
            onRightClick.invoke()
            dismiss()
        }
    }

}
