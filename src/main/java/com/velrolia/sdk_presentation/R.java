package com.velrolia.sdk_presentation;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int close = 2131230907;
        public static final int info = 2131231139;

        private drawable() {
        }
    }
}
