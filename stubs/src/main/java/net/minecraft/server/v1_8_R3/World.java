// Stand-in for NMS World (1.8.8, v1_8_R3).
package net.minecraft.server.v1_8_R3;

public class World {}
