/*
 * Produces random lengths and random strings made of uppercase letters and digits.
 */
package com.tx.app.txapp.data;

import java.util.Random;

public class RandomUtil {
    //随机返回6到11之间的整数
    public static int randomLength() {
        // Math.random() stays below 1, so 6 + [0,6) truncates to a value from 6 through 11.
        return (int) (6 + Math.random() * (12 - 6));
    }

    public static String randomAlphaNumeric(Integer length) {
        Random random = new Random();
        String string = "";
        for (int i = 0; i < length; i++) {
            // Each character is a letter from A to Z or a digit, each with equal chance. A null
            // length throws on unboxing.
            if (random.nextBoolean()) {
                int letter = random.nextInt(26) + 'A';
                string = string + (char) letter;
            } else {
                string = string + String.valueOf(random.nextInt(10));
            }
        }
        return string;
    }
}
