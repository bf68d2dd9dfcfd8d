/*
 * Returns the text after the last comma, so "a,b,c" gives "c".
 */
package com.bririvio.talent.util;

public final class TalentUtil {

    /**
     * 通过逗号分隔的字符串返回最后一个逗号后的字符串
     */
    public static String splitSring(String old) {
        String[] temp = old.split(",");
        int i = temp.length;
        return temp[i - 1];
    }

}
