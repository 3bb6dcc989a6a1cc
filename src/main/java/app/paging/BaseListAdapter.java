/*
 * Generic paging list adapter whose subclasses name one item layout and fill each row through
 * bindItem. onCreateViewHolder inflates that layout into a BaseViewHolder and records the parent's
 * context, which getContext then returns. onBindViewHolder fetches the item for the position and
 * hands it to bindItem. BaseViewHolder finds child views by id once and keeps them in a per-row
 * cache, and its setters do nothing for ids that are absent or belong to the wrong view type.
 */
package app.paging;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import androidx.paging.PagingDataAdapter;

import com.welrora.xzwy.R;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;
public abstract class BaseListAdapter<T> extends PagingDataAdapter<T, BaseListAdapter.BaseViewHolder> {

    /**
     * Filled from the parent on every onCreateViewHolder; getContext throws
     * UninitializedPropertyAccessException until the first row has been created.
     */
    public Context context;

    public final Context getContext() {
        Context context2 = this.context;
        if (context2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        return context2;
    }

    public BaseListAdapter(DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }

    /**
     * Receives the non-null item for each bound position; the holder may be a recycled row, so any
     * view state set only in some cases must be reset in the others.
     */
    public abstract void bindItem(BaseViewHolder baseViewHolder, T t, int position);

    /**
     * viewType is ignored in onCreateViewHolder, so every row uses this one layout.
     */
    public abstract int getLayoutRes();

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context context2 = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "parent.context");
        this.context = context2;
        // attachToRoot is false because the RecyclerView adds the row itself; passing the parent
        // still lets the layout's own layout params apply.
        View view = LayoutInflater.from(getContext()).inflate(getLayoutRes(), parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(context).inflate(\n \u2026      false\n            )");
        BaseViewHolder baseViewHolder = new BaseViewHolder(view);
        return baseViewHolder;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        Object item;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // PagingDataAdapter returns null for placeholders that are not loaded yet; checkNotNull
        // then throws NullPointerException, so this adapter only binds loaded items.
        item = getItem(position);
        Intrinsics.checkNotNull(item);
        bindItem(holder, (T) item, position);
    }

    public static final class BaseViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        /**
         * Maps boxed view ids to views already found in itemView, so repeated binds of a recycled
         * row skip findViewById.
         */
        public final LinkedHashMap viewCache;

        public BaseViewHolder(View v) {
            super(v);
            this.itemView = v;
            viewCache = new LinkedHashMap();
        }

        public final View getView(int viewId) {
            // A missing id is stored as null, but get also returns null for it, so a lookup for an
            // absent view repeats findViewById on every call.
            View view = (View) viewCache.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                viewCache.put(viewId, view);
            }
            return view;
        }

        public final void setLayoutBackground(int resId) {
            // Acts only on layouts that have a view with id layoutContent; other layouts are left
            // unchanged.
            View contentLayout = getView(R.id.layoutContent);
            if (contentLayout != null) {
                contentLayout.setBackgroundResource(resId);
            }
        }

        public final void setText2(int viewId, String text) {
            View view = getView(viewId);
            if (view instanceof TextView) {
                ((TextView) view).setText(text);
            }
        }

        /** The name the list adapters call; same as {@link #setText2}. */
        public final void setText(int viewId, String text) {
            setText2(viewId, text);
        }

        /** The name the course page list calls; same as {@link #getView}. */
        public final View findViewById(int viewId) {
            return getView(viewId);
        }

        /** The name the pen list calls; same as {@link #setTextColor2}. */
        public final void setTextColor(int viewId, int color) {
            setTextColor2(viewId, color);
        }

        public final void setTextColor2(int viewId, int color2) {
            View view = getView(viewId);
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(color2);
            }
        }

        public final void setVisibleOrGone(int viewId, boolean visibility) {
            View view = getView(viewId);
            if (view != null) {
                // GONE frees the view's space in the layout, unlike setVisibleOrInvisible, which
                // keeps that space with INVISIBLE.
                view.setVisibility(visibility ? View.VISIBLE : View.GONE);
            }
        }

        public final void setVisibleOrInvisible(int viewId, boolean visibility) {
            View view = getView(viewId);
            if (view != null) {
                view.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }
}
