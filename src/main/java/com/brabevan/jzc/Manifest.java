package com.brabevan.jzc;

public final class Manifest {
    public static final class permission {
        /**
         * The suffix equals BuildConfig.APPLICATION_ID, so changing one means changing the other.
         */
        public static final String zpc = "getui.permission.GetuiService.com.brabevan.zpc";
    }
}
