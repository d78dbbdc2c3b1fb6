/*
 * Callback asking the listener to update the name of a PomissionBean.
 */
package com.lormeno.interf;

import com.lormeno.bean.PomissionBean;

public interface PomissionTitleListener {
    void onUpdateName(PomissionBean pbean);
}
