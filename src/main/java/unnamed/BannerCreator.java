/*
 * Supplies banner view holders for a SwitchActivity. Each createHolder call builds a new inner
 * BannerHolder bound to the item_banner layout.
 */
package unnamed;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.lormeno.R;
import com.lormeno.activity.SwitchActivity;

public final class BannerCreator implements CBViewHolderCreator {
    private SwitchActivity activity;

    public BannerCreator(SwitchActivity activity) {this.activity = activity;}

    @Override
    public final Object createHolder() {
        return activity.new BannerHolder(R.layout.item_banner);
    }
}
