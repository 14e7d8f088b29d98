// Stand-in for BaseRecyclerViewAdapterHelper 1.x (com.chad.library), not served by any registry:
// BaseViewHolder under the obfuscated name the adapters use. Finds views by id (cached) and sets
// text, visibility (VISIBLE/GONE), image, background, text colour and child click listeners.
package com.chad.library.a.a;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class h extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public h(View itemView) {
        super(itemView);
    }

    /** The view with this id inside the row. */
    @SuppressWarnings("unchecked")
    public <T extends View> T a(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    /** Sets a TextView's text. */
    public h a(int viewId, CharSequence text) {
        TextView view = a(viewId);
        view.setText(text);
        return this;
    }

    /** Shows (VISIBLE) or hides (GONE) a view. */
    public h a(int viewId, boolean visible) {
        View view = a(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /** Sets an ImageView's image resource. */
    public h a(int viewId, int imageResId) {
        ImageView view = a(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    /** Sets a view's background resource. */
    public h b(int viewId, int backgroundRes) {
        View view = a(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    /** Sets a TextView's text colour. */
    public h c(int viewId, int textColor) {
        TextView view = a(viewId);
        view.setTextColor(textColor);
        return this;
    }

    /** Sends clicks on this child view to the adapter's child click listener. */
    public h a(int viewId, b_2.a listener) {
        listener.holder = this;
        View view = a(viewId);
        view.setOnClickListener(listener);
        return this;
    }
}
