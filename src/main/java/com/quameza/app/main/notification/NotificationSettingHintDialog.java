/*
 * A dialog that shows a fixed layout and reports a confirm tap through OnConfirmListener. The
 * constructor sets the content view and binds clicks with ButterKnife, so onViewClick receives
 * taps on the bound views.
 */
package com.quameza.app.main.notification;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cm.logic.component.CMDialog;

public class NotificationSettingHintDialog extends CMDialog {


    private OnConfirmListener listener;

    public NotificationSettingHintDialog(AppCompatActivity activity) {
        super(activity);
        setContentView(2131558526);
        ButterKnife.bind(this);
    }

    @OnClick
    public void onViewClick(View view) {
        // The id that triggers onConfirm calls the listener only when one has been set, then
        // dismisses the dialog like any other bound view.
        switch (view.getId()) {
            case 2131361996:
                if (listener != null) {
                    listener.onConfirm();
                }
                // falls through: every click closes the dialog
            default:
                this.dismiss();
                break;
        }
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
