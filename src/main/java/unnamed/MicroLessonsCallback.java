/*
 * Callback for microlesson loading: FailCallback and ResultCallback plus a MicroLessonsBean
 * success.
 */
package unnamed;

import com.lormeno.course_maker.bean.MicroLessonsBean;

public interface MicroLessonsCallback extends FailCallback, ResultCallback{
    void onSuccess(MicroLessonsBean microLessonsBean);
}
