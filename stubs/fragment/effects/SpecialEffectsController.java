// Stand-in for AndroidX Fragment's SpecialEffectsController (internal in fragment 1.6.2): an operation that can be cancelled.
package fragment.effects;

public class SpecialEffectsController {
    public static class Operation {
        private boolean canceled;

        /** The operation's cancellation signal fired: the operation is cancelled. */
        public static void a(Operation operation) {
            operation.cancel();
        }

        public void cancel() {
            canceled = true;
        }

        public boolean isCanceled() {
            return canceled;
        }
    }
}
