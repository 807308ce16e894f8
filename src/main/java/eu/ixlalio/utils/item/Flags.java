/*
 * Builds decorated banner items, one kind for each country listed as a constant of the enum. Each
 * constant stores a short key, a display name, a base dye colour and an ordered list of banner
 * patterns. getItem copies those four values onto a fresh banner ItemStack, and the static get
 * method finds a constant by its key, so callers can turn a stored code back into an item. The
 * pattern lists are built once when the enum loads, and every call to getItem and getPatterns
 * reuses them.
 */
package eu.ixlalio.utils.item;

import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.block.banner.Pattern;
import org.bukkit.block.banner.PatternType;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BannerMeta;

/**
 * Each constant's patterns are drawn in list order over its base colour, so a later layer covers
 * whatever earlier layers drew in the same cells; reordering a list changes the picture even when
 * the same layers are kept.
 */
public enum Flags {

    /**
     * Pattern lists come from Arrays.asList, so they are fixed in size and backed by the argument
     * array; adding to or removing from them throws, while set would change the shared layer for
     * every later banner.
     */
    FRANCE("FR", "France", DyeColor.WHITE, Arrays.asList(new Pattern(DyeColor.BLUE, PatternType.STRIPE_LEFT), new Pattern(DyeColor.RED, PatternType.STRIPE_RIGHT))),
    /**
     * Six layers are stacked here: the white stripes and diagonals go down first, and the red
     * crosses drawn after them cover their centres, leaving white only at the edges of each red
     * line.
     */
    ENGLAND("EN", "England", DyeColor.BLUE,
            Arrays.asList(new Pattern(
                    DyeColor.WHITE, PatternType.STRIPE_CENTER), new Pattern(DyeColor.WHITE, PatternType.STRIPE_MIDDLE),
                    new Pattern(DyeColor.WHITE, PatternType.STRIPE_DOWNRIGHT), new Pattern(DyeColor.WHITE, PatternType.STRIPE_DOWNLEFT),
                    new Pattern(DyeColor.RED, PatternType.STRAIGHT_CROSS), new Pattern(DyeColor.RED, PatternType.CROSS))),
    ITALY("IT", "Italy", DyeColor.WHITE,
            Arrays.asList(new Pattern(DyeColor.GREEN, PatternType.STRIPE_LEFT), new Pattern(DyeColor.RED, PatternType.STRIPE_RIGHT))),
    /**
     * The yellow HALF_HORIZONTAL_MIRROR comes third, so it paints over part of the brown MOJANG
     * and FLOWER layers drawn before it, and the red side stripes are drawn last, on top of
     * everything.
     */
    SPAIN("SP", "Spain", DyeColor.YELLOW,
            Arrays.asList(new Pattern(DyeColor.BROWN, PatternType.MOJANG), new Pattern(DyeColor.BROWN, PatternType.FLOWER), new Pattern(DyeColor.YELLOW, PatternType.HALF_HORIZONTAL_MIRROR),
                    new Pattern(DyeColor.RED, PatternType.STRIPE_LEFT), new Pattern(DyeColor.RED, PatternType.STRIPE_RIGHT))),
    GERMANY("GE", "Germany", DyeColor.RED,
            Arrays.asList(new Pattern(DyeColor.BLACK, PatternType.STRIPE_LEFT), new Pattern(DyeColor.YELLOW, PatternType.STRIPE_RIGHT))),
    BELGIUM("BE", "Belgium", DyeColor.YELLOW,
            Arrays.asList(new Pattern(DyeColor.BLACK, PatternType.STRIPE_LEFT), new Pattern(DyeColor.RED, PatternType.STRIPE_RIGHT))),
    IRELAND("IE", "Ireland", DyeColor.WHITE,
            Arrays.asList(new Pattern(DyeColor.GREEN, PatternType.STRIPE_LEFT), new Pattern(DyeColor.ORANGE, PatternType.STRIPE_RIGHT))),
    PORTUGAL("PT", "Portugal", DyeColor.GREEN,
            Arrays.asList(new Pattern(DyeColor.RED, PatternType.HALF_HORIZONTAL_MIRROR), new Pattern(DyeColor.YELLOW, PatternType.FLOWER), new Pattern(DyeColor.RED, PatternType.STRIPE_MIDDLE), new Pattern(DyeColor.YELLOW, PatternType.CIRCLE_MIDDLE))),
    NETHERLANDS("NL", "Netherlands", DyeColor.WHITE,
            Arrays.asList(new Pattern(DyeColor.RED, PatternType.STRIPE_LEFT), new Pattern(DyeColor.LIGHT_BLUE, PatternType.STRIPE_RIGHT))),
    /**
     * The same CIRCLE_MIDDLE shape is drawn twice, white then blue; because the blue layer is
     * later, it covers the white one wherever the two overlap.
     */
    SLOVENIA("SI", "Slovenia", DyeColor.BLUE,
            Arrays.asList(new Pattern(DyeColor.RED, PatternType.STRIPE_LEFT), new Pattern(DyeColor.WHITE, PatternType.STRIPE_RIGHT), new Pattern(DyeColor.WHITE, PatternType.CIRCLE_MIDDLE),
                    new Pattern(DyeColor.BLUE, PatternType.CIRCLE_MIDDLE))),
    AUSTRIA("AT", "Austria", DyeColor.WHITE,
            Arrays.asList(new Pattern(DyeColor.RED, PatternType.STRIPE_LEFT), new Pattern(DyeColor.RED, PatternType.STRIPE_RIGHT))),
    CZECH_REPUBLIC("CZ", "Czech Republic", DyeColor.WHITE,
            Arrays.asList(new Pattern(DyeColor.RED, PatternType.HALF_VERTICAL), new Pattern(DyeColor.BLUE, PatternType.TRIANGLE_TOP))),
    POLAND("PL", "Poland", DyeColor.WHITE,
            Arrays.asList(new Pattern(DyeColor.RED, PatternType.HALF_HORIZONTAL))),
    SLOVAKIA("SK", "Slovakia", DyeColor.BLUE,
            Arrays.asList(new Pattern(DyeColor.RED, PatternType.STRIPE_LEFT), new Pattern(DyeColor.WHITE, PatternType.STRIPE_RIGHT), new Pattern(DyeColor.RED, PatternType.CIRCLE_MIDDLE),
                    new Pattern(DyeColor.BLUE, PatternType.CIRCLE_MIDDLE))),
    CROATIA("HR", "Croatia", DyeColor.WHITE,
            Arrays.asList(new Pattern(DyeColor.RED, PatternType.BRICKS), new Pattern(DyeColor.WHITE, PatternType.STRIPE_TOP), new Pattern(DyeColor.WHITE, PatternType.STRIPE_BOTTOM),
                    new Pattern(DyeColor.BLUE, PatternType.STRIPE_LEFT), new Pattern(DyeColor.RED, PatternType.STRIPE_RIGHT))),
    ROMANIA("RO", "Romania", DyeColor.YELLOW,
            Arrays.asList(new Pattern(DyeColor.BLUE, PatternType.STRIPE_LEFT), new Pattern(DyeColor.RED, PatternType.STRIPE_RIGHT))),
    MALTA("MT", "Malta", DyeColor.WHITE,
            Arrays.asList(new Pattern(DyeColor.RED, PatternType.HALF_VERTICAL_MIRROR), new Pattern(DyeColor.GRAY, PatternType.TRIANGLES_TOP),
                    new Pattern(DyeColor.RED, PatternType.SQUARE_TOP_RIGHT))),
    LITHUANIA("LT", "Lithuania", DyeColor.GREEN,
            Arrays.asList(new Pattern(DyeColor.RED, PatternType.STRIPE_LEFT), new Pattern(DyeColor.YELLOW, PatternType.STRIPE_RIGHT))),
    LATVIA("LV", "Latvia", DyeColor.RED,
            Arrays.asList(new Pattern(DyeColor.WHITE, PatternType.STRIPE_MIDDLE))),
    GREECE("GR", "Greece", DyeColor.WHITE,
            Arrays.asList(new Pattern(DyeColor.BLUE, PatternType.STRIPE_SMALL), new Pattern(DyeColor.BLUE, PatternType.SQUARE_TOP_RIGHT))),
    DENMARK("DK", "Denmark", DyeColor.RED,
            Arrays.asList(new Pattern(DyeColor.WHITE, PatternType.STRAIGHT_CROSS))),
    /**
     * The white cross is laid first and then trimmed by four red edge stripes in the base colour,
     * so only the middle part of the cross stays visible.
     */
    SWISS("CH", "Swiss", DyeColor.RED,
            Arrays.asList(new Pattern(DyeColor.WHITE, PatternType.STRAIGHT_CROSS), new Pattern(DyeColor.RED, PatternType.STRIPE_TOP), new Pattern(DyeColor.RED, PatternType.STRIPE_BOTTOM),
                    new Pattern(DyeColor.RED, PatternType.STRIPE_LEFT), new Pattern(DyeColor.RED, PatternType.STRIPE_RIGHT))),
    BULGARIA("BG", "Bulgaria", DyeColor.GREEN,
            Arrays.asList(new Pattern(DyeColor.RED, PatternType.STRIPE_LEFT), new Pattern(DyeColor.WHITE, PatternType.STRIPE_RIGHT))),
    HUNGARY("HU", "Hungary", DyeColor.WHITE,
            Arrays.asList(new Pattern(DyeColor.LIME, PatternType.STRIPE_LEFT), new Pattern(DyeColor.RED, PatternType.STRIPE_RIGHT))),
    SWEDEN("SE", "Sweden", DyeColor.CYAN,
            Arrays.asList(new Pattern(DyeColor.YELLOW, PatternType.STRAIGHT_CROSS))),
    FINLAND("FI", "Finland", DyeColor.WHITE,
            Arrays.asList(new Pattern(DyeColor.BLUE, PatternType.STRAIGHT_CROSS))),
    ESTONIA("EE", "Estonia", DyeColor.BLACK,
            Arrays.asList(new Pattern(DyeColor.WHITE, PatternType.STRIPE_LEFT), new Pattern(DyeColor.BLUE, PatternType.STRIPE_RIGHT))),
    LUXEMBOURG("LU", "Luxembourg", DyeColor.WHITE,
            Arrays.asList(new Pattern(DyeColor.CYAN, PatternType.STRIPE_SMALL),new Pattern(DyeColor.RED, PatternType.FLOWER), new Pattern(DyeColor.RED, PatternType.CIRCLE_MIDDLE))),
    CYPRUS("CY", "Cyprus", DyeColor.WHITE,
            Arrays.asList(new Pattern(DyeColor.GREEN, PatternType.FLOWER), new Pattern(DyeColor.WHITE, PatternType.HALF_HORIZONTAL),new Pattern(DyeColor.ORANGE, PatternType.CIRCLE_MIDDLE))),
    BOSNIA("BA", "Bosnia", DyeColor.YELLOW,
            Arrays.asList(new Pattern(DyeColor.BLUE, PatternType.DIAGONAL_LEFT))),
    ALBANIA("AL", "Albania", DyeColor.RED,
            Arrays.asList(new Pattern(DyeColor.BLACK, PatternType.FLOWER),new Pattern(DyeColor.BLACK, PatternType.CIRCLE_MIDDLE))),
    MACEDONIA("MK", "Macedonia", DyeColor.RED,
            Arrays.asList(new Pattern(DyeColor.YELLOW, PatternType.CROSS),new Pattern(DyeColor.YELLOW, PatternType.STRAIGHT_CROSS),new Pattern(DyeColor.YELLOW, PatternType.STRIPE_MIDDLE),new Pattern(DyeColor.YELLOW, PatternType.CIRCLE_MIDDLE))),
    UKRAINE("UA", "Ukraine", DyeColor.BLUE,
            Arrays.asList(new Pattern(DyeColor.YELLOW, PatternType.HALF_HORIZONTAL_MIRROR))),
    NORWAY("NO", "Norway", DyeColor.RED,
            Arrays.asList(new Pattern(DyeColor.WHITE, PatternType.STRAIGHT_CROSS),new Pattern(DyeColor.BLUE, PatternType.STRAIGHT_CROSS))),
    /**
     * A white HALF_HORIZONTAL after the red FLOWER blanks part of that flower, and the red
     * CIRCLE_MIDDLE and side stripes are then drawn over the result; moving the white layer to the
     * end would hide those later red layers too.
     */
    CANADA("CA", "Canada", DyeColor.WHITE,
            Arrays.asList(new Pattern(DyeColor.RED, PatternType.FLOWER),new Pattern(DyeColor.WHITE, PatternType.HALF_HORIZONTAL),new Pattern(DyeColor.RED, PatternType.CIRCLE_MIDDLE),new Pattern(DyeColor.RED, PatternType.STRIPE_LEFT),new Pattern(DyeColor.RED, PatternType.STRIPE_RIGHT))),
    UNITED_STATES("US", "United States", DyeColor.WHITE,
            Arrays.asList(new Pattern(DyeColor.RED, PatternType.STRIPE_SMALL),new Pattern(DyeColor.BLUE, PatternType.SQUARE_TOP_RIGHT))),
    MEXICO("MX", "Mexico", DyeColor.WHITE,
            Arrays.asList(new Pattern(DyeColor.GREEN, PatternType.FLOWER),new Pattern(DyeColor.WHITE, PatternType.HALF_HORIZONTAL),new Pattern(DyeColor.BROWN, PatternType.CIRCLE_MIDDLE),new Pattern(DyeColor.GREEN, PatternType.STRIPE_LEFT),new Pattern(DyeColor.RED, PatternType.STRIPE_RIGHT))),
    BRAZIL("BR", "Brazil", DyeColor.GREEN,
            Arrays.asList(new Pattern(DyeColor.YELLOW, PatternType.RHOMBUS_MIDDLE),new Pattern(DyeColor.BLUE, PatternType.CIRCLE_MIDDLE))),
    ARGENTINA("AR", "Argentina", DyeColor.WHITE,
            Arrays.asList(new Pattern(DyeColor.CYAN, PatternType.STRIPE_LEFT),new Pattern(DyeColor.CYAN, PatternType.STRIPE_RIGHT),new Pattern(DyeColor.YELLOW, PatternType.FLOWER),new Pattern(DyeColor.YELLOW, PatternType.CIRCLE_MIDDLE))),
    CHILE("CL", "Chile", DyeColor.WHITE,
        Arrays.asList(new Pattern(DyeColor.RED, PatternType.HALF_VERTICAL),new Pattern(DyeColor.BLUE, PatternType.SQUARE_TOP_RIGHT))),
    PARAGUAY("PY", "Paraguay", DyeColor.WHITE,
        Arrays.asList(new Pattern(DyeColor.BLUE, PatternType.STRIPE_LEFT),new Pattern(DyeColor.RED, PatternType.STRIPE_RIGHT),new Pattern(DyeColor.WHITE, PatternType.CIRCLE_MIDDLE),new Pattern(DyeColor.RED, PatternType.CIRCLE_MIDDLE))),
    ECUADOR("EC", "Ecuador", DyeColor.YELLOW,
        Arrays.asList(new Pattern(DyeColor.RED, PatternType.STRIPE_LEFT),new Pattern(DyeColor.BLUE, PatternType.STRIPE_CENTER),new Pattern(DyeColor.YELLOW, PatternType.CIRCLE_MIDDLE),new Pattern(DyeColor.BLUE, PatternType.CIRCLE_MIDDLE),new Pattern(DyeColor.RED, PatternType.CIRCLE_MIDDLE))),
    COLOMBIA("CO", "Colombia", DyeColor.YELLOW,
        Arrays.asList(new Pattern(DyeColor.RED, PatternType.STRIPE_LEFT),new Pattern(DyeColor.BLUE, PatternType.STRIPE_CENTER))),
    BOLIVIA("BO", "Bolivia", DyeColor.YELLOW,
        Arrays.asList(new Pattern(DyeColor.GREEN, PatternType.STRIPE_LEFT), new Pattern(DyeColor.RED, PatternType.STRIPE_RIGHT), new Pattern(DyeColor.RED, PatternType.CIRCLE_MIDDLE),
            new Pattern(DyeColor.BLUE, PatternType.CIRCLE_MIDDLE))),
    SURINAM("SR", "Surinam", DyeColor.WHITE,
        Arrays.asList(new Pattern(DyeColor.GREEN, PatternType.STRIPE_LEFT), new Pattern(DyeColor.GREEN, PatternType.STRIPE_RIGHT), new Pattern(DyeColor.RED, PatternType.STRIPE_CENTER),
            new Pattern(DyeColor.YELLOW, PatternType.FLOWER),new Pattern(DyeColor.YELLOW, PatternType.CIRCLE_MIDDLE))),
    GUYANA("GY", "Guyana", DyeColor.GREEN,
        Arrays.asList(new Pattern(DyeColor.YELLOW, PatternType.DIAGONAL_LEFT), new Pattern(DyeColor.RED, PatternType.FLOWER), new Pattern(DyeColor.RED, PatternType.CIRCLE_MIDDLE))),
    JAPAN("JP", "Japan", DyeColor.WHITE,
        Arrays.asList(new Pattern(DyeColor.RED, PatternType.CIRCLE_MIDDLE))),
    INDIA("IN", "Inde", DyeColor.WHITE,
        Arrays.asList(new Pattern(DyeColor.GREEN, PatternType.STRIPE_LEFT), new Pattern(DyeColor.ORANGE, PatternType.STRIPE_RIGHT), new Pattern(DyeColor.BLUE, PatternType.CIRCLE_MIDDLE))),
    BANGLADESH("BD", "Bangladesh", DyeColor.GREEN,
        Arrays.asList(new Pattern(DyeColor.RED, PatternType.CIRCLE_MIDDLE))),
    KAZAKHSTAN("KZ", "Kazakhstan", DyeColor.LIGHT_BLUE,
        Arrays.asList(new Pattern(DyeColor.YELLOW, PatternType.FLOWER), new Pattern(DyeColor.LIGHT_BLUE, PatternType.HALF_HORIZONTAL), new Pattern(DyeColor.YELLOW, PatternType.CIRCLE_MIDDLE))),
    /**
     * CURLY_BORDER puts red around the edge, and the white STRIPE_RIGHT and HALF_HORIZONTAL then
     * paint over parts of that border, so the order of these three layers sets the final outline.
     */
    NEPAL("NP", "Nepal", DyeColor.WHITE,
        Arrays.asList(new Pattern(DyeColor.RED, PatternType.CURLY_BORDER), new Pattern(DyeColor.WHITE, PatternType.STRIPE_RIGHT), new Pattern(DyeColor.WHITE, PatternType.HALF_HORIZONTAL))),
    LAOS("LA", "Laos", DyeColor.BLUE,
        Arrays.asList(new Pattern(DyeColor.RED, PatternType.STRIPE_LEFT), new Pattern(DyeColor.RED, PatternType.STRIPE_RIGHT), new Pattern(DyeColor.WHITE, PatternType.CIRCLE_MIDDLE))),
    JAMAICA("JM", "Jamaica", DyeColor.GREEN,
        Arrays.asList(new Pattern(DyeColor.BLUE, PatternType.TRIANGLE_TOP), new Pattern(DyeColor.BLUE, PatternType.TRIANGLE_BOTTOM), new Pattern(DyeColor.YELLOW, PatternType.CROSS))),
    SOUTH_AFRICA("ZA", "South Africa", DyeColor.BLUE,
        Arrays.asList(new Pattern(DyeColor.RED, PatternType.HALF_VERTICAL), new Pattern(DyeColor.WHITE, PatternType.STRIPE_CENTER), new Pattern(DyeColor.GREEN, PatternType.STRIPE_CENTER),
            new Pattern(DyeColor.GREEN, PatternType.TRIANGLE_BOTTOM)));
    /**
     * Base dye of the banner before any pattern is drawn; getItem passes it to setBaseColor.
     */
    private DyeColor color;
    /**
     * Code that get compares against with an exact, case-sensitive equals; among the constants
     * shown here no two share a key.
     */
    private String key;
    /**
     * Text shown, in gold, as the item's display name and returned lowercased by getLowerName.
     */
    private String name;
    /**
     * Layers in drawing order, shared by every item this constant builds.
     */
    private List<Pattern> patterns;

    /**
     * Parameters come in the order key, name, color, patterns, which differs from the field order
     * above; each constant's arguments follow the parameter order.
     */
    Flags(String key, String name,DyeColor color, List<Pattern> patterns) {
        this.key = key;
        this.name = name;
        this.color = color;
        this.patterns = patterns;
    }

    public String getName() {
        return name;
    }

    /**
     * Lowercases the whole name with the default locale and keeps spaces, so "Czech Republic"
     * becomes "czech republic".
     */
    public String getLowerName() {
        return name.toLowerCase();
    }

    public String getKey() {
        return key;
    }

    /**
     * Returns the stored list itself rather than a copy, so any set on it changes the banners that
     * getItem builds from then on for this constant.
     */
    public List<Pattern> getPatterns() {
        return patterns;
    }

    public DyeColor getColor() {
        return color;
    }

    /**
     * Each call builds a new stack of one banner, so callers can change the returned item without
     * touching the enum's own values apart from the shared pattern list.
     */
    public ItemStack getItem() {
        // The banner material is what makes the item's meta a BannerMeta, which the cast on the
        // next line depends on.
        ItemStack stack = new ItemStack(Material.BANNER);
        // getItemMeta hands back a separate meta object, so the edits below have no effect on the
        // stack until setItemMeta writes them back.
        BannerMeta stackMeta = (BannerMeta) stack.getItemMeta();
        // Prefixing the gold colour code makes the whole name show in gold, for example the name
        // "France" displays as gold "France".
        stackMeta.setDisplayName(ChatColor.GOLD + name);
        stackMeta.setBaseColor(color);
        stackMeta.setPatterns(patterns);
        // Adds every value of ItemFlag at once, so the tooltip hides all the extra lines that
        // those flags control, including those the patterns would add.
        stackMeta.addItemFlags(ItemFlag.values());
        // Writes the edited meta back onto the stack; without this step the banner keeps its
        // default plain look and name.
        stack.setItemMeta(stackMeta);

        return stack;
    }

    /**
     * Returns the constant whose key equals the given string, or null when none matches, so
     * callers must check the result before using it.
     */
    public static Flags get(String key) {
        Flags flag = null;

        // The loop runs over every constant and does not stop at a match, so the last matching
        // constant would win; with the unique keys shown, at most one matches. A null key matches
        // nothing, because equals on a String returns false for null.
        for (Flags flags : Flags.values()) {
            if (flags.getKey().equals(key)) {
                flag = flags;
            }
        }

        // For "PL" this returns POLAND; for "pl" it returns null, because the comparison is
        // case-sensitive.
        return flag;
    }


}
