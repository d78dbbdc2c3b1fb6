/*
 * Holds the listener interface of a two-choice dialog; the caller gets one callback for each
 * choice.
 */
package unnamed;

/**
 * 二选一的选项对话框（如拍照 / 从相册选择）
 */
public final class OptionDialog {

    public interface OptionDialogListener {
        void onFirstOption();

        void onSecondOption();
    }
}
