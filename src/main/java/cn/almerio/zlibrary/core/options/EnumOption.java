/*
 * Persistent enum option that stores the constant's name and maps it back with Enum.valueOf on the
 * default's declaring class. A stored name with no matching constant makes getValue throw
 * IllegalArgumentException.
 */
package cn.almerio.zlibrary.core.options;

/**
 * 枚举选项，按常量名存放。
 */
public final class EnumOption<T extends Enum<T>> extends ZLOption {
    private final T defaultValue;

    public EnumOption(String group, String optionName, T defaultValue) {
        super(group, optionName);
        this.defaultValue = defaultValue;
    }

    public T getValue() {
        return Enum.valueOf(defaultValue.getDeclaringClass(), store().getString(optionName, defaultValue.name()));
    }

    public void setValue(T value) {
        store().edit().putString(optionName, value.name()).commit();
    }
}
