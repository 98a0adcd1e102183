package com.cyletec.librxutils;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * RecyclerView adapter over a list of items (mList), used with RxDataListView, which fills the
 * list from paged requests.
 * <p>
 * A subclass names the item layout in {@link #initViewHolderId} and binds in {@link #convert}.
 * Holders are of the adapter's VH type, built from the inflated layout through VH's (View)
 * constructor, which may belong to an inner class of the adapter. A subclass that builds its own
 * holders returns them from {@link #userSelfOnCreateViewHolderMethod}; null there means the
 * default path.
 */
public abstract class RxDataListAdapter<T, VH extends RxDataListAdapter.ViewHolder> extends RecyclerView.Adapter<VH> {

    @Inject
    protected List<T> mList;

    /**
     * The RecyclerView's context, set when the first holder is created.
     */
    protected Context mContext;

    /**
     * Called with the item and its position when a row is tapped; null means rows take no taps.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(T item, int position);
    }

    protected OnItemClickListener<T> mOnItemClickListener;

    /**
     * Makes every row tappable: a tap on the row's view hands its item and position to the
     * listener.
     */
    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
        notifyDataSetChanged();
    }

    public RxDataListAdapter() {
        mList = new ArrayList<>();
    }

    public RxDataListAdapter(List<T> list) {
        mList = list != null ? list : new ArrayList<T>();
    }

    /**
     * The list the adapter shows; changes to it show after notifyDataSetChanged.
     */
    public List<T> getItemList() {
        if (mList == null) mList = new ArrayList<>();
        return mList;
    }

    public void setItemList(List<T> list) {
        mList = list != null ? list : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        if (mList == null || position < 0 || position >= mList.size()) return null;
        return mList.get(position);
    }

    /**
     * The layout inflated for a holder of this view type.
     */
    protected abstract int initViewHolderId(ViewGroup parent, int viewType);

    protected abstract void convert(VH holder, int position, T item);

    /**
     * Builds a holder by the subclass's own rules; null uses initViewHolderId and VH's
     * constructor.
     */
    public VH userSelfOnCreateViewHolderMethod(ViewGroup parent, int viewType) {
        return null;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        VH holder = userSelfOnCreateViewHolderMethod(parent, viewType);
        if (holder != null) return holder;
        View view = LayoutInflater.from(mContext).inflate(initViewHolderId(parent, viewType), parent, false);
        return createBaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        if (mOnItemClickListener != null) {
            // A list that wraps this adapter (XRecyclerView: refresh header and header views
            // first) counts the rows before the items too; the shift taken at bind time turns the
            // holder's position back into this adapter's item position.
            int bound = holder.getAdapterPosition();
            final int shift = bound == RecyclerView.NO_POSITION ? 0 : Math.max(0, bound - position);
            holder.itemView.setOnClickListener(v -> {
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) pos -= shift;
                if (mOnItemClickListener != null && pos >= 0) {
                    mOnItemClickListener.onItemClick(getItem(pos), pos);
                }
            });
        }
        convert(holder, position, getItem(position));
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (mContext == null) mContext = recyclerView.getContext();
    }

    @SuppressWarnings("unchecked")
    protected VH createBaseViewHolder(View view) {
        Class<?> holderClass = findViewHolderClass();
        if (holderClass != null && holderClass != ViewHolder.class) {
            try {
                if (holderClass.isMemberClass() && !Modifier.isStatic(holderClass.getModifiers())) {
                    Class<?> outer = holderClass.getEnclosingClass();
                    if (outer != null && outer.isInstance(this)) {
                        Constructor<?> constructor = holderClass.getDeclaredConstructor(outer, View.class);
                        constructor.setAccessible(true);
                        return (VH) constructor.newInstance(this, view);
                    }
                } else {
                    Constructor<?> constructor = holderClass.getDeclaredConstructor(View.class);
                    constructor.setAccessible(true);
                    return (VH) constructor.newInstance(view);
                }
            } catch (Exception e) {
                throw new IllegalStateException("Cannot create " + holderClass.getName()
                        + "; override userSelfOnCreateViewHolderMethod", e);
            }
        }
        return (VH) new ViewHolder(view);
    }

    /**
     * The class given for VH by the nearest subclass that fixes it.
     */
    private Class<?> findViewHolderClass() {
        Class<?> clazz = getClass();
        while (clazz != null && clazz != RxDataListAdapter.class) {
            Type type = clazz.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                ParameterizedType pt = (ParameterizedType) type;
                if (pt.getRawType() == RxDataListAdapter.class) {
                    Type[] args = pt.getActualTypeArguments();
                    if (args.length == 2) {
                        Type vh = args[1];
                        if (vh instanceof Class) return (Class<?>) vh;
                        if (vh instanceof ParameterizedType && ((ParameterizedType) vh).getRawType() instanceof Class) {
                            return (Class<?>) ((ParameterizedType) vh).getRawType();
                        }
                    }
                    return null;
                }
            }
            clazz = clazz.getSuperclass();
        }
        return null;
    }

    /**
     * Base holder; finds and caches child views by id. Holders that route their child views'
     * taps to themselves override onClick.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final SparseArray<View> mViews = new SparseArray<>();

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int viewId) {
            View view = mViews.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                if (view != null) mViews.put(viewId, view);
            }
            return (V) view;
        }

        public Context getContext() {
            return itemView.getContext();
        }

        @Override
        public void onClick(View v) {
        }
    }
}
