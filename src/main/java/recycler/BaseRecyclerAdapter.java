/*
 * Adapts a list to RecyclerView rows: each row inflates the same layout into a BaseViewHolder, and
 * binding takes the item at the row's position into the hook chain.
 */
package recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The other package's name for adapter.BaseRecyclerAdapter, binding through recycler.BaseViewHolder:
 * subclasses override one of bindItem, convert or bindViewHolder; each one's default hands on to the next.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected final Context context;
    private final int layoutRes;
    protected final List<T> list;

    @SuppressWarnings("unchecked")
    public BaseRecyclerAdapter(Context context, int layoutRes, List<? extends T> list) {
        this.context = context;
        this.layoutRes = layoutRes;
        // The cast keeps the caller's own list rather than a copy, so changes made to it show here
        // once the adapter is notified.
        this.list = (List<T>) list;
    }

    public void bindItem(BaseViewHolder holder, T item, int position) {
        convert(holder, item, position);
    }

    public void convert(BaseViewHolder holder, T item, int position) {
        bindViewHolder(holder, item, position);
    }

    public void bindViewHolder(BaseViewHolder holder, T item, int position) {
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the layout's params while leaving it to
        // RecyclerView to add the row.
        return new BaseViewHolder(LayoutInflater.from(context).inflate(layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindItem(holder, list.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder never calls list.get on it.
        return list == null ? 0 : list.size();
    }
}
