/*
 * Integer setting stored in its group's SharedPreferences under optionName; reads fall back to the
 * constructor default until setValue has stored a value.
 */
package cn.almerio.zlibrary.core.options;

public final class IntegerOption extends ZLOption {
    private final int defaultValue;

    public IntegerOption(String group, String optionName, int defaultValue) {
        super(group, optionName);
        this.defaultValue = defaultValue;
    }

    public int getValue() {
        return store().getInt(optionName, defaultValue);
    }

    public void setValue(int value) {
        // commit writes synchronously, so a later getValue already reads this value back.
        store().edit().putInt(optionName, value).commit();
    }
}
