package unnamed;

import java.text.SimpleDateFormat;

final class DateTimeThreadLocal extends ThreadLocal {
    DateTimeThreadLocal() {
    }

    @Override
    protected final Object initialValue() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }
}
