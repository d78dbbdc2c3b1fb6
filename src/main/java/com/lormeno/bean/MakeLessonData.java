/*
 * Lesson record holding publisher, name, description, date, classroom id and praise status
 * strings, plus its MakeLessonContent pages in list order.
 */
package com.lormeno.bean;

import java.util.List;

public class MakeLessonData {

    public String creatDate;
    public String publisher;
    public String description;
    public String name;
    public String classroomId;
    public String praiseStatus;
    public List<MakeLessonContent> content;

}
