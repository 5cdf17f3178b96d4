// Stand-in for NeoForge's ModConfigSpec: values hold their default until set; nothing is read from or written to a file.
package net.neoforged.neoforge.common;

import java.util.function.Function;

import org.apache.commons.lang3.tuple.Pair;

public class ModConfigSpec {

    public static class Builder {
        public Builder comment(String comment) { return this; }

        public Builder push(String path) { return this; }

        public Builder pop() { return this; }

        public BooleanValue define(String path, boolean defaultValue) { return new BooleanValue(defaultValue); }

        /**
         * Drops min and max, which NeoForge uses to correct out-of-range values read from the
         * file.
         */
        public IntValue defineInRange(String path, int defaultValue, int min, int max) { return new IntValue(defaultValue); }

        public <V extends Enum<V>> EnumValue<V> defineEnum(String path, V defaultValue) { return new EnumValue<>(defaultValue); }

        /** Runs the consumer against this builder, then pairs what it made with the built spec. */
        public <T> Pair<T, ModConfigSpec> configure(Function<Builder, T> consumer) {
            T made = consumer.apply(this);
            return Pair.of(made, build());
        }

        public ModConfigSpec build() { return new ModConfigSpec(); }
    }

    public static class ConfigValue<T> {
        private volatile T value;

        ConfigValue(T defaultValue) {
            this.value = defaultValue;
        }

        /**
         * Gives the default even before loading, where NeoForge throws.
         */
        public T get() { return value; }

        public void set(T value) { this.value = value; }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(boolean defaultValue) { super(defaultValue); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(int defaultValue) { super(defaultValue); }
    }

    public static class EnumValue<T extends Enum<T>> extends ConfigValue<T> {
        EnumValue(T defaultValue) { super(defaultValue); }
    }
}
