package adapter;

import androidx.recyclerview.widget.RecyclerView;

/** An adapter whose item taps (and long presses) go to one listener, when one is set. */
public abstract class ClickableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onItemLongClick();
    }

    public OnItemClickListener itemClickListener;

    /** Sends taps and long presses on the holder's item view to itemClickListener. */
    protected void listenForClicks(VH holder) {
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClick(position);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (itemClickListener == null) {
                return false;
            }
            itemClickListener.onItemLongClick();
            return true;
        });
    }
}
