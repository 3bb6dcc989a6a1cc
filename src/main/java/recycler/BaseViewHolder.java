package recycler;

import android.view.View;

/** The holder of recycler.BaseRecyclerAdapter; the same helpers as adapter.BaseViewHolder. */
public class BaseViewHolder extends adapter.BaseViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
