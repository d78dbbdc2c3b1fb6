/*
 * Adapts a List<T> to a BaseAdapter whose rows all come from one layout resource, and leaves
 * filling each row to a subclass. getView builds a ViewHolder when no recycled view is passed, or
 * reads the holder back from the recycled view's tag, then calls bindView with that holder and the
 * item at the position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseViewHolderAdapter<T> extends BaseAdapter
{
    private Context context;
    private List<T> items;
    private int layoutResId;

    public BaseViewHolderAdapter(Context context, List<T> items, int layoutResId)
    {
        this.context = context;
        LayoutInflater.from(this.context);
        this.items = items;
        this.layoutResId = layoutResId;
    }

    @Override
    public int getCount()
    {
        return this.items.size();
    }

    @Override
    public T getItem(int position)
    {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Ids are the positions themselves, so an item's id shifts when items are inserted or
        // removed before it.
        return position;
    }
    
    public abstract void bindView(ViewHolder holder, T item);


    @Override
    public View getView(int postition, View view, ViewGroup parent)
    {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder(context, parent, layoutResId, postition);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        bindView(holder, getItem(postition));

        return holder.itemView;
    }
}
