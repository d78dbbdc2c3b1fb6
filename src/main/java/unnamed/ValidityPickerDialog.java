/*
 * Reuses the shared options layout as a three-choice picker. It hides the layout's title and
 * labels its three rows with one day, one week and one month. Any tap, including cancel, first
 * closes the dialog. Only the three duration rows are then passed on to the listener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lormeno.R;

/**
 * 邀请码有效期选择：一天 / 一周 / 一个月
 */
public final class ValidityPickerDialog extends Dialog implements View.OnClickListener {
    /**
     * Must be assigned before the user taps a duration row, because onClick calls it without a
     * null check.
     */
    public ValidityPickerListener listener;
    private TextView shortView;
    private TextView mediumView;
    private TextView longView;

    public ValidityPickerDialog(Context context, int style) {
        super(context, style);
        setContentView(R.layout.dialog_options);
        findViewById(R.id.option_title).setVisibility(View.GONE);
        shortView = (TextView) findViewById(R.id.option_first);
        mediumView = (TextView) findViewById(R.id.option_second);
        longView = (TextView) findViewById(R.id.option_third);
        shortView.setText(R.string.one_day);
        mediumView.setText(R.string.one_week);
        longView.setText(R.string.one_month);
        shortView.setOnClickListener(this);
        mediumView.setOnClickListener(this);
        longView.setOnClickListener(this);
        findViewById(R.id.option_cancel).setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        // The dialog closes before the listener runs. The cancel row matches none of the branches
        // below, so for cancel the dismiss is all that happens.
        dismiss();
        if (v == shortView) {
            listener.onShortValiditySelected();
        } else if (v == mediumView) {
            listener.onMediumValiditySelected();
        } else if (v == longView) {
            listener.onLongValiditySelected();
        }
    }

    public interface ValidityPickerListener {
        void onShortValiditySelected();

        void onMediumValiditySelected();

        void onLongValiditySelected();
    }
}
