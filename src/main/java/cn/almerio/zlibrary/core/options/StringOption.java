/*
 * String setting stored in its group's SharedPreferences under optionName; getValue returns the
 * constructor default while nothing is stored under that key.
 */
package cn.almerio.zlibrary.core.options;

public final class StringOption extends ZLOption {
    private final String defaultValue;

    public StringOption(String group, String optionName, String defaultValue) {
        super(group, optionName);
        this.defaultValue = defaultValue;
    }

    public String getValue() {
        return store().getString(optionName, defaultValue);
    }

    public void setValue(String value) {
        // commit writes before returning, so the next getValue reads this value back.
        store().edit().putString(optionName, value).commit();
    }
}
