// Stand-in for Toro's ToroUtil (not served by any registry): only the members the app calls.
package im.ene.toro;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewParent;

public final class ToroUtil {

    private ToroUtil() {
    }

    /**
     * Fraction (0..1) of the player's view that is on screen; the global visible rect is already
     * clipped by every ancestor, the container included.
     */
    public static float visibleAreaOffset(@NonNull ToroPlayer player, ViewParent container) {
        View view = player.getPlayerView();
        Rect drawRect = new Rect();
        view.getDrawingRect(drawRect);
        int drawArea = drawRect.width() * drawRect.height();
        Rect visibleRect = new Rect();
        if (drawArea <= 0 || !view.getGlobalVisibleRect(visibleRect)) {
            return 0f;
        }
        return visibleRect.width() * visibleRect.height() / (float) drawArea;
    }
}
