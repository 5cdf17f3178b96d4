/*
 * Draws a centred Pokédex panel in which a typed or auto-targeted name is looked up through
 * PixelmonDataFetcher, and the resulting PixelmonWikiData is shown as a fixed info column plus one
 * of five detail views. A search clears the current data and starts an async fetch. The success
 * callback stores the result both on the screen and in a static cache, which, together with the
 * static last query, lets a new screen instance show the previous result without fetching again.
 * Every frame recomputes the panel origin from the screen size, so widgets built in init and the
 * hit tests in mouseClicked must use the same offsets as render. Input only nudges the scroll
 * offsets, and drawMoves and drawSpawns clamp them to the list length each frame.
 */
package com.lanreria.client.gui;

import com.lanreria.KitsuneConfig;
import com.lanreria.client.PixelmonTargetHelper;
import com.lanreria.data.PixelmonDataFetcher;
import com.lanreria.data.PixelmonWikiData;
import com.lanreria.util.RenderUtil;
import com.lanreria.util.TypeColors;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;

import java.awt.Desktop;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

/**
 * LanreRia — Native Pixelmon Pokédex GUI
 *
 * Centred panel with a search bar, an info column and tabbed detail views.
 */
public class PokedexScreen extends Screen {

    // ── Dimensions ────────────────────────────────────────────────────────────
    private static final int PANEL_W  = 430;
    /**
     * The right-hand area is 430 - 132 = 298px wide, and content below the top bar and tab strip
     * starts 22 + 14 = 36px down the panel.
     */
    private static final int PANEL_H  = 265;
    private static final int LEFT_W   = 132;
    private static final int TOP_H    = 22;
    private static final int TAB_H    = 14;

    // ── Tabs ──────────────────────────────────────────────────────────────────
    private static final int TAB_OVERVIEW = 5;
    /**
     * Values 0 to 3 double as button indices into TAB_NAMES. Overview is 5, outside that range, so
     * no tab button selects it; it is reached only as the starting tab and after a successful
     * fetch.
     */
    private static final int TAB_STATS   = 0;
    private static final int TAB_MOVES   = 1;
    private static final int TAB_SPAWNS  = 2;
    private static final int TAB_DROPS   = 3;
    private static final String[] TAB_NAMES = { "Stats", "Moves", "Spawns", "Drops" };

    // ── State ─────────────────────────────────────────────────────────────────
    private EditBox searchBox;
    private int activeTab = TAB_OVERVIEW;
    private PixelmonWikiData data = null;
    /**
     * A null message draws nothing in the empty content area; doSearch sets a "Fetching" text and
     * the error callback sets an "Error:" text.
     */
    private String statusMessage = "Enter a Pokémon name and press Search.";
    /**
     * True from doSearch until a callback for the same query ends the fetch; while it is set,
     * render shows "Loading..." and init will not start another search.
     */
    private boolean loading = false;
    /**
     * These hold the first visible row of each list. Input may push them past the end, and
     * drawMoves and drawSpawns pull them back each frame.
     */
    private int moveScroll  = 0;
    private int spawnScroll = 0;

    // Auto-complete suggestions
    private List<String> suggestions = new ArrayList<>();

    // Last-used query, kept across close/open
    private static String lastQuery = "";
    // Cache the last loaded data so reopening without new query is instant
    private static PixelmonWikiData cachedData = null;

    /**
     * Picks the starting query and data. A looked-at Pixelmon, when the config allows it, replaces
     * the remembered query and drops the cache; otherwise a cached result from an earlier screen
     * is shown at once. cachedData is only set by a fetch whose query still equals lastQuery, and
     * every new search clears it, so when it is non-null it belongs to lastQuery.
     */
    public PokedexScreen() {
        super(Component.literal("LanreRia Pokédex"));
        // Use the targeted Pixelmon name as the default search query, while autoLookupOnOpen is on
        String target = KitsuneConfig.CLIENT.autoLookupOnOpen.get() ? PixelmonTargetHelper.getTargetedPixelmonName() : null;
        // A null or blank target leaves the previous query and cache untouched.
        if (target != null && !target.isBlank()) {
            lastQuery = target;
            cachedData = null; // invalidate old cache so we re-fetch for new target
        }
        // If we have cached data for the same query, restore it
        if (cachedData != null) {
            this.data          = cachedData;
            this.statusMessage = null;
        }
    }

    /**
     * Minecraft calls init when the screen opens and again after a resize, so widget positions are
     * rebuilt from the new centre each time.
     */
    @Override
    protected void init() {
        int ox = (width - PANEL_W) / 2;
        int oy = (height - PANEL_H) / 2;

        // Search bar in top bar
        searchBox = new EditBox(font, ox + 108, oy + 5, 160, 12, Component.literal("Search..."));
        // The box sits at ox + 108 and is 160 wide. The suggestion dropdown in render and
        // mouseClicked reuses that x and width, and starts at oy + 17, the box's bottom edge (5 +
        // 12).
        searchBox.setMaxLength(64);
        searchBox.setValue(lastQuery); // restore last query
        searchBox.setHint(Component.literal("Pokemon name..."));
        // Typing refreshes the suggestion list; emptying the box hides it.
        searchBox.setResponder(text -> { if (!text.isEmpty()) updateSuggestions(text); else suggestions.clear(); });
        addRenderableWidget(searchBox);

        // The Search button sits just right of the box, at 108 + 160 + 4 = 272 from the panel's
        // left edge.
        addRenderableWidget(Button.builder(Component.literal("Search"), b -> doSearch())
                .bounds(ox + 108 + 164, oy + 3, 46, 14).build());

        // Tabs — fill the full right panel width
        int tabAreaW = PANEL_W - LEFT_W;
        // Integer division: 298 / 4 = 74, so the tab row ends 2px short of the right edge.
        int tabW = tabAreaW / TAB_NAMES.length;
        // Button i starts at ox + 132 + i * 74, so Drops starts at ox + 354. Any tab click also
        // resets both scroll offsets.
        for (int i = 0; i < TAB_NAMES.length; i++) {
            final int idx = i;
            // Button index i is written straight into activeTab, so TAB_NAMES must stay in the
            // order of TAB_STATS (0), TAB_MOVES (1), TAB_SPAWNS (2), TAB_DROPS (3). Reordering the
            // names without renumbering the constants would open the wrong tab.
            addRenderableWidget(Button.builder(Component.literal(TAB_NAMES[i]),
                            b -> { activeTab = idx; moveScroll = 0; spawnScroll = 0; })
                    .bounds(ox + LEFT_W + i * tabW, oy + TOP_H, tabW, TAB_H).build());
        }

        // Auto-load on first open (or if target changed — cache was invalidated in constructor)
        if (!lastQuery.isEmpty() && data == null && !loading) {
            // The data and loading guard lets a resize, whether during a fetch or after data has
            // arrived, rebuild the widgets without sending a second request.
            doSearch();
        }
    }

    /**
     * Does a case-insensitive prefix match over the full name list and keeps the first 8 matches
     * in list order. Eight rows of 12px make the dropdown at most 96px tall.
     */
    private void updateSuggestions(String query) {
        List<String> all = PixelmonDataFetcher.getAllPokemonNames();
        suggestions = all.stream()
            .filter(n -> n.toLowerCase().startsWith(query.toLowerCase()))
            .limit(8)
            .collect(Collectors.toList());
    }

    /**
     * The query is trimmed, and a blank query does nothing. Everything is reset before the fetch
     * starts, so an old result cannot stay on screen under a new query.
     */
    private void doSearch() {
        String q = searchBox.getValue().trim();
        if (q.isEmpty()) return;
        suggestions.clear();
        lastQuery = q; // remember for next open
        loading = true;
        statusMessage = "Fetching " + q + "...";
        data = null;
        // Because the cache is empty during a fetch, a screen reopened mid-fetch starts with no
        // data, and its init auto-load searches lastQuery again.
        cachedData = null; // invalidate cache while loading
        moveScroll = 0;
        spawnScroll = 0;
        // Both callbacks write screen fields, unless a newer search has replaced this query. On
        // success the view switches to Overview and the move and spawn scroll offsets stay at 0
        // from the reset above.
        PixelmonDataFetcher.fetchAsync(q,
            result -> { if (!q.equals(lastQuery)) return; this.data = result; cachedData = result; loading = false; statusMessage = null; activeTab = TAB_OVERVIEW; },
            err    -> { if (!q.equals(lastQuery)) return; loading = false; statusMessage = "Error: " + err; });
    }

    /**
     * Any exception from building the URI or opening the browser, including a desktop without
     * browse support, is dropped without a message.
     */
    private void openLink(String url) {
        try { Desktop.getDesktop().browse(new URI(url)); }
        catch (Exception ignored) {}
    }

    // ── Render ────────────────────────────────────────────────────────────────
    @Override
    public void render(GuiGraphics gfx, int mouseX, int mouseY, float pt) {
        // Draw order is background and panel fills first, then super.render for the widgets, then
        // the tab content, and finally the dropdown, so the dropdown lies over the content.
        renderBackground(gfx, mouseX, mouseY, pt);

        int ox = (width - PANEL_W) / 2;
        int oy = (height - PANEL_H) / 2;

        // Panel shadow + bg
        gfx.fill(ox - 3, oy - 3, ox + PANEL_W + 3, oy + PANEL_H + 3, 0xFF0A0A18);
        gfx.fill(ox, oy, ox + PANEL_W, oy + PANEL_H, 0xFF0D0D1A);
        gfx.fill(ox, oy, ox + PANEL_W, oy + TOP_H, 0xFF16213E);
        gfx.drawString(font, "LanreRia Pokedex", ox + 4, oy + 7, 0xFFE94560, false);

        // Panel dividers
        gfx.fill(ox + LEFT_W, oy + TOP_H, ox + LEFT_W + 1, oy + PANEL_H, 0xFF1E1E3A);
        // This strip sits behind the tab buttons, which super.render draws after it.
        gfx.fill(ox + LEFT_W, oy + TOP_H, ox + PANEL_W, oy + TOP_H + TAB_H, 0xFF0A0A14);

        super.render(gfx, mouseX, mouseY, pt);

        // With the fixed sizes, the content box is 290 wide and 223 tall (265 - 22 - 14 - 6) and
        // starts 39px below the panel top.
        int cx = ox + LEFT_W + 4;
        int cy = oy + TOP_H + TAB_H + 3;
        int cw = PANEL_W - LEFT_W - 8;
        int ch = PANEL_H - TOP_H - TAB_H - 6;

        if (data != null) {
            drawLeft(gfx, ox, oy, cy, ch);
            // An activeTab value outside these five cases draws only the left column.
            switch (activeTab) {
                case TAB_STATS   -> drawStats  (gfx, cx, cy, cw, ch);
                case TAB_MOVES   -> drawMoves  (gfx, cx, cy, cw, ch);
                case TAB_SPAWNS  -> drawSpawns (gfx, cx, cy, cw, ch);
                case TAB_DROPS   -> drawDrops  (gfx, cx, cy, cw, ch);
                case TAB_OVERVIEW -> drawOverview(gfx, cx, cy, cw, ch);
            }
        } else {
            // Loading takes precedence over statusMessage. The text is centred in the right area,
            // at ox + 132 + 149 minus half its width.
            String msg = loading ? "Loading..." : statusMessage;
            if (msg != null) {
                gfx.drawString(font, msg,
                        ox + LEFT_W + (PANEL_W - LEFT_W) / 2 - font.width(msg) / 2,
                        cy + ch / 2 - 4, 0xFFAAAAAA, false);
            }
        }

        // Auto-complete dropdown
        if (searchBox.isFocused() && !suggestions.isEmpty()) {
            int dx = ox + 108, dy = oy + 17, dw = 160;
            // This border fill frames suggestions.size() rows of 12px with a 1px edge.
            gfx.fill(dx - 1, dy - 1, dx + dw + 1, dy + suggestions.size() * 12 + 1, 0xFFE94560);
            for (int i = 0; i < suggestions.size(); i++) {
                int sy = dy + i * 12;
                // Hover uses the same rectangle as the click test in mouseClicked, so the
                // highlighted row is the one a click picks.
                boolean hov = mouseX >= dx && mouseX <= dx + dw && mouseY >= sy && mouseY <= sy + 12;
                gfx.fill(dx, sy, dx + dw, sy + 12, hov ? 0xFF16213E : 0xFF0D0D1A);
                gfx.drawString(font, suggestions.get(i), dx + 4, sy + 2, hov ? 0xFFE94560 : 0xFFFFFFFF, false);
            }
        }
    }

    // ── Left info panel ───────────────────────────────────────────────────────
    private void drawLeft(GuiGraphics gfx, int ox, int oy, int cy, int ch) {
        // Stacks the info column from the top down, advancing ly by each row's height. Optional
        // rows (category, hidden ability, egg groups) take no space when absent, so later rows
        // move up.
        int lx = ox + 5;
        int ly = cy + 2;
        int lh = 10;

        // Dex number
        gfx.drawString(font, "#" + String.format("%04d", data.nationalDex), lx, ly, 0xFF555577, false);
        ly += lh;

        // Name
        gfx.drawString(font, data.name, lx, ly, 0xFFFFFFFF, true);
        ly += lh + 2;

        // Category
        if (data.category != null && !data.category.isEmpty()) {
            gfx.drawString(font, "The " + data.category, lx, ly, 0xFF777799, false);
            ly += lh;
        }

        // Type badges
        int bx = lx;
        for (String type : data.types) {
            int bw = font.width(type) + 6;
            // Each badge is the text width + 6 wide, with a 3px gap after it. OR-ing in 0xFF000000
            // makes the type colour fully opaque.
            gfx.fill(bx, ly, bx + bw, ly + 9, TypeColors.getColor(type) | 0xFF000000);
            gfx.drawString(font, type, bx + 3, ly + 1, 0xFFFFFFFF, false);
            bx += bw + 3;
        }
        ly += 13;

        // Height / Weight
        gfx.drawString(font, String.format("%.1fm / %.1fkg", data.height, data.weight), lx, ly, 0xFF555577, false);
        ly += lh + 3;

        div(gfx, lx, ly, ox + LEFT_W - 4); ly += 5;

        // Abilities
        gfx.drawString(font, "Abilities", lx, ly, 0xFFFFCC00, false); ly += lh;
        for (String ab : data.abilities) {
            gfx.drawString(font, "\u2022 " + ab, lx, ly, 0xFFCCCCCC, false); ly += lh;
        }
        // The literal "None" is treated the same as null, so no hidden ability line is drawn.
        if (data.hiddenAbility != null && !data.hiddenAbility.equals("None")) {
            gfx.drawString(font, "* " + data.hiddenAbility + " (HA)", lx, ly, 0xFFFFAA00, false); ly += lh;
        }

        div(gfx, lx, ly, ox + LEFT_W - 4); ly += 5;

        // Catch rate
        gfx.drawString(font, "Catch Rate", lx, ly, 0xFFFFCC00, false); ly += lh;
        gfx.drawString(font, data.catchRate + " / 255", lx, ly, 0xFFCCCCCC, false); ly += lh + 2;

        div(gfx, lx, ly, ox + LEFT_W - 4); ly += 5;

        // Breeding
        gfx.drawString(font, "Breeding", lx, ly, 0xFFFFCC00, false); ly += lh;
        if (data.eggGroups != null && !data.eggGroups.isEmpty()) {
            gfx.drawString(font, String.join(", ", data.eggGroups), lx, ly, 0xFFCCCCCC, false); ly += lh;
        }
        // %.0f rounds half up, so ratios of 87.5 and 12.5 show as "M88% F13%".
        gfx.drawString(font, String.format("M%.0f%% F%.0f%%", data.maleRatio, data.femaleRatio), lx, ly, 0xFFCCCCCC, false); ly += lh;
        gfx.drawString(font, data.hatchSteps + " steps", lx, ly, 0xFFCCCCCC, false);
    }

    /**
     * Draws a one-pixel horizontal line from x1 to x2 in the divider colour.
     */
    private void div(GuiGraphics gfx, int x1, int y, int x2) {
        gfx.fill(x1, y, x2, y + 1, 0xFF1E1E3A);
    }

    // ── Overview tab ──────────────────────────────────────────────────────
    private void drawOverview(GuiGraphics gfx, int x, int y, int w, int h) {
        // Six mini bars, 10px apart, follow the BST header, and the evolution list, if present,
        // follows with one line per entry.
        int lh = 9;
        y += 4;
        // BST
        gfx.drawString(font, "Base Stats (BST: " + data.bst + ")", x, y, 0xFFFFCC00, false);
        y += lh + 2;
        // Mini stat bars
        y = miniBar(gfx, x, y, w, "HP",  data.hp);
        y = miniBar(gfx, x, y, w, "ATK", data.attack);
        y = miniBar(gfx, x, y, w, "DEF", data.defense);
        y = miniBar(gfx, x, y, w, "SpA", data.specialAttack);
        y = miniBar(gfx, x, y, w, "SpD", data.specialDefense);
        y = miniBar(gfx, x, y, w, "SPE", data.speed);
        y += 2;
        // Evolution chain
        if (data.evolutions != null && !data.evolutions.isEmpty()) {
            div(gfx, x, y, x + w); y += 4;
            gfx.drawString(font, "Evolution Chain", x, y, 0xFFFFCC00, false); y += lh + 1;
            for (PixelmonWikiData.EvolutionEntry evo : data.evolutions) {
                // A blank condition shows only the method; otherwise the text is "method:
                // condition".
                String cond = evo.condition.isEmpty() ? evo.method : evo.method + ": " + evo.condition;
                gfx.drawString(font, evo.fromName + " -> " + evo.toName + " (" + cond + ")", x, y, 0xFFCCCCCC, false);
                y += lh;
            }
        }
    }

    /**
     * With w = 290 the bar is 290 - 26 - 20 - 4 = 240px, so a value of 100 fills (100 / 255) * 240
     * = 94.1, truncated to 94px. The return value is the next row's y, 10px down.
     */
    private int miniBar(GuiGraphics gfx, int x, int y, int w, String label, int val) {
        int labW = 26, valW = 20;
        int barW = w - labW - valW - 4;
        int fill = (int)((val / 255f) * barW);
        gfx.drawString(font, label, x, y, 0xFF778899, false);
        gfx.fill(x + labW, y, x + labW + barW, y + 5, 0x44FFFFFF);
        // OR-ing in 0xCC000000 sets the high alpha bits, so a stat colour without alpha still
        // draws mostly opaque over the translucent track.
        gfx.fill(x + labW, y, x + labW + fill, y + 5, RenderUtil.statColor(val) | 0xCC000000);
        gfx.drawString(font, String.valueOf(val), x + labW + barW + 3, y, 0xFFCCCCCC, false);
        return y + 10;
    }

    // ── Stats tab ─────────────────────────────────────────────────────────────
    private void drawStats(GuiGraphics gfx, int x, int y, int w, int h) {
        // A header is followed by six 19px rows, so the closing divider lands 13 + 6 * 19 + 8 =
        // 135px below the header top.
        gfx.drawString(font, "Base Statistics (BST: " + data.bst + ")", x, y, 0xFFFFCC00, false);
        y += 13;

        y = bigBar(gfx, x, y, w, "HP",         data.hp);
        y = bigBar(gfx, x, y, w, "Attack",     data.attack);
        y = bigBar(gfx, x, y, w, "Defense",    data.defense);
        y = bigBar(gfx, x, y, w, "Sp. Attack", data.specialAttack);
        y = bigBar(gfx, x, y, w, "Sp. Defense",data.specialDefense);
        y = bigBar(gfx, x, y, w, "Speed",      data.speed);

        y += 8;
        div(gfx, x, y, x + w); y += 6;
    }

    /**
     * The bar is 290 - 58 - 22 - 6 = 204px, so a value of 100 fills 80px. Label and value sit 4px
     * down so they line up with the 8px bar drawn from y + 3 to y + 11.
     */
    private int bigBar(GuiGraphics gfx, int x, int y, int w, String label, int val) {
        int labW = 58, valW = 22;
        int barW = w - labW - valW - 6;
        int fill = (int)((val / 255f) * barW);
        gfx.drawString(font, label, x, y + 4, 0xFF778899, false);
        gfx.fill(x + labW, y + 3, x + labW + barW, y + 11, 0x44FFFFFF);
        gfx.fill(x + labW, y + 3, x + labW + fill, y + 11, RenderUtil.statColor(val) | 0xCC000000);
        gfx.drawString(font, String.valueOf(val), x + labW + barW + 4, y + 4, 0xFFDDDDDD, false);
        return y + 19;
    }

    // ── Moves tab ─────────────────────────────────────────────────────────────
    private void drawMoves(GuiGraphics gfx, int x, int y, int w, int h) {
        // The column x offsets in this header match the ones used for each row below, so changing
        // one means changing both.
        int lh = 9;
        // Header row
        gfx.fill(x - 2, y, x + w + 2, y + lh + 1, 0xFF0A0A14);
        gfx.drawString(font, "Lv",   x,      y + 1, 0xFFFFCC00, false);
        gfx.drawString(font, "Move", x + 16, y + 1, 0xFFFFCC00, false);
        gfx.drawString(font, "Type", x + 86, y + 1, 0xFFFFCC00, false);
        gfx.drawString(font, "Cat",  x + 122,y + 1, 0xFFFFCC00, false);
        gfx.drawString(font, "Pow",  x + 156,y + 1, 0xFFFFCC00, false);
        gfx.drawString(font, "Acc",  x + 175,y + 1, 0xFFFFCC00, false);
        gfx.drawString(font, "PP",   x + 196,y + 1, 0xFFFFCC00, false);
        y += lh + 2;

        // Level-up move rows
        if (data.levelUpMoves == null || data.levelUpMoves.isEmpty()) {
            gfx.drawString(font, "No level-up move data.", x, y, 0xFF555577, false);
        } else {
            // With h = 223 this gives (223 - 9 - 14) / 9 = 22 visible rows, and the extra 14 keeps
            // the last row, which ends at oy + 248, above the egg strip at oy + 251. With 30
            // moves, max is 8, so any larger moveScroll is cut back to 8 here.
            int vis = (h - lh - 14) / lh;
            int max = Math.max(0, data.levelUpMoves.size() - vis);
            moveScroll = Math.min(moveScroll, max);

            for (int i = moveScroll; i < Math.min(data.levelUpMoves.size(), moveScroll + vis); i++) {
                PixelmonWikiData.MoveEntry m = data.levelUpMoves.get(i);
                int ry = y + (i - moveScroll) * lh;

                // Striping uses the absolute index, so each stripe stays with its move while the
                // list scrolls.
                if (i % 2 == 0) {
                    gfx.fill(x - 2, ry, x + w + 2, ry + lh, 0x0EFFFFFF);
                }

                gfx.drawString(font, String.valueOf(m.level), x,      ry, 0xFF6688FF, false);
                gfx.drawString(font, m.name,                  x + 16, ry, 0xFFEEEEEE, false);

                // Type badge
                int tc = TypeColors.getColor(m.type) | 0xFF000000;
                int tbw = font.width(m.type) + 4;
                gfx.fill(x + 84, ry - 1, x + 84 + tbw, ry + 8, tc);
                gfx.drawString(font, m.type, x + 86, ry, 0xFFFFFFFF, false);

                gfx.drawString(font, m.category,                             x + 122, ry, 0xFFBBBBBB, false);
                // A power or accuracy of zero prints as "-".
                gfx.drawString(font, m.power   == 0 ? "-" : String.valueOf(m.power), x + 156, ry, 0xFFCCCCCC, false);
                gfx.drawString(font, m.accuracy== 0 ? "-" : m.accuracy + "%", x + 175, ry, 0xFFCCCCCC, false);
                gfx.drawString(font, String.valueOf(m.pp),                   x + 196, ry, 0xFFCCCCCC, false);
            }
        }

        // Egg moves strip at bottom
        if (data.eggMoves != null && !data.eggMoves.isEmpty()) {
            // The egg strip is pinned to the panel bottom and spans the whole right area. It is
            // drawn whether or not there are level-up rows.
            int ey = (height - PANEL_H) / 2 + PANEL_H - 14;
            int ox = (width - PANEL_W) / 2;
            gfx.fill(ox + LEFT_W, ey, ox + PANEL_W, ey + 11, 0xFF0A0A14);
            gfx.drawString(font, "Egg: " + String.join(", ", data.eggMoves), x, ey + 1, 0xFFCCCCCC, false);
        }
    }

    // ── Spawns tab ────────────────────────────────────────────────────────────
    private void drawSpawns(GuiGraphics gfx, int x, int y, int w, int h) {
        // Spawn lookups need a loaded world, so without one only a notice is drawn and no lazy
        // load starts.
        Minecraft mc = Minecraft.getInstance();
        if (mc.level == null) {
            gfx.drawString(font, "Spawn data only available in-world.", x, y, 0xFF8888FF, false);
            return;
        }

        // Lazy-load spawn data the first time this tab is opened
        if (!data.spawnLoaded && !data.spawnLoading) {
            // Setting spawnLoading before the call stops later frames from starting a second load;
            // the callback flips both flags once the fetcher finishes.
            data.spawnLoading = true;
            // The species is looked up by the lowercased display name.
            Species sp = PixelmonSpecies.get(data.name.toLowerCase()).get().getValueUnsafe();
            PixelmonDataFetcher.loadSpawnsLazy(sp, data, () -> {
                data.spawnLoaded = true;
                data.spawnLoading = false;
            });
        }

        int lh = 9;
        // Header
        gfx.fill(x - 2, y, x + w + 2, y + lh + 1, 0xFF0A0A14);
        gfx.drawString(font, "Biome", x, y + 1, 0xFFFFCC00, false);
        gfx.drawString(font, "Time",  x + 160, y + 1, 0xFFFFCC00, false);
        gfx.drawString(font, "Cond",  x + 200, y + 1, 0xFFFFCC00, false);
        y += lh + 2;

        // The loading text replaces the rows until the callback clears the flag.
        if (data.spawnLoading) {
            gfx.drawString(font, "Loading spawn data...", x, y, 0xFF8888FF, false); return;
        }
        if (!data.spawnLoaded || data.spawnLocations == null || data.spawnLocations.isEmpty()) {
            gfx.drawString(font, "No spawn data available.", x, y, 0xFF555577, false);
            return;
        }

        // This gives (223 - 9 - 4) / 9 = 23 visible rows, clamped the same way as moveScroll.
        int vis = (h - lh - 4) / lh;
        int max = Math.max(0, data.spawnLocations.size() - vis);
        spawnScroll = Math.min(spawnScroll, max);
        for (int i = spawnScroll; i < Math.min(data.spawnLocations.size(), spawnScroll + vis); i++) {
            PixelmonWikiData.SpawnEntry s = data.spawnLocations.get(i);
            int ry = y + (i - spawnScroll) * lh;
            if (i % 2 == 0) gfx.fill(x - 2, ry, x + w + 2, ry + lh, 0x0EFFFFFF);
            // Truncate biome name if too wide
            String biomeName = s.biome;
            // Names wider than 150px lose trailing characters until the name plus "..." fits,
            // which leaves at least 10px before the Time column at x + 160. The length check ends
            // the loop at an empty string.
            if (font.width(biomeName) > 150) {
                // Hard-truncate char by char so the output is always ≤ 150px
                while (font.width(biomeName + "...") > 150 && biomeName.length() > 0) {
                    biomeName = biomeName.substring(0, biomeName.length() - 1);
                }
                biomeName = biomeName + "...";
            }
            gfx.drawString(font, biomeName,                       x,         ry, 0xFF66FFCC, false);
            gfx.drawString(font, s.timeOfDay,                     x + 160,   ry, 0xFFBBBBBB, false);
            // An empty condition prints as "-".
            gfx.drawString(font, s.condition.isEmpty() ? "-" : s.condition, x + 200, ry, 0xFF888899, false);
        }
    }

    // ── Drops tab ─────────────────────────────────────────────────────────────
    private void drawDrops(GuiGraphics gfx, int x, int y, int w, int h) {
        // This list does not scroll; a row is drawn only while it ends at least 6px above the
        // panel bottom. Rows start 50px down the panel, so with y = 50 + 9k the test y + 9 <= 259
        // allows k = 0 to 22, which is 23 drops, and any later drops are not shown.
        int lh = 9;
        gfx.fill(x - 2, y, x + w + 2, y + lh + 1, 0xFF0A0A14);
        gfx.drawString(font, "Item",   x,       y + 1, 0xFFFFCC00, false);
        gfx.drawString(font, "Chance", x + 130, y + 1, 0xFFFFCC00, false);
        gfx.drawString(font, "Amount", x + 175, y + 1, 0xFFFFCC00, false);
        y += lh + 2;
        if (data.drops == null || data.drops.isEmpty()) {
            gfx.drawString(font, "No drop data available.", x, y, 0xFF555577, false); return;
        }
        // Clamp rows to the panel height so nothing is drawn past the border.
        int py  = (height - PANEL_H) / 2;
        int limit = py + PANEL_H - 6;
        for (int i = 0; i < data.drops.size() && y + lh <= limit; i++, y += lh) {
            PixelmonWikiData.DropEntry dr = data.drops.get(i);
            if (i % 2 == 0) gfx.fill(x - 2, y, x + w + 2, y + lh, 0x0EFFFFFF);
            gfx.drawString(font, dr.itemName,                                 x,       y, 0xFFEEEEEE, false);
            gfx.drawString(font, dr.chance,                                   x + 130, y, 0xFFFFAA00, false);
            // Equal bounds print one number, such as 2; otherwise a range such as "1-3" is shown.
            String amt = dr.minAmount == dr.maxAmount
                ? String.valueOf(dr.minAmount) : dr.minAmount + "-" + dr.maxAmount;
            gfx.drawString(font, amt,                                         x + 175, y, 0xFFBBBBBB, false);
        }
    }

    // ── Input ─────────────────────────────────────────────────────────────────
    @Override
    public boolean mouseClicked(double mx, double my, int button) {
        // Let the visible suggestions dropdown capture the click first
        if (searchBox.isFocused() && !suggestions.isEmpty()) {
            // Uses the same dropdown rectangle as render. A hit puts that name in the box,
            // searches it and consumes the click, so widgets underneath never see it; clicks
            // outside the list go to the widgets as usual.
            int ox = (width - PANEL_W) / 2, oy = (height - PANEL_H) / 2;
            int dx = ox + 108, dy = oy + 17, dw = 160;
            for (int i = 0; i < suggestions.size(); i++) {
                int sy = dy + i * 12;
                if (mx >= dx && mx <= dx + dw && my >= sy && my <= sy + 12) {
                    searchBox.setValue(suggestions.get(i));
                    suggestions.clear();
                    doSearch();
                    return true;
                }
            }
        }
        return super.mouseClicked(mx, my, button);
    }

    @Override
    public boolean keyPressed(int key, int scan, int mods) {
        // Enter searches from any focus.
        if (key == GLFW.GLFW_KEY_ENTER) { doSearch(); return true; }
        // Arrow keys scroll only the Moves and Spawns lists; on other tabs they fall through to
        // the default handling. Down has no upper bound here, and the draw methods clamp it on the
        // next frame.
        if (key == GLFW.GLFW_KEY_DOWN) {
            if (activeTab == TAB_MOVES) { moveScroll++; return true; }
            if (activeTab == TAB_SPAWNS) { spawnScroll++; return true; }
        }
        if (key == GLFW.GLFW_KEY_UP) {
            if (activeTab == TAB_MOVES) { moveScroll=Math.max(0,moveScroll-1); return true; }
            if (activeTab == TAB_SPAWNS) { spawnScroll=Math.max(0,spawnScroll-1); return true; }
        }
        return super.keyPressed(key, scan, mods);
    }

    @Override
    public boolean mouseScrolled(double mx, double my, double sx, double sy) {
        // Scrolling up gives a positive sy and lowers the offset. The int cast truncates toward
        // zero, so from moveScroll 3 a 0.5 step up gives 2, while a 0.5 step down gives (int) 3.5
        // = 3 and no change. The method returns true on every tab, so the event never reaches the
        // base screen.
        if (activeTab == TAB_MOVES)  moveScroll  = Math.max(0, (int)(moveScroll  - sy));
        if (activeTab == TAB_SPAWNS) spawnScroll = Math.max(0, (int)(spawnScroll - sy));
        return true;
    }

    /**
     * Returning false means opening this screen does not pause a single-player game.
     */
    @Override
    public boolean isPauseScreen() { return false; }

}
