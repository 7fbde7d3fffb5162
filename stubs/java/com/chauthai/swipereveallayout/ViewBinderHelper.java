// Stand-in written for this project: replaces ViewBinderHelper of the chauthai swipe-reveal-layout
// library, which is not served here.
// Keeps the open/closed state of recycled SwipeRevealLayouts per item id.
package com.chauthai.swipereveallayout;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ViewBinderHelper {

    private final Set<String> openIds = new HashSet<>();
    private final Map<String, SwipeRevealLayout> layouts = new HashMap<>();
    private boolean openOnlyOne;

    public void setOpenOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
    }

    /** Ties the layout to the id and gives it the state stored for that id. */
    public void bind(final SwipeRevealLayout layout, final String id) {
        // A recycled layout is dropped from the id it showed before.
        layouts.values().remove(layout);
        layouts.put(id, layout);
        layout.setStateListener(null);
        if (openIds.contains(id)) {
            layout.open(false);
        } else {
            layout.close(false);
        }
        layout.setStateListener(open -> {
            if (open) {
                if (openOnlyOne) {
                    openIds.clear();
                    for (Map.Entry<String, SwipeRevealLayout> entry : new HashMap<>(layouts).entrySet()) {
                        if (!entry.getKey().equals(id)) {
                            entry.getValue().close(true);
                        }
                    }
                }
                openIds.add(id);
            } else {
                openIds.remove(id);
            }
        });
    }

    public void closeLayout(String id) {
        openIds.remove(id);
        SwipeRevealLayout layout = layouts.get(id);
        if (layout != null) {
            layout.close(true);
        }
    }

    public boolean isOpen(String id) {
        return openIds.contains(id);
    }

    /** Forgets every stored state, for when the ids start naming other items. */
    public void reset() {
        openIds.clear();
        layouts.clear();
    }
}
