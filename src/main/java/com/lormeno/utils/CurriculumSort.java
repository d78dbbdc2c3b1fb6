/*
 * Compares ClassRoom items, with type choosing the field and sort choosing the direction. compare
 * calls the returnResult overload that matches the Java type of the chosen field. Both settings
 * can be changed with setters, so one instance can be set up again between sorts.
 */
package com.lormeno.utils;

import android.text.TextUtils;

import com.lormeno.bean.MainListBean;

import java.util.Comparator;

/**
 * 課程排序
 */
public class CurriculumSort implements Comparator<MainListBean.ClassRoom>, Constants {
    /**
     * The default of 0 matches none of the sort codes, so until type is set every pair compares
     * equal.
     */
    private int type;
    private int sort = SORT_DESC;

    public CurriculumSort() {

    }

    public CurriculumSort(int type, int sort) {
        this.type = type;
        this.sort = sort;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    @Override
    public int compare(MainListBean.ClassRoom lhs, MainListBean.ClassRoom rhs) {

        if (type == SORT_ALL) {
            return returnResult(lhs.formatDate, rhs.formatDate);
        } else if (type == SORT_READ) {
            return returnResult(lhs.clickNumber, rhs.clickNumber);
        } else if (type == SORT_PRAISE) {
            return returnResult(lhs.praiseCount, rhs.praiseCount);
        }
        return 0;
    }

    /**
     * string类型
     */
    private int returnResult(String lft, String rht) {

        // Null or empty values become "0" so that compareTo never gets null. The comparison is by
        // characters, not by number: ascending, "9" sorts after "10".
        if (TextUtils.isEmpty(lft)) {
            lft = "0";
        }
        if (TextUtils.isEmpty(rht)) {
            rht = "0";
        }
        if (sort == SORT_ASC) {
            return lft.compareTo(rht);
        } else {
            return rht.compareTo(lft);
        }
    }

    /**
     * int类型
     */
    private int returnResult(int lft, int rht) {

        // The result is the difference: ascending, 3 against 7 gives -4, so 3 comes first.
        if (sort == SORT_ASC) {
            return lft - rht;
        } else {
            return rht - lft;
        }
    }

    /**
     * double类型
     */
    private int returnResult(double lft, double rht) {

        // The difference is cut down to an int, so values less than 1 apart, such as 2.3 and 2.8,
        // compare as equal.
        if (sort == SORT_ASC) {
            return (int) (lft - rht);
        } else {
            return (int) (rht - lft);
        }
    }

}
