/*
 * Routes taps on a RecyclerView's child views to one item listener, passing the RecyclerView, the
 * child's adapter position and the view. get returns the instance already stored in the
 * RecyclerView's tag under R.id.bottom_next, or builds one that registers an attach-state listener
 * and stores itself in that tag. As children attach, that listener gives each one the shared
 * forwarders, and a forwarder looks up the child's ViewHolder when it fires.
 * setOnItemClickListener has to be called before children attach, because only newly attached
 * children receive a forwarder.
 */
package com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemClickSupport {
    private RecyclerView.OnChildAttachStateChangeListener attachListener = new AttachStateListener();
    /**
     * One forwarder is shared by every child. It reads itemClickListener when the click happens,
     * so replacing the listener later takes effect for children that are already wired.
     */
    private View.OnClickListener clickListener = new ClickForwarder();
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;
    /**
     * Like the click forwarder, this is a single instance that reads itemLongClickListener when
     * the long press happens.
     */
    private View.OnLongClickListener longClickListener = new LongClickForwarder();
    private final RecyclerView recyclerView;


    // Installs the click listeners on each child view as it is attached
    private class AttachStateListener implements RecyclerView.OnChildAttachStateChangeListener {

        @Override
        public void onChildViewDetachedFromWindow(View view) {
        }

        @Override
        public void onChildViewAttachedToWindow(View view) {
            // A child gets a forwarder only if the matching listener is already set when onChildViewAttachedToWindow runs
            // for it. Children handled earlier are not revisited.
            if (itemClickListener != null) {
                view.setOnClickListener(clickListener);
            }
            if (itemLongClickListener != null) {
                view.setOnLongClickListener(longClickListener);
            }
        }
    }

    private class ClickForwarder implements View.OnClickListener {
        private ClickForwarder() {
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while adapter changes
                // are still waiting for layout, and that value is passed on unchanged.
                itemClickListener.onItemClicked(recyclerView, recyclerView.getChildViewHolder(v).getAdapterPosition(), v);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int i, View view);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClicked(RecyclerView recyclerView, int i, View view);
    }

    private class LongClickForwarder implements View.OnLongClickListener {
        private LongClickForwarder() {
        }

        @Override
        public boolean onLongClick(View v) {
            if (itemLongClickListener == null) {
                // Returning false leaves the long press unconsumed, so the view handles it as it
                // would with no listener.
                return false;
            }
            return itemLongClickListener.onItemLongClicked(recyclerView, recyclerView.getChildViewHolder(v).getAdapterPosition(), v);
        }
    }

    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The attach listener is added only here, and get calls this constructor only when no
        // instance is in the tag, so one RecyclerView never gets two attach listeners.
        this.recyclerView.addOnChildAttachStateChangeListener(this.attachListener);
        // The tag is how get finds this instance again: a second get on the same RecyclerView
        // returns it instead of building another.
        this.recyclerView.setTag(R.id.bottom_next, this);
    }

    public static ItemClickSupport get(RecyclerView recyclerView) {
        ItemClickSupport itemClickSupport = (ItemClickSupport) recyclerView.getTag(R.id.bottom_next);
        if (itemClickSupport == null) {
            return new ItemClickSupport(recyclerView);
        }
        return itemClickSupport;
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        // Returning this allows chaining, as in
        // ItemClickSupport.get(rv).setOnItemClickListener(l).
        return this;
    }

}
