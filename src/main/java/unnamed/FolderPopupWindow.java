/*
 * Popup that lists image folders, built on a content view from the caller that must contain the
 * id_list_dir ListView. The inner adapter reads straight from the folders list. Each row tap
 * passes that folder to the public activity listener, which must be set before any tap. The popup
 * does not dismiss itself on a selection.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lormeno.R;
import com.lormeno.bean.ImageFloder;

import java.io.File;
import java.util.List;

/**
 * 选择图片页的相册目录弹框：列出各图片目录（首张图、目录名、张数），点击回调 activity.onFolderSelected
 */
public final class FolderPopupWindow extends PopupWindow implements AdapterView.OnItemClickListener {
    public FolderSelectListener activity;
    private List<ImageFloder> folders;

    public FolderPopupWindow(int width, int height, List<ImageFloder> folders, View contentView) {
        // The final true makes the popup focusable, so it takes focus while shown.
        super(contentView, width, height, true);
        this.folders = folders;
        // A background, here fully transparent, lets setOutsideTouchable take effect, so a touch
        // outside closes the popup.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        ListView listView = (ListView) contentView.findViewById(R.id.id_list_dir);
        listView.setAdapter(new FolderAdapter());
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onFolderSelected(folders.get(position));
    }

    public interface FolderSelectListener {
        void onFolderSelected(ImageFloder imageFloder);
    }

    private final class FolderAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Counts are read live from folders, so the list reflects that list object when it is
            // laid out.
            return folders.size();
        }

        @Override
        public Object getItem(int position) {
            return folders.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids, so ids are not stable if folders changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            // A row is inflated only when no recycled view is given; every field is set below, so
            // a recycled row shows no stale data.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_folder_list, parent, false);
            }
            ImageFloder folder = folders.get(position);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.id_dir_item_image);
            // Glide loads the folder's first image from disk, center-cropped, and the name shown
            // next drops its first character through substring(1).
            Glide.with(context).load(new File(folder.getFirstImagePath())).centerCrop().into(imageView);
            ((TextView) convertView.findViewById(R.id.id_dir_item_name)).setText(folder.getName().substring(1));
            ((TextView) convertView.findViewById(R.id.id_dir_item_count))
                    .setText(context.getString(R.string.folder_image_count, folder.getCount()));
            return convertView;
        }
    }
}
