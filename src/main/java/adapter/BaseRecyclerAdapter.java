package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * A list adapter over one item layout. Subclasses bind each item by overriding one of bindItem,
 * convert or bindViewHolder (the three names the adapters use); each one's default hands on to the next.
 * Item taps go to itemClickListener unless a subclass sets its own listener on the item view.
 */
public abstract class BaseRecyclerAdapter<T> extends ClickableAdapter<BaseViewHolder> {
    protected final Context context;
    private final int layoutRes;
    protected final List<T> list;

    @SuppressWarnings("unchecked")
    public BaseRecyclerAdapter(Context context, int layoutRes, List<? extends T> list) {
        this.context = context;
        this.layoutRes = layoutRes;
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
        BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(context).inflate(layoutRes, parent, false));
        listenForClicks(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindItem(holder, list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
