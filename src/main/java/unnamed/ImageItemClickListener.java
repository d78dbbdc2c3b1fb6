/*
 * When the check icon is tapped, sends the image path at the bound position to the grid adapter's
 * callback through onMessage, reading the list at click time.
 */
package unnamed;

import android.view.View;

import com.lormeno.bean.ImageAudioBean;

final class ImageItemClickListener implements View.OnClickListener {

    private ImageGridAdapter adapter;
    private int position;

    ImageItemClickListener(ImageGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        adapter.callback.onMessage(((ImageAudioBean) adapter.images.get(position)).getImagePath());
    }
}
