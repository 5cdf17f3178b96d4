// Stand-in for NeoForge's KeyConflictContext: a key mapping active only in game.
package net.neoforged.neoforge.client.settings;

public enum KeyConflictContext implements IKeyConflictContext { IN_GAME }
