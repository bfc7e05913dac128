/*
 * Supplies one shared, stateless content-receive behavior whose only method hands back the
 * ContentInfoCompat it was given.
 */
package app.platform;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentViewBehavior;

/**
 * 原样返回接收到的内容
 */
public final class PassThroughContentBehavior implements OnReceiveContentViewBehavior {

    public static final PassThroughContentBehavior INSTANCE = new PassThroughContentBehavior();

    @Override
    public final ContentInfoCompat onReceiveContent(ContentInfoCompat payload) {
        // Returns the same object, unaltered.
        return payload;
    }

}
