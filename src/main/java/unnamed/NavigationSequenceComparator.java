/*
 * Orders navigation entries in ascending order of their sequence strings, read as integers. The
 * fragment argument is unused.
 */
package unnamed;

import com.lormeno.main_list.fragment.HomeFragment;
import com.lormeno.main_list.fragment.bean.NavigationListBean;

import java.util.Comparator;

public final class NavigationSequenceComparator implements Comparator {
    public NavigationSequenceComparator(HomeFragment fragment) {
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        NavigationListBean.Navigation left = (NavigationListBean.Navigation) lhs;
        NavigationListBean.Navigation right = (NavigationListBean.Navigation) rhs;
        // The difference is reduced to -1, 0 or 1: sequences "2" and "5" give -3, so -1. A
        // non-numeric sequence makes parseInt throw NumberFormatException.
        int subtract = Integer.parseInt(left.getSequence()) - Integer.parseInt(right.getSequence());
        if (subtract == 0) {
            return 0;
        } else if (subtract < 0) {
            return -1;
        } else {
            return 1;
        }
    }
}
