package com.lanreria.util;

import java.util.Map;
import java.util.TreeMap;

/**
 * 포켓몬 타입별 색상
 */
public class TypeColors {

    /**
     * Keys are capitalized type names, looked up whatever their case ("fire" finds "Fire").
     */
    private static final Map<String, Integer> TYPE_COLOR_MAP = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    static {
        TYPE_COLOR_MAP.put("Normal", 0xA8A878);    // Brownish gray
        TYPE_COLOR_MAP.put("Fire", 0xF08030);      // Orange-red
        TYPE_COLOR_MAP.put("Water", 0x6890F0);     // Blue
        TYPE_COLOR_MAP.put("Electric", 0xF8D030);  // Yellow
        TYPE_COLOR_MAP.put("Grass", 0x78C850);     // Green
        TYPE_COLOR_MAP.put("Ice", 0x98D8D8);       // Light blue
        TYPE_COLOR_MAP.put("Fighting", 0xC03028);  // Crimson
        TYPE_COLOR_MAP.put("Poison", 0xA040A0);    // Purple
        TYPE_COLOR_MAP.put("Ground", 0xE0C068);    // Sand
        TYPE_COLOR_MAP.put("Flying", 0xA890F0);    // Lavender
        TYPE_COLOR_MAP.put("Psychic", 0xF85888);   // Pink
        TYPE_COLOR_MAP.put("Bug", 0xA8B820);       // Yellow-green
        TYPE_COLOR_MAP.put("Rock", 0xB8A038);      // Tan
        TYPE_COLOR_MAP.put("Ghost", 0x705898);     // Darkish purple
        TYPE_COLOR_MAP.put("Dragon", 0x7038F8);    // Purple-blue
        TYPE_COLOR_MAP.put("Dark", 0x705848);      // Brown
        TYPE_COLOR_MAP.put("Steel", 0xB8B8D0);     // Light gray
        TYPE_COLOR_MAP.put("Fairy", 0xEE99AC);     // Pink
    }

    /**
     * 타입명에 해당하는 색상 반환
     */
    public static int getColor(String typeName) {
        // Unknown names fall back to the Normal color.
        return TYPE_COLOR_MAP.getOrDefault(typeName, 0xA8A878); // default: Normal color
    }

    /**
     * 타입명에 해당하는 어두운 색상 반환
     */
    public static int getDarkColor(String typeName) {
        int color = getColor(typeName);
        // Each channel is scaled to 60% with integer truncation, and no alpha is set. For example,
        // Fire 0xF08030 becomes 0x904C1C.
        int r = ((color >> 16) & 0xFF) * 6 / 10;
        int g = ((color >> 8) & 0xFF) * 6 / 10;
        int b = (color & 0xFF) * 6 / 10;
        return (r << 16) | (g << 8) | b;
    }
}
