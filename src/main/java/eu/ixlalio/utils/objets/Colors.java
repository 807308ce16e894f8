/*
 * Maps each named colour to a block number, a DyeColor and an '&' chat code, with lookups back
 * from a block number or a dye colour.
 */
package eu.ixlalio.utils.objets;

import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.DyeColor;

public enum Colors {

    WHITE(0,DyeColor.WHITE,"&f"),
    ORANGE(1,DyeColor.ORANGE,"&6"),
    MAGENTA(2,DyeColor.MAGENTA,"&5"),
    AQUA(3,DyeColor.LIGHT_BLUE,"&b"),
    YELLOW(4,DyeColor.YELLOW,"&e"),
    GREEN(5,DyeColor.LIME,"&a"),
    PINK(6,DyeColor.PINK,"&d"),
    DARK_GRAY(7,DyeColor.GRAY,"&8"),
    LIGHT_GRAY(8,DyeColor.SILVER,"&7"),
    CYAN(9,DyeColor.CYAN,"&3"),
    PURPLE(10,DyeColor.PURPLE,"&5"),
    BLUE(11,DyeColor.BLUE,"&9"),
    BROWN(12,DyeColor.BROWN,"&6"),
    DARK_GREEN(13,DyeColor.GREEN,"&2"),
    RED(14,DyeColor.RED,"&c"),
    /**
     * DARK_RED shares 14 and DyeColor.RED with RED, so both lookups return RED for these values,
     * since declaration order decides.
     */
    DARK_RED(14,DyeColor.RED,"&4"),
    BLACK(15,DyeColor.BLACK,"&0");

    private String msg;

    private int block;

    private DyeColor sheep;

    Colors(int block,DyeColor sheep,String msg){

        this.block = block;
        this.sheep = sheep;
        this.msg = msg;

    }

    public String getBrut(){
        return msg;
    }

    public String getText(){
        // Converts '&' codes to Bukkit's section-sign colour codes; for example, "&c" becomes the
        // red code.
        return ChatColor.translateAlternateColorCodes('&',msg);
    }

    public short getBlock(){
        return (short) block;
    }
    
    public DyeColor getSheep(){
        return sheep;
    }

    public static Colors getRandomColor(){

        // The pick is uniform over all 17 constants, so a red dye comes up 2 times in 17.
        return Colors.values()[new Random().nextInt(Colors.values().length)];
    }

    public static Colors getColorWithBlock(short block){

        for (Colors colors : Colors.values()){
            if (colors.getBlock() == block) return colors;
        }
        // Unknown block numbers fall back to RED rather than null.
        return Colors.RED;
    }

	public static Colors getColorWithSheep(DyeColor color) {
		for (Colors colors : Colors.values()){
            if (colors.getSheep() == color) return colors;
        }
        return Colors.RED;
	}

}
