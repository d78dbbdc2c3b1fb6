package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lormeno.R;
import com.lormeno.user.bean.NotificationListBean;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class NotificationListAdapter extends RecyclerView.Adapter {

    public List<NotificationListBean.Record> items;
    public boolean showAtPrefix = true;
    private LayoutInflater inflater;
    private SoftReference<Context> contextRef;

    public NotificationListAdapter(Context context) {
        contextRef = new SoftReference<Context>(context);
        inflater = LayoutInflater.from(context);
        items = new ArrayList<NotificationListBean.Record>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NotificationViewHolder h = (NotificationViewHolder) holder;
        NotificationListBean.Record nl = items.get(position);

        boolean atMe = showAtPrefix;

        h.icon.setImageURI(nl.getImg());
        if (atMe) {
            h.title.setText(Html.fromHtml(
                    String.format(Locale.CHINESE,
                            "<font color='#ff0000'>@我</font>%s",
                            nl.getTitle())));
        } else {
            h.title.setText(nl.getTitle());
        }

        h.time.setText(nl.getCtime());

        h.locationView.setVisibility(TextUtils.isEmpty(nl.getLocation()) ? View.GONE : View.VISIBLE);
        h.itemView.setTag(nl);
        h.itemView.setOnClickListener(TextUtils.isEmpty(nl.getLocation()) ? null : new ReadClickListener(h));
        h.statusView.setVisibility("1".equals(nl.getStatus()) ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(com.lormeno.R.layout.notification_list_item, parent, false);
        return new NotificationViewHolder(contextRef.get(), v);
    }

    static final class NotificationViewHolder extends RecyclerView.ViewHolder {

        SoftReference<Context> contextRef;

        public View itemView;
        public SimpleDraweeView icon;
        public TextView title;
        public TextView time;
        public View locationView;
        public View statusView;

        public NotificationViewHolder(Context context, View itemView) {
            super(itemView);
            contextRef = new SoftReference<Context>(context);

            this.itemView = itemView.findViewById(com.lormeno.R.id.action);
            icon = (SimpleDraweeView) itemView.findViewById(R.id.icon);
            title = (TextView) itemView.findViewById(R.id.title);
            time = (TextView) itemView.findViewById(com.lormeno.R.id.date);
            locationView = itemView.findViewById(com.lormeno.R.id.arrow);
            statusView = itemView.findViewById(com.lormeno.R.id.red_point);
        }
    }
}
