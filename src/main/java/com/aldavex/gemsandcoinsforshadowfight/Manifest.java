package com.aldavex.gemsandcoinsforshadowfight;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.aldavex.gemsandcoinsforshadowfight.permission.C2D_MESSAGE";
    }
}
