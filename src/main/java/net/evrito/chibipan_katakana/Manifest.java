package net.evrito.chibipan_katakana;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
    public static final class permission {
        /**
         * Package-scoped permission name for receiving C2DM/GCM messages for this app.
         */
        public static final String C2D_MESSAGE="net.evrito.chibipan_katakana.permission.C2D_MESSAGE";
    }
}
