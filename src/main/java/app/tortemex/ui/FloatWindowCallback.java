package app.tortemex.ui;

import android.app.Activity;

import androidx.annotation.LayoutRes;

import app.junk.group.GroupItem;

import f.a.c.b.b_2;
import f.a.c.b.d_2;

import java.util.List;

public interface FloatWindowCallback extends d_2, b_2 {

    void showFloatWindow(Activity activity, @LayoutRes int layout, List<GroupItem> list);

    void dismiss();
}
