/*
 * Holds d, a list of MainListBean.ClassRoom entries, reusing that nested course type instead of
 * declaring its own.
 */
package com.lormeno.bean;

import java.util.List;

public class WeiCardTabBean {

    public List<MainListBean.ClassRoom> d;
}
