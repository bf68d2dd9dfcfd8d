/*
 * Tracks read state in SPUtil under the MD5 file name generated from each flag, storing "1" for
 * read and "0" for unread; a flag never set reads as unread.
 */
package com.bririvio.talent.util;

import com.itotem.android.utils.SPUtil;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

/**
 * 记录消息是否已读
 * 
 */
public class IsReadManagerUtil {

    private static SPUtil spUtil = SPUtil.getInstance();

    private static Md5FileNameGenerator md5FileNameGenerator = new Md5FileNameGenerator();

    public static boolean isRead(String flag) {
        return "1".equals(spUtil.getString(md5FileNameGenerator.generate(flag),
                "0"));
    }

    public static void setRead(String flag) {
        spUtil.putString(md5FileNameGenerator.generate(flag), "1");
    }

    public static void setUnRead(String flag) {
        spUtil.putString(md5FileNameGenerator.generate(flag), "0");
    }
}
