/*
 * Holds the text that makes up a rank: prefix, suffix, tab prefix, name, a time string and a
 * color, all set once by a constructor and then only read.
 */
package eu.ixlalio.utils.player.utils;

public class PlayerRank {
    private String prefix;
    private String suffix;
    private String name;
    private String prefixtab;
    private String time;
    private String color;

    /**
     * The time is set to an empty string here, and the color is left null.
     */
    public PlayerRank(String prefix, String suffix, String prefixtab,  String name) {
        this.prefix = prefix;
        this.suffix = suffix;
        this.prefixtab = prefixtab;
        this.name = name;
        time = "";
    }
    /**
     * Same order as the four-argument form plus time at the end; the color stays null.
     */
    public PlayerRank(String prefix, String suffix, String prefixtab, String name, String time) {
        this.prefix = prefix;
        this.suffix = suffix;
        this.prefixtab = prefixtab;
        this.time = time;
        this.name = name;
    }
    /**
     * The argument order differs from the other two constructors: color comes third and the name
     * is last, after the tab prefix and time, so six-string calls must follow this order exactly.
     */
    public PlayerRank(String prefix, String suffix, String color, String prefixtab, String time, String name) {
        this.prefix = prefix;
        this.suffix = suffix;
        this.prefixtab = prefixtab;
        this.time = time;
        this.name = name;
        this.color = color;
    }

    public String getName(){return name;}
    public String getSuffix(){return suffix;}
    public String getColor(){return color;}
    public String getPrefix(){return prefix;}
    public String getPrefixtab(){return prefixtab;}
    public String getTime(){return time;}
}
