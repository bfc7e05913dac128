/*
 * Ties the dialog to an AppCompatActivity as its context, with or without a theme resource id;
 * subclasses supply the content.
 */
package sdk.base.dialog;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;

/**
 * A dialog owned by an activity.
 */
public abstract class BaseDialog extends AppCompatDialog {

    public BaseDialog(AppCompatActivity activity) {
        super(activity);
    }

    public BaseDialog(AppCompatActivity activity, int theme) {
        super(activity, theme);
    }
}
