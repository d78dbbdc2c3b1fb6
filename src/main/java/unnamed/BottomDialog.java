/*
 * Reuses the generic options layout as a two-choice dialog, hiding its title and third row and
 * relabeling the first two rows. Every click dismisses first, whether on an option or on cancel;
 * the listener then hears only which option was chosen. The public listener field must be set
 * before an option is tapped.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lormeno.R;

/**
 * 选择封面来源：从相册选择 / 选择已有封面
 */
public final class BottomDialog extends Dialog implements View.OnClickListener {
    public ContentListener listener;
    private TextView pickImageView;
    private TextView chooseCoverView;

    public BottomDialog(Context context, int style) {
        super(context, style);
        setContentView(R.layout.dialog_options);
        findViewById(R.id.option_title).setVisibility(View.GONE);
        findViewById(R.id.option_third).setVisibility(View.GONE);
        pickImageView = (TextView) findViewById(R.id.option_first);
        chooseCoverView = (TextView) findViewById(R.id.option_second);
        pickImageView.setText(R.string.photo_from_gallery);
        chooseCoverView.setText(R.string.cover_choose_existing);
        pickImageView.setOnClickListener(this);
        chooseCoverView.setOnClickListener(this);
        findViewById(R.id.option_cancel).setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        // Cancel matches neither branch below, so it only closes the dialog.
        dismiss();
        if (v == pickImageView) {
            listener.onPickImage();
        } else if (v == chooseCoverView) {
            listener.onChooseCover();
        }
    }
}
