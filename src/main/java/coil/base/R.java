package coil.base;

public final class R {
    private R() {
    } public static final class id {
        public static final int coil_request_manager = 0x7f0a0144;
        private id() {
        }
    }
}
