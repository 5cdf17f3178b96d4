// Stand-in for Pixelmon's ImmutableAttack: a move's name and type.
package com.pixelmonmod.pixelmon.battles.attacks;

import com.pixelmonmod.pixelmon.api.pokemon.type.Type;

import net.minecraft.core.Holder;

public class ImmutableAttack {
    private final String name;
    private final Holder<Type> type;

    public ImmutableAttack(String name, String typeId) {
        this.name = name;
        this.type = Type.holder(typeId);
    }

    public String getAttackName() { return name; }

    public Holder<Type> getAttackType() { return type; }
}
