/*
 * Generates opaque colours that are half grey and half a point on a small lattice, and can pick
 * one that is not already in a given array. A random index below 256 becomes three lattice
 * coordinates. Each coordinate is bit-reversed to spread nearby values apart, and then averaged
 * with grey.
 */
package com.taltetix.application.personalvault.helpers;

import android.graphics.Color;

import java.util.Arrays;
import java.util.Random;

public class ColorPicker
{

    /**
     * Seeded from the clock, so colours differ from run to run.
     */
    static final Random random = new Random(System.currentTimeMillis());

    // Reverses the low 8 bits of n - 1
    private static int reverseBits(int n)
    {
        // Coordinate 1 gives 0, 2 gives 128 and 3 gives 64; 0 wraps to -1 and gives 255.
        n -= 1;
        int r = 0;

        for (int i = 0; i < 8; i++)
        {
            r |= n & 1;
            r <<= 1;
            n >>= 1;
        }

        return (r >> 1) & 0xff;
    }

    public static int pickDistinctColor(int[] currentColors)
    {
        if (currentColors == null || currentColors.length == 0)
        {
            // With nothing to avoid, any of the 256 indices is accepted at once.
            return blendedColor(1 << 8);
        }
        else
        {
            int max = 1 << 8;
            int i = 0;
            boolean doAgain = true;
            int newColor = -1;

            while (doAgain)
            {
                // Each clash shrinks the index range by one and draws again. If it still clashes
                // once the range is down to one value, one last draw over all 256 is returned even
                // if it matches.
                newColor = blendedColor(max - i);
                doAgain = false;

                for (int currentColor : currentColors)
                {
                    if (currentColor == newColor)
                    {
                        if (i < max - 1)
                        {
                            ++i;
                        }
                        else
                        {
                            newColor = blendedColor(max);
                            doAgain = false;
                            break;
                        }
                        doAgain = true;
                        break;
                    }
                }
            }

            return newColor;
        }
    }

    // Mixes a random colour with grey
    private static int blendedColor(int max)
    {
        int[] newColor = toCubeCoords(random.nextInt(max));

        int red = Color.red(Color.GRAY);
        int green = Color.green(Color.GRAY);
        int blue = Color.blue(Color.GRAY);

        // The grey channels are 136, so each channel ends between 68 and 195. Index 0 maps to
        // (0,0,0) and yields rgb(195,195,195).
        red = (red + reverseBits(newColor[0])) / 2;
        green = (green + reverseBits(newColor[1])) / 2;
        blue = (blue + reverseBits(newColor[2])) / 2;

        return Color.rgb(red, green, blue);
    }

    // Maps an index to three coordinates inside a cube
    private static int[] toCubeCoords(int index)
    {
        // For index 9: root is 2 and normIndex is 1, which becomes 0 after the decrement, with
        // smallAxis 0, giving (0,2,2).
        int root = (int) Math.cbrt(index);
        int normIndex = index - root * root * root;

        int[] result = new int[3];
        Arrays.fill(result, root);

        if (normIndex == 0) return result;

        --normIndex;
        int smallAxis = normIndex % 3;
        normIndex /= 3;

        if (normIndex < root)
        {
            result[smallAxis] = normIndex % root;
            return result;
        }

        normIndex -= root;
        result[smallAxis] = normIndex / root;
        ++smallAxis;
        smallAxis %= 3;
        result[smallAxis] = normIndex % root;
        return result;
    }
}
