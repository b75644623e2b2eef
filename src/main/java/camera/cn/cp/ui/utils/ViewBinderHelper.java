package camera.cn.cp.ui.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps each row's open/closed state by the row's key, so a recycled SwipeRevealLayout shows the state
 * of the item it is bound to.
 */
public class ViewBinderHelper {
    private final Map<String, Boolean> openedByKey = new HashMap<>();

    public void bind(SwipeRevealLayout layout, String key) {
        layout.setOnStateChangeListener(null);
        if (Boolean.TRUE.equals(openedByKey.get(key))) {
            layout.open();
        } else {
            layout.close();
        }
        layout.setOnStateChangeListener((view, opened) -> openedByKey.put(key, opened));
    }
}
