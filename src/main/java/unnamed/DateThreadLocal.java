package unnamed;

import java.text.SimpleDateFormat;

final class DateThreadLocal extends ThreadLocal {

    DateThreadLocal() {
    }

    @Override
    protected final Object initialValue() {
        return new SimpleDateFormat("yyyy-MM-dd");
    }
}
