/*
 * Checks that TypeColors finds colours whatever the case of the name, and that fire also has a
 * dark shade.
 */
package com.lanreria.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class TypeColorsTest {

    @Test
    void aTypeFindsItsColourWhateverItsCase() {
        assertEquals(0xF08030, TypeColors.getColor("fire"));
        assertEquals(0xF08030, TypeColors.getColor("Fire"));
        assertEquals(0xA8A878, TypeColors.getColor("shadow"));
        // Each channel of the dark shade is 0.6 of fire's, rounded down: 240→144, 128→76, 48→28.
        assertEquals(0x904C1C, TypeColors.getDarkColor("fire"));
    }
}
