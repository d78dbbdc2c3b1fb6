/*
 * Gives each thread its own SimpleDateFormat for year-month-day dates, which is created the first
 * time that thread calls get.
 */
package unnamed;

import java.text.SimpleDateFormat;

public final class DateThreadLocal extends ThreadLocal {

    public DateThreadLocal() {
    }

    @Override
    protected final Object initialValue() {
        return new SimpleDateFormat("yyyy-MM-dd");
    }
}
