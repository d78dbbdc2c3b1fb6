/*
 * Lists one visitor's per-resource detail records inside an expanded visit-log row. It turns each
 * record's watch seconds into an hours-minutes-seconds text and its type code into a format label.
 * records starts empty and is refilled by WeiCardLogDetailCallback before notifyDataSetChanged.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormeno.R;
import com.lormeno.user.bean.WecardLogDetailBean;

import java.util.ArrayList;
import java.util.List;

public final class WeiCardLogDetailAdapter extends BaseAdapter implements StoragePaths {
    public List<WecardLogDetailBean.Record> records;
    private Activity context;

    public WeiCardLogDetailAdapter(Activity context) {
        this.context = context;
        records = new ArrayList<WecardLogDetailBean.Record>();
    }

    @Override
    public final int getCount() {
        // A null list counts as zero rows.
        return (records != null && records.size() > 0) ? records.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        // Reads records directly, so the position must lie within the list.
        return records.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        DetailViewHolder holder;
        // Rows are inflated once and their views cached in a DetailViewHolder tag, so reused rows
        // skip findViewById.
        if (convertView == null) {
            holder = new DetailViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_recycler_log_detail, null);
            holder.container = (LinearLayout) convertView.findViewById(R.id.container);
            holder.rcoNameText = (TextView) convertView.findViewById(R.id.rco_name_text);
            holder.timeText = (TextView) convertView.findViewById(R.id.time_text);
            holder.numText = (TextView) convertView.findViewById(R.id.num_text);
            holder.formatText = (TextView) convertView.findViewById(R.id.format_text);
            convertView.setTag(holder);
        } else {
            holder = (DetailViewHolder) convertView.getTag();
        }

        if (position == 0) {
            holder.container.setBackgroundResource(R.drawable.forward_middle_bg);
        } else {
            holder.container.setBackgroundResource(R.drawable.forward_bottom_bg);
        }

        WecardLogDetailBean.Record record = records.get(position);
        holder.rcoNameText.setText(record.getRco_name());
        String timeTemplate = context.getResources().getString(R.string.watch_time_template);
        // 将秒数格式化为“时分秒”
        String time = record.getTime();
        // A null time leaves the text at zero seconds.
        String duration = "0秒";
        if (time != null) {
            // time must parse as a number or Double.valueOf throws. For example, 3725 gives hour
            // 1, minute 2 and second 5, printed as "1时2分5秒"; 75 gives "1分15秒" and 8 gives "8秒".
            Double seconds = Double.valueOf(time);
            Integer hour = (int) (seconds / 3600.0);
            // The int casts drop fractions, so 75.9 gives minute 1 and second int(15.9) = 15.
            Integer minute = (int) (seconds / 60.0 - hour.intValue() * 60);
            Integer second = (int) (seconds - minute.intValue() * 60 - hour.intValue() * 60 * 60);
            String pattern;
            Object[] args;
            if (hour.intValue() > 0) {
                // The comma flag groups digits by the default locale, which only shows once hours
                // reach 1 000.
                pattern = "%1$,d时%2$,d分%3$,d秒";
                args = new Object[]{hour, minute, second};
            } else if (minute.intValue() > 0) {
                pattern = "%1$,d分%2$,d秒";
                args = new Object[]{minute, second};
            } else {
                pattern = "%1$,d秒";
                args = new Object[]{second};
            }
            duration = String.format(pattern, args);
        }
        String timeText = String.format(timeTemplate, duration);
        holder.timeText.setText(timeText);

        String numTemplate = String.format(context.getResources().getString(R.string.watch_num_template), record.getNum());
        holder.numText.setText(numTemplate);

        String formatTemplate = "";
        String type = record.getType();
        // Type "2" takes its label from the record's own format field, "4", "3" and "1" map to
        // fixed labels, and any other type leaves the label empty.
        if ("2".equals(type)) {
            formatTemplate = record.getFormat();
        } else if ("4".equals(type)) {
            formatTemplate = "微课";
        }else if ("3".equals(type)) {
            formatTemplate = "外链";
        }else if ("1".equals(type)) {
            formatTemplate = "视频";
        }
        String formatText = String.format(context.getResources().getString(R.string.format_template), formatTemplate);
        holder.formatText.setText(formatText);
        return convertView;
    }

    final class DetailViewHolder {
        LinearLayout container;
        TextView rcoNameText;
        TextView timeText;
        TextView numText;
        TextView formatText;
    }
}
