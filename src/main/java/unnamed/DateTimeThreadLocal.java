/*
 * Gives each thread its own SimpleDateFormat for a date with 24-hour time, which is created the
 * first time that thread calls get.
 */
package unnamed;

import java.text.SimpleDateFormat;

public final class DateTimeThreadLocal extends ThreadLocal {
    public DateTimeThreadLocal() {
    }

    @Override
    protected final Object initialValue() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }
}
