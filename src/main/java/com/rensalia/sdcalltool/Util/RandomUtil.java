package com.rensalia.sdcalltool.Util;

import java.util.Random;

public class RandomUtil {
    /**
     * Gives min..max, both ends included, each equally often: with min 1 and max 10, nextInt(10)
     * gives 0..9, and + 1 gives 1..10; max must not be below min.
     */
    public static int getRandomNum(int min,int max){
        Random random = new Random();
        return random.nextInt(max-min+1) + min;
    }

    public static String getRandomString(int length){
        String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random=new Random();
        StringBuffer sb=new StringBuffer();
        for(int i=0;i<length;i++){
            // 62 is the length of the alphabet above, so every index is in range.
            int number=random.nextInt(62);
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }
}
