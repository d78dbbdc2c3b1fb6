/*
 * Supplies the banner view with holders: each createHolder call builds a new inner BannerHolder of
 * the given HomeFragment, using the item_banner layout.
 */
package unnamed;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.lormeno.R;
import com.lormeno.main_list.fragment.HomeFragment;

public final class BannerHolderCreator implements CBViewHolderCreator {
    private HomeFragment fragment;

    public BannerHolderCreator(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object createHolder() {
        return fragment.new BannerHolder(R.layout.item_banner);
    }
}
