/*
 * Serializable holder with string fields c and m and a boolean d; toString prints c and m but
 * leaves out d.
 */
package com.lormeno.bean;

import java.io.Serializable;

public class ResultBean implements Serializable{

    public String c;
    public String m;
    public boolean d;

    @Override
    public String toString() {
        return "ResultBean{" +
                "c='" + c + '\'' +
                ", m='" + m + '\'' +
                '}';
    }
}
