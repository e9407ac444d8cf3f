// Stand-in for Minecraft 1.21.4 (the game): the game's random source.
package net.minecraft.util;

import java.util.Random;

/**
 * Wraps java.util.Random, while the game's RandomSource is an interface.
 */
public class RandomSource {
    private final Random random;

    private RandomSource(Random random) {
        this.random = random;
    }

    public static RandomSource create() { return new RandomSource(new Random()); }

    public int nextInt(int bound) { return random.nextInt(bound); }

    public float nextFloat() { return random.nextFloat(); }

    public double nextDouble() { return random.nextDouble(); }

    public double nextGaussian() { return random.nextGaussian(); }
}
