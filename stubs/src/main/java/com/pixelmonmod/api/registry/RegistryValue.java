// Stand-in for Pixelmon's RegistryValue: a registered value, here always present.
package com.pixelmonmod.api.registry;

public class RegistryValue<T> {
    private final T value;

    public RegistryValue(T value) {
        this.value = value;
    }

    public T getValueUnsafe() { return value; }

    public T getValue() { return value; }
}
