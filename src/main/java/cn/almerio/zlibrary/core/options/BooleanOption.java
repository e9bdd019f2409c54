/*
 * Persistent boolean option: reads return the default when the key is absent, and each setValue
 * commits its edit to store() straight away.
 */
package cn.almerio.zlibrary.core.options;

public final class BooleanOption extends ZLOption {
    private final boolean defaultValue;

    public BooleanOption(String group, String optionName, boolean defaultValue) {
        super(group, optionName);
        this.defaultValue = defaultValue;
    }

    public boolean getValue() {
        return store().getBoolean(optionName, defaultValue);
    }

    public void setValue(boolean value) {
        store().edit().putBoolean(optionName, value).commit();
    }
}
