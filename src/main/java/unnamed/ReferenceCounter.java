/*
 * Keeps a count that starts at 1 and never goes below it. Increment raises it, decrement lowers it
 * only when it is above 1, reset puts it back to 1, and getCount returns it as text.
 */
package unnamed;

public final class ReferenceCounter {

    private Integer count = 1;

    public final String getCount() {
        String valueOf;
        synchronized (this.count) {
            valueOf = String.valueOf(this.count);
        }
        return valueOf;
    }

    public final void increment() {
        synchronized (this.count) {
            this.count = this.count + 1;
        }
    }

    public final void decrement() {
        boolean canDecrement = true;
        synchronized (this.count) {
            // At 1 or below the count is left unchanged, so 1 is the floor. For example, 2 becomes
            // 1, and then 1 stays 1.
            if (this.count <= 1) {
                canDecrement = false;
            }
            if (canDecrement) {
                this.count = this.count - 1;
            }
        }
    }

    public final boolean isDefault() {
        return this.count == 1;
    }

    public final void reset() {
        synchronized (this.count) {
            this.count = 1;
        }
    }
}
