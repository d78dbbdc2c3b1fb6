/*
 * Callbacks for an audio item list: close, item click and item play.
 */
package unnamed;

import com.lormeno.bean.ImageAudioBean;

public interface AudioItemListener {

    void onClose();

    boolean onItemClick(ImageAudioBean bean, int position);

    void onItemPlay(ImageAudioBean bean, int position);
}
