/*
 * Holds the app's custom permission name as a string constant.
 */
package jp.co.welrovan.adv.slg.belovedyou;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE = "jp.co.welrovan.adv.slg.belovedyou.permission.C2D_MESSAGE";
    }
}
