/*
 * Holds strings e and m, inherited by response types extending it.
 */
package com.lormeno.bean;

public class BaseResponse {

    public String e;
    public String m;

    public String getE() {
        return e;
    }

    public String getM() {
        return m;
    }


}
