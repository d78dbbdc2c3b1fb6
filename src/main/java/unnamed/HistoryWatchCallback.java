/*
 * Receives a loaded watch-history bean, besides the inherited failure and result callbacks.
 */
package unnamed;

import com.lormeno.main_list.fragment.bean.HistoryWatchBean;

public interface HistoryWatchCallback extends FailCallback, ResultCallback {
    void onHistoryLoaded(HistoryWatchBean historyWatchBean);
}
