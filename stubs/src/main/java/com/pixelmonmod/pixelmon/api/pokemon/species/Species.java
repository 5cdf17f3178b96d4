// Stand-in for Pixelmon's Species: name, national dex number and default form.
package com.pixelmonmod.pixelmon.api.pokemon.species;

public class Species {
    private final String name;
    private final int dex;
    private final Stats defaultForm;

    public Species(String name, int dex, Stats defaultForm) {
        this.name = name;
        this.dex = dex;
        this.defaultForm = defaultForm;
    }

    public String getName() { return name; }

    public int getDex() { return dex; }

    public Stats getDefaultForm() { return defaultForm; }
}
