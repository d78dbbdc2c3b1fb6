/*
 * Properties set built holding the one pair given at construction, for ApiCalls.saveUserProperty
 * to pass to PreferenceCache.save.
 */
package unnamed;

import java.util.Properties;

final class SingleProperty extends Properties
{
	private String key;
    private String value;

    SingleProperty(final String key, final String value)
    {
        super();
        this.key = key;
        this.value = value;
        // Properties rejects null keys and values, so a null key or value throws here.
        this.setProperty(this.key, this.value);
    }
}
