/*
 * Orders navigation items by their sequence strings parsed as integers, ascending, and returns
 * only -1, 0 or 1. A non-numeric sequence makes parseInt throw NumberFormatException. For example,
 * "3" against "10" gives -1.
 */
package unnamed;

import com.lormeno.activity.TagChooseActivity;
import com.lormeno.main_list.fragment.bean.NavigationListBean;

import java.util.Comparator;

public final class SequenceComparator implements Comparator {
    public SequenceComparator(TagChooseActivity activity) {}

    @Override
    public final int compare(Object o1, Object o2) {
        NavigationListBean.Navigation para1 = (NavigationListBean.Navigation) o1;
        NavigationListBean.Navigation para2 = (NavigationListBean.Navigation) o2;
        int diff = Integer.parseInt(para1.getSequence()) - Integer.parseInt(para2.getSequence());
        return diff == 0 ? 0 : (diff < 0 ? -1 : 1);
    }

}
