/*
 * Shows cover images in a grid and loads each URL through GlideLoader. A check mark appears only
 * on the row at selectedPosition. covers is assigned from outside and may be null, which gives an
 * empty list. A tap stores the new position and reports the cover's URL to the listener as both
 * arguments of onPairSelected. It then rebinds every row.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lormeno.R;
import com.lormeno.course_maker.bean.PhotoCoverListBean;
import com.lormeno.utils.GlideLoader;

import java.util.List;

/**
 * 已有封面的网格，点击选中一张（初始选中第一张）
 */
public final class CoverAdapter extends RecyclerView.Adapter<CoverAdapter.CoverHolder> {
    private Context context;
    private PairSelectListener listener;
    public List<PhotoCoverListBean.CoverBean> covers;
    /**
     * Index into covers, not a cover id, and it is not reset when covers is replaced; if a shorter
     * list makes it out of range, no row shows a check.
     */
    private int selectedPosition = 0;

    public CoverAdapter(Context context, PairSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return covers == null ? 0 : covers.size();
    }

    @Override
    public final CoverHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CoverHolder(LayoutInflater.from(context).inflate(R.layout.cover_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(CoverHolder holder, final int position) {
        final String url = covers.get(position).getUrl();
        GlideLoader.loadListImg(context, url, holder.image);
        holder.check.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                listener.onPairSelected(url, url);
                // A full refresh is needed because the previously checked row is not tracked and
                // must be redrawn without its check mark.
                notifyDataSetChanged();
            }
        });
    }

    static final class CoverHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView check;

        CoverHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.cover_image);
            check = (ImageView) itemView.findViewById(R.id.cover_check);
        }
    }
}
