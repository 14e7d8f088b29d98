// Stand-in for BaseRecyclerViewAdapterHelper 1.x (com.chad.library), not served by any registry:
// the second adapter base under the obfuscated name the chat and tag adapters use. Callers use it
// exactly as the base adapter b_2 (same constructor, listeners and holder h).
package com.chad.library.a.a;

import java.util.List;

public abstract class a_2<T> extends b_2<T> {

    public a_2(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
