package c.e.g;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentViewBehavior;

/**
 * 原样返回接收到的内容
 */
public final class d_2 implements OnReceiveContentViewBehavior {

    public static final d_2 b = new d_2();

    @Override
    public final ContentInfoCompat onReceiveContent(ContentInfoCompat payload) {
        // Returns the payload unchanged, so none of the content counts as handled here.
        return payload;
    }

}
