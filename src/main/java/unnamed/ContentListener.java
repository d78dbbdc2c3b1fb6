/*
 * Callback with one method for each cover source the user can choose.
 */
package unnamed;

/**
 * 封面来源：相册图片或已有封面
 */
public interface ContentListener {

    void onPickImage();

    void onChooseCover();
}
