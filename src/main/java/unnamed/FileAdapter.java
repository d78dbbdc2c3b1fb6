/*
 * Lists course files, each with an icon chosen from its URL extension and the file's name. A
 * tapped file opens in WebViewActivity with flag 2, its URL, and its name as the title. Neither
 * files nor collapsed is watched, so whoever changes them must notify the adapter.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormeno.R;
import com.lormeno.activity.WebViewActivity;
import com.lormeno.main_list.fragment.bean.VideoDetailBean;

import java.util.List;

/**
 * 课程资料列表，收起时只显示前 3 项；点击在网页中打开
 */
public final class FileAdapter extends RecyclerView.Adapter<FileAdapter.FileHolder> {
    private Context context;
    public List<VideoDetailBean.FileBean> files;
    public boolean collapsed = true;

    public FileAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        if (files == null) {
            return 0;
        }
        // With 5 files this gives 3 rows when collapsed and 5 when expanded; 2 files give 2 either
        // way.
        return collapsed ? Math.min(files.size(), 3) : files.size();
    }

    @Override
    public final FileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FileHolder(LayoutInflater.from(context).inflate(R.layout.file_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(FileHolder holder, int position) {
        final VideoDetailBean.FileBean file = files.get(position);
        // Lower-casing lets "PDF" match; a null URL becomes empty, so the checks below fall
        // through to no icon instead of throwing.
        String url = file.getUrl() == null ? "" : file.getUrl().toLowerCase();
        // Takes the text after the last dot. With no dot, lastIndexOf returns -1 and the whole URL
        // is used. For "a/b.DOCX" this gives "docx".
        String format = url.substring(url.lastIndexOf('.') + 1);
        // startsWith lets variants share an icon: docx matches doc, pptx matches ppt and xlsx
        // matches xls, and a trailing query as in "pdf?x=1" still matches pdf.
        if (format.startsWith("pdf")) {
            holder.typeView.setImageResource(R.drawable.icon_list_pdf);
        } else if (format.startsWith("doc")) {
            holder.typeView.setImageResource(R.drawable.icon_list_word);
        } else if (format.startsWith("ppt")) {
            holder.typeView.setImageResource(R.drawable.icon_list_ppt);
        } else if (format.startsWith("xls")) {
            holder.typeView.setImageResource(R.drawable.icon_list_exel);
        } else {
            // Clearing is needed because holders are reused and would otherwise keep the previous
            // row's icon.
            holder.typeView.setImageDrawable(null);
        }
        holder.nameView.setText(file.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("flag", 2);
                // The unmodified URL is passed on, not the lower-cased copy used for the icon.
                intent.putExtra("url", file.getUrl());
                intent.putExtra("title", file.getName());
                context.startActivity(intent);
            }
        });
    }

    static final class FileHolder extends RecyclerView.ViewHolder {
        ImageView typeView;
        TextView nameView;

        FileHolder(View itemView) {
            super(itemView);
            typeView = (ImageView) itemView.findViewById(R.id.file_type);
            nameView = (TextView) itemView.findViewById(R.id.file_name);
        }
    }
}
