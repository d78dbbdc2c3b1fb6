/*
 * Response holder with string fields c and m and a MakeLessonData payload; toString prints only c
 * and m.
 */
package com.lormeno.bean;

public class MakeLessonBean {

    public  String c;
    public  String m;
    public  MakeLessonData d;

    @Override
    public String toString() {
        return "MakeLessonBean{" +
                "c='" + c + '\'' +
                ", m='" + m + '\'' +
                '}';
    }
}
